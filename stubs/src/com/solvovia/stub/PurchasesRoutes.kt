// Stand-in for the SDK's back end, for tests only: the purchases routes; billing is never called and receipts answer unpaid unless a test switches them.
package com.solvovia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** An available subscription (SubscriptionRaw); [unit] is `day`, `month` or `year`. */
class BillingSubscription(val productName: String, val number: Int, val unit: String, val order: Int = 0,
                          val services: List<String> = emptyList(), val autoRenewable: Boolean = true)

/** A product of a bundle; [type] is `Consumable`, `Non-Consumable`, `Autorenewal` or `Subscription`. */
class BillingProduct(val name: String, val type: String, val lifeTimeSeconds: Int = 0, val quantity: Int = 1,
                     val trial: Boolean = false, val description: String = name)

/** A subscription bundle (SubscriptionBundleRaw). */
class BillingBundle(val name: String, val products: List<BillingProduct> = emptyList(), val order: Int = 0,
                    val hasTrial: Boolean = false, val description: String = name)

/** An item a paid receipt grants; [quantity] is how many one purchase gives. */
class BillingItem(val id: String, val name: String = id, val type: String = "Consumable", val quantity: Int = 1,
                  val description: String = name)

/** What a user owns: bundles with their purchase counts, and items with their quantities. */
class Owned {
    val bundles = linkedMapOf<String, BillingBundle>()
    val counts = mutableMapOf<String, Int>()
    val items = linkedMapOf<String, BillingItem>()
    val quantities = mutableMapOf<String, Int>()
}

/** The stand-in's billing state; receipts are checked against [paid] only, never against a billing service. */
class Billing {
    val subscriptions = mutableListOf<BillingSubscription>()
    val bundles = mutableListOf<BillingBundle>()
    /** Product or subscription id → what a receipt for it grants, once the test has switched it to paid. */
    val paid = mutableMapOf<String, Any>()
    val rejected = mutableSetOf<String>()
    /** Receipts still to be answered 503 before the next one is read (for the client's retries). */
    var unavailable = 0
    /** Purchase tokens already counted, so a receipt posted again grants nothing more. */
    val tokens = mutableSetOf<String>()
    val owned = mutableMapOf<String, Owned>()
    /** Item id → user a consume of that item opens a chat with. */
    val chatItems = mutableMapOf<String, String>()
    /** (user id, sku) of every promo request. */
    val promos = mutableListOf<Pair<String, String>>()

    fun of(userId: String) = owned.getOrPut(userId) { Owned() }
}

fun StandIn.setPaid(id: String, bundle: BillingBundle) = synchronized(this) { billing.paid[id] = bundle }
fun StandIn.setPaid(id: String, item: BillingItem) = synchronized(this) { billing.paid[id] = item }
fun StandIn.setRejected(id: String) = synchronized(this) { billing.rejected += id }

