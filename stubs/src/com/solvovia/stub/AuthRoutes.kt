// Stand-in for the SDK's back end, for tests only: the auth routes. Nothing is sent to any mail,
// phone, Google or Facebook service: codes are kept where tests read them, provider tokens are opaque identities.
package com.solvovia.stub

import java.util.Random

private val random = Random()

internal fun StandIn.authRoutes() {
    route("POST", "/auth/password/register", Auth.OPTIONAL) {
        checkApiKey()
        val login = str("login")!!
        if (users.values.any { it.login == login }) throw ApiError(400, "login_taken")
        signIn(this, { it.login == login }) {
            str("anonymous_user")?.let { users[it] }?.takeIf { it.anonymous }?.let { anonymous ->
                for (s in StandIn.SECTIONS) anonymous.section(s).entrySet().forEach { (k, v) -> section(s).add(k, v.deepCopy()) }
            }
            this.login = login
            password = str("passwd")
        }
    }
    route("POST", "/auth/password/login", Auth.OPTIONAL) {
        checkApiKey()
        val login = str("login")
        val password = str("password")
        if (merged()) return@route signIn(this, { false }) { this.login = login; this.password = password }
        val user = users.values.firstOrNull { it.login == login && it.password == password }
            ?: throw ApiError(400, "invalid_credentials")
        authResponse(user, false)
    }
    route("POST", "/auth/emailcode/request", Auth.OPTIONAL) { requestCode(this, str("email")!!) }
    route("POST", "/auth/phone/request", Auth.OPTIONAL) { requestCode(this, str("phoneNumber")!!) }
    route("POST", "/auth/emailcode/verify", Auth.OPTIONAL) {
        val email = verifiedCode(this, str("email")!!)
        signIn(this, { it.email == email }) { this.email = email }
    }
    route("POST", "/auth/phone/verify", Auth.OPTIONAL) {
        val phone = verifiedCode(this, str("phoneNumber")!!)
        signIn(this, { it.phone == phone }) { this.phone = phone }
    }
    route("POST", "/auth/emailcode/extend", Auth.NONE) {
        extend(this) { user, code -> user.email == str("email") && codes[user.email] == code || user.googleToken == code }
    }
    route("POST", "/auth/phone/login", Auth.NONE) {
        extend(this) { user, code -> user.phone == str("phoneNumber") && codes[user.phone] == code }
    }
    route("POST", "/auth/google/verify", Auth.OPTIONAL) {
        checkApiKey()
        val token = str("token")!!
        signIn(this, { it.googleToken == token }) { googleToken = token }
    }
    route("POST", "/auth/facebook/verify", Auth.OPTIONAL) {
        checkApiKey()
        val token = str("token")!!
        signIn(this, { it.facebookToken == token }) { facebookToken = token }
    }
    route("POST", "/auth/logout") {
        session!!.loggedOut = true
        ok()
    }
}

private fun Call.merged() = obj().get("merge")?.asBoolean == true && caller != null

/** A merge attaches the credentials to the signing user; otherwise the owner of them signs in, or a new user. */
private fun StandIn.signIn(call: Call, owns: (User) -> Boolean, attach: User.() -> Unit) = with(call) {
    if (merged()) return@with authResponse(me().apply(attach), false)
    val existing = users.values.firstOrNull { !it.anonymous && owns(it) }
    authResponse(existing ?: createUser().apply(attach), existing == null)
}

private fun StandIn.requestCode(call: Call, address: String) = with(call) {
    checkApiKey()
    codes[address] = String.format("%06d", random.nextInt(1_000_000))
    ok(com.google.gson.JsonObject().apply {
        addProperty("status", "sent")
        addProperty("providerId", 1)
    })
}

private fun StandIn.verifiedCode(call: Call, address: String): String = with(call) {
    checkApiKey()
    if (codes[address] == null || codes[address] != str("code")) throw ApiError(400, "invalid_code")
    address
}

/** Refresh of a code or Google session: the last session must be one issued here, and the code must still hold. */
private fun StandIn.extend(call: Call, valid: (User, String?) -> Boolean) = with(call) {
    checkApiKey()
    val user = sessions[str("lastSessionToken")]?.let { users[it.userId] }
    if (user == null || !valid(user, str("code"))) throw ApiError(400, "invalid_code")
    authResponse(user, false)
}
