/*
 * Singleton that logs Firebase Analytics events with empty Bundles, naming each from a fixed
 * prefix plus a caller-given type. Methods taking a Context create the client on demand. addEvent
 * only uses the cached client, so it logs nothing until some Context-taking call has run.
 */
package com.evrerio.evrerio

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsManager {
    private var _client: FirebaseAnalytics? = null

    fun getClient(context: Context): FirebaseAnalytics {
        if (_client == null) {
            _client = FirebaseAnalytics.getInstance(context)
        }
        // Returns a fresh getInstance result rather than _client; the cache serves only the
        // no-argument getClient.
        return FirebaseAnalytics.getInstance(context)
    }

    fun getClient(): FirebaseAnalytics? {
        return _client
    }

    fun onboarding(context: Context, event: String) {
        getClient(context).logEvent("Onboarding_$event", Bundle())
    }

    fun addEvent(type: String) {
        getClient()?.logEvent("Add_$type", Bundle())
    }

    fun search(context: Context, type: String) {
        getClient(context).logEvent("Search_$type", Bundle())
    }

    fun view(context: Context, type: String) {
        getClient(context).logEvent("View_$type", Bundle())
    }

    fun subscriptionPopup(context: Context) {
        getClient(context).logEvent("Subscription_Pop_Up_Presented", Bundle())
    }

    fun rate(context: Context) {
        getClient(context).logEvent("Rate", Bundle())
    }

    fun signup(context: Context, type: String? = null) {
        // A null type logs plain sign_up; type "email" would log sign_up_email.
        if (type == null) {
            getClient(context).logEvent("sign_up", Bundle())
        } else {
            getClient(context).logEvent("sign_up_$type", Bundle())
        }
    }

    fun signin(context: Context, type: String? = null) {
    }
}
