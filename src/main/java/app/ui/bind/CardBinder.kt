/*
 * Binds a document to a card row by reading it through its Cardable view. It attaches click and
 * long-click listeners that carry the document and its position, sets the two text views from the
 * title and subtitle, and hands the image load to ImageUrlLoader in mode 1. When an onBindComplete
 * callback is supplied, it runs last with the card's binding.
 */
package app.ui.bind

import android.util.Log
import app.sync.firestore.Document
import app.ui.binding.RelativeBinding
import com.evrerio.evrerio.dataclasses.Cardable
import androidx.viewbinding.ViewBinding as a_2

internal class CardBinder<Doc : Document>(
    private val logTag: String,
    private val onBindComplete: ((RelativeBinding) -> Unit)?,
    private val onClick: ((Doc, Int) -> Unit)?,
    private val onLongClick: ((Doc, Int) -> Unit)?
    ) : (Doc, Int, a_2) -> Unit {
    override fun invoke(elem: Doc, pos: Int, itemBinding: a_2) {
        itemBinding.root.setOnClickListener(ElemClickListener(onClick, elem, pos))
        itemBinding.root.setOnLongClickListener(ElemLongClickListener(onLongClick, elem, pos))
        // Both casts are preconditions. A binding that is not a RelativeBinding, or a document
        // that is not Cardable, throws ClassCastException here.
        val binding = itemBinding as RelativeBinding
        val cardable = elem as Cardable
        Log.i(logTag, "NAME ${elem.toString()} ${cardable.GetTitle()}")
        binding.subtitleView.text = cardable.GetTitle()
        binding.footerView.text = cardable.GetSubtitle()
        Log.i(logTag, "Getting Image for ${elem}")

        cardable.GetImage(ImageUrlLoader(binding, 1))

        if(onBindComplete != null){ onBindComplete(binding) }
    }

}
