/*
 * Shows the signed-in account's settings and lets the user edit them: email and verification
 * state, username, screen name, public sharing, home location, password, subscription, profile
 * picture and logout. Profile, home and profile-picture data reach the views through listeners
 * registered on PTGlobal's user manager in onViewCreated. Each listener is removed in
 * onDestroyView under the same key. A profile picture goes through several steps: a tap, then a
 * permission check, then the crop activity, then onActivityResult. That method uploads the cropped
 * file and records an update time in Firestore. An auth-state listener closes the host activity
 * once no user is signed in.
 */
package com.evrerio.evrerio.Activities

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.PinType
import com.evrerio.evrerio.R
import com.evrerio.evrerio.getDp
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import androidx.fragment.app.Fragment
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * A simple [Fragment] subclass.
 */
class Settings2Fragment : Fragment() {
    /**
     * Built in onViewCreated as a single-image chooser for camera and gallery that does not copy
     * to the public gallery; it is null until then.
     */
    private var easyImage: EasyImage? = null

    val TAG = "Settings2Fragment"

    /**
     * Passed to requestPermissions when storage or camera permission is missing;
     * onRequestPermissionsResult re-checks the permissions themselves rather than this code.
     */
    private val CHOOSER_PERMISSIONS_REQUEST_CODE = 7459
    private val auth = FirebaseAuth.getInstance()
    /**
     * Finishes the host activity as soon as the current user becomes null, so this screen does not
     * stay open after sign-out; it is added in onViewCreated and removed in onDestroyView.
     */
    private val authStateListener = FirebaseAuth.AuthStateListener {
        if(auth.currentUser == null)
            activity?.finish()
    }

    /**
     * Builds a dialog with one text field, always hinted as a screen name whatever the title. OK
     * passes the raw text to continuation only if it has at least 3 characters: "ab" shows
     * too_short, "abc" calls continuation("abc"). Cancel never calls it.
     */
    fun generateTextPromptPopup(title: String, continuation: ((String) -> Unit))
    {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)

        val layout = LinearLayout(context)

        layout.orientation = LinearLayout.VERTICAL

        val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Margins are given in left, top, right, bottom order through the getDp extension.
        lp.setMargins(10.getDp, 20.getDp, 30.getDp, 40.getDp)

        val input = EditText(context)
        input.hint = getString(R.string.screen_name_label)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS


        input.layoutParams = lp
        layout.addView(input)

