@file:JvmName("ResponseExtKt")

package com.solvovia.sdk.common.data.rest

import java.io.IOException

import okhttp3.RequestBody
import okhttp3.ResponseBody

import okio.Buffer

internal fun ResponseBody?.asUtf8(): String? {
    return try {
        this?.let {
            val source = this.source()
            // Buffers the whole body, then reads a clone so the original body stays readable.
            source.request(Long.MAX_VALUE)
            source.buffer.clone().readUtf8()
        }
    } catch (e: IOException) {
        null
    }
}

internal fun RequestBody?.asUtf8(): String? {
    return try {
        this?.let {
            val buffer =  Buffer()
            this.writeTo(buffer)
            buffer.readUtf8()
        }
    } catch (e: IOException) {
        null
    }
}
