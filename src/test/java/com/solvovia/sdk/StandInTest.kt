/*
 * Base for SDK tests run under Robolectric. Each test gets its own started StandIn server, which
 * is stopped after the test. Helpers build SDKs aimed at that server, sign users in, look up their
 * server records, send likes and write PNG files. MemoryAuthStorage keeps several SDKs in one
 * process apart.
 */
package com.solvovia.sdk

import android.net.Uri
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.Token
import com.solvovia.sdk.auth.domain.model.authParams.PasswordAuthParams
import com.solvovia.sdk.reactions.domain.SoulReactionsFactory
import com.solvovia.stub.StandIn
import com.solvovia.stub.User
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

const val API_KEY = "test-api-key"
const val CHAT_API_KEY = "test-chat-key"

/** A fresh back-end stand-in per test, and SDKs pointed at it, each with its own in-memory session storage. */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {
    /**
     * Set per instance, and JUnit makes a new instance for each test method, so no server outlives
     * its test.
     */
    val stand = StandIn(API_KEY, CHAT_API_KEY).start()

    @After
    fun stopStandIn() = stand.stop()

    fun config(refreshEventsInterval: Long = 1L) =
        SoulConfig("SdkTest", "1.0", stand.base, stand.base, API_KEY, CHAT_API_KEY, refreshEventsInterval)

    /**
     * Every SDK gets a new MemoryAuthStorage unless one is passed, so two calls never share a
     * session.
     */
    fun sdk(storage: AuthDataStorage = MemoryAuthStorage(), config: SoulConfig = config()): SoulSdk =
        SoulSdkBuilder(RuntimeEnvironment.getApplication(), config).setAuthStorage(storage).build()

    /** An SDK signed in as a newly registered password user [login]. */
    fun signedIn(login: String, storage: AuthDataStorage = MemoryAuthStorage()): SoulSdk = sdk(storage).also {
        // blockingGet waits for registration and sign-in, so the returned SDK already holds a
        // session, and a failure surfaces here as an exception.
        it.auth.authorize(PasswordAuthParams(true, login, "secret", attestation = null, deviceId = "device")).blockingGet()
    }

    /**
     * Throws NoSuchElementException when no user has that login; if several match, the map's
     * iteration order picks one.
     */
    fun userOf(login: String): User = stand.users.values.first { it.login == login }

    /** [sdk]'s user likes [userId] for a minute; once two users like each other the back end opens their chat. */
    fun like(sdk: SoulSdk, userId: String) = sdk.reactions.sendReaction(userId,
        SoulReactionsFactory.createReactionType("liking"), SoulReactionsFactory.createReaction("like"), 60).blockingGet()

    /** A PNG of random pixels in the app's cache, so that it is large and its size is known. */
    fun png(name: String, width: Int, height: Int): Uri {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // Seeded with the width, so two images of the same width get the same pixels. Random
        // pixels barely compress, which keeps the file large; a 100×100 image takes 10,000 setRGB
        // calls.
        val random = Random(width.toLong())
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, random.nextInt())
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file)
    }
}

/** Session storage held in memory, so that two SDKs in one process keep apart. */
class MemoryAuthStorage : AuthDataStorage {
    override var login: String? = null
    override var code: String? = null
    override var type: CredentialsType? = null
    override var userId: String? = null
    override var anonymousUserId: String? = null
    override var token: Token? = null

    /**
     * After this, type is null, so readState in AuthStateProvider yields NOT_AUTHENTICATED.
     */
    override fun clear() {
        login = null; code = null; type = null; userId = null; anonymousUserId = null; token = null
    }
}
