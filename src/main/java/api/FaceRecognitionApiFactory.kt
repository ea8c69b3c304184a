package api

import face.api.FaceRecognitionApi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import parameter.ParametersHolder
import retrofit2.Retrofit
import scope.FactoryScope

class FaceRecognitionApiFactory : Lambda<FaceRecognitionApi>(2), Function2<FactoryScope<*>, ParametersHolder, FaceRecognitionApi> {
	override operator fun invoke(module: FactoryScope<*>, parametersHolder: ParametersHolder): FaceRecognitionApi {
		// Every FaceRecognitionApi call uses the client, converters and call adapters configured
		// on the Retrofit resolved here by class.
		return module.get<Retrofit>(null, Retrofit::class, null).create<FaceRecognitionApi>(FaceRecognitionApi::class.java)
	}
	companion object {
		@JvmField
		val instance: FaceRecognitionApiFactory = FaceRecognitionApiFactory()
	}
}
