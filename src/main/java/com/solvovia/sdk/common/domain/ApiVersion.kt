/*
 * Lists the API versions the SDK knows, each with its version string.
 */
package com.solvovia.sdk.common.domain

enum class ApiVersion(val version: String) {
  V_1_0_0(version = "1.0.0")
}
