/*
 * Runs the users' gift API end to end: two other users buy and consume gift items addressed to
 * "me", and the test then lists, fetches and answers those gifts. Ann sends a rose with a text,
 * and Bob sends a bear that carries a photo from his public album. stand.gifts hands back the
 * stored gift records, which the later checks use as rose and bear. Answering a gift is expected
 * to open the chat between sender and receiver and to store the answer text on the gift record.
 */
package com.solvovia.sdk.users

import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.media.domain.model.AlbumPrivacy
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.purchases.domain.model.ConsumeParams
import com.solvovia.sdk.purchases.domain.model.ConsumeParams.AdditionalConsumeParams.GiftConsumeParams
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.ReceiptType
import com.solvovia.stub.BillingItem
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
        val bobSdk = signedIn("bob")
        val bob = userOf("bob").id
        bobSdk.media.albums.create(CreateAlbumParams("Gifts", privacy = AlbumPrivacy.PUBLIC)).blockingGet()
        // png is given 8 and 6, and the later check reads 8 back as the width of the gift image's
        // original.
        val photo = bobSdk.media.photos.create("Gifts", png("bear.png", 8, 6), null).blockingGet()
        stand.setPaid("gift.rose", BillingItem("rose", quantity = 1))
        stand.setPaid("gift.bear", BillingItem("bear", quantity = 1))
        // Each gift is sent in two steps: a receipt for the product that setPaid mapped to an
        // item, then a consume of that item whose GiftConsumeParams name me as receiver; the bear
        // passes photo.id where the rose passes a text.
        annPurchases.receipt(ReceiptParams("gift.rose", "t1", "sig", ReceiptType.PRODUCT)).blockingGet()
        annPurchases.consume(ConsumeParams("rose", 1, "c1", GiftConsumeParams(me, "For you", null, null, "rose"))).blockingGet()
        bobSdk.purchases.receipt(ReceiptParams("gift.bear", "t2", "sig", ReceiptType.PRODUCT)).blockingGet()
        bobSdk.purchases.consume(ConsumeParams("bear", 1, "c2", GiftConsumeParams(me, null, null, photo.id, "bear"))).blockingGet()
        // Destructuring takes the first two stored gifts, so rose and bear line up only while
        // stand.gifts keeps them in sending order.
        val (rose, bear) = stand.gifts

        assertEquals(listOf("rose", "bear", "cake"), gift.getAvailableGifts().blockingGet().map { it.slug })
        val received = gift.getReceivedGifts().blockingGet()
        assertEquals(listOf(rose.id to ann, bear.id to bob), received.map { it.id to it.sender.id })
        assertEquals(listOf("Rose" to "For you", "Teddy bear" to null), received.map { it.data.bundle.name to it.text })
        val one = gift.getGift(bear.id).blockingGet()
        assertEquals(me, one.receiver.id)
        assertEquals(photo.id to 8, one.image?.let { it.id to it.original.width })
        // The rose was sent without a photo, so it is expected to carry no image.
        assertNull(received[0].image)

        // value!! fails the test at once if the answer carries no chat.
        val chat = gift.answerGift(rose.id, "Thanks!").blockingGet().value!!
        assertEquals(stand.chatBetween(ann, me)!!.id, chat.id)
        assertEquals(setOf(ann, me), chat.participants.map { it.userId }.toSet())
        assertEquals("Thanks!", rose.answer)
        // test().await() waits for the call to end, and single() fails unless exactly one error
        // came.
        val error = gift.getGift("g404").test().await().errors().single()
        assertEquals(404, (error as SoulApiException).httpCode)
    }
}
