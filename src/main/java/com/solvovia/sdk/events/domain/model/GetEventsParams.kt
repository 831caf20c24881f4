/*
 * Holds four optional query settings, all null by default: two date bounds, a result limit and a
 * sort-order flag.
 */
package com.solvovia.sdk.events.domain.model

import java.util.Date

public class GetEventsParams(
        public val since: Date? = null,
        public val until: Date? = null,
        public val limit: Int? = null,
        public val ascending: Boolean? = null
)
