/*
 * Builds an ApiConfig in which every field of every area gets the same ApiVersion.
 */
package com.solvovia.sdk.common.domain

/**
 * Arguments are positional, so each call must match its class's field count; V_1_0_0, for example,
 * gives both AppApiVersions fields the version "1.0.0".
 */
fun createApiConfig(version: ApiVersion): ApiConfig {
  val app = AppApiVersions(version, version)
  val auth = AuthApiVersions(
    version,
    version,
    version,
    version,
    version,
    version,
    version,
    version,
    version
  )
  val me = MeApiVersions(version, version, version, version, version, version, version)
  val users = UsersApiVersions(
    version, version, version, version,
    version, version, version, version,
    version, version, version, version,
    version, version, version
  )
  val chats = ChatsApiVersions(version, version)
  val calls = CallsApiVersions(version)
  val events = EventsApiVersions(version)
  val purchases = PurchasesApiVersions(version, version, version, version, version)
  val blocks = BlocksApiVersions(version)
  val contacts = ContactsApiVersions(version, version)
  // contacts is built last but passed fifth, which matches ApiConfig's parameter order.
  return ApiConfig(
    app,
    auth,
    me,
    users,
    contacts,
    chats,
    calls,
    events,
    purchases,
    blocks
  )
}
