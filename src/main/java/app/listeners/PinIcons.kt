package app.listeners

/** Names of the pin drawables: a prefix followed by the pin's colour index ("list_pin3"). */
object PinIcons {
    @JvmStatic
    fun resourceName(prefix: String, color: Long): String = prefix + color
}
