/*
 * Fetches geocoding results from the Google Maps Geocoding web API and turns them into PTPin
 * objects, and fetches place autocomplete predictions through the Places SDK, returning both as
 * Promises. In the geocoding path, the raw query runs an HTTP call on a background thread and
 * resolves a list that holds a single null on any failure. The public wrapper drops those nulls,
 * sends each pin to a Firebase callable function for caching and, if asked, removes duplicates.
 * The autocomplete path sets up Places and the shared placesClient lazily on its first call, then
 * resolves or rejects from the SDK task's listeners.
 */
package com.evrerio.evrerio

import android.content.Context
import android.util.Log
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.shopify.promises.Promise
import com.squareup.okhttp.HttpUrl
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Request
import java.io.IOException
import kotlin.concurrent.thread

/**
 * As a singleton, the HTTP client, Functions instance and placesClient are shared by every caller.
 */
object GMSClient {
    private val TAG = "GMSClient"

    private val GOOGLE_MAPS_API_KEY = "YOUR_GOOGLE_MAPS_API_KEY"
    private val GOOGLE_PLACES_API_KEY = "YOUR_GOOGLE_PLACES_API_KEY"
    private val httpClient = OkHttpClient()
    /**
     * When latLong is true these are joined into one result_type value, giving
     * "natural_feature|locality|sublocality|..." in this order.
     */
    private val pinDropTypes: List<String> = listOf("natural_feature", "locality", "sublocality", "country", "park", "colloquial_area", "neighborhood", "sublocality_level_1", "sublocality_level_2", "sublocality_level_3")
    private val functions = FirebaseFunctions.getInstance()
    /**
     * Assigned only inside autocompleteQuery's initialization branch, and later read there with
     * !!.
     */
    private var placesClient: PlacesClient? = null

    /**
     * The by argument becomes the query parameter's name, so by "address" with query "Paris" adds
     * address=Paris next to language=en and the key. This method's own code never rejects: a
     * network error, a non-success status or zero results each resolve as listOf(null).
     */
    fun _runGeocodeQuery(query: String, by: String, latLong: Boolean, pinType: PinType = PinType.PIN, parentPlaceID: String?) : Promise<List<PTPin?>, Exception> {
        Log.i(TAG, "Geocode query " + query + " by " + by)

        Log.i(TAG, "Here 000")

        val t = Promise<List<PTPin?>, Exception> { subscriber ->
            Log.i(TAG, "Here 00")
            // execute() below blocks, so the request runs on a new thread, and the promise
            // resolves from that thread.
            thread {
                Log.i(TAG, "Here 0")
                val urlBuilder = HttpUrl.Builder()
                    .scheme("https")
                    .host("maps.googleapis.com")
                    .addPathSegment("maps")
                    .addPathSegment("api")
                    .addPathSegment("geocode")
                    .addPathSegment("json")
                    .addQueryParameter(by, query)
                    .addQueryParameter("language", "en")
                    .addQueryParameter("key", GOOGLE_MAPS_API_KEY)

                // For coordinate lookups, results are limited to exact locations of the
                // pinDropTypes kinds.
                if(latLong) {
                    urlBuilder.addQueryParameter("location_type", "EXACT")
                    urlBuilder.addQueryParameter(
                        "result_type",
                        pinDropTypes.joinToString("|")
                    )
                }

                val url = urlBuilder.build()

                Log.i(TAG, "Here 1")
                val request = Request.Builder()
                    .get()
                    .url(url)
                    .build()

                Log.i(TAG, "Here 2")
                // On an IOException the failure marker is resolved and the thread ends before any
                // response is read.
                val response = try {
                    httpClient.newCall(request).execute()
                } catch (e: IOException) {
                    Log.e(TAG, "request failed " + e)
                    subscriber.resolve(listOf(null))
                    return@thread
                }

                Log.i(TAG, "Here 3")
                if (!response.isSuccessful) {
                    Log.i(TAG, "response unsuccessful")
                    // The body is closed before returning so the unread response does not keep its
                    // connection open.
                    response.body().close()
                    subscriber.resolve(listOf(null))
                    return@thread
                }

                // string() reads the whole body and closes it, so the body cannot be read a second
                // time.
                val bodyStr = response.body().string()

                Log.i(TAG, "RESULT\n" + bodyStr)

                val gson = Gson()
                // Gson returns null for an empty body, which the checks below treat as having no
                // results.
                val geocodeArray: GeocodeResults? = gson.fromJson(bodyStr, GeocodeResults::class.java)

                Log.i(TAG, "GSON")

                if(geocodeArray==null){
                    Log.i(TAG, "NULL")
                }
                else{
                    Log.i(TAG, geocodeArray.toString())
                }

                // Each result becomes one PTPin with the caller's pinType and parentPlaceID,
                // keeping the API's order.
                if(geocodeArray != null && geocodeArray.results.size>0) {
                    Log.i(TAG, "Yes Geocoding results")

                    val coords: MutableList<PTPin> = arrayListOf()
                    for (result in geocodeArray!!.results) {
                        coords.add(PTPin(result, pinType = pinType, pinContainerID = parentPlaceID))
                    }

                    subscriber.resolve(coords)
                }
                else{
                    Log.i(TAG, "No Geocoding Results")
                    subscriber.resolve(listOf(null))
                }
            }
        }

        return t
    }

