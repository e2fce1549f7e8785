package sorting

import com.evrerio.evrerio.dataclasses.Pin

/**
 * Orders search results by their number of users (a missing count first): ids 11 and 12 put the
 * most-used pins first, id 14 the least-used (SearchEngine reverses that list); id 13 keeps the pins'
 * own order (country, then name) for the map-search list.
 */
class PinComparator(private val id: Int) : Comparator<Pin> {
    override fun compare(a: Pin, b: Pin): Int = when (id) {
        11, 12 -> compareValues(b.numUsers, a.numUsers)
        13 -> a.compareTo(b)
        else -> compareValues(a.numUsers, b.numUsers)
    }
}
