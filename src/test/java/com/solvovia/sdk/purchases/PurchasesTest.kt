/*
 * Checks the purchases API against billing state that each test sets on stand before signing in.
 * That state covers catalogue subscriptions and bundles, setPaid and setRejected receipts, an
 * unavailable counter, chat-opening items and the promos that were recorded. Receipts move items
 * and bundles into the owned state, consume lowers the owned items, and revalidate or
 * getMyPurchases read the same state back. Request counts show how often a receipt is retried.
 */
package com.solvovia.sdk.purchases

import com.solvovia.sdk.StandInTest
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.purchases.domain.model.ConsumeParams
import com.solvovia.sdk.purchases.domain.model.DonePurchases
import com.solvovia.sdk.purchases.domain.model.Duration
import com.solvovia.sdk.purchases.domain.model.DurationUnit
import com.solvovia.sdk.purchases.domain.model.Product
import com.solvovia.sdk.purchases.domain.model.ProductType
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.ReceiptType
import com.solvovia.sdk.purchases.domain.model.Subscription
import com.solvovia.stub.BillingBundle
import com.solvovia.stub.BillingItem
import com.solvovia.stub.BillingProduct
import com.solvovia.stub.BillingSubscription
import com.solvovia.stub.setPaid
import com.solvovia.stub.setRejected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class PurchasesTest : StandInTest() {

    /**
     * A DonePurchases with all three lists empty: the answer when nothing is owned or paid.
     */
    private val nothing = DonePurchases(emptyList(), emptyList(), emptyList())

    /**
     * Receipt parameters for a one-off product with a fixed signature.
     */
    private fun product(id: String, token: String) = ReceiptParams(id, token, "sig", ReceiptType.PRODUCT)

    /**
     * Runs a purchases call, waits for it and casts its only error to SoulApiException. The
     * assertion fails if the call succeeds.
     */
    private fun SoulPurchases.failure(call: SoulPurchases.() -> io.reactivex.Single<*>) =
        call().test().await().errors().single() as SoulApiException

    @Test
    fun subscriptionsAndBundlesComeFromTheCatalogueAndNothingIsOwned() {
        stand.billing.subscriptions += BillingSubscription("gold.3m", 3, "month", order = 2, services = listOf("noads"))
        stand.billing.bundles += BillingBundle("gold", listOf(BillingProduct("coins.100", "consumable", quantity = 100)))
        val purchases = signedIn("ann").purchases
        // The subscription's 3 and "month" are expected to become Duration(3, MONTH), with its
        // order and services passed through.
        assertEquals(listOf(Subscription("gold.3m", 2, Duration(3, DurationUnit.MONTH), listOf("noads"), true)),
            purchases.getSubscriptions().blockingGet())
        val bundle = purchases.getAllPurchases().blockingGet().single()
        assertEquals("gold" to 0, bundle.bundleName to bundle.purchaseCount)
        assertEquals(Product("coins.100", ProductType.CONSUMABLE, 0, "coins.100", false, 100), bundle.products.single())
        assertEquals(nothing, purchases.getMyPurchases().blockingGet())
    }

    @Test
    fun receiptsAnswerUnpaidUntilTheTestSwitchesThemToPaid() {
        val gold = BillingBundle("gold").also { stand.billing.bundles += it }
        val purchases = signedIn("ann").purchases
        // Before setPaid marks the product, a receipt answers with nothing owned instead of an
        // error. The same token, t1, succeeds later.
        assertEquals(nothing, purchases.receipt(product("coins.100", "t1")).blockingGet())
        stand.setPaid("coins.100", BillingItem("coins", quantity = 100))
        stand.setPaid("gold.month", gold)
        assertEquals(100, purchases.receipt(product("coins.100", "t1")).blockingGet().items.single().quantity)
        // A subscription receipt grants the gold bundle and keeps the coins already paid. It also
        // raises the bundle's purchaseCount to 1.
        val done = purchases.receipt(ReceiptParams("gold.month", "t2", "sig", ReceiptType.SUBSCRIPTION)).blockingGet()
        assertEquals(listOf("gold"), done.bundles)
        assertEquals(listOf("coins" to 100), done.items.map { it.id to it.quantity })
        assertEquals(1, purchases.getAllPurchases().blockingGet().single().purchaseCount)
        // revalidate and getMyPurchases must return the same owned state that the last receipt
        // returned.
        assertEquals(done, purchases.revalidate().blockingGet())
        assertEquals(done, purchases.getMyPurchases().blockingGet())
    }

    @Test
    fun aReceiptIsRetriedAfterA503ButARejectionFailsAtOnce() {
        stand.setPaid("coins.100", BillingItem("coins", quantity = 100))
        stand.setRejected("coins.500")
        // With unavailable = 1, the first receipt is expected to get one 503, retry and still
        // return the 100 coins.
        stand.billing.unavailable = 1
        val purchases = signedIn("ann").purchases
        assertEquals(100, purchases.receipt(product("coins.100", "t1")).blockingGet().items.single().quantity)
        val sent = stand.server.requestCount
        val error = purchases.failure { receipt(product("coins.500", "t2")) }
        assertEquals(400 to "receipt_rejected", error.httpCode to error.info?.alias)
        // Only one request was made for the rejected receipt, so a 400 with receipt_rejected is
        // not retried.
        assertEquals(sent + 1, stand.server.requestCount)
    }

    @Test
    fun consumeLowersTheQuantityAndRefusesMoreThanOwned() {
        stand.setPaid("coins.5", BillingItem("coins", quantity = 5))
        val purchases = signedIn("ann").purchases
        purchases.receipt(product("coins.5", "t1")).blockingGet()
        // Consuming 3 of the 5 coins gives an empty result and leaves 2. Asking for 3 more fails
        // with not_enough_items and leaves the count at 2.
        assertFalse(purchases.consume(ConsumeParams("coins", 3, "c1")).blockingGet().isPresent)
        assertEquals(2, purchases.getMyPurchases().blockingGet().items.single().quantity)
        assertEquals("not_enough_items", purchases.failure { consume(ConsumeParams("coins", 3, "c2")) }.info?.alias)
        assertEquals(2, purchases.getMyPurchases().blockingGet().items.single().quantity)
    }

    @Test
    fun consumeThatOpensAChatAnswersTheChat() {
        signedIn("bob")
        val bob = userOf("bob").id
        stand.setPaid("call.1", BillingItem("call"))
        // chatItems links the call item to bob, so consuming it returns the chat between ann and
        // bob. The single call item is used up, so nothing is left owned.
        stand.billing.chatItems["call"] = bob
        val purchases = signedIn("ann").purchases
        purchases.receipt(product("call.1", "t1")).blockingGet()
        val chat = purchases.consume(ConsumeParams("call", 1, "c1")).blockingGet().value!!
        assertEquals(setOf(userOf("ann").id, bob), chat.participants.map { it.userId }.toSet())
        assertEquals(stand.chatBetween(userOf("ann").id, bob)!!.channel, chat.channelName)
        assertEquals(nothing, purchases.getMyPurchases().blockingGet())
    }

    @Test
    fun cardBillingGivesTheBundlePageAndPromoSendsTheSku() {
        stand.billing.bundles += BillingBundle("gold")
        val purchases = signedIn("ann").purchases
        // The card billing URL is stand.base followed by pay/ and the bundle name. getPromo
        // records the user id and the SKU in billing.promos.
        assertEquals("${stand.base}pay/gold", purchases.getCardBillingUrl("gold").blockingGet())
        purchases.getPromo("gold.month").blockingAwait()
        assertEquals(listOf(userOf("ann").id to "gold.month"), stand.billing.promos)
    }
}
