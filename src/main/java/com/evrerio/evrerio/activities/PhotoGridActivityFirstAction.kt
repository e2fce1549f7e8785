package com.evrerio.evrerio.activities

/** What the photo grid does once open (its "InitAction" extra): nothing, or open the picker. */
enum class PhotoGridActivityFirstAction {
    None,
    OpenPicker,
}
