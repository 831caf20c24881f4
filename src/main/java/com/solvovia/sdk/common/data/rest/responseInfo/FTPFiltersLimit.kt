/*
 * Maps each string key to one FTPFilterLimit; a lookup of an absent key returns null.
 */
package com.solvovia.sdk.common.data.rest.responseInfo

data class FTPFiltersLimit(val limits: Map<String, FTPFilterLimit>)
