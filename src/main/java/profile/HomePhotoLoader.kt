/*
 * Picks one pin whose image becomes the home page photo and passes that image to a
 * CardClickHandler in mode 3. The pin is chosen by comparing the profile's homePagePhotoSource
 * with HomePagePhotoSource ordinals. The own-cover source takes a random own cover photo. The
 * own-countries source takes a random own country and finds the entry with the same ISO in the
 * shared helper list. The all-countries source takes any entry of that list. A found pin delivers
 * its image through MultiActionCallback; otherwise the handler is called directly with empty
 * strings.
 */
package profile

import android.util.Log
import app.callbacks.MultiActionCallback
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.dataclasses.HomePagePhotoSource
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.Profile
import filters.PinFilters
import app.sync.firestore.DataManager
import app.sync.firestore.QueryList

class HomePhotoLoader(val fragment: HomeFragment) {

    fun load() {
        // Nothing is loaded while the fragment has no place.
        val userManager = fragment.place ?: return
        val handler = CardClickHandler(fragment, 3)

        val profile = userManager.profileManager.document as Profile?
        var pin: Pin? = null
        if (profile != null) {
            val homePagePhotoSource = profile.homePagePhotoSource
            Log.i(userManager.tag, "SOURCE " + homePagePhotoSource)

            if (homePagePhotoSource == HomePagePhotoSource.myCover.ordinal) {
                val dm = DataManager(
                    Pin::class.java,
                    userManager.pinManager,
                    "FilterMyCoverPhotos",
                    PinFilters.coverPhotos
                )
                val elems = dm.items
                if (elems.isNotEmpty()) {
                    pin = elems.random() as Pin
                }
            } else if (homePagePhotoSource == HomePagePhotoSource.myCountries.ordinal) {
                val data = userManager.subPinManager.items
                Log.i(userManager.tag, "ELEMS " + data)
                var pinTmp: Pin? = null
                if (data.isNotEmpty()) {
                    pinTmp = data.random() as Pin
                }
                Log.i(userManager.tag, "ELEM " + pinTmp)
                val dataC = PTGlobal.instance?.getOrCreateHelper()?.items
                pin = if (dataC != null) {
                    // When the user has no countries, pinTmp is null, so the search is for an
                    // entry whose iso is null.
                    dataC.firstOrNull { (it as Pin).iso == pinTmp?.iso } as Pin?
                } else null
            } else if (homePagePhotoSource == HomePagePhotoSource.allCountries.ordinal) {
                val manager = PTGlobal.instance?.getOrCreateHelper() as QueryList<Pin>?
                val dataC = manager?.items
                if (dataC != null && dataC.isNotEmpty()) {
                    pin = dataC.random() as Pin
                }
            }
        }

        if (pin != null) {
            pin.GetImage(MultiActionCallback(userManager, handler, pin))
        } else {
            // A missing profile, an unmatched source value or an empty candidate list all end
            // here.
            handler.invoke("", "")
        }
    }
}
