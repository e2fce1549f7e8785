/*
 * Runs three-argument callbacks for a pin customization screen, and the caseIndex set at
 * construction chooses the body. Case 0 draws one color swatch and sets up its click. Cases 1 and
 * 2 refresh the owner's UI after a pin or profile change. Every other index stores a new alias and
 * commits the pin. Each body reads and writes state through owner and returns Unit.
 */
package app.customization

import android.util.Log
import app.photos.ColorClickListener
import app.sync.firestore.ChangeType
import app.ui.binding.FrameImageBinding
import app.ui.mapsettings.LongStringPair
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.Profile
import app.evrerio.lambdas.PinSearchFunction
import kotlin.jvm.internal.Lambda

// One class backs several three-argument callbacks; caseIndex picks the body that runs.
class PinCustomizationCallback3(
    val owner: PinCustomizationBase,
    val caseIndex: Int
) : Lambda<Any?>(3),
    (Any?, Any?, Any?) -> Any? {

    /**
     * Each argument is cast to the type its case expects, so a caller that passes the wrong type
     * gets a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val pair = p1 as LongStringPair
                val position = (p2 as Number).toInt()
                val holder = p3 as FrameImageBinding

                // The swatch's color is the pair's first value. For example, value 5 gives the
                // drawable name color_5, or color_5_selected when 5 matches the pin's color.
                val colorValue = (pair.first as Number).toLong()

                val isSelected =
                    (owner.pin.document as Pin?)?.color == colorValue

                val resourceName = buildString {
                    append("color_")
                    append(colorValue)
                    if (isSelected) append("_selected")
                }

                val resId = owner.resources.getIdentifier(
                    resourceName,
                    "drawable",
                    owner.packageName
                )

                holder.imageView.setImageResource(resId)

                // The click listener receives the swatch position and the owner.
                holder.rootView.setOnClickListener(
                    ColorClickListener(position, owner, 1)
                )

                Unit
            }

            1 -> {
                val changeType = p1 as ChangeType
                val changedPin = p2 as Pin?
                val updatedPin = p3 as Pin?

                owner.updateUi()

                Unit
            }
            2 -> {
                val changeType = p1 as ChangeType
                val changedProfile = p2 as Profile?
                val updatedProfile = p3 as Profile?

                owner.updateUi()

                Unit
            }
            else -> {
                val newAlias = p1 as String
                val oldAlias = p2 as String
                val aliased = p3 as String

                Log.i(owner.logTag, "TEXT")
                // Without a pin document the alias is not stored, and the commit only fails.
                (owner.pin.document as Pin?)?.alias = newAlias
                owner.pin.commit(PinSearchFunction.errorLoggerTwentyThree, true)

                Unit
            }
        }

    }



}
