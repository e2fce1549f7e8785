/*
 * Picks an image string for a pin and passes it to the completion.
 */
package com.evrerio.evrerio

import kotlin.jvm.internal.Lambda

// Falls back to the country's image when the pin has none
internal class VisitManagerGetImage1(private val completion: (String) -> Unit, private val pin: PTPin) : Lambda<Unit>(
    1
), Function1<PTPin?, Unit> {
    /**
     * A null pullPin is treated like an empty image. The fallback uses the captured pin's iso, and
     * an unknown country yields an empty string.
     */
    override fun invoke(pullPin: PTPin?) {
        if (pullPin == null || pullPin.image == "") {
            val country = PTGlobal.getAllCountriesManager().getByDBID(pin.iso)
            if (country == null) {
                completion("")
            } else {
                completion(country.image)
            }
        } else {
            completion(pullPin.image)
        }
    }

}
