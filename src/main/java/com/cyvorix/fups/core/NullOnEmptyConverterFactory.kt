package com.cyvorix.fups.core

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NullOnEmptyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, Any?>? {
        // Get the underlying converter for the given type
        val delegate = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)

        return NullOnEmptyConverter(delegate)
    }

    private class NullOnEmptyConverter(
        private val delegate: Converter<ResponseBody, Any?>
    ) : Converter<ResponseBody, Any?> {

        override fun convert(value: ResponseBody): Any? {
            // If the response body is empty, return null
            if (value.contentLength() == 0L) {
                return null
            }
            // Otherwise, delegate to the actual converter
            return delegate.convert(value)
        }
    }
}
