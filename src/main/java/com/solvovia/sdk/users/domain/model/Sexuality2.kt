/*
 * Closed set of six sexuality values, which User stores as nullable.
 */
package com.solvovia.sdk.users.domain.model

enum class Sexuality2 {
    HETERO,
    BISEXUAL,
    GAY,
    LESBIAN,
    QUEER,
    ASEXUAL
}
