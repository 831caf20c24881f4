/*
 * Computes the MD5 digest of the bytes behind a content URI and returns it as lowercase hex. The
 * stream is read in 8192-byte chunks, and an empty string comes back when the stream cannot be
 * opened or any step throws.
 */
package com.solvovia.sdk.media.data

import android.content.Context
import android.net.Uri
import com.solvovia.sdk.common.domain.SoulLogger
import java.io.InputStream
import java.security.MessageDigest

internal class Md5HashBuilder(private val context: Context) {
    fun getHash(uri: Uri): String {
        return try {
            // A null stream falls through to the elvis and yields ""; use closes the stream on
            // success and on failure.
            context.contentResolver.openInputStream(uri)?.use {
                getMd5Bytes(it).bytesToString()
            } ?: ""
        } catch (e: Exception) {
            SoulLogger.e(
                fingerPrint = "${this.javaClass.canonicalName}: d5HashBuilder failed",
                message = "Md5HashBuilder failed",
                throwable = e
            )
            ""
        }
    }

    private fun getMd5Bytes(stream: InputStream): ByteArray {
        val md = MessageDigest.getInstance("MD5")
        val buffer = ByteArray(8192)
        var numRead: Int

        // read returns -1 at end of stream, which ends the loop.
        do {
            numRead = stream.read(buffer)
            if (numRead > 0) {
                md.update(buffer, 0, numRead)
            }
        } while (numRead > 0)

        return md.digest()
    }

    private fun ByteArray.bytesToString(): String {
        val hexString = StringBuilder()
        val size = this.size
        for (i in 0 until size) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 gives "ff" and not
            // "ffffffff".
            val hex = Integer.toHexString(0xFF and this[i].toInt())
            // Padding makes every byte two characters, so 0x0A gives "0a" and a 16-byte digest
            // gives 32 characters.
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }
}
