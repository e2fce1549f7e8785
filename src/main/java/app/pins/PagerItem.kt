package app.pins

/** One page of PinPagerAdapter. */
class PagerItem(val title: String, val subtitle: String, val iconRes: Int)
