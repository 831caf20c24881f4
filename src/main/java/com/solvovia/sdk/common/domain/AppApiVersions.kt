/*
 * Pairs the ApiVersion values for the app area's constants and features.
 */
package com.solvovia.sdk.common.domain

data class AppApiVersions(
  val constants: ApiVersion,
  val features: ApiVersion
)
