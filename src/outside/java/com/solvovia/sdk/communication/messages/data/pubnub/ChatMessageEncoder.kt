/*
 * Encrypts and decrypts chat message text with AES in CBC mode with PKCS5 padding. The key is
 * derived per channel from the channel name and the salt joined by a slash. Both directions derive
 * the key the same way, so text decodes only with the same channel name and salt used to encode
 * it. The ciphertext travels as Base64 without line breaks.
 */
package com.solvovia.sdk.communication.messages.data.pubnub

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private const val AES = "AES"

private const val SHA_256 = "SHA-256"

private const val INIT_VECTOR_DATA = "0123456789012345"

class ChatMessageEncoder(private val chatSalt: String) {

    private val initVector: ByteArray = INIT_VECTOR_DATA.toByteArray(charset = Charsets.UTF_8)

    /**
     * Throws IllegalStateException before any cipher work when the salt is empty.
     */
    fun encode(channelName: String, toEncode: String): String {
        checkPreconditions()
        val key = "$channelName/$chatSalt"
        val encodedKey = createSha256HexFromString(key)
        val secretKey = SecretKeySpec(encodedKey, AES)
        val cipher = createCipher(Cipher.ENCRYPT_MODE, secretKey)
        val encodedBytes = cipher.doFinal(toEncode.toByteArray(charset = Charsets.UTF_8))
        return Base64.encodeToString(encodedBytes, Base64.NO_WRAP)
    }

    fun decode(channelName: String, toDecode: String): String {
        checkPreconditions()
        val key = "$channelName/$chatSalt"
        val encodedKey = createSha256HexFromString(key)
        val secretKey = SecretKeySpec(encodedKey, AES)
        val cipher = createCipher(Cipher.DECRYPT_MODE, secretKey)
        // Input that is not valid Base64, or that does not decrypt with this channel's key and
        // padding, ends in an exception rather than a result.
        val decodedBase64 = Base64.decode(toDecode.toByteArray(charset = Charsets.UTF_8), Base64.NO_WRAP)
        val result = cipher.doFinal(decodedBase64)
        return String(result, charset = Charsets.UTF_8)
    }

    // The AES key is the first 32 hex characters of the SHA-256 digest, taken as UTF-8 bytes.
    private fun createSha256HexFromString(key: String): ByteArray =
        hash256(key).substring(0, 32).lowercase().toByteArray(charset = Charsets.UTF_8)

    /**
     * toHex gives two lowercase hex digits per byte, so the 32-byte digest becomes 64 characters.
     * Keeping 32 of them yields a 32-byte AES-256 key.
     */
    private fun hash256(data: String): String = MessageDigest.getInstance(SHA_256).apply {
        update(data.toByteArray(charset = Charsets.UTF_8))
    }.digest().toHex()

    /**
     * Adding 256 forces three hex digits, for example byte 0x0A gives 266, which is "10a", and
     * dropping the first digit keeps "0a".
     */
    private fun ByteArray.toHex() = joinToString(separator = "") {
        ((it.toInt() and 0xff) + 256).toString(16).substring(1)
    }

    private fun checkPreconditions() {
        if (chatSalt.isEmpty()) {
            throw IllegalStateException("Chat salt can't be empty")
        }
    }

    /**
     * A new Cipher is built on every call, so encode and decode share no cipher state.
     */
    private fun createCipher(encryptMode: Int, secretKey: SecretKeySpec) =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(encryptMode, secretKey, IvParameterSpec(initVector))
        }
}
