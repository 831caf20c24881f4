/*
 * Persists auth state in a private SharedPreferences file and keeps each property cached in memory
 * after it is read. Getters go to preferences only while the cached field is null. Setters update
 * the cache first and then write asynchronously with apply. clear() resets every cache and removes
 * every key. Because null in the cache means "not loaded", a value that is absent in preferences
 * is read again on each access.
 */
package com.solvovia.sdk.auth.data

import android.content.Context
import android.content.SharedPreferences
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.Token
import java.util.Date
import java.util.concurrent.TimeUnit

class SoulAuthDataStorage(context: Context) : AuthDataStorage {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("SoulPreferences", Context.MODE_PRIVATE)

    private var _login: String? = null
    override var login: String?
        get() {
            // A stored null leaves the cache null, so this read repeats on every get until a value
            // is set.
            if (_login == null) {
                _login = prefs.getString("login", null)
            }
            return _login
        }
        set(value) {
            _login = value
            // The cache is set before the asynchronous apply, so reads in this process see the new
            // value at once. Putting null removes the key from SharedPreferences.
            prefs.edit().putString("login", value).apply()
        }

    private var _code: String? = null
    override var code: String?
        get() {
            if (_code == null) {
                _code = prefs.getString("code", null)
            }
            return _code
        }
        set(value) {
            _code = value
            prefs.edit().putString("code", value).apply()
        }

    private var _type: CredentialsType? = null
    override var type: CredentialsType?
        get() {
            if (_type == null) {
                val value = prefs.getString("type", null)
                // CredentialsType.valueOf throws IllegalArgumentException if the stored string
                // matches no enum constant.
                _type = if (value != null) CredentialsType.valueOf(value) else null
            }
            return _type
        }
        set(value) {
            _type = value
            // Stores the enum name so the getter's valueOf can restore it. A null type removes the
            // key.
            prefs.edit().putString("type", value?.name).apply()
        }

    private var _userId: String? = null
    override var userId: String?
        get() {
            if (_userId == null) {
                _userId = prefs.getString("user_id", null)
            }
            return _userId
        }
        set(value) {
            _userId = value
            prefs.edit().putString("user_id", value).apply()
        }

    private var _anonymousUserId: String? = null
    override var anonymousUserId: String?
        get() {
            if (_anonymousUserId == null) {
                _anonymousUserId = prefs.getString("anonymous_user_id", null)
            }
            return _anonymousUserId
        }
        set(value) {
            _anonymousUserId = value
            prefs.edit().putString("anonymous_user_id", value).apply()
        }

    // Expiration is persisted in seconds since epoch
    private var _token: Token? = null
    override var token: Token?
        get() {
            if (_token == null) {
                val stringToken = prefs.getString("token", null)
                // A token saved without an expiration reads back as Date(0), because the default
                // here is 0.
                val expiration = prefs.getLong("token_expiration", 0L)
                _token = if (stringToken != null) Token(
                    stringToken,
                    Date(TimeUnit.SECONDS.toMillis(expiration))
                ) else null
            }
            return _token
        }
        set(value) {
            _token = value
            // Milliseconds are cut down to whole seconds. For example, 90_500 ms is stored as 90
            // and read back as 90_000 ms, so a reloaded expiry can be up to 999 ms earlier than
            // the one that was set.
            val expirationTime = if (value != null)
                TimeUnit.MILLISECONDS.toSeconds(value.expiresTime.time) else 0L
            prefs.edit()
                .putString("token", value?.sessionToken)
                .putLong("token_expiration", expirationTime).apply()
        }

    /**
     * All caches are nulled first, then all keys, including token_expiration, are removed in one
     * editor and committed with a single asynchronous apply.
     */
    override fun clear() {
        _login = null
        _code = null
        _type = null
        _userId = null
        _anonymousUserId = null
        _token = null
        prefs.edit().apply {
            remove("login")
            remove("code")
            remove("type")
            remove("user_id")
            remove("anonymous_user_id")
            remove("token")
            remove("token_expiration")
            apply()
        }
    }
}
