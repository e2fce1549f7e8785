package app.dispatch

import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.FirebaseMessaging
import com.evrerio.evrerio.activities.SydeNiaActivity
import com.evrerio.evrerio.activities.social.ImageShareActivity
import com.evrerio.evrerio.dataclasses.Pin
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.common.diagnostics.DiagnosticsEntry
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker
import com.revenuecat.purchases.interfaces.Callback
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore
import app.auth.UserEvent
import app.billing.PurchaseHolder
import app.checks.CoroutineDelay
import app.collections.Collections as CollectionsUtils
import app.concurrent.SemaphoreHolder
import app.firestore.ErrorCode
import app.firestore.PendingWritesException
import app.firestore.StreamHolder
import app.flow.NullChecks
import app.immutable.LatLngKeys
import app.libraries.FireBindingAdapter
import app.local.DeltaKey
import app.local.LocalStore
import app.local.StartupTask
import app.local.TargetData
import app.local.ViewChange
import app.logging.Logger
import app.map.DimensionUtils
import app.mapview.TokenRegistrar
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.model.DocumentKey
import app.firestore.transform.Mutation
import app.mutation.MutationBatch
import app.photos.SydeNiaHolder
import app.pinlist.SearchMapFragment
import app.remote.ManagedStream
import app.remote.NetworkReachability
import app.remote.PersistentStream
import app.remote.RemoteStore
import app.remote.StreamState
import app.rpc.CallStatus
import app.rpc.HeaderKey
import app.rpc.HeaderSet
import app.search.MarkerFactory
import app.storage.StorageRegistry
import app.util.Limiter
import app.util.Timer

/**
 * A runnable that performs one of several small tasks, selected by [kind], on the two
 * captured values [first] and [second].
 */
class RunnableDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        // Each kind expects a fixed pair of types for first and second. A mismatched pair throws
        // ClassCastException at the cast.
        when (kind) {
            0 -> {
                // Handle a credential change for the sync engine.
                val holder = first as SyncHolder
                val user = second as UserEvent
                // This fails before the cast when no sync engine has been set.
                CoroutineDelay.checkState(holder.syncEngine != null, "SyncEngine not yet initialized")
                Logger.log(
                    1, "FirestoreClient", "Credential changed. Current user: %s",
                    user.uid
                )
                val store = holder.syncEngine as SyncEngine
                // Only a different user fails the waiters and swaps the queue. Streams are
                // restarted for every credential event once the remote store has started.
                val userChanged = store.currentUser != user
                store.currentUser = user

                if (userChanged) {
                    // Fail all pending write waiters for the previous user.
                    val pending = store.pendingWrites
                    for (tasks in pending.values) {
                        for (completionSource in tasks as List<TaskCompletionSource<*>>) {
                            completionSource.setException(
                                PendingWritesException(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    ErrorCode.CANCELLED
                                )
                            )
                        }
                    }
                    // Each waiter is failed exactly once, and the map is then emptied so later
                    // calls do not see stale sources.
                    pending.clear()

                    // Switch the local store to the new user and restart its
                    // index manager and mutation queue.
                    val localStore = store.localStore
                    // The old user's batches must be read before setUser, because afterwards the
                    // mutation queue refers to the new user.
                    val oldBatches = localStore.mutationQueue.allBatches()
                    localStore.setUser(user)
                    // The index manager is started before the mutation queue, and both run after
                    // the user switch.
                    localStore.persistence.runTransaction("Start IndexManager", StartupTask(localStore, 0))
                    localStore.persistence.runTransaction("Start MutationQueue", StartupTask(localStore, 1))
                    val newBatches = localStore.mutationQueue.allBatches()

                    // Collect the keys touched by the old and new users' mutation batches.
                    var changedKeys = DocumentKey.emptyKeySet
                    // The keys come from both users' batches, so documents with pending writes
                    // from either user are re-read and re-emitted.
                    for (batches in Arrays.asList(oldBatches, newBatches)) {
                        for (batch in batches) {
                            for (mutation in (batch as MutationBatch).mutations as List<Mutation>) {
                                changedKeys = changedKeys.add(mutation.key)
                            }
                        }
                    }

                    val changes = localStore.localDocuments.getDocuments(changedKeys)

                    store.emit(changes, null)
                }

                // Restart the remote streams with the new credential.
                val remoteStore = store.remoteStore
                if (remoteStore.started) {
                    Logger.log(
                        1, "RemoteStore",
                        "Restarting streams for new credential."
                    )
                    remoteStore.restartStreams()
                }
                return
            }
            1 -> {
                // Apply view changes to the local references and target data.
                val store = first as LocalStore
                val changes = second as List<ViewChange>

                for (viewChange in changes) {
                    val targetId = viewChange.targetId
                    val holder = store.deltas
                    for (queryKey in viewChange.added) {
                        val deltaKey = DeltaKey(targetId, queryKey as DocumentKey)
                        holder.primary = (holder.primary as LatLngKeys).add(deltaKey)
                        holder.secondary = (holder.secondary as LatLngKeys).add(deltaKey)
                    }

                    for (queryKey in viewChange.removed) {
                        store.persistence.referenceDelegate().removeReference(queryKey as DocumentKey)
                    }
                    for (queryKey in viewChange.removed) {
                        val deltaKey = DeltaKey(targetId, queryKey as DocumentKey)
                        holder.primary = (holder.primary as LatLngKeys).remove(deltaKey)
                        holder.secondary = (holder.secondary as LatLngKeys).remove(deltaKey)
                    }

                    // Only changes not served from cache move the limbo-free version.
                    // lastLimboVersion is copied into both version fields of the new target.
                    if (!viewChange.fromCache) {
                        val oldTarget = store.targets.get(targetId) as TargetData?
                        CoroutineDelay.checkState(
                            oldTarget != null,
                            "Can't set limbo-free snapshot version for unknown target: %s",
                            targetId
                        )
                        val newLimboFreeSnapshotVersion = oldTarget!!.lastLimboVersion
                        val newTarget = TargetData(
                            oldTarget.target,
                            oldTarget.targetId,
                            oldTarget.sequenceNumber,
                            oldTarget.purpose,
                            newLimboFreeSnapshotVersion,
                            newLimboFreeSnapshotVersion,
                            oldTarget.resumeToken,
                            oldTarget.expectedCount
                        )
                        store.targets.put(targetId, newTarget)
                        // The target is always replaced in memory. It is handed to the notifier
                        // only when shouldPersist reports the change worth persisting.
                        if (LocalStore.shouldPersist(oldTarget, newTarget, null)) {
                            store.notifier.add(newTarget)
                        }
                    }
                }
                return
            }
            2 -> {
                val store = first as LocalStore
                val mutation = second as com.google.protobuf.m_2
                store.mutationQueue.add(mutation)
                return
            }
            3 -> {
                // Stream closed by the server.
                val observer = first as StreamHolder
                val status = second as CallStatus
                if (status.isOk()) {
                    Logger.log(
                        1, (observer.secondary as ManagedStream).javaClass.simpleName,
                        "(%x) Stream closed.", System.identityHashCode(observer.secondary as ManagedStream)
                    )
                } else {
                    Logger.log(
                        2, (observer.secondary as ManagedStream).javaClass.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(observer.secondary as ManagedStream), status
                    )
                }
                val stream = observer.secondary as ManagedStream
                // This fails if a server close arrives for a stream that never started.
                CoroutineDelay.checkState(
                    stream.isStarted(),
                    "Can't handle server close on non-started stream!"
                )
                // The stream is closed in the Error state even when the status is OK.
                stream.close(StreamState.Error, status)
                return
            }
            4 -> {
                // Message received on the stream.
                val observer = first as StreamHolder
                val message = second
                Logger.log(
                    1, (observer.secondary as ManagedStream).javaClass.simpleName,
                    "(%x) Stream received: %s", System.identityHashCode(observer.secondary as ManagedStream), message
                )
                (observer.secondary as ManagedStream).onMessage(message)
                return
            }
            5 -> {
                // Log the allowed headers received on the stream.
                val observer = first as StreamHolder
                val metadata = second as HeaderSet
                val headers: MutableMap<String, String> = HashMap()
                val keys: Set<String>
                if (metadata.size == 0) {
                    keys = Collections.emptySet()
                } else {
                    val names = HashSet<String>(metadata.size)
                    for (i in 0 until metadata.size) {
                        // The String(bytes, hibyte) constructor turns each byte into one char with
                        // a zero high byte, so each name is read byte for byte.
                        names.add(java.lang.String(metadata.name(i), 0).toString())
                    }
                    keys = Collections.unmodifiableSet(names)
                }
                for (key in keys) {
                    // Lowercasing with Locale.ENGLISH keeps the match independent of the device
                    // locale.
                    if (PersistentStream.allowedHeaders
                            .contains(key.lowercase(Locale.ENGLISH))
                    ) {
                        headers[key] = metadata.get(
                            HeaderKey(
                                key,
                                HeaderSet.stringMarshaller
                            )
                        ) as String
                    }
                }
                // This logs only when at least one allowed header was present.
                if (!headers.isEmpty()) {
                    Logger.log(
                        1, (observer.secondary as ManagedStream).javaClass.simpleName,
                        "(%x) Stream received headers: %s", System.identityHashCode(observer.secondary as ManagedStream),
                        headers
                    )
                }
                return
            }
            8 -> {
                // RemoteStore: restart streams for network reachability change
                val store = first as RemoteStore
                val reachability = second as NetworkReachability
                val networkAvailable = reachability == NetworkReachability.REACHABLE
                val onlineState = store.onlineState
                // Restart is skipped when the network is reachable and the state is already
                // ONLINE, or when it is unreachable and the state is already OFFLINE. Any other
                // change restarts the streams, and only once the store has started.
                if ((!networkAvailable || onlineState.state != OnlineState.ONLINE)
                    && (reachability != NetworkReachability.UNREACHABLE || onlineState.state != OnlineState.OFFLINE)
                    && store.started
                ) {
                    Logger.log(
                        1, "RemoteStore",
                        "Restarting streams for network reachability change."
                    )
                    store.restartStreams()
                }
                return
            }
            9 -> {
                // Complete the task with the result of the work.
                val taskCompletionSource = first as TaskCompletionSource<Any>
                val work = second as Callable<Any>
                // A failure both fails the task and is rethrown wrapped, so the executor running
                // this also sees it.
                try {
                    taskCompletionSource.setResult(work.call())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                    throw RuntimeException(e)
                }

                return
            }
            10 -> {
                // Run the delegate, then release the limiter's semaphore.
                val limiter = first as Limiter
                val runnable = second as Runnable
                runnable.run()
                // The permit is released only after the delegate returns, so it is held for the
                // whole run.
                limiter.semaphore.release()
                return
            }
            11 -> {
                // Record the start time, then run the delegate.
                val timer = first as Timer
                val runnable = second as Runnable
                // The timestamp is taken before the delegate runs, so lastRun is the start time in
                // epoch milliseconds.
                timer.lastRun = Date().time
                runnable.run()
                return
            }
            12 -> {
                // Semaphore wrapper: delegate.run() then release the Semaphore.
                val holder = first as SemaphoreHolder
                val runnable = second as Runnable
                runnable.run()
                (holder.semaphore as Semaphore).release()
                return
            }
            14 -> {
                val firebaseMessaging = first as FirebaseMessaging
                val taskCompletionSource = second as TaskCompletionSource<Any>
                try {
                    // Unlike kind 9, an exception only fails the task and is not rethrown.
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }

                return
            }
            15 -> {
                val registrar = first as TokenRegistrar
                val taskCompletionSource = second as TaskCompletionSource<Any>
                try {
                    // An exception only fails the task and is not rethrown.
                    taskCompletionSource.setResult(registrar.register())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }

                return
            }
            16 -> {
                // Remove the key from the holder's map and queue and unsubscribe it.
                val holder = first as androidx.appcompat.widget.b0_2
                val key = second
                // A null key fails here, before the lock is taken.
                NullChecks.checkNotNull(key)
                // The map removal, the queue removal and the unsubscribe happen under one lock, so
                // other code holding that lock never sees the key in only some of them.
                synchronized((holder.e as com.google.firebase.storage.o_2).a) {
                    (holder.d as HashMap<Any?, Any?>).remove(key)
                    (holder.c as Queue<Any?>).remove(key)
                    val registry = StorageRegistry.instance
                    registry.unsubscribe(key)
                }

                return
            }
            17 -> {
                // SydeNiaActivity: populate pin lookup map, adapter, and map markers.
                val activity = first as SydeNiaActivity
                val pins = second as List<Pin>

                (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                (activity.binding.progressBar as ProgressBar).isClickable = false

                // Markers from the previous result are removed from the map before the lookup map
                // is replaced, so they do not stay visible.
                for (marker in activity.lookupMap.values) {
                    marker.remove()
                }
                activity.lookupMap = LinkedHashMap()

                val recyclerAdapter =
                    (activity.binding.pinList as RecyclerView).adapter as FireBindingAdapter<Pin>
                recyclerAdapter.setItems(pins)
                if (!pins.isEmpty()) {
                    (activity.binding.pinList as RecyclerView).f0(1)
                }

                // Add in the map markers.
                for (pin in pins) {
                    val map = activity.map
                    val position = LatLng(pin.lat, pin.long)
                    val opts = MarkerOptions()
                    opts.position(position)
                    opts.title(pin.name)
                    val marker = map.addMarker(opts)
                    if (marker != null) {
                        marker.tag = pin
                        marker.setIcon(MarkerFactory.markerIcon(activity, 0L, 1f, false))
                        // The lookup is keyed by placeID, so a later pin with the same placeID
                        // replaces the earlier entry.
                        activity.lookupMap[pin.placeID] = marker
                    }
                }

                // Compute the bounds of all markers.
                val field = activity.lookupMap
                val points: ArrayList<LatLng> = ArrayList(field.size)
                for (marker in field.entries) {
                    points.add(marker.value.position)
                }
                val bounds: LatLngBounds
                // An empty lookup gives a zero-size box at 0,0. It is never used, because the
                // camera is only moved when pins is non-empty.
                if (points.isEmpty()) {
                    bounds = LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
                } else {
                    var maxlat = points.get(0).latitude
                    var minlat = points.get(0).latitude
                    var maxlon = points.get(0).longitude
                    var minlon = points.get(0).longitude
                    for (p in points) {
                        maxlat = Math.max(maxlat, p.latitude)
                        minlat = Math.min(minlat, p.latitude)
                        maxlon = Math.max(maxlon, p.longitude)
                        minlon = Math.min(minlon, p.longitude)
                    }
                    bounds = LatLngBounds(
                        LatLng(minlat, minlon),
                        LatLng(maxlat, maxlon)
                    )
                }

                // No bounds updates for empty result sets.
                if (!pins.isEmpty()) {
                    // Zoom to the first pin when there is only one or the pins are spread too widely.
                    if (pins.size == 1
                        || bounds.northeast.latitude - bounds.southwest.latitude > 1.5 * 80.0
                        || bounds.northeast.longitude - bounds.southwest.longitude > 1.5 * 80 / 3.0
                    ) {
                        val map = activity.map
                        val marker = activity.lookupMap.get(pins.get(0).placeID)!!
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 6f))
                    } else {
                        val map = activity.map
                        // Animate the camera to the bounds.
                        val update: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100)
                        val callback = SydeNiaHolder(activity)
                        try {
                            map.animateCamera(update, callback)
                        } catch (e: RemoteException) {
                            throw androidx.fragment.app.u_2(e)
                        }
                    }
                }
                return
            }
            18 -> {
                // Show the results in the fragment's list.
                val fragment = first as SearchMapFragment
                val resultList = second as List<Pin>
                val binding = fragment.binding!!
                ((binding.searchResults as RecyclerView).adapter as FireBindingAdapter<Pin>)
                    .setItems(resultList)
                return
            }
            19 -> {
                // Add markers for the fragment's pins and move the camera to show them.
                val fragment = first as SearchMapFragment
                val googleMap = second as GoogleMap
                val pins = fragment.pins
                val arrayList = ArrayList<Any?>(CollectionsUtils.collectionSizeOrDefault(pins))
                for (pin in pins) {
                    arrayList.add(MarkerFactory.addMarker(googleMap, pin))
                }
                // Markers whose add returned null are dropped, so results may be shorter than
                // pins.
                val results = ArrayList<Any>()
                for (marker in arrayList) {
                    if (marker != null) {
                        results.add(marker)
                    }
                }
                fragment.results = results

                var minLatitude = Double.POSITIVE_INFINITY
                var maxLatitude = Double.NEGATIVE_INFINITY
                // NaN marks "no point seen yet" for longitude, because a longitude range can wrap,
                // and a west edge greater than the east edge then means it crosses 180. Latitude
                // never wraps, so infinities are enough there.
                var minLongitude = Double.NaN
                var index = 0
                var maxLongitude = Double.NaN
                for (marker in results) {
                    val nextIndex = index + 1

                    marker as Marker

                    val context = fragment.requireContext()
                    // maxLongitude is overwritten with the new point's longitude below, so the
                    // current east edge is kept here for the comparisons and the restores.
                    val previousMaxLongitude = maxLongitude
                    marker.setIcon(MarkerFactory.markerIcon(context, 0L, 1f, false))

                    marker.tag = fragment.pins.get(index)

                    // Adjust the bounds
                    val point = marker.position
                    NullChecks.checkPresent(point, "point must not be null")
                    val latitude = point.latitude
                    minLatitude = Math.min(minLatitude, latitude)
                    maxLatitude = Math.max(maxLatitude, latitude)
                    val noLongitudeYet = java.lang.Double.isNaN(minLongitude)
                    maxLongitude = point.longitude
                    if (noLongitudeYet) {
                        minLongitude = maxLongitude
                    } else if (if (minLongitude <= previousMaxLongitude)
                            !(minLongitude <= maxLongitude) || !(maxLongitude <= previousMaxLongitude)
                        else
                            !(minLongitude <= maxLongitude) && !(maxLongitude <= previousMaxLongitude)
                    ) {
                        // The longitude lies outside the range: extend the closer side.
                        if ((minLongitude - maxLongitude + 360.0) % 360.0 < (maxLongitude - previousMaxLongitude + 360.0) % 360.0) {
                            // Taking the shorter way round the globe. With west edge 170, east
                            // edge 175 and a new point at -175, moving west costs (170 + 175 +
                            // 360) % 360 = 345 and moving east costs (-175 - 175 + 360) % 360 =
                            // 10. So the east edge becomes -175 and the range now wraps across
                            // 180. When west is shorter, the new point becomes the west edge and
                            // the saved east edge is restored.
                            minLongitude = maxLongitude
                            maxLongitude = previousMaxLongitude
                        }
                    } else {
                        // The new point already lies inside the range, so the east edge is
                        // restored from the saved value.
                        maxLongitude = previousMaxLongitude
                    }
                    index = nextIndex
                }

                // This throws when no marker was added, since minLongitude then stays NaN.
                NullChecks.check(!java.lang.Double.isNaN(minLongitude), "no included points")
                val bounds =
                    LatLngBounds(LatLng(minLatitude, minLongitude), LatLng(maxLatitude, maxLongitude))

                // Center on a single marker; otherwise fit the bounds unless they span too far.
                val update: CameraUpdate
                // A single result is centred, because a one-point bounds box has no extent to fit.
                if (fragment.results.size == 1) {
                    update =
                        CameraUpdateFactory.newLatLng((fragment.results.get(0) as Marker).position)
                } else {
                    // When the range wraps across 180, the northeast longitude is below the
                    // southwest one. The difference is then negative and the bounds are fitted
                    // rather than treated as too wide.
                    if (bounds.northeast.longitude - bounds.southwest.longitude > 10.0) {
                        val builder =
                            (fragment.results.get(0) as Marker).position
                        update = CameraUpdateFactory.newLatLngZoom(builder, 0.0f)
                    } else {
                        NullChecks.check(
                            !java.lang.Double.isNaN(minLongitude),
                            "no included points"
                        )
                        update = CameraUpdateFactory.newLatLngBounds(
                            LatLngBounds(
                                LatLng(
                                    minLatitude,
                                    minLongitude
                                ), LatLng(maxLatitude, maxLongitude)
                            ), DimensionUtils.dp(120)
                        )
                    }
                }

                // Update the camera
                googleMap.moveCamera(update)
                return
            }
            20 -> {
                // Log the incoming text.
                val intentActivity = first as ImageShareActivity
                val textFromWeb = second as String
                val str2 = "textFromWeb: " + textFromWeb
                Log.i(intentActivity.tag, str2)
                return
            }
            21 -> {
                // Show the soft keyboard for the text field.
                val context = first as Context
                val target = second as TextInputEditText
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // A flag value of 1 is InputMethodManager.SHOW_IMPLICIT.
                imm.showSoftInput(target, 1)
                return
            }
            22 -> {
                val holder = first as PurchaseHolder
                val callback = second as Callback
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.a(holder, callback)
                return
            }
            else -> {
                // Every kind not matched above falls through to here, so first and second must
                // then be a tracker and an entry.
                val tracker = first as DiagnosticsTracker
                val entry = second as DiagnosticsEntry
                DiagnosticsTracker.a(tracker, entry)
                return
            }
        }
    }
}
