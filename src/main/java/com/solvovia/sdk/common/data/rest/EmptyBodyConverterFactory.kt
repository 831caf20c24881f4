package com.solvovia.sdk.common.data.rest

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Fix parsing empty body with gson
 * If we provide auto-generated pojo class to be populated by gson it will expect correct json response
 * but when we expect no result from response it can be empty and default gson converter fails to read that
 *  */
class EmptyBodyConverterFactory : Converter.Factory() {
    /**
     * Lets the anonymous converter below name this factory. A bare this there would mean the
     * converter object itself.
     */
    fun converterFactory(): EmptyBodyConverterFactory {
        return this
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        return object : Converter<ResponseBody, Any> {
            /**
             * Skipping past this factory hands real parsing to the next registered converter,
             * which avoids looping back here.
             */
            val nextResponseBodyConverter =
                retrofit.nextResponseBodyConverter<Any>(converterFactory(), type, annotations)

            override fun convert(value: ResponseBody): Any? {
                // contentLength() is -1 when the length is unknown, so only a declared zero-length
                // body takes the empty path.
                return if (value.contentLength() == 0L) {
                    Any() // return an empty instance since the response is empty
                } else nextResponseBodyConverter.convert(value)
            }
        }
    }
}
