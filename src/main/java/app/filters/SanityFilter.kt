package app.filters

import app.sync.firestore.Document
import com.evrerio.evrerio.dataclasses.Pin

/**
 * Which incoming pin documents a pin list accepts (QueryList's sanityFilter): a pin needs a name;
 * a country needs a two-letter ISO code as its id.
 */
enum class SanityFilter : (Document) -> Boolean {
    COUNTRIES,
    DEFAULT;

    override fun invoke(document: Document): Boolean = when (this) {
        COUNTRIES -> document.get_id().length == 2
        DEFAULT -> (document as Pin).name.isNotEmpty()
    }
}
