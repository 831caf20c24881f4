/*
 * Copies a URL's response body into a local file as a cold Observable that reports progress after
 * each chunk it writes. On subscription it creates missing parent folders and makes a blocking
 * OkHttp call. It then copies the body in 8 KiB reads until the stream ends or the subscriber
 * disposes, and then completes. An HTTP error status is thrown, and a missing body goes to
 * onError.
 */
package com.solvovia.sdk.media

import io.reactivex.Observable
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * A class which download files from url to a specific location
 */
class FilesDownloader {

    data class ProgressWrapper(
            val totalSize: Long,
            var readySize: Long
    )

    fun downloadFile(url: String, file: File): Observable<ProgressWrapper> {
        return Observable.create { emitter ->
            createParentDirs(file)
            val responseBody = getResponseBody(url) ?: run {
                emitter.onError(IllegalStateException("Response body is absent"))
                return@create
            }
            // OkHttp returns -1 here when the length is unknown, so totalSize may be -1.
            val totalSize = responseBody.contentLength()
            responseBody.byteStream().use { inputStream ->
                BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
                    val data = ByteArray(1024 * 8)
                    var total = 0L
                    // The same instance is emitted every time with readySize updated, so a kept
                    // reference shows later progress.
                    val progressWrapper = ProgressWrapper(totalSize, total)
                    while (!emitter.isDisposed) {
                        val count = inputStream.read(data)
                        if (count > 0) {
                            outputStream.write(data, 0, count)
                            total += count
                            progressWrapper.readySize = total
                            emitter.onNext(progressWrapper)
                        }
                        // A read of 0 bytes neither writes nor stops the loop; only -1 (end of
                        // stream) breaks it.
                        if (count < 0) break
                    }
                }
            }
            emitter.onComplete()
        }
    }

    private fun createParentDirs(file: File) {
        val parentDir = file.parentFile
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs()
        }
    }

    private fun getResponseBody(url: String): ResponseBody? {
        val client: OkHttpClient = OkHttpClient()
        val request = Request.Builder().url(url).build()
        val response: Response = client.newCall(request).execute()
        // An error page is not the file, so an error status fails the download.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Download failed with HTTP ${response.code()}")
        }
        return response.body()
    }
}
