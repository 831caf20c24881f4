/*
 * Puts the purchase endpoints of PurchasesApi behind PurchasesRepository. Each method reads an
 * endpoint version from SoulConfig, makes the request, passes the Retrofit response Single through
 * ResponseHandler, and maps raw models to domain models. receipt picks the product or subscription
 * endpoint through getReceiptSingle and retries some failures with retryWithIncreasingDelay.
 * receipt, getMyPurchases and revalidate build DonePurchases the same way. The repository holds no
 * mutable state, so its methods can be called in any order.
 */
package com.solvovia.sdk.purchases.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.communication.chats.data.rest.model.toChat
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.purchases.data.rest.PurchasesApi
import com.solvovia.sdk.purchases.data.rest.model.PurchaseItemRaw
import com.solvovia.sdk.purchases.data.rest.model.SubscriptionBundleRaw
import com.solvovia.sdk.purchases.data.rest.model.SubscriptionRaw
import com.solvovia.sdk.purchases.data.rest.model.request.CardBillingBody
import com.solvovia.sdk.purchases.data.rest.model.request.ConsumeBody
import com.solvovia.sdk.purchases.data.rest.model.request.ReceiptProductBody
import com.solvovia.sdk.purchases.data.rest.model.request.ReceiptSubscriptionBody
import com.solvovia.sdk.purchases.data.rest.model.response.DonePurchasesResponse
import com.solvovia.sdk.purchases.data.rest.model.toPurchaseItem
import com.solvovia.sdk.purchases.data.rest.model.toSubscription
import com.solvovia.sdk.purchases.data.rest.model.toSubscriptionBundle
import com.solvovia.sdk.purchases.domain.PurchasesRepository
import com.solvovia.sdk.purchases.domain.model.ConsumeParams
import com.solvovia.sdk.purchases.domain.model.DonePurchases
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.ReceiptType
import com.solvovia.sdk.purchases.domain.model.Subscription
import com.solvovia.sdk.purchases.domain.model.SubscriptionBundle
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import retrofit2.Response

