/*
 * Use case that returns Koth. defer makes each subscription call the repository afresh.
 */
package com.solvovia.sdk.blocks.domain

import com.solvovia.sdk.blocks.domain.model.Koth

import io.reactivex.Single

class SoulBlockKoth(private val blocksRepository: BlocksRepository) {
    fun get(): Single<Koth> =
        Single.defer {
            blocksRepository.getKoth()
        }
}
