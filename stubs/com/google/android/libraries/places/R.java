// Stand-in for the Places SDK's R class (Places is not served here): its ids are the app's, as aar.sh gives every library.
package com.google.android.libraries.places;

public final class R {
    public static class id extends com.evrerio.evrerio.R.id {
    }
}
