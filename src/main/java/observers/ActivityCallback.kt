package observers

import com.evrerio.evrerio.activities.CustomizeHomeActivity
import com.evrerio.evrerio.dataclasses.HomePagePhotoSource
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Follows the chosen home photo source (an ordinal of HomePagePhotoSource): only its check box is
 * checked.
 */
class ActivityCallback(private val activity: CustomizeHomeActivity, private val kind: Int) : (Int) -> Unit {
    override fun invoke(source: Int) {
        val binding = activity.binding
        (binding.subtitleView as MaterialCheckBox).isChecked = source == HomePagePhotoSource.myCover.ordinal
        (binding.fragmentView as MaterialCheckBox).isChecked = source == HomePagePhotoSource.myCountries.ordinal
        (binding.constraintRoot as MaterialCheckBox).isChecked = source == HomePagePhotoSource.allCountries.ordinal
    }
}
