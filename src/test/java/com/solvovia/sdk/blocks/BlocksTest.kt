package com.solvovia.sdk.blocks

import com.google.gson.JsonObject
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import com.solvovia.stub.setKing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BlocksTest : StandInTest() {

    @Test
    fun kingOfTheHillIsShownUntilHisTimeEnds() {
        val koth = signedIn("ann").blocks.koth
        assertNull(koth.get().blockingGet().user)
        val name = JsonObject().apply { addProperty("name", "Bob") }
        signedIn("bob").users.userPatcher.patchUserParams(CurrentUserParameters(publicVisible = name)).blockingAwait()
        val bob = userOf("bob")
        // Integer division drops the milliseconds, so the end time falls on a whole second one
        // hour ahead, and the exact equality check below can hold. For example, with now = 1 234
        // 567 the result is (1234 + 3600) * 1000 = 4 834 000.
        val till = (stand.now() / 1000 + 3600) * 1000
        stand.setKing(bob.id, till)
        val king = koth.get().blockingGet()
        assertEquals(bob.id, king.user!!.id)
        assertEquals("Bob", king.user!!.parameters.publicVisible!!["name"].asString)
        assertEquals(till, king.kingTill!!.time)
        // An end time one second in the past counts as over: no user and no end time come back.
        stand.setKing(bob.id, stand.now() - 1000)
        val over = koth.get().blockingGet()
        assertNull(over.user)
        assertNull(over.kingTill)
    }
}
