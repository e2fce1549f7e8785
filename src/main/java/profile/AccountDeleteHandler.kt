/*
 * Handles two results in the settings fragment's account flows. For kind 0, a non-empty error
 * string is shown as a toast. An empty one starts a verified e-mail change for the signed-in user;
 * success goes to ProfilePhotoAction kind 3 and failure to FailureCallback kind 5. Any other kind
 * runs after the stored picture has been deleted and merges a zeroed dateUpdated into the user's
 * profile image document.
 */
package profile

import android.util.Log
import android.widget.Toast
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import app.map.SuccessDispatcher

/** Result callbacks of the account deletion; [kind] selects which one runs. */
class AccountDeleteHandler(val fragment: SettingsFragment, val userId: String, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val errorStr = result as String
                if (errorStr != "") {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), errorStr, 0).show()
                } else {
                    val currentUser = Firebase.auth.currentUser
                    // With no signed-in user, an empty error string does nothing.
                    if (currentUser != null) {
                        // userId holds the new e-mail address here.
                        val task2 = currentUser.verifyBeforeUpdateEmail(userId)
                        if (task2 != null) {
                            task2.addOnSuccessListener(SuccessDispatcher(ProfilePhotoAction(fragment, 3), 26))?.addOnFailureListener(FailureCallback(fragment, 5))
                        }
                    }
                }
            }
            else -> {
                // The stored picture is gone; update the profile image record.
                Log.i(fragment.logTag, "DELETED")
                val document = Firebase.firestore.collection("profile").document(userId).collection("images").document("profile")
                // The merge option keeps the document's other fields and only sets dateUpdated, to
                // 0. Success goes to ProfilePhotoAction kind 3 and failure to FailureCallback kind
                // 6.
                document.set(mapOf("dateUpdated" to 0), com.google.firebase.firestore.SetOptions.merge()).addOnSuccessListener(SuccessDispatcher(ProfilePhotoAction(fragment, 3), 27)).addOnFailureListener(FailureCallback(fragment, 6))
            }
        }
    }
}
