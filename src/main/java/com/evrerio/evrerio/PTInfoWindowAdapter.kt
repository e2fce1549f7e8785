/*
 * Builds the custom info window for map markers. Each marker's tag is read as a map holding iso
 * and name strings, and the window shows the name, the country name for that ISO code and its flag
 * drawable.
 */
package com.evrerio.evrerio

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import java.util.Locale

class PTInfoWindowAdapter(private val context: Context): GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker?): View {
        if (marker == null) {
            // Without a marker the inflated layout is returned unfilled.
            return LayoutInflater.from(context).inflate(R.layout_2.info_window, null)
        }

        // These casts throw if the tag is not a map or if either key is missing or not a String.
        val tag = (marker.tag) as Map<String, Any>
        val iso = tag["iso"] as String
        val name = tag["name"] as String
        val resID = context.resources.getIdentifier("flag_" + iso.toLowerCase(), "drawable", context.packageName)
        val bitmap = BitmapFactory.decodeResource(context.resources,resID)

        val infoView = LayoutInflater.from(context).inflate(R.layout_2.info_window, null)
        val pinName = infoView.findViewById<TextView>(R.id_2.pinName)
        pinName.text = name

        // With an empty language and the ISO code as region, displayCountry gives the country name
        // in the device's default locale.
        val locale = Locale("", iso)
        val countryName = locale.displayCountry
        val countryTag = infoView.findViewById<TextView>(R.id_2.countryName)
        countryTag.text = countryName

        infoView.findViewById<ImageView>(R.id_2.countryFlag).setImageBitmap(bitmap)
        return infoView
    }

    override fun getInfoContents(p0: Marker?): View {
        TODO("not implemented")
    }

}
