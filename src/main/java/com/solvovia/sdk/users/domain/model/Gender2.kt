package com.solvovia.sdk.users.domain.model

/**
 * Adding a constant breaks every exhaustive `when` over Gender2 until it is handled.
 */
enum class Gender2 { MALE, FEMALE, NONBINARY }
