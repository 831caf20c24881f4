/*
 * Property delegate that returns the given default until a value is assigned; assigning null
 * brings the default back.
 */
package com.solvovia.sdk

import kotlin.reflect.KProperty

internal class ValueOrDefault<T>(private val defaultValue: T) {
    private var value: T? = null

    operator fun getValue(thisRef: Any?, prop: KProperty<*>): T {
        return value ?: defaultValue
    }

    operator fun setValue(thisRef: Any?, prop: KProperty<*>, value: T) {
        this.value = value
    }
}
