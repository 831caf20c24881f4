/*
 * Request body holding one answer string as its only field.
 */
package com.solvovia.sdk.users.data.rest.model.request

class GiftAnswerBody(
    val answer: String,
)
