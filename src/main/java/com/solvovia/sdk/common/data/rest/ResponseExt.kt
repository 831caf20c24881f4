/*
 * Extensions that read OkHttp request and response bodies as UTF-8 text, returning null for a null
 * body or an IOException.
 */
package com.solvovia.sdk.common.data.rest

import java.io.IOException

import okhttp3.RequestBody
import okhttp3.ResponseBody

import okio.Buffer

internal fun RequestBody?.asUtf8(): String? {
    if (this == null) return null
    return try {
        val buffer = Buffer()
        writeTo(buffer)
        buffer.readUtf8()
    } catch (error: IOException) {
        null
    }
}

internal fun ResponseBody?.asUtf8(): String? {
    if (this == null) return null
    return try {
        val source = source()
        // Buffers the whole body; reading a clone leaves that buffer intact so the body can still
        // be consumed afterwards.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        buffer.clone().readUtf8()
    } catch (error: IOException) {
        null
    }
}