        builder.setView(layout)

        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            if(input.text.toString().count() >= 3)
                continuation(input.text.toString())
            else
                Toast.makeText(context, getString(R.string.too_short), Toast.LENGTH_SHORT).show()

        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }

        builder.show()
    }

    /**
     * Collects the current, new and re-entered passwords and hands all three raw strings to
     * continuation on OK. No validation happens here; the caller checks match and length.
     */
    fun generatePasswordPromptPopup(continuation: (String, String, String) -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.change_password))

        val layout = LinearLayout(context)

        layout.orientation = LinearLayout.VERTICAL

        val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // This one params object is assigned to all three fields, so any change to it affects
        // every field.
        lp.setMargins(10.getDp, 20.getDp, 30.getDp, 40.getDp)

        val oldPasswordInput = EditText(context)
        oldPasswordInput.hint = getString(R.string.current_password)

        // Adding the password variation to the text class masks the typed characters.
        oldPasswordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        oldPasswordInput.layoutParams = lp

        val newPasswordInput = EditText(context)
        newPasswordInput.hint = getString(R.string.new_password)

        newPasswordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        newPasswordInput.layoutParams = lp

        val reenterNewPasswordInput = EditText(context)
        reenterNewPasswordInput.hint = getString(R.string.reenter_new_password)

        reenterNewPasswordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        reenterNewPasswordInput.layoutParams = lp

        layout.addView(oldPasswordInput)
        layout.addView(newPasswordInput)
        layout.addView(reenterNewPasswordInput)

        builder.setView(layout)

        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            continuation(oldPasswordInput.text.toString(), newPasswordInput.text.toString(), reenterNewPasswordInput.text.toString())
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }

        builder.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.emailTV)?.apply {
            // Assumes a signed-in user when the view is created; the !! throws if currentUser is
            // null.
            text = FirebaseAuth.getInstance().currentUser!!.email
        }

        val builder = EasyImage.Builder(requireContext())
        easyImage = builder.setChooserTitle(getString(R.string.select_profile_picture))
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .setCopyImagesToPublicGalleryFolder(false)
            .allowMultiple(false)
            .build()

        // The verification check below runs once the reload completes, so it reads the state
        // refreshed from the server when the reload succeeds.
        FirebaseAuth.getInstance().currentUser?.reload()?.addOnCompleteListener {
        // The reload finishes asynchronously, so if this fragment's view was destroyed or replaced
        // meanwhile, getView() no longer matches the captured view and the callback leaves the
        // views alone.
        if (getView() != view) return@addOnCompleteListener

        if(FirebaseAuth.getInstance().currentUser!!.isEmailVerified)
        {
            view.findViewById<TextView>(R.id.verificationTV)?.run { text = getString(R.string.verified) }
            view.findViewById<TextView>(R.id.verificationTV)?.run { setTextColor(resources.getColor(R.color.darkGray, null)) }
            view.findViewById<TextView>(R.id.verificationTV)?.run { isClickable = false }
        }
        else
        {
            view.findViewById<TextView>(R.id.verificationTV)?.run { text = getString(R.string.unverified)}
            view.findViewById<TextView>(R.id.verificationTV)?.run { setTextColor(resources.getColor(R.color.textRed, null)) }

            // The resend action is wired only in the unverified branch; a verified account gets no
            // click handler here.
            requireView().findViewById<LinearLayout>(R.id.verificationButton).setOnClickListener {
                FirebaseAuth.getInstance().currentUser!!.sendEmailVerification().addOnCompleteListener { task ->
                    if (!isAdded) return@addOnCompleteListener
                    // On failure the text falls back to the exception's localized message, which
                    // may itself be null.
                    val message = if (task.isSuccessful) getString(R.string.verification_sent) else task.exception?.localizedMessage
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        }

        // The callback's third argument is the new profile map. For example, username "alice"
        // displays as "@alice". Because of the casts, a missing or non-String username or
        // screenName, or a non-Boolean isPublic, throws.
        PTGlobal.getUserManager(requireContext()).profileManager.registerListener("Settings2Fragment") { _, _, after ->
            requireView().findViewById<TextView>(R.id.usernameTV)?.run { text = "@" + after["username"] as String }
            requireView().findViewById<TextView>(R.id.screenNameTV)?.run { text = after["screenName"] as String }


            // Setting isChecked here also fires the checked-change listener set below whenever the
            // value changes, so setPublic is called again with the value just read.
            requireView().findViewById<Switch>(R.id.sharingSwitch)?.run { isChecked = after["isPublic"] as Boolean }
        }
        // Ignores the callback arguments and reads the manager's current home; a null home leaves
        // the label empty.
        PTGlobal.getUserManager(requireContext()).homeManager.registerListener("Settings2Fragment") { _, _, _ ->
            val home = PTGlobal.getUserManager(requireContext()).homeManager.home
            requireView().findViewById<TextView>(R.id.homeLocationTV)?.run { text = home?.name }
        }

        auth.addAuthStateListener(authStateListener)

        view.findViewById<LinearLayout>(R.id.logoutButton).setOnClickListener {
            // The progress bar is shown and made clickable so it takes touches while the sign-out
            // finishes.
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progressBar).isClickable = true
            auth.signOut()
            // signOut also triggers authStateListener, and finishAffinity closes the rest of this
            // task's activities.
            requireActivity().finishAffinity()
        }

        view.findViewById<LinearLayout>(R.id.homeLocationButton).setOnClickListener {
            val intent = Intent(activity, SydeNiaActivity::class.java)
            // Tells SydeNiaActivity which pin type to manage, here HOME.
            intent.putExtra("managerType", PinType.HOME)
            startActivity(intent)
        }

        view.findViewById<LinearLayout>(R.id.passwordButton).setOnClickListener {
            generatePasswordPromptPopup { old, new, reenter ->
                if(new != reenter) {
                    Toast.makeText(context, getString(R.string.passwords_dont_match), Toast.LENGTH_SHORT).show()
                } else if(new.length < 6) {
                    Toast.makeText(context, getString(R.string.password_too_short), Toast.LENGTH_SHORT).show()
                } else {
                    FirebaseAuth.getInstance().currentUser!!.run {
                        // Firebase accepts updatePassword only after a recent sign-in, so the
                        // current password is checked by reauthenticating first; the new password
                        // is set only if that succeeds; a failed reauthentication is shown as a wrong
                        // password.
                        val credential = EmailAuthProvider.getCredential(this.email!!, old)

                        this.reauthenticate(credential)
                                .addOnSuccessListener {
                                    // Only failure is reported; a successful update shows nothing.
                                    this.updatePassword(new).addOnFailureListener { e ->
                                        Toast.makeText(context, e.localizedMessage, Toast.LENGTH_SHORT).show()
                                    }
                                }.addOnFailureListener {
                                    Toast.makeText(context, getString(R.string.wrong_password), Toast.LENGTH_SHORT).show()
                                }
                    }
                }
            }
        }

        view.findViewById<LinearLayout>(R.id.subscriptionButton)?.run {
            setOnClickListener {
                // Taps do nothing for users who are already subscribed.
                if(!PTGlobal.getPurchaseManager(requireContext()).subscribed) {
                    val intent = Intent(activity, SubscriptionActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        view.findViewById<TextView>(R.id.screenNameTV)?.run {
            setOnClickListener {
                generateTextPromptPopup(getString(R.string.change_name)) {
                    Log.i(TAG, "SETTING <ScreenName>")

                    // The merge writes only screenName into profile/<userID> and keeps the
                    // document's other fields. The label is not updated here, and the write's
                    // outcome is not observed.
                    Firebase.firestore.collection("profile").document(PTGlobal.getUserManager(requireContext()).userID).set(
                            mapOf(
                                    "screenName" to it
                            ),
                            SetOptions.merge()
                    )
                }
            }
        }

        view.findViewById<Switch>(R.id.sharingSwitch)?.run {
            // Runs on every change, including the programmatic ones from the profile listener, and
            // forwards the new state to setPublic.
            setOnCheckedChangeListener { buttonView, isChecked ->
                PTGlobal.getUserManager(requireContext()).profileManager.setPublic(isChecked)
            }
        }


        // The listener arguments are unused. Any change refetches the download URL of
        // <userID>/profile.png and loads it into the image view with Picasso. The key "Settings2"
        // differs from the other listeners' key, and onDestroyView removes it under the same
        // string.
        PTGlobal.getUserManager(requireContext()).profilePictureManager.registerListener("Settings2") { old, new, added ->
            Firebase.storage.reference.child(
                    PTGlobal.getUserManager(requireContext()).userID
            ).child("profile.png")
                .downloadUrl
                .addOnSuccessListener {
                    Log.i(TAG, "" + it)
                    Picasso.get().load(it).into(requireView().findViewById<ImageView>(R.id.profilePicture))
                }
        }

        view.findViewById<ImageView>(R.id.profilePicture).setOnClickListener {
            // Both permissions must be granted before the cropper opens; otherwise they are
            // requested and the flow continues in onRequestPermissionsResult.
            val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            if(!PTGlobal.arePermissionsGranted(requireContext(), perms)) {
                requestPermissions(
                    perms,
                    CHOOSER_PERMISSIONS_REQUEST_CODE
                )
            } else {
                // Opens the cropper with guidelines and a fixed 1:1 ratio; passing this fragment
                // routes the result to onActivityResult.
                CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .start(requireContext(), this)
            }
        }
    }

    override fun onDestroyView() {
        auth.removeAuthStateListener(authStateListener)
        // These keys must match the registration strings exactly, or the listeners stay attached
        // to the shared managers.
        PTGlobal.getUserManager(requireContext()).profileManager.removeListener("Settings2Fragment")
        PTGlobal.getUserManager(requireContext()).homeManager.removeListener("Settings2Fragment")
        PTGlobal.getUserManager(requireContext()).profilePictureManager.removeListener("Settings2")
        super.onDestroyView()
    }

    /**
     * A successful crop is uploaded to <userID>/profile.png in Storage, replacing the previous
     * file. After the upload succeeds, storage/<userID>/profile/profile is overwritten with
     * dateUpdated in whole seconds, for example 1700000123456 ms / 1000 = 1700000123. A non-OK
     * result, such as a cancelled crop, does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
            val result = CropImage.getActivityResult(data)
            if(resultCode == Activity.RESULT_OK){
                val resultUri = result.uri

                Firebase.storage.reference.child(PTGlobal.getUserManager(requireContext()).userID).child("profile.png").putFile(resultUri).addOnSuccessListener {
                    Log.i(TAG, "SETTING <PROFILE>")

                    // set without merge replaces the whole document, so dateUpdated is the only
                    // field left.
                    Firebase.firestore.collection("storage").document(PTGlobal.getUserManager(requireContext()).userID).collection("profile").document(
                            "profile"
                    ).set(
                            mapOf(
                                    "dateUpdated" to System.currentTimeMillis() / 1000
                            )
                    )
                }
            }
        }
    }

    /**
     * Whatever the request code, this queries the current grant state of both permissions again.
     * If both are granted it opens the cropper; if not, nothing happens and the user must tap
     * again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        if(PTGlobal.arePermissionsGranted(requireContext(), perms)) {
            CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .start(requireContext(), this)
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(
        ) = Settings2Fragment().apply { }
    }
}
