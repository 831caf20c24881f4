/*
 * Four reaction values, where NONE lets reaction fields stay non-null.
 */
package com.solvovia.sdk.users.domain.model.feed

public enum class ReactionType {
    LIKE,
    DISLIKE,
    BLOCK,
    NONE
}
