/*
 * Groups the API version sets for each area, from app through blocks, into one value built by
 * createApiConfig.
 */
package com.solvovia.sdk.common.domain

data class ApiConfig(
  val app: AppApiVersions,
  val auth: AuthApiVersions,
  val me: MeApiVersions,
  val users: UsersApiVersions,
  val contacts: ContactsApiVersions,
  val chats: ChatsApiVersions,
  val calls: CallsApiVersions,
  val events: EventsApiVersions,
  val purchases: PurchasesApiVersions,
  val blocks: BlocksApiVersions
)
