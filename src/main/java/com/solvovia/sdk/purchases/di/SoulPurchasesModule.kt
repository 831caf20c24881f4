/*
 * Dagger module for the purchases feature: it builds a PurchasesRestRepository from SoulConfig,
 * PurchasesApi and ResponseHandler, then wraps that repository in SoulPurchases.
 */
package com.solvovia.sdk.purchases.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.purchases.SoulPurchases
import com.solvovia.sdk.purchases.data.PurchasesRestRepository
import com.solvovia.sdk.purchases.data.rest.PurchasesApi
import com.solvovia.sdk.purchases.domain.PurchasesRepository
import dagger.Module
import dagger.Provides

@Module
internal class SoulPurchasesModule {

    @SoulApiScope
    @Provides
    fun soulPurchases(purchasesRepository: PurchasesRepository): SoulPurchases {
        return SoulPurchases(purchasesRepository)
    }

    @SoulApiScope
    @Provides
    fun purchasesRepository(
        soulConfig: SoulConfig,
        purchasesApi: PurchasesApi,
        responseHandler: ResponseHandler
    ): PurchasesRepository {
        // Both providers carry SoulApiScope, so one scoped component reuses a single repository
        // and a single SoulPurchases rather than building new ones per injection.
        return PurchasesRestRepository(soulConfig, purchasesApi, responseHandler)
    }
}
