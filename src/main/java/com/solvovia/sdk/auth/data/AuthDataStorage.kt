/*
 * Contract for the persisted auth values as nullable read-write properties: login, code,
 * credentials type, user ids and token. It also inherits Storage.
 */
package com.solvovia.sdk.auth.data

import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.Token
import com.solvovia.sdk.common.domain.Storage

interface AuthDataStorage : Storage {
    var login: String?
    var code: String?
    var type: CredentialsType?
    var userId: String?
    var anonymousUserId: String?
    var token: Token?
}
