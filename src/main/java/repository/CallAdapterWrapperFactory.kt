package repository

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/** Lets the Retrofit interfaces return Deferred: hands on to the coroutine call adapter. */
class CallAdapterWrapperFactory(kind: Int) : CallAdapter.Factory() {
    private val coroutines = CoroutineCallAdapterFactory()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        coroutines.get(returnType, annotations, retrofit)
}
