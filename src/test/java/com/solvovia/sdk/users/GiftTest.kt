package com.solvovia.sdk.users

import com.google.gson.JsonObject
import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.purchases.domain.model.ConsumeParams
import com.solvovia.sdk.purchases.domain.model.ConsumeParams.AdditionalConsumeParams.GiftConsumeParams
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.ReceiptType
import com.solvovia.stub.BillingItem
import com.solvovia.stub.sendGift
import com.solvovia.stub.setPaid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GiftTest : StandInTest() {

    @Test
    fun giftsSentByOthersAreReceivedAndAnsweringOneOpensTheChat() {
        val gift = signedIn("me").users.gift
        val me = userOf("me").id
        val annPurchases = signedIn("ann").purchases
        val ann = userOf("ann").id
        val bob = stand.createUser().id
        stand.photoJson = { owner, id -> // stands in for the media area: Bob's photo p1
            if (owner == bob && id == "p1") JsonObject().apply {
                addProperty("id", id)
                add("original", JsonObject().apply { addProperty("url", "${stand.base}files/p1"); addProperty("width", 8); addProperty("height", 6) })
            } else null
        }
        stand.setPaid("gift.rose", BillingItem("rose", quantity = 1))
        annPurchases.receipt(ReceiptParams("gift.rose", "t1", "sig", ReceiptType.PRODUCT)).blockingGet()
        annPurchases.consume(ConsumeParams("rose", 1, "c1", GiftConsumeParams(me, "For you", null, null, "rose"))).blockingGet()
        val rose = stand.gifts.single()
        val bear = stand.sendGift(bob, me, "bear", null, "p1", null)

        assertEquals(listOf("rose", "bear", "cake"), gift.getAvailableGifts().blockingGet().map { it.slug })
        val received = gift.getReceivedGifts().blockingGet()
        assertEquals(listOf(rose.id to ann, bear.id to bob), received.map { it.id to it.sender.id })
        assertEquals(listOf("Rose" to "For you", "Teddy bear" to null), received.map { it.data.bundle.name to it.text })
        val one = gift.getGift(bear.id).blockingGet()
        assertEquals(me, one.receiver.id)
        assertEquals("p1" to 8, one.image?.let { it.id to it.original.width })
        assertNull(received[0].image)

        val chat = gift.answerGift(rose.id, "Thanks!").blockingGet().value!!
        assertEquals(stand.chatBetween(ann, me)!!.id, chat.id)
        assertEquals(setOf(ann, me), chat.participants.map { it.userId }.toSet())
        assertEquals("Thanks!", rose.answer)
        val error = gift.getGift("g404").test().await().errors().single()
        assertEquals(404, (error as SoulApiException).httpCode)
    }
}
