/*
 * Builds the domain Gift from a raw gift, converting the nested base data, both users, and the
 * optional image and audio.
 */
package com.solvovia.sdk.users.data.rest.model

import com.solvovia.sdk.media.data.rest.model.toAudio
import com.solvovia.sdk.media.data.rest.model.toPhoto
import com.solvovia.sdk.users.domain.model.gift.Gift

internal fun GiftBaseDataRaw.toGiftBaseData(): Gift.GiftBaseData {
    // with(bundle) reads description and name from the raw bundle to build the domain Bundle.
    val bundle = with(bundle) {
        Gift.GiftBaseData.Bundle(
                description,
                name
        )
    }
    return Gift.GiftBaseData(
            bundle,
            slug
    )
}

internal fun GiftRaw.toGift(): Gift {
    return Gift(
            id,
            data.toGiftBaseData(),
            sender.toUser(),
            receiver.toUser(),
            text,
            image?.toPhoto(),
            audio?.toAudio(),
            createdTime
    )
}
