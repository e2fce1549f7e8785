/*
 * Runs one of five settings-screen callbacks selected by kind, each taking up to three untyped
 * arguments. Kind 0 binds one cell of the default colour picker. Kind 1 checks a new password and
 * changes it after re-authenticating with the old one. Kind 2 fetches the download URL of the
 * stored profile picture. Kind 3 fills the profile rows, the public switch and the default colour
 * name. Any other kind shows the current pin's name.
 */
package profile

import adapters.ProfileColorItem
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.x0_2
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Profile
import app.photos.ColorClickListener
import app.ui.binding.FrameImageBinding
import app.map.SuccessDispatcher

/** Three-argument profile screen callbacks; [kind] selects which one runs. */
class ProfileScreenUpdater(val fragment: SettingsFragment, val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Binds one cell of the default colour picker.
                val colorItem = p0 as ProfileColorItem
                val colorId = (p1 as Number).toInt()
                val binding = p2 as FrameImageBinding
                val context = fragment.requireContext()
                val colorValue = colorItem.value as Number
                val long1 = colorValue.toLong()
                val profile = fragment.getUserManager().profileListener.value as Profile?
                var z = false
                if (profile != null) {
                    // A cell is marked selected only when a profile is loaded and its defaultColor
                    // equals the item's value, so with no profile every cell shows as unselected.
                    if (colorValue.toLong() == profile.defaultColor.toLong()) {
                        z = true
                    }
                }
                // The drawable is looked up by name: a value of 3 gives color_3, or
                // color_3_selected when chosen. If no drawable has that name, getIdentifier
                // returns 0.
                binding.imageView.setImageResource(context.getResources().getIdentifier(if (z) "color_" + long1 + "_selected" else "color_" + long1, "drawable", context.getPackageName()))
                // The converted p1 goes to ColorClickListener kind 2, which handles taps on this
                // cell.
                binding.rootView.setOnClickListener(ColorClickListener(colorId, fragment, 2))
            }
            1 -> {
                // Changes the password after re-authenticating with the old one.
                val str = p0 as String
                val newPass1 = p1 as String
                val newPass2 = p2 as String
                // The mismatch check runs first, so a short pair that also differs reports the
                // mismatch message.
                if (newPass1 != newPass2) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.matching_passwords_alert), 0).show()
                } else if (newPass1.length < 6) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.password_length_alert), 0).show()
                } else {
                    // Either of these two lines throws if no user is signed in or the account has
                    // no e-mail address.
                    val firebaseUser = FirebaseAuth.getInstance().currentUser!!
                    val email = firebaseUser.email!!
                    yd.z_2.f(email)
                    yd.z_2.f(str)
                    // The old password in p0 must re-authenticate successfully before the success
                    // handler receives the user and the new password. Failure goes to
                    // FailureCallback kind 7.
                    firebaseUser.reauthenticate(EmailAuthProvider.getCredential(email, str)).addOnSuccessListener(SuccessDispatcher(x0_2(13, firebaseUser, newPass1), 28)).addOnFailureListener(FailureCallback(fragment, 7))
                }
            }
            2 -> {
                Log.i(fragment.logTag, "PROFILE PICTURE COLLECTION CHANGED")
                // On success the URL goes to ProfilePhotoAction kind 7; on failure,
                // FailureCallback kind 8 runs.
                Firebase.storage.reference.child(fragment.getUserManager().userId).child("profile.png").downloadUrl.addOnSuccessListener(SuccessDispatcher(ProfilePhotoAction(fragment, 7), 29)).addOnFailureListener(FailureCallback(fragment, 8))
            }
            3 -> {
                // Only p2 is used here; a null profile empties the rows.
                val profile2 = p2 as Profile?
                fragment.getBinding().usernameRow.setData("@".plus(profile2?.username ?: ""))
                fragment.getBinding().screenNameRow.setData(profile2?.screenName ?: "")
                fragment.getBinding().publicSwitch.isChecked = profile2?.isPublic ?: false
                val adapter = fragment.getBinding().colorList.adapter
                if (adapter != null) {
                    // Redrawing the colour cells moves the selected marker to the current
                    // defaultColor.
                    adapter.notifyDataSetChanged()
                }
                val textView7 = fragment.getBinding().defaultColorText
                var colorName = ""
                // The colour names come through PTGlobal's user manager, while the index comes
                // from the fragment's user manager.
                val pinColors = (PTGlobal.instance?.userManager?.profileListener?.value as Profile?)?.pinColors
                if (pinColors != null) {
                    val profile3 = fragment.getUserManager().profileListener.value as Profile?
                    val color = pinColors.getOrNull(profile3?.defaultColor ?: 0)
                    if (color != null) {
                        colorName = color
                    }
                }
                textView7.setText(colorName)
            }
            else -> {
                // With no pin, the row shows an empty name.
                val pin = fragment.getUserManager().pinListener.getPin()
                fragment.getBinding().pinRow.setData(pin?.name ?: "")
            }
        }
    }
}
