/*
 * Runs one of three settings-screen actions chosen by kind. Kind 0 clears global state and deletes
 * the signed-in account, showing any failure as a toast. Kind 1 deletes profile.png in the current
 * user's storage folder and passes the outcome on, through a TaskCompletionSource, to
 * AccountDeleteHandler kind 1 or FailureCallback kind 4. Any other kind opens the image picker,
 * asking first for camera and storage permissions below API 33.
 */
package profile

import android.Manifest
import android.os.Build
import android.util.Log
import android.widget.Toast
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.evrerio.evrerio.PTGlobal
import app.map.SuccessDispatcher

/** Profile screen actions; [kind] selects which one runs. */
class ProfileLoadAction(val fragment: SettingsFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Deletes the signed-in account.
                PTGlobal.instance?.cleanUp()
                // Cleanup runs before this check, so it happens even when no user is signed in.
                val currentUser = Firebase.auth.currentUser
                if (currentUser != null) {
                    val task = currentUser.delete()
                    if (task != null) {
                        // Success continues in ProfilePhotoAction kind 3 ("Updated.").
                        task.addOnSuccessListener(SuccessDispatcher(ProfilePhotoAction(fragment, 3), 25))
                        task.addOnFailureListener { e ->
                            Log.w(fragment.logTag, "Account delete failed", e)
                            // If the fragment has no context at this point, the failure is only
                            // logged.
                            fragment.context?.let { Toast.makeText(it, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show() }
                        }
                    }
                }
            }
            1 -> {
                // Deletes the stored profile picture of the current user.
                val userId = PTGlobal.instance?.session?.userId
                // With no session user ID, nothing is deleted and no callback runs.
                if (userId != null) {
                    val reference = Firebase.storage.reference.child(userId).child("profile.png")
                    // The deletion outcome is copied into this source, and the listeners below
                    // attach to the source's task. A failed delete sets the exception, which
                    // reaches FailureCallback kind 4.
                    val source = TaskCompletionSource<Void>()
                    reference.delete().addOnSuccessListener { source.setResult(null) }.addOnFailureListener { source.setException(it) }
                    source.task.addOnSuccessListener(SuccessDispatcher(AccountDeleteHandler(fragment, userId, 1), 24)).addOnFailureListener(FailureCallback(fragment, 4))
                }
            }
            else -> {
                // On API 33 (Android 13) and above, the picker opens without checking these
                // permissions.
                if (Build.VERSION.SDK_INT >= 33) {
                    fragment.openImagePicker()
                } else {
                    val strings = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    val context = fragment.requireContext()
                    val granted = helpers.ScreenHelpers.arePermissionsGranted(context, strings)
                    val logTag = fragment.logTag
                    if (granted) {
                        Log.i(logTag, "Yes Permissions")
                        fragment.openImagePicker()
                    } else {
                        Log.i(logTag, "NO permissions")
                        // The picker is not opened here; the grant result comes back to the
                        // fragment under requestCode.
                        fragment.requestPermissions(strings, fragment.requestCode)
                    }
                }
            }
        }
    }
}
