/*
 * Holds a card's display fields and returns them through the Cardable getters. When compared with
 * another Card, it sorts by ordering, lowest first.
 */
package com.evrerio.evrerio.dataclasses

import app.sync.firestore.Document
import java.io.Serializable
import java.util.Locale

open class Card(
    val image: String = "",
    val ordering: Long = 0,
    val name: String = "",
    val subtitle: String = ""
) : Document(), Cardable, Serializable
{
    override fun GetImage() : String { return image }

    // The callback form hands back the stored image right away, with no lookup.
    override fun GetImage(completion: (String?) -> Unit) {
        completion(image)
    }

    override fun compareTo(other: Document): Int {
        return if (other is Card) { ordering.compareTo(other.ordering) }
        else { super.compareTo(other) }
    }

    override fun GetSubtitle() : String {
        // Capitalises the first letter of each space-separated word and adds a trailing space
        // after every word. For example, "new york" gives "New York ", and an empty subtitle gives
        // " ".
        return subtitle.split(" ")
            .fold("") { acc, word ->
                var s = word
                val locale = Locale.getDefault()
                if (s.isNotEmpty() && s[0].isLowerCase()) {
                    val first = s[0]
                    s = buildString {
                        val titleChar = first.titlecaseChar()
                        // Titlecase is used only when it differs from uppercase, as 'ǆ' gives 'ǅ'.
                        // Otherwise locale uppercasing is used, which may turn one char into
                        // several.
                        if (titleChar != first.uppercaseChar()) append(titleChar)
                        else append(s.substring(0, 1).uppercase(locale))
                        append(s.substring(1)) } }
                acc + s + " " }
    }

    override fun GetTitle() : String { return name }
}
