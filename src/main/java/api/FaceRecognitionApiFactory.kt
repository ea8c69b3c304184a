/*
 * Resolves Retrofit from the given Koin scope and asks it for a FaceRecognitionApi proxy, whose
 * methods Retrofit maps to HTTP calls.
 */
package api

import face.api.FaceRecognitionApi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit
import org.koin.core.scope.Scope

class FaceRecognitionApiFactory : Lambda<FaceRecognitionApi>(2), Function2<Scope, ParametersHolder, FaceRecognitionApi> {
	override operator fun invoke(module: Scope, parametersHolder: ParametersHolder): FaceRecognitionApi {
		// Retrofit.create throws IllegalArgumentException unless FaceRecognitionApi is an
		// interface.
		return module.get<Retrofit>().create<FaceRecognitionApi>(FaceRecognitionApi::class.java)
	}
	companion object {
		@JvmField
		val instance: FaceRecognitionApiFactory = FaceRecognitionApiFactory()
	}
}
