/*
 * Domain Koth value in which both kingTill and user are optional.
 */
package com.solvovia.sdk.blocks.domain.model

import com.solvovia.sdk.users.domain.model.User

import java.util.Date

class Koth(
    val kingTill: Date?,
    val user: User?
)
