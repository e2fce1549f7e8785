// Stand-in for the Places SDK (not served here): the only area whose places are returned.
package com.google.android.libraries.places.api.model;

public interface LocationRestriction {
}
