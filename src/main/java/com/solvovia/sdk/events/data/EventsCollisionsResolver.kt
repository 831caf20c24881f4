package com.solvovia.sdk.events.data

import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.EventAction
import com.solvovia.sdk.events.domain.model.GiftEvent

/**
 * It is possible to get an addition and a deletion event for one gift
 * one after another - this resolver looks for such addition events and removes them from the list
 */
internal class EventsCollisionsResolver {

    /**
     * Walks from the end, so an addition is dropped only when a deletion of the same gift appears
     * later: [add g, delete g] gives [delete g], while [delete g, add g] is kept.
     */
    fun resolve(events: List<Event>): List<Event> {
        val deletedGiftsMap = mutableMapOf<String, Boolean>()
        val giftEventsForDeletion = mutableListOf<Event>()

        for (i in events.indices.reversed()) {
            val event = events[i]
            if (event is GiftEvent) {
                val giftId = event.gift.id
                if (event.action == EventAction.DELETION) {
                    deletedGiftsMap[giftId] = true
                } else if (event.action == EventAction.ADDITION && deletedGiftsMap[giftId] == true) {
                    giftEventsForDeletion.add(event)
                }
            }
        }
        return if (giftEventsForDeletion.isNotEmpty()) {
            events.toMutableList().apply {
                removeAll(giftEventsForDeletion)
            }
        } else {
            events
        }
    }
}
