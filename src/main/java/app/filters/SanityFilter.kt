package app.filters

import app.sync.firestore.Document
import com.evrerio.evrerio.dataclasses.Pin

/**
 * Which incoming pin documents a pin list accepts (QueryList's sanityFilter): a pin needs a name;
 * a country needs its ISO code as the document id.
 */
enum class SanityFilter : (Document) -> Boolean {
    COUNTRIES,
    DEFAULT;

    override fun invoke(document: Document): Boolean = when (this) {
        COUNTRIES -> document.get_id().isNotEmpty()
        DEFAULT -> (document as Pin).name.isNotEmpty()
    }
}
