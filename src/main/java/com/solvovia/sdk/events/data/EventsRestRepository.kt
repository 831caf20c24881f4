/*
 * Loads events over REST, maps them to domain events for the stored user, and polls for new ones
 * while anyone observes. Each subscription to observeEvents bumps a counter and restarts
 * EventsRefresher. EventsRefresher ticks at the configured interval and calls refreshEvents.
 * refreshEvents pages forward from lastEventDate and pushes each non-empty batch into
 * eventsSubject. Polling errors go to errorsSubject, which fails the observers' streams. When the
 * counter reaches zero, polling stops.
 */
package com.solvovia.sdk.events.data

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.data.dateToDouble
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.events.data.rest.EventsApi
import com.solvovia.sdk.events.data.rest.model.toEvent
import com.solvovia.sdk.events.data.rest.model.response.EventsMeta
import com.solvovia.sdk.events.domain.EventsRepository
import com.solvovia.sdk.events.domain.model.Event
import com.solvovia.sdk.events.domain.model.GetEventsParams
import com.solvovia.sdk.events.domain.model.MeEvent
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class EventsRestRepository(
    private val eventsApi: EventsApi,
    private val responseHandler: ResponseHandler,
    private val collisionsResolver: EventsCollisionsResolver,
    private val authStorage: AuthDataStorage,
    private val config: SoulConfig
) : EventsRepository {

    /**
     * A PublishSubject only reaches current subscribers, so a batch emitted before someone
     * subscribes is never replayed to them.
     */
    private val eventsSubject = PublishSubject.create<List<Event>>()
    /**
     * Each error is turned into Observable.error in observeEvents, so one polling failure
     * terminates every observer's stream.
     */
    internal val errorsSubject = PublishSubject.create<Throwable>()
    private val refresher = EventsRefresher()
    private val subscriptionsCounter = AtomicInteger()

    /**
     * Volatile because it is written in refresh callbacks and read by the interval filter, which
     * can run on another thread.
     */
    @Volatile
    internal var isRefreshing = false

    private var lastEventDate: Date? = null

    override fun observeEvents(refreshTime: Boolean) = eventsSubject
        .mergeWith(errorsSubject.flatMap { Observable.error<List<Event>>(it) })
        .doOnNext { updateCurrentUser(it) }
        .doOnSubscribe {
            // The counter is incremented before starting the poller, so handleFinallyEvent can
            // balance it on every terminate or dispose.
            subscriptionsCounter.incrementAndGet()
            refresher.start(refreshTime)
        }
        .doFinally { handleFinallyEvent() }

    /**
     * Null params send every query field as null, and the ascending flag is sent as 1 or 0. A
     * missing stored user id fails the Single with CredentialsNotFoundException.
     */
    override fun getEvents(params: GetEventsParams?): Single<Pair<List<Event>, EventsMeta>> = responseHandler
        .handle(
            eventsApi.getEvents(
                version = config.api.events.events.version,
                since = params?.since?.let { dateToDouble(it) },
                until = params?.until?.let { dateToDouble(it) },
                limit = params?.limit,
                ascending = params?.ascending?.let { if (it) 1 else 0 }
            )
        )
        .map { response ->
            val currentUserId = authStorage.userId ?: throw CredentialsNotFoundException()
            response.events.map { it.toEvent(currentUserId) }.let {
                collisionsResolver.resolve(it).to(response.meta)
            }
        }

    /**
     * The next request starts one millisecond after the newest known event, so a last event at
     * time 1000 gives since 1001. The first request uses the server date and stores it. A
     * ConnectionException completes quietly instead of failing.
     */
    internal fun refreshEvents(): Completable = getEvents(
        GetEventsParams(
            since = lastEventDate?.let { Date(it.time + 1) } ?: SoulDateProvider.serverDate().also { lastEventDate = it },
            ascending = true
        )
    )
        .flatMapCompletable { (loadedEvents, meta) ->
            loadedEvents.maxByOrNull { it.time }
                ?.let {
                    // An empty batch skips this block, so nothing is emitted and the cursor stays
                    // unchanged.
                    eventsSubject.onNext(loadedEvents)
                    lastEventDate = it.time
                    refreshIfNeeds(meta, loadedEvents)
                } ?: Completable.complete()
        }
        .onErrorComplete { it is ConnectionException }
        .doOnSubscribe { isRefreshing = true }
        .doFinally { isRefreshing = false }

    /**
     * A page smaller than the total means more are pending. For example, total 120 with 50 loaded
     * fetches again from the updated cursor.
     */
    private fun refreshIfNeeds(meta: EventsMeta, loadedEvents: List<Event>) = if (meta.total > loadedEvents.size) {
        refreshEvents()
    } else {
        Completable.complete()
    }

    private fun updateCurrentUser(events: List<Event>) = events.lastOrNull { it is MeEvent }
        ?.let { }

    /**
     * Checks for zero or below, so extra finally calls still stop the poller.
     */
    private fun handleFinallyEvent() {
        val subCounter = subscriptionsCounter.decrementAndGet()
        if (subCounter <= 0) {
            refresher.stop()
        }
    }

    inner class EventsRefresher {
        private var eventsSubscription: Disposable? = null

        fun start(refreshTime: Boolean) {
            eventsSubscription?.dispose()
            if (refreshTime) {
                lastEventDate = null
            }
            val interval = config.refreshEventsInterval
            // The first tick fires immediately, and later ticks come every interval seconds. Ticks
            // during a running refresh are dropped rather than queued.
            eventsSubscription = Flowable.interval(0, interval, TimeUnit.SECONDS)
                .filter { !isRefreshing }
                .flatMapCompletable { refreshEvents() }
                .subscribe({}, { errorsSubject.onNext(it) })
        }

        fun stop() = eventsSubscription?.dispose()
    }
}
