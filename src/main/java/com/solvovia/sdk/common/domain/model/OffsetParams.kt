/*
 * Nullable offset and limit pair; as a plain class, two instances are equal only if they are the
 * same object.
 */
package com.solvovia.sdk.common.domain.model

class OffsetParams(
        val offset: Int?,
        val limit: Int?
)
