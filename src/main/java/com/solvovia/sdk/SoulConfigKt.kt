package com.solvovia.sdk

/**
 * Used as refreshEventsInterval when a SoulConfig is created without one.
 */
internal const val DEFAULT_EVENTS_INTERVAL = 7L
