/*
 * Listener-shaped callbacks for SettingsFragment2 that receive a manager, an old value and a new
 * value, and act by index. Index 0 copies the new Profile into the settings views and ignores the
 * other two arguments. Any other index ignores all three and asks the storage reference from
 * b_2.J() for the signed-in user's profile.png download URL, with the result handed to owner
 * callbacks.
 */
package profile

import android.util.Log
import android.widget.Switch
import app.callbacks.CallbackAdapter
import com.facebook.imagepipeline.nativecode.b_2
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.dataclasses.Profile
import com.evrerio.evrerio.ui.SettingsButton
import app.pinlist.FailureHandler

class ProfileUpdater(private val owner: SettingsFragment2, private val index: Int): (Any?, Any?, Any?) -> Unit
{
    override fun invoke(manager: Any?, oldValue: Any?, newValue: Any?)
    {
        when(index)
        {
            0 ->
            {
                // A null profile clears the text fields and the pin and wish count rows, and turns
                // both switches off. The countries row
                // adds pins and wishes, so 12 + 5 shows "17", and a missing count counts as 0.
                val profile = newValue as Profile?
                owner.getBinding().subtitleView.text = profile?.screenName ?:""
                // The "@" prefix is always added, so a null profile or username shows just "@".
                owner.getBinding().labelView.text = "@${profile?.username ?:""}"
                (owner.getBinding().thirdList as Switch).isChecked = profile?.groupPins ?:false
                (owner.getBinding().secondList as Switch).isChecked = profile?.flags ?:false
                (owner.getBinding().rowE as SettingsButton).setData(profile?.pinCount?.toString() ?: "")
                (owner.getBinding().cardView as SettingsButton).setData(profile?.wishCount?.toString() ?: "")
                (owner.getBinding().rowD as SettingsButton).setData(((profile?.pinCountriesCount ?: 0L) + (profile?.wishCountriesCount ?: 0L)).toString())
            }
            else ->
            {
                Log.i(owner.logTag, "PICTURE")
                val firebaseStorage = b_2.J().reference
                val uid = PTGlobal.instance?.session?.userId
                // Without a user id nothing is requested and neither callback runs.
                if (uid != null)
                {
                    // The file path is the uid, then profile.png, under the root reference.
                    // Success goes through SuccessDispatcher wrapping CallbackAdapter(owner, 9),
                    // and failure goes to FailureHandler(owner, 4).
                    val imageRef = firebaseStorage.child(uid).child("profile.png").downloadUrl
                    imageRef.addOnSuccessListener(app.map.SuccessDispatcher(CallbackAdapter(owner, 9), 1)).addOnFailureListener(
                        FailureHandler(owner, 4))
                }
            }
        }
    }
}
