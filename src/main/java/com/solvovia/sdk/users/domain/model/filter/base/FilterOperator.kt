/*
 * Lists the comparison and set operators that FilterBuilder turns into property-name suffixes.
 */
package com.solvovia.sdk.users.domain.model.filter.base

enum class FilterOperator {
    GREATER_THAN,
    GREATER_THAN_OR_EQUAL,
    LESS_THAN,
    LESS_THAN_OR_EQUAL,
    NOT_EQUAL,
    IN,
    NOT_IN,
    CONTAINS,
    CONTAINED_IN,
    OVERLAP
}
