/*
 * Works as one of two continuations, depending on which constructor built it. On the fetch path,
 * it checks an installation ID task and an installation token task, then calls the fetcher. When
 * the response status is zero, it writes the returned configs to the fetched cache before
 * completing with the response. On the billing path, it forwards purchase and purchase-history
 * responses, together with its stored arguments, to static BillingWrapper functions. Both paths
 * share the same five untyped fields and cast them back to what their constructor stored, so using
 * a path on an instance built by the other constructor throws ClassCastException.
 */
package app.config

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.revenuecat.purchases.google.BillingWrapper

import java.util.Date

import billing.BillingResult
import billing.PurchaseHistoryListener
import billing.PurchaseResponseListener
import caching.CacheWriteContinuation
import callables.IndexedCallable
import continuations.ResultContinuation
import errors.FetchClientException
import errors.FetchException
import installations.InstallationToken

import kotlin.jvm.internal.p_2

class ConfigFetchContinuation : Continuation<Any?, Task<*>>,
    PurchaseResponseListener,
    PurchaseHistoryListener {

    val _owner: Any
    val _input: Any
    val _fetchTime: Date
    val _callback: Any
    val _extras: Any

    constructor(wrapper: BillingWrapper, productType: String, requestTime: Date, listener: Any, responded: p_2) {
        _owner = wrapper
        _input = productType
        _fetchTime = requestTime
        _callback = listener
        _extras = responded
    }

    /**
     * The token task is stored in _callback and the ID task in _input, and then reads them back
     * from those same fields.
     */
    constructor(
        fetcher: ConfigFetcher,
        installationIdTask: Task<String>,
        installationTokenTask: Task<InstallationToken>,
        fetchTime: Date,
        customHeaders: Map<String, String>
    ) {
        _owner = fetcher
        _input = installationIdTask
        _callback = installationTokenTask
        _fetchTime = fetchTime
        _extras = customHeaders
    }

    /**
     * The incoming task is ignored, and both installation tasks must already be finished.
     * Task.isSuccessful is false for an unfinished task, so an unfinished task takes the failure
     * branch below.
     */
    override fun then(task: Task<Any?>): Task<*> {
        val fetcher = _owner as ConfigFetcher
        val installationIDTask = _input as Task<*>
        val installationTokenTask = _callback as Task<*>
        val fetchTime = _fetchTime
        @Suppress("UNCHECKED_CAST") val customHeaders = _extras as Map<String, String>
        if (!installationIDTask.isSuccessful) {
            return Tasks.forException<Any>(
                FetchClientException("Firebase Installations failed to get installation ID for fetch.", installationIDTask.exception)
            )
        }
        if (!installationTokenTask.isSuccessful) {
            return Tasks.forException<Any>(
                FetchClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationTokenTask.exception
                )
            )
        }
        // These casts hold only because both tasks succeeded above, since reading result from a
        // failed task throws.
        val installationId = installationIDTask.result as String
        val installationToken = (installationTokenTask.result as InstallationToken).token
        return try {
            val fetchResponse =
                fetcher.fetch(
                    installationId,
                    installationToken,
                    fetchTime,
                    customHeaders
                )
            // A non-zero status skips the cache and completes straight away with the response.
            if (fetchResponse.status != 0) {
                Tasks.forResult(fetchResponse)
            } else {
                // Store the fetched configs in the cache before completing with the response.
                val cache = fetcher.fetchedCache
                val configs = fetchResponse.configs
                val executor = cache.executor
                // The cache steps run on the cache's executor and the last step runs on the
                // fetcher's executor. With onSuccessTask, a failure in any step skips the later
                // steps, and the returned task fails with that step's exception.
                Tasks.call(executor, IndexedCallable(5, cache, configs)).onSuccessTask(
                    executor,
                    CacheWriteContinuation(cache, configs)
                ).onSuccessTask(
                    fetcher.executor, ResultContinuation(
                        fetchResponse, 26
                    )
                )
            }
        } catch (e: FetchException) {
            // Only FetchException is turned into a failed task here, and any other exception
            // thrown by fetch leaves this method.
            Tasks.forException<Any>(e)
        }
    }

    override fun onPurchasesResponse(billingResult: BillingResult, purchases: List<*>) {
        BillingWrapper.e(
            _owner as BillingWrapper,
            _input as String,
            _fetchTime,
            _callback as PurchaseResponseListener,
            _extras as p_2,
            billingResult,
            purchases
        )
    }

    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchasesHistory: List<*>?) {
        BillingWrapper.k(
            _owner as BillingWrapper,
            _input as String,
            _fetchTime,
            _callback as PurchaseHistoryListener,
            _extras as p_2,
            billingResult,
            purchasesHistory
        )
    }
}
