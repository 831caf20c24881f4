/*
 * Domain source of Koth data, returned as a single asynchronous result.
 */
package com.solvovia.sdk.blocks.domain

import com.solvovia.sdk.blocks.domain.model.Koth

import io.reactivex.Single

interface BlocksRepository {
    fun getKoth(): Single<Koth>
}