    public fun runGeocodeQuery(query: String, by: String, latLong: Boolean, pinType: PinType = PinType.PIN, dedup: Boolean = false, parentPlaceID: String?): Promise<List<PTPin>, Exception> {
        Log.i(TAG, "0000 " + query + " " + by + " " + latLong + " " + pinType)

        // The try only covers exceptions thrown while the chain is being built. In that case an
        // empty success list is returned instead of an error.
        try {
            return _runGeocodeQuery(query, by, latLong, pinType, parentPlaceID)
                .bind { results ->
                    when (results) {
                        is Promise.Result.Success -> {
                            // filterNotNull turns the listOf(null) failure marker into an empty
                            // list, so callers see any failure as no results.
                            val coords: List<PTPin> = results.value.filterNotNull()

                            // Caching is fire-and-forget: the result is not awaited and is only
                            // logged. PIN pins go to cachePin, PLACE pins go to cacheSubpin, and
                            // any other type is not cached.
                            for (pin in coords) {
                                if (pinType == PinType.PIN) {
                                    functions.getHttpsCallable("cachePin")
                                        .call(pin.toAllDBDict())
                                        .addOnCompleteListener { task ->
                                            Log.i(TAG, "cache P " + task.isSuccessful + " " + task.exception)
                                        }
                                }
                                if (pinType == PinType.PLACE) {
                                    functions.getHttpsCallable("cacheSubpin")
                                        .call(pin.toAllDBDict())
                                        .addOnCompleteListener { task ->
                                            Log.i(TAG, "cache S " + task.isSuccessful + " " + task.exception)
                                        }
                                }
                            }

                            if (!dedup) {
                                Promise.ofSuccess(coords)
                            } else {
                                val coordsDedup: MutableList<PTPin> = mutableListOf()

                                // Each pin is kept only if sameSearchResultAs matches none already
                                // kept, so the first occurrence wins: for [A, B, A2] where A2
                                // matches A, the result is [A, B].
                                for (coord in coords) {
                                    var contains = false
                                    for (oldcoord in coordsDedup) {
                                        if (coord.sameSearchResultAs(oldcoord)) {
                                            contains = true
                                        }
                                    }
                                    if (!contains) {
                                        coordsDedup.add(coord)
                                    }
                                }

                                Promise.ofSuccess(coordsDedup)
                            }
                        }
                        is Promise.Result.Error -> {
                            // An error from the raw query is passed through unchanged, though the
                            // raw query's own code only ever resolves.
                            Promise.ofError(results.error)
                        }
                    }
                }
        }
        catch(e: Exception) {
            Log.e(TAG, "Exception running GMSQuery " + e)
            return Promise.ofSuccess(listOf())
        }
    }


    fun autocompleteQuery(query: String, context: Context, viewport: PTViewport? = null, iso: String? = null, typeFilter: TypeFilter = TypeFilter.REGIONS): Promise<List<AutocompletePrediction>, Exception> {
        Log.i(TAG, "AutoComplete Query " + query)

        // The type filter is skipped only when both are given, as the comment below notes.
        val bothSet = viewport != null && iso != null

        // The first call initializes the SDK with the Places key and creates the client that later
        // calls reuse.
        if (!Places.isInitialized()) {
            Places.initialize(context, GOOGLE_PLACES_API_KEY)
            placesClient = Places.createClient(context)
        }

        var requestBuilder = FindAutocompletePredictionsRequest.builder()

        // The viewport limits predictions to its bounds, and the iso code limits them to one
        // country.
        if (viewport != null) {
            requestBuilder = requestBuilder.setLocationRestriction(viewport.toBounds())
        }
        if (iso != null) {
            requestBuilder = requestBuilder.setCountry(iso)
        }
        // The type filter is skipped only when both viewport and iso are given
        if (!bothSet) {
            requestBuilder = requestBuilder.setTypeFilter(typeFilter)
        }

        requestBuilder = requestBuilder.setQuery(query)


        // Unlike the geocoding path, an SDK failure rejects the promise with the exception from
        // the failure listener.
        val t = Promise<List<AutocompletePrediction>, Exception> { subscriber ->
            placesClient!!.findAutocompletePredictions(requestBuilder.build())
                .addOnSuccessListener { response ->
                    Log.i(TAG, "Results: " + response.autocompletePredictions)
                    // The predictions are resolved as the SDK returns them, with no filtering or
                    // reordering.
                    subscriber.resolve(response.autocompletePredictions)

                }.addOnFailureListener { exception: Exception ->
                    subscriber.reject(exception)
                }
        }

        return t
    }
}
