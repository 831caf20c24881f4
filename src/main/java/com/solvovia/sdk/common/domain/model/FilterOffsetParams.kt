/*
 * Offset and limit paging bounds plus since, before and online filters, any of which may be null.
 */
package com.solvovia.sdk.common.domain.model

import java.util.Date

class FilterOffsetParams(
        val offset: Int?,
        val limit: Int?,
        val since: Date?,
        val before: Date?,
        val online: Boolean?
)
