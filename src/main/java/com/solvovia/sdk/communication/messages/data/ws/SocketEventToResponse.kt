/*
 * Converts each SocketEvent into a single-item Observable, emitting its SystemMessageRaw or
 * failing with its error.
 */
package com.solvovia.sdk.communication.messages.data.ws

import com.solvovia.sdk.communication.messages.data.model.SystemMessageRaw
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object SocketEventToResponse : Function<SocketEvent, ObservableSource<out SystemMessageRaw>> {

    override fun apply(socketEvent: SocketEvent): Observable<SystemMessageRaw> {
        // An error event terminates the resulting stream instead of emitting a value.
        return if (socketEvent.isError) {
            Observable.error(socketEvent.error)
        } else {
            Observable.just(socketEvent.event)
        }
    }
}