internal class PurchasesRestRepository(
    private val soulConfig: SoulConfig,
    private val purchasesApi: PurchasesApi,
    private val responseHandler: ResponseHandler
) : PurchasesRepository {

    /**
     * Only the subscriptions list of the response is kept, with each SubscriptionRaw mapped to a
     * Subscription.
     */
    override fun getSubscriptions(): Single<List<Subscription>> {
        return responseHandler.handle(
            purchasesApi.getSubscriptions(
                version = soulConfig
                    .api.me.subscriptions.version
            )
        ).map { it.subscriptions.map(SubscriptionRaw::toSubscription) }
    }

    override fun receipt(params: ReceiptParams): Single<DonePurchases> {
        val single = getReceiptSingle(params)
        // With retries = 5 and initialDelayMillis = 1000, the waits before the five retries are
        // 1000, 2000, 4000, 8000 and 16000 ms. That is six attempts in all. After that, the last
        // 406 or 5xx error reaches the subscriber. Any other error fails at once.
        return responseHandler.handle(single)
            .retryWithIncreasingDelay(
                retries = 5,
                initialDelayMillis = 1000L,
                // retry on 406 and on server errors
                canRetry = {
                    it is SoulApiException && (it.httpCode == 406 || it.httpCode in 500..599)
                }
            )
            .map {
                // A missing bundles_v2 becomes an empty list, so bundlesV2 is never null. bundles
                // passes through unmapped.
                DonePurchases(
                    bundles = it.bundles,
                    bundlesV2 = it.bundles_v2?.map(SubscriptionBundleRaw::toSubscriptionBundle)
                        ?: listOf(),
                    items = it.items.map(PurchaseItemRaw::toPurchaseItem)
                )
            }
    }

    /**
     * Only GiftConsumeParams fills additionalParams, with the keys toUser, text, audioId, imageId
     * and giftSlug. photoId is sent under imageId. Any other kind of additionalParams sends null.
     */
    override fun consume(params: ConsumeParams): Single<Optional<Chat>> {
        return responseHandler.handle(
            purchasesApi.consume(
                version = soulConfig.api.purchases.consume.version,
                body = ConsumeBody(
                    itemId = params.itemId,
                    quantity = params.quantity,
                    consumptionId = params.consumptionId,
                    additionalParams = when (val additionalParams = params.additionalParams) {
                        is ConsumeParams.AdditionalConsumeParams.GiftConsumeParams -> mapOf(
                            "toUser" to additionalParams.receiver,
                            "text" to additionalParams.text,
                            "audioId" to additionalParams.audioId,
                            "imageId" to additionalParams.photoId,
                            "giftSlug" to additionalParams.giftSlug
                        )
                        else -> null
                    }
                )
            )
        ).map {
            // A non-null channelName is the only sign that the consume created a chat. Without it,
            // toChat is not called and the result is an empty Optional.
            if (it.channelName != null) {
                Optional.of(it.toChat())
            } else {
                Optional.empty()
            }
        }
    }

    /**
     * The request carries only the bundle name, and only the url field of the response is
     * returned.
     */
    override fun getCardBillingUrl(bundleName: String): Single<String> {
        return responseHandler.handle(
            purchasesApi.getCardBillingUrl(
                version = soulConfig
                    .api.purchases.cardBilling.version,
                body = CardBillingBody(bundleName = bundleName)
            )
        ).map { it.url }
    }

    /**
     * This uses the allPurchases version. It returns the server's full bundle list, not the user's
     * own purchases.
     */
    override fun getAllPurchases(): Single<List<SubscriptionBundle>> {
        return responseHandler.handle(
            purchasesApi.getAllPurchases(
                version = soulConfig
                    .api.purchases.allPurchases.version
            )
        )
            .map {
                // Only bundles is read here. Each raw bundle becomes a SubscriptionBundle through
                // toSubscriptionBundle.
                it.bundles.map(SubscriptionBundleRaw::toSubscriptionBundle)
            }
    }

    override fun getMyPurchases(): Single<DonePurchases> {
        return responseHandler.handle(
            purchasesApi.getMyPurchases(
                version = soulConfig
                    .api.purchases.myPurchases.version
            )
        )
            .map {
                // Same mapping as in receipt, so a missing bundles_v2 also gives an empty bundlesV2
                // here.
                DonePurchases(
                    bundles = it.bundles,
                    bundlesV2 = it.bundles_v2?.map(SubscriptionBundleRaw::toSubscriptionBundle)
                        ?: listOf(),
                    items = it.items.map(PurchaseItemRaw::toPurchaseItem)
                )
            }
    }

    /**
     * The response body is dropped by ignoreElement, so callers only learn success or the error
     * from ResponseHandler. This call sends the myPurchases version.
     */
    override fun getPromo(sku: String): Completable {
        return responseHandler.handle(
            purchasesApi.getPromo(
                sku = sku,
                version = soulConfig
                    .api.purchases.myPurchases.version
            )
        ).ignoreElement()
    }

    /**
     * This uses the googlePlay version, the same one as the receipt calls, and it is not retried.
     */
    override fun revalidate(): Single<DonePurchases> {
        return responseHandler.handle(
            purchasesApi.revalidate(
                version = soulConfig
                    .api.purchases.googlePlay.version
            )
        ).map {
            // The mapping matches receipt and getMyPurchases, so a missing bundles_v2 gives an
            // empty bundlesV2.
            DonePurchases(
                bundles = it.bundles,
                bundlesV2 = it.bundles_v2?.map(SubscriptionBundleRaw::toSubscriptionBundle)
                    ?: listOf(),
                items = it.items.map(PurchaseItemRaw::toPurchaseItem)
            )
        }
    }

    /**
     * Both receipt types use the googlePlay version and fill the body the same way: token as
     * token, id as productId or subscriptionId. The when is an expression over ReceiptType, so it
     * must stay exhaustive and a new type will not compile until it is handled here.
     */
    private fun getReceiptSingle(params: ReceiptParams): Single<Response<DonePurchasesResponse>> {
        // with(params) lets type, token, id and signature be read straight from the ReceiptParams.
        return with(params) {
            when (type) {
                ReceiptType.PRODUCT -> {
                    purchasesApi.receiptProduct(
                        version = soulConfig
                            .api.purchases.googlePlay.version,
                        body = ReceiptProductBody(
                            token = token,
                            productId = id,
                            signature = signature
                        )
                    )
                }
                ReceiptType.SUBSCRIPTION -> {
                    purchasesApi.receiptSubscription(
                        version = soulConfig
                            .api.purchases.googlePlay.version,
                        body = ReceiptSubscriptionBody(
                            token = token,
                            subscriptionId = id,
                            signature = signature
                        )
                    )
                }
            }
        }
    }
}

/**
 * Retries this Single while canRetry accepts the error and fewer than retries retries have been
 * made. Each retry waits twice as long as the one before, starting from initialDelayMillis.
 */
internal fun <T> Single<T>.retryWithIncreasingDelay(
    retries: Int,
    initialDelayMillis: Long,
    canRetry: (Throwable) -> Boolean,
): Single<T> {
    // This counter lives in the closure of the returned Single and is shared by every pass through
    // retryWhen. Errors that canRetry rejects do not raise it.
    var retryCount = 0
    // Every element emitted by the inner Flowable makes retryWhen resubscribe to the upstream. An
    // error emitted there ends the chain with that error.
    return retryWhen { errors ->
        errors.flatMap { throwable ->
            if (canRetry(throwable)) {
                // The counter goes up before the check. With retries = 5, retryable errors 1
                // through 5 each get a delay and the sixth is passed on.
                retryCount++
                if (retryCount <= retries) {
                    // e.g. retryCount = 1 initialDelay = 500; 500 * 2.0^0.0 = 500
                    //      retryCount = 2; 500 * 2.0^1.0 = 1000
                    //      retryCount = 3; 500 * 2.0^2.0 = 2000
                    //      retryCount = 4; 500 * 2.0^3.0 = 4000
                    val delay = initialDelayMillis * (2.0.pow(retryCount - 1.0)).toLong()
                    // The timer's single tick after the delay is what triggers the resubscription.
                    Flowable.timer(delay, TimeUnit.MILLISECONDS)
                } else {
                    // Retries are used up, so the original error is passed on unchanged rather
                    // than wrapped.
                    Flowable.error(throwable)
                }
            } else {
                // canRetry rejected this error, so it ends the Single at once, with no delay and
                // no change to the counter.
                Flowable.error(throwable)
            }
        }
    }
}
