/*
 * Defines three genders and extension functions over them and over Sexuality2. getSexualities
 * gives the sexualities each gender may hold. getPartnerCombos checks a gender/sexuality pair
 * against that list, then reads a fixed table that maps partner genders to partner sexualities.
 * The toSoul/fromSoul pairs convert both enums to and from one-letter codes. The encoders cover
 * every value, while the parsers log any unknown string through SoulLogger and return null.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.common.domain.SoulLogger
import timber.log.Timber

/**
 * Adding a constant here needs new branches in getSexualities, getPartnerCombos and toSoulGender,
 * whose whens have no else branch.
 */
enum class Gender2 { MALE, FEMALE, NONBINARY }

/**
 * Each branch drops exactly one value from Sexuality2.values() and keeps enum order, so every
 * gender gets five of the six sexualities; for example, MALE yields everything but LESBIAN.
 */
fun Gender2.getSexualities(): List<Sexuality2> = when (this) {
    Gender2.MALE -> Sexuality2.values().filter { it != Sexuality2.LESBIAN }
    Gender2.FEMALE -> Sexuality2.values().filter { it != Sexuality2.GAY }
    Gender2.NONBINARY -> Sexuality2.values().filter { it != Sexuality2.HETERO }
}

/**
 * The result maps each partner gender to the sexualities listed for it, and a gender missing from
 * the map is not a match. Example: MALE with HETERO returns only FEMALE to [HETERO, BISEXUAL,
 * ASEXUAL].
 */
fun Gender2.getPartnerCombos(mySexuality: Sexuality2): Map<Gender2, List<Sexuality2>> {
    val sexualities = this.getSexualities()
    // Rejects the three pairs that getSexualities excludes (MALE/LESBIAN, FEMALE/GAY,
    // NONBINARY/HETERO): it logs via Timber and returns an empty map, so the table is only read
    // for valid pairs.
    if (!sexualities.contains(mySexuality)) {
        Timber.e("$this can't be $mySexuality")
        return emptyMap()
    }
    // Both whens must be exhaustive, which is why each gender also has a branch for its excluded
    // sexuality; the guard above keeps those emptyMap branches from being reached.
    return when (this) {
        Gender2.MALE -> {
            when (mySexuality) {
                Sexuality2.HETERO -> {
                    mapOf(
                        Gender2.FEMALE to listOf(Sexuality2.HETERO, Sexuality2.BISEXUAL, Sexuality2.ASEXUAL)
                    )
                }
                Sexuality2.BISEXUAL -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.FEMALE to listOf(Sexuality2.HETERO, Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                // Only MALE and NONBINARY keys, so FEMALE partners are absent from the result.
                Sexuality2.GAY -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                // Every QUEER row, for all three genders, lists the same three sexualities for
                // each partner gender.
                Sexuality2.QUEER -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.FEMALE to listOf(Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                // Same three lists as the MALE BISEXUAL case.
                Sexuality2.ASEXUAL -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.FEMALE to listOf(Sexuality2.HETERO, Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                // invalid sexualities
                Sexuality2.LESBIAN -> emptyMap()
            }
        }
        Gender2.FEMALE -> {
            when (mySexuality) {
                Sexuality2.HETERO -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.HETERO, Sexuality2.BISEXUAL, Sexuality2.ASEXUAL)
                    )
                }
                Sexuality2.BISEXUAL -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.HETERO, Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.FEMALE to listOf(Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                // Mirror of MALE GAY, with only FEMALE and NONBINARY keys.
                Sexuality2.LESBIAN -> {
                    mapOf(
                        Gender2.FEMALE to listOf(Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                Sexuality2.QUEER -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.FEMALE to listOf(Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                Sexuality2.ASEXUAL -> {
                    // The only own-gender case where every list has five entries; here MALE and
                    // FEMALE partners include HETERO, unlike MALE ASEXUAL.
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.HETERO, Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.FEMALE to listOf(Sexuality2.HETERO, Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                // invalid sexualities
                Sexuality2.GAY -> emptyMap()
            }
        }
        Gender2.NONBINARY -> {
            when (mySexuality) {
                // The NONBINARY list is the only one in this branch that holds both GAY and
                // LESBIAN.
                Sexuality2.BISEXUAL -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.FEMALE to listOf(Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.LESBIAN, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                Sexuality2.GAY -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                Sexuality2.LESBIAN -> {
                    mapOf(
                        Gender2.FEMALE to listOf(Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                Sexuality2.QUEER -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.FEMALE to listOf(Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                // Same sets as NONBINARY BISEXUAL, but the NONBINARY list puts LESBIAN before GAY,
                // so list order differs between the two.
                Sexuality2.ASEXUAL -> {
                    mapOf(
                        Gender2.MALE to listOf(Sexuality2.BISEXUAL, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.FEMALE to listOf(Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.QUEER, Sexuality2.ASEXUAL),
                        Gender2.NONBINARY to listOf(Sexuality2.BISEXUAL, Sexuality2.LESBIAN, Sexuality2.GAY, Sexuality2.QUEER, Sexuality2.ASEXUAL)
                    )
                }
                // invalid sexualities
                Sexuality2.HETERO -> emptyMap()
            }
        }
    }
}

/**
 * Inverse of fromSoulGender: each value gets a distinct letter, so FEMALE encodes to "f" and
 * parses back to FEMALE.
 */
fun Gender2.toSoulGender(): String = when (this) {
    Gender2.MALE -> "m"
    Gender2.FEMALE -> "f"
    Gender2.NONBINARY -> "n"
}

/**
 * Inverse of fromSoulSexuality; because this when is exhaustive, a new Sexuality2 constant will
 * not compile until it gets a letter here.
 */
fun Sexuality2.toSoulSexuality(): String = when (this) {
    Sexuality2.ASEXUAL -> "a"
    Sexuality2.BISEXUAL -> "b"
    Sexuality2.GAY -> "g"
    Sexuality2.HETERO -> "h"
    Sexuality2.LESBIAN -> "l"
    Sexuality2.QUEER -> "q"
}

/**
 * Matching is exact and case-sensitive, so "M" or " m" reaches else, is logged and yields null.
 */
fun String.fromSoulGender(): Gender2? = when (this) {
    "m" -> Gender2.MALE
    "f" -> Gender2.FEMALE
    "n" -> Gender2.NONBINARY
    else -> {
        // Logs under the enum's canonical class name as the tag.
        SoulLogger.e(
            tag = Gender2::class.java.canonicalName,
            message = "Unknown gender $this"
        )
        null
    }
}

/**
 * Same contract as fromSoulGender over the six letters that toSoulSexuality produces; any other
 * string is logged and gives null.
 */
fun String.fromSoulSexuality(): Sexuality2? = when (this) {
    "a" -> Sexuality2.ASEXUAL
    "b" -> Sexuality2.BISEXUAL
    "g" -> Sexuality2.GAY
    "h" -> Sexuality2.HETERO
    "l" -> Sexuality2.LESBIAN
    "q" -> Sexuality2.QUEER
    else -> {
        SoulLogger.e(
            tag = Sexuality2::class.java.canonicalName,
            message = "Unknown sexuality $this"
        )
        null
    }
}