internal fun StandIn.purchasesRoutes() {
    route("GET", "/me/products/subscriptions/available") {
        me()
        ok(JsonObject().apply {
            add("availableSubscriptions", JsonArray().apply { billing.subscriptions.forEach { add(subscriptionJson(it)) } })
        })
    }
    route("POST", "/purchases/order/googleplay") {
        val owned = billing.of(me().id)
        if (query("revalidate") == "true") return@route ok(donePurchases(owned))
        if (billing.unavailable > 0 && billing.unavailable-- > 0) throw ApiError(503, "billing_unavailable")
        val id = str("productId") ?: str("subscriptionId") ?: throw ApiError(400, "invalid_receipt")
        val token = str("token") ?: throw ApiError(400, "invalid_receipt")
        if (id in billing.rejected) throw ApiError(400, "receipt_rejected")
        val grant = billing.paid[id] ?: return@route ok(donePurchases(Owned()))
        if (billing.tokens.add(token)) when (grant) {
            is BillingBundle -> {
                owned.bundles[grant.name] = grant
                owned.counts.merge(grant.name, 1, Int::plus)
            }
            is BillingItem -> {
                owned.items[grant.id] = grant
                owned.quantities.merge(grant.id, grant.quantity, Int::plus)
            }
        }
        ok(donePurchases(owned))
    }
    route("GET", "/purchases/my") { ok(donePurchases(billing.of(me().id))) }
    route("GET", "/purchases/all") {
        val owned = billing.of(me().id)
        ok(JsonObject().apply { add("bundles", JsonArray().apply { billing.bundles.forEach { add(bundleJson(it, owned)) } }) })
    }
    route("POST", "/purchases/consume") {
        val me = me()
        val owned = billing.of(me.id)
        val itemId = str("itemId") ?: throw ApiError(400, "invalid_item")
        val quantity = obj().get("quantity")?.asInt ?: 0
        if (quantity < 1) throw ApiError(400, "invalid_quantity")
        val left = (owned.quantities[itemId] ?: 0) - quantity
        if (left < 0) throw ApiError(400, "not_enough_items")
        val toUser = str("toUser")
        val giftSlug = str("giftSlug")
        if (toUser != null && giftSlug != null) sendGift(me.id, toUser, giftSlug, str("text"), str("imageId"), str("audioId"))
        if (left == 0) {
            owned.quantities -= itemId
            owned.items -= itemId
        } else owned.quantities[itemId] = left
        val other = billing.chatItems[itemId]?.takeIf { it != me.id } ?: return@route ok()
        ok(chatJson(openChat(me.id, user(other).id), me.id))
    }
    route("POST", "/purchases/order/cardbilling") {
        me()
        val name = str("bundleName")
        val bundle = billing.bundles.firstOrNull { it.name == name } ?: throw ApiError(404, "bundle_not_found")
        ok(JsonObject().apply { addProperty("pageURL", "${base}pay/${bundle.name}") })
    }
    route("GET", "/purchases/my/promo/{sku}") {
        billing.promos += me().id to path("sku")
        ok()
    }
}

private fun subscriptionJson(s: BillingSubscription) = JsonObject().apply {
    addProperty("productName", s.productName)
    addProperty("order", s.order)
    add("duration", JsonObject().apply {
        addProperty("number", s.number)
        addProperty("unit", s.unit)
    })
    add("services", JsonArray().apply { s.services.forEach { add(it) } })
    addProperty("autoRenewable", s.autoRenewable)
}

private fun bundleJson(b: BillingBundle, owned: Owned) = JsonObject().apply {
    addProperty("bundleName", b.name)
    addProperty("hasTrial", b.hasTrial)
    addProperty("on_hold", false)
    addProperty("is_grace", false)
    addProperty("order", b.order)
    addProperty("description", b.description)
    addProperty("purchaseCount", owned.counts[b.name] ?: 0)
    add("products", JsonArray().apply {
        b.products.forEach { p ->
            add(JsonObject().apply {
                addProperty("name", p.name)
                addProperty("type", p.type)
                addProperty("lifeTimeSeconds", p.lifeTimeSeconds)
                addProperty("description", p.description)
                addProperty("trial", p.trial)
                addProperty("quantity", p.quantity)
            })
        }
    })
    addProperty("eligibleForDiscount", false)
}

/** DonePurchases: the owned bundles by name and in full, and the owned items with their quantities. */
private fun donePurchases(owned: Owned) = JsonObject().apply {
    add("bundles", JsonArray().apply { owned.bundles.keys.forEach { add(it) } })
    add("bundles_v2", JsonArray().apply { owned.bundles.values.forEach { add(bundleJson(it, owned)) } })
    add("items", JsonArray().apply {
        owned.items.values.forEach { i ->
            add(JsonObject().apply {
                addProperty("id", i.id)
                addProperty("name", i.name)
                addProperty("type", i.type)
                addProperty("description", i.description)
                addProperty("quantity", owned.quantities.getValue(i.id))
            })
        }
    })
}
