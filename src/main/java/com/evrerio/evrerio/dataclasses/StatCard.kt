package com.evrerio.evrerio.dataclasses

import android.util.Log

import com.evrerio.evrerio.PTGlobal

import utils.formatNumber

//This is a special subclass of card
data class StatCard(
    // The title is the card's subtitle; the subtitle is the card's title followed by " - " and the stat value with its unit
    val iso: String = "",
    val placeID: String = "",
    val unit: String = "",
    val value: Double = 0.0
)
    : Card() {

    fun GetValueString() : String{
        // Units starting with ° and the unit "km" are appended with no space; any other unit gets
        // one space.
        val result = if(unit.startsWith('°'))
        {value.formatNumber() + unit}
        else{
            if(unit == "km")
            {value.formatNumber() + unit}
            else
            {value.formatNumber() + ' ' + unit}
        }

        return result
    }

    override fun GetImage(completion: (String?) -> Unit) {
        //The stat card doesn't have its own image, it borrows the image of a matching pin

        // Try to find any pin iso that matches the same


        //Find the last pin from that country
        val pin = PTGlobal.instance?.getOrCreateHelper()?.items?.findLast { (it as Pin).iso == iso} as Pin?

        // The secondary session is used whenever one is set; otherwise the main session is used.
        val session  = PTGlobal.instance?.secondarySession ?: PTGlobal.instance?.session


        // Does the current session know a pin with this place id ?
        val pinForSession = session?.pinManager?.findById(placeID) as Pin?


        Log.i("StatCard", "Getting Image ${session?.userId}")
        //If there is one
        if(session != null && pinForSession != null)
        {
            pinForSession.getPinImageInternal { completion.invoke(it?.content_url) }

        }

        //Else if there's one that matches the iso
        else pin?.let {
            // With neither pin found, completion still runs once, with null.
            pin.GetImage { url ->  completion.invoke(url)}
        } ?: completion.invoke(null)
    }

    override fun GetSubtitle(): String {
        // Title and subtitle are swapped: the subtitle is the parent's title plus the stat value.
        return super.GetTitle() + " - " + GetValueString()
    }

    override fun GetTitle(): String {
        return super.GetSubtitle()
    }

}
