/*
 * Serves as one callback type for SettingsFragment, with the mode fixed at construction deciding
 * what is done with the argument. Modes 0, 1 and 3 show a toast. Mode 4 inflates a
 * FrameImageBinding into the given parent and returns it. Mode 5 signs into Firebase with a Google
 * account's ID token. String arguments either start a password reset (mode 2) or save a screen
 * name (mode 6). URI arguments either show the profile image (mode 7) or open the profile picture
 * menu (mode 8). Mode 9 and any other mode run the fragment's selected action.
 */
package profile

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.evrerio.evrerio.R
import app.map.SuccessDispatcher
import app.ui.binding.FrameImageBinding
import app.ui.mapsettings.BottomSheetElement
import app.ui.mapsettings.BottomSheetElementsDialog
import app.session.SessionBootstrap
import app.signin.SignInFailureListener
import app.signin.SignOutHandler
import com.google.firebase.firestore.FirebaseFirestore

class ProfilePhotoAction(
    val profileFragment: SettingsFragment,
    val mode: Int
) : (Any?) -> Any? {

    /**
     * Returns the inflated binding for mode 4 and Unit for every other mode. The argument must
     * have the type its mode expects, or the cast fails.
     */
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                showMessage()
            }
            1 -> {
                showMessage()
            }
            2 -> {
                // The cast makes this call resolve to the String overload below rather than
                // recursing into invoke(Any?).
                invoke(o as String)
            }
            3 -> {
                showMessage()
            }
            4 -> {
                val parent = o as ViewGroup
                return FrameImageBinding.inflate(LayoutInflater.from(profileFragment.requireContext()), parent)
            }
            5 -> {
                val account = o as GoogleSignInAccount
                Log.i(profileFragment.logTag, "Successfully got account " + account.email)
                // Only the ID token goes into the credential; the access token argument is null.
                val credentials = GoogleAuthProvider.getCredential(account.idToken, null)
                FirebaseAuth.getInstance().signInWithCredential(credentials)
                    .addOnSuccessListener(SuccessDispatcher(SignOutHandler(profileFragment, 2), 14))
                    .addOnFailureListener(SignInFailureListener(profileFragment, 2))
            }
            6 -> {
                invoke(o as String)
            }
            7 -> {
                invoke(o as Uri)
            }
            8 -> {
                invoke(o as Uri)
            }
            9 -> {
                showMessage()
            }
            else -> {
                showMessage()
            }
        }
        return Unit
    }

    /**
     * Mode 9 and any mode without its own branch run the fragment's selected action instead of
     * showing a toast.
     */
    fun showMessage() {
        when (mode) {
            0 -> {
                Toast.makeText(profileFragment.requireContext(), profileFragment.getString(R.string.message_cropper_fail), Toast.LENGTH_SHORT).show()
            }
            1 -> {
                Toast.makeText(profileFragment.requireContext(), profileFragment.getString(R.string.message_drive_permissions_denied), Toast.LENGTH_SHORT).show()
            }
            3 -> {
                Toast.makeText(profileFragment.requireContext(), profileFragment.getString(R.string.message_updated), Toast.LENGTH_SHORT).show()
            }
            9 -> {
                profileFragment.runSelectedAction()
            }
            else -> {
                profileFragment.runSelectedAction()
            }
        }
    }

    fun invoke(uri: Uri) {
        when (mode) {
            7 -> {
                Log.i(profileFragment.logTag, "TARGET $uri")
                // An empty URI string means there is no photo, so the default profile icon is
                // shown.
                if (uri.toString() == "") {
                    profileFragment.binding.profileImage.setImageResource(R.drawable.icon_profile)
                } else {
                    com.squareup.picasso.Picasso.get().load(uri).into(profileFragment.binding.profileImage)
                }
            }
            else -> {
                // With no current photo the picker opens directly; otherwise a menu offers
                // removing the photo or picking a new one, through ProfileLoadAction modes 1 and
                // 2.
                if (uri.toString() == "") {
                    profileFragment.openImagePicker()
                } else {
                    val title = profileFragment.getString(R.string.profile_picture)
                    val element1 = BottomSheetElement(
                        profileFragment.getString(R.string.remove_photo),
                        ProfileLoadAction(profileFragment, 1),
                        2131035295
                    )
                    val element2 = BottomSheetElement(
                        profileFragment.getString(R.string.select_profile_picture),
                        ProfileLoadAction(profileFragment, 2),
                        2131035295
                    )
                    BottomSheetElementsDialog(title, arrayOf(element1, element2)).show(profileFragment.requireActivity().supportFragmentManager, "ProfilePictureMenu")
                }
            }
        }
    }

    fun invoke(s: String) {
        when (mode) {
            2 -> {
                // Shows the given string itself before the password reset mail is requested for
                // it.
                Toast.makeText(profileFragment.requireContext(), s, Toast.LENGTH_SHORT).show()
                SessionBootstrap.sendPasswordResetEmail(
                    profileFragment.requireContext(), s,
                    AccountDeleteHandler(profileFragment, s, 0)
                )
            }
            else -> {
                Log.i(profileFragment.logTag, "SETTING <ScreenName>")
                // The merge write changes only the screenName field of the profile document keyed
                // by the user id and keeps its other fields.
                val databaseManagerProfile = FirebaseFirestore.getInstance().collection("profile").document(profileFragment.userManager.userId)
                databaseManagerProfile.set(mapOf("screenName" to s), com.google.firebase.firestore.SetOptions.merge())
            }
        }
    }
}
