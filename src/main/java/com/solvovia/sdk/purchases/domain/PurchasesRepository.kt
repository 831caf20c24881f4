/*
 * Purchase operations behind SoulPurchases, expressed with RxJava: every call except getPromo is a
 * Single that emits one result or an error, and getPromo is a Completable that only signals
 * success or failure; this module binds it to PurchasesRestRepository.
 */
package com.solvovia.sdk.purchases.domain

import com.solvovia.sdk.common.domain.model.Optional
import com.solvovia.sdk.communication.chats.domain.model.Chat
import com.solvovia.sdk.purchases.domain.model.ConsumeParams
import com.solvovia.sdk.purchases.domain.model.DonePurchases
import com.solvovia.sdk.purchases.domain.model.ReceiptParams
import com.solvovia.sdk.purchases.domain.model.Subscription
import com.solvovia.sdk.purchases.domain.model.SubscriptionBundle
import io.reactivex.Completable
import io.reactivex.Single

internal interface PurchasesRepository {

    fun getSubscriptions(): Single<List<Subscription>>

    fun revalidate(): Single<DonePurchases>

    fun receipt(params: ReceiptParams): Single<DonePurchases>

    /**
     * The result is an Optional, so a successful consumption may carry a Chat or none.
     */
    fun consume(params: ConsumeParams): Single<Optional<Chat>>

    fun getCardBillingUrl(bundleName: String): Single<String>

    fun getAllPurchases(): Single<List<SubscriptionBundle>>

    fun getMyPurchases(): Single<DonePurchases>

    fun getPromo(sku: String): Completable
}
