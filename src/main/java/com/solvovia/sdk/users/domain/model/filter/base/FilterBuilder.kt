/*
 * Gathers filter conditions into one JSON object and hands a copy of it to a Filter when build()
 * is called. Equality stores a value under the bare property name. Every other operator stores it
 * under the property name, a double underscore and an operator suffix, so age with GREATER_THAN
 * becomes the key age__gt. List operators store their values as a JSON array and reject empty
 * lists, and all methods reject blank property names. Repeating a property with the same operator
 * reuses the key, so the later value replaces the earlier one.
 */
package com.solvovia.sdk.users.domain.model.filter.base

import com.google.gson.JsonArray
import com.google.gson.JsonObject

@Suppress("TooManyFunctions")
class FilterBuilder {

    /**
     * Holds every condition added so far; Gson's add and addProperty replace any existing value
     * under the same key rather than keeping both.
     */
    private val jsonObject = JsonObject()

    /**
     * Writes under the bare property name, so equal and notEqual on the same property use
     * different keys, for example status and status__not.
     */
    fun equal(property: String, value: Number) {
        assertProperty(property)
        jsonObject.addProperty(property, value)
    }

    fun equal(property: String, value: String) {
        assertProperty(property)
        jsonObject.addProperty(property, value)
    }

    /**
     * buildPropertyName also rejects a blank property; for example score with 10 adds score__gt:
     * 10.
     */
    fun greaterThan(property: String, value: Number) {
        val propertyName = buildPropertyName(property, FilterOperator.GREATER_THAN)
        jsonObject.addProperty(propertyName, value)
    }

    fun greaterOrEqual(property: String, value: Number) {
        val propertyName = buildPropertyName(property, FilterOperator.GREATER_THAN_OR_EQUAL)
        jsonObject.addProperty(propertyName, value)
    }

    fun lessThan(property: String, value: Number) {
        val propertyName = buildPropertyName(property, FilterOperator.LESS_THAN)
        jsonObject.addProperty(propertyName, value)
    }

    fun lessOrEqual(property: String, value: Number) {
        val propertyName = buildPropertyName(property, FilterOperator.LESS_THAN_OR_EQUAL)
        jsonObject.addProperty(propertyName, value)
    }

    fun notEqual(property: String, value: Number) {
        val propertyName = buildPropertyName(property, FilterOperator.NOT_EQUAL)
        jsonObject.addProperty(propertyName, value)
    }

    fun notEqual(property: String, value: String) {
        val propertyName = buildPropertyName(property, FilterOperator.NOT_EQUAL)
        jsonObject.addProperty(propertyName, value)
    }

    /**
     * The list is checked before the property, so an empty list with a blank property fails with
     * the list message; values keep list order, e.g. [1, 2] under id__in.
     */
    fun inNumbers(property: String, values: List<Number>) {
        assertList(values)
        val propertyName = buildPropertyName(property, FilterOperator.IN)
        val array = JsonArray()
        values.forEach { array.add(it) }
        jsonObject.add(propertyName, array)
    }

    fun inStrings(property: String, values: List<String>) {
        assertList(values)
        val propertyName = buildPropertyName(property, FilterOperator.IN)
        val array = JsonArray()
        values.forEach { array.add(it) }
        jsonObject.add(propertyName, array)
    }

    fun notInNumbers(property: String, values: List<Number>) {
        assertList(values)
        val propertyName = buildPropertyName(property, FilterOperator.NOT_IN)
        val array = JsonArray()
        values.forEach { array.add(it) }
        jsonObject.add(propertyName, array)
    }

    fun notInStrings(property: String, values: List<String>) {
        assertList(values)
        val propertyName = buildPropertyName(property, FilterOperator.NOT_IN)
        val array = JsonArray()
        values.forEach { array.add(it) }
        jsonObject.add(propertyName, array)
    }

    /**
     * Uses the same key shape as the other list operators; only the suffix differs, such as
     * contains, contained_in or overlap.
     */
    fun containsNumbers(property: String, values: List<Number>) {
        assertList(values)
        val propertyName = buildPropertyName(property, FilterOperator.CONTAINS)
        val array = JsonArray()
        values.forEach { array.add(it) }
        jsonObject.add(propertyName, array)
    }

    fun containsStrings(property: String, values: List<String>) {
        assertList(values)
        val propertyName = buildPropertyName(property, FilterOperator.CONTAINS)
        val array = JsonArray()
        values.forEach { array.add(it) }
        jsonObject.add(propertyName, array)
    }

    fun containedInNumbers(property: String, values: List<Number>) {
        assertList(values)
        val propertyName = buildPropertyName(property, FilterOperator.CONTAINED_IN)
        val array = JsonArray()
        values.forEach { array.add(it) }
        jsonObject.add(propertyName, array)
    }

    fun containedInStrings(property: String, values: List<String>) {
        assertList(values)
        val propertyName = buildPropertyName(property, FilterOperator.CONTAINED_IN)
        val array = JsonArray()
        values.forEach { array.add(it) }
        jsonObject.add(propertyName, array)
    }

    fun overlapNumbers(property: String, values: List<Number>) {
        assertList(values)
        val propertyName = buildPropertyName(property, FilterOperator.OVERLAP)
        val array = JsonArray()
        values.forEach { array.add(it) }
        jsonObject.add(propertyName, array)
    }

    fun overlapStrings(property: String, values: List<String>) {
        assertList(values)
        val propertyName = buildPropertyName(property, FilterOperator.OVERLAP)
        val array = JsonArray()
        values.forEach { array.add(it) }
        jsonObject.add(propertyName, array)
    }

    /**
     * Throws IllegalArgumentException for an empty list, so no list operator ever stores an empty
     * array.
     */
    private fun assertList(values: List<*>) {
        if (values.isEmpty()) {
            throw java.lang.IllegalArgumentException("List can't be empty")
        }
    }

    /**
     * Rejects empty strings and strings of only whitespace; any other name passes unchanged, even
     * one that already contains a double underscore.
     */
    private fun assertProperty(property: String) {
        if (property.isBlank()) {
            throw java.lang.IllegalArgumentException("Property must be not blank")
        }
    }

    /**
     * Filter deep-copies the object, so later builder calls don't change a Filter already built,
     * and build can be called more than once.
     */
    fun build(): Filter {
        return Filter(jsonObject)
    }

    /**
     * Validates first, then joins with a double underscore, e.g. price with LESS_THAN_OR_EQUAL
     * gives price__lte.
     */
    private fun buildPropertyName(property: String, operator: FilterOperator): String {
        assertProperty(property)
        return property + "__" + operator.mapOperator()
    }

    /**
     * The when is used as an expression over all ten entries, so a new FilterOperator entry won't
     * compile until it gets a suffix here.
     */
    private fun FilterOperator.mapOperator() = when (this) {
        FilterOperator.IN -> "in"
        FilterOperator.CONTAINS -> "contains"
        FilterOperator.CONTAINED_IN -> "contained_in"
        FilterOperator.GREATER_THAN -> "gt"
        FilterOperator.GREATER_THAN_OR_EQUAL -> "gte"
        FilterOperator.LESS_THAN -> "lt"
        FilterOperator.LESS_THAN_OR_EQUAL -> "lte"
        FilterOperator.OVERLAP -> "overlap"
        FilterOperator.NOT_EQUAL -> "not"
        FilterOperator.NOT_IN -> "notin"
    }
}
