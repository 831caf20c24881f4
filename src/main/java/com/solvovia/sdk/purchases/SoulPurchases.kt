package com.solvovia.sdk.purchases

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.purchases.domain.PurchasesRepository
import com.solvovia.sdk.purchases.domain.model.ConsumeParams
import com.solvovia.sdk.purchases.domain.model.DonePurchases
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.Subscription
import com.solvovia.sdk.purchases.domain.model.SubscriptionBundle

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interface to work with subscriptions and purchases
 */
public class SoulPurchases internal constructor(
    private val purchasesRepository: PurchasesRepository
) {
    /**
     * Request available subscriptions for current application
     * @return [List] of available [Subscription]
     */
    public fun getSubscriptions(): Single<List<Subscription>> = Single.defer {
        // Wrapped in defer so the repository call runs when the Single is subscribed, and again on
        // each resubscription, not when this method is called.
        purchasesRepository.getSubscriptions()
    }

    /**
     * Send receipt from the store to the server to verify the payment
     *
     * @param [params] required to verify purchase, obtained from the store
     * @return [DonePurchases]
     */
    public fun receipt(params: ReceiptParams): Single<DonePurchases> = Single.defer {
        // Deferred like the others, so nothing is sent to the server until the Single is
        // subscribed.
        purchasesRepository.receipt(params)
    }

    /**
     * Consume user's coin
     *
     * @param [params] consume params
     * @return optional [Chat]
     */
    public fun consume(params: ConsumeParams): Single<Optional<Chat>> = Single.defer {
        // The result is Optional, so callers must handle a consume that yields no Chat.
        purchasesRepository.consume(params)
    }

    /**
     * Request specific bundle url to buy on non-google play billing service
     *
     * @param [bundleName] - bundle name from available subscriptions [SubscriptionBundle]
     * @return [String] - specific url to open a web page
     */
    public fun getCardBillingUrl(bundleName: String): Single<String> = Single.defer {
        purchasesRepository.getCardBillingUrl(bundleName)
    }

    /**
     * Get all available subscriptions bundles and their purchases.
     *
     * @return a list of bundles
     */
    public fun getAllPurchases(): Single<List<SubscriptionBundle>> = Single.defer {
        // Each subscription gets a fresh repository Single, so a retry operator reaches the server
        // again.
        purchasesRepository.getAllPurchases()
    }

    /**
     * Get all user's purchases.
     *
     * @return [DonePurchases] list of all activated user's purchases ([PurchaseItem])
     */
    public fun getMyPurchases(): Single<DonePurchases> = Single.defer {
        purchasesRepository.getMyPurchases()
    }

    /**
     * Send a user purchased item for promo effect.
     *
     * @param sku of the purchased product
     */
    public fun getPromo(sku: String): Completable = Completable.defer {
        // Completable.defer, so every subscription, including a retry, sends the promo request
        // again.
        purchasesRepository.getPromo(sku)
    }

    /**
     * Validate all app's purchases on the server.
     *
     * @return updated [DonePurchases]
     */
    public fun revalidate(): Single<DonePurchases> = Single.defer { purchasesRepository.revalidate()  }
}
