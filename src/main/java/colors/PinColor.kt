package colors

/** One entry of the profile's pin colour list: its index as id and its caption. */
data class PinColor(val id: Long, val color: String)
