/*
 * Bundles four optional limit groups, each null unless passed in.
 */
package com.solvovia.sdk.common.data.rest.responseInfo

data class LimitsBundle(
        val requestLimits: FTPRequestLimit? = null,
        val recommendationsLimits: FTPRecommendationsLimit? = null,
        val reactionsLimits: FTPReactionsLimit? = null,
        val filtersLimits: FTPFiltersLimit? = null
) {
    /**
     * True only when all four are null; any one present gives false.
     */
    fun isEmpty() = requestLimits == null
            && recommendationsLimits == null
            && reactionsLimits == null
            && filtersLimits == null
}
