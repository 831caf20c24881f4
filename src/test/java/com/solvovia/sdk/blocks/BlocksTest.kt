package com.solvovia.sdk.blocks

import com.solvovia.sdk.StandInTest
import com.solvovia.stub.setKing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BlocksTest : StandInTest() {

    @Test
    fun kingOfTheHillIsShownUntilHisTimeEnds() {
        val koth = signedIn("ann").blocks.koth
        assertNull(koth.get().blockingGet().user)
        val bob = stand.createUser().apply { section("publicVisible").addProperty("name", "Bob") }
        val till = (stand.now() / 1000 + 3600) * 1000
        stand.setKing(bob.id, till)
        val king = koth.get().blockingGet()
        assertEquals(bob.id, king.user!!.id)
        assertEquals("Bob", king.user!!.parameters.publicVisible!!["name"].asString)
        assertEquals(till, king.kingTill!!.time)
        stand.setKing(bob.id, stand.now() - 1000)
        val over = koth.get().blockingGet()
        assertNull(over.user)
        assertNull(over.kingTill)
    }
}
