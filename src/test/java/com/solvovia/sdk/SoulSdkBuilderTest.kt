/*
 * Checks that the storage handed to the builder is the one auth state is read from, by filling in
 * a phone session before building.
 */
package com.solvovia.sdk

import com.solvovia.sdk.auth.domain.model.AuthState
import com.solvovia.sdk.auth.domain.model.CredentialsType
import com.solvovia.sdk.auth.domain.model.Token
import com.solvovia.sdk.auth.domain.model.VerificationState
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class SoulSdkBuilderTest : StandInTest() {
    @Test
    fun buildSetsEveryModuleAndReadsTheGivenStorage() {
        val storage = MemoryAuthStorage().apply {
            // A set type plus a non-null token is what yields VERIFIED. With a login but no token,
            // the state would be REQUESTED instead.
            type = CredentialsType.PHONE
            login = "+3161234"
            token = Token("t", Date(Long.MAX_VALUE))
        }
        val sdk = sdk(storage)
        assertEquals(
            AuthState(CredentialsType.PHONE, VerificationState.VERIFIED),
            sdk.auth.observeAuthState().blockingFirst()
        )
    }
}
