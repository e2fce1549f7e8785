package app.map

import app.pinlist.SearchMapFragment
import app.sync.firestore.ChangeType

/**
 * Kind 7: a session listener of the map-search tab. When the session changes, the found pins are
 * drawn again (their markers depend on the user's pins).
 */
class SearchMapLambda(
    private val fragment: SearchMapFragment,
    private val kind: Int,
) : (ChangeType, Any?, Any?) -> Unit {

    override fun invoke(change: ChangeType, before: Any?, after: Any?) {
        if (fragment.map != null) fragment.showPins()
    }
}
