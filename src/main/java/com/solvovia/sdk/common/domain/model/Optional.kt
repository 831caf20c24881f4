/*
 * Wraps a value that may be null; of and empty are the only ways to build one, and ifPresent runs
 * its action only when the value is non-null.
 */
package com.solvovia.sdk.common.domain.model

class Optional<T> private constructor(val value: T?) {

    /**
     * Computed once, which is enough because value is a val.
     */
    val isPresent = value != null

    fun ifPresent(action: (t: T) -> Unit) {
        value?.also(action)
    }

    companion object {

        fun <V> of(item: V?): Optional<V> {
            return Optional(item)
        }

        fun <V> empty(): Optional<V> {
            return Optional(null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Optional<*>

        if (value != other.value) return false

        return true
    }

    /**
     * isPresent follows from value, so equal instances still hash alike.
     */
    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + isPresent.hashCode()
        return result
    }
}
