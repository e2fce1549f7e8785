// Stand-in for the Places SDK (not served here): an area whose places come first.
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
