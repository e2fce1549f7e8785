/*
 * Runs an account settings screen on top of Firebase Auth, Firebase Storage and a shared session.
 * It shows email verification state and lets the user pick, crop and upload a profile photo stored
 * under their user id, then reloads its download URL. It also offers email, password, username and
 * pin color changes, sign-out and deletion. Sensitive actions first set actionMode, then
 * reauthenticate runs a provider flow (Google intent, password dialog or OAuth), and each success
 * path leads to runSelectedAction. Launchers must be registered in onCreate, and the listeners
 * added in onViewCreated are removed again in onDestroyView.
 */
package profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.FireBindingAdapter
import colors.PinColor
import app.ui.binding.SettingsBinding
import app.signin.AuthFragmentBase
import app.listeners.UserManager
import util.confirm
import util.hasPermissions
import util.inputDialog

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Profile
import com.yalantis.ucrop.UCrop

import java.io.File

/**
 * Overrides the onAuthResult and onSignInError hooks of AuthFragmentBase, which the OAuth branch
 * of reauthenticate reports to.
 */
class SettingsFragment : AuthFragmentBase() {

    /**
     * Tag for Log calls; the profile listener keys below are separate string literals, one of
     * which happens to equal this value.
     */
    val logTag: String = "Settings2Fragment"
    /**
     * Assigned in onCreateView; every view callback and async listener below reads it, so it must
     * exist before onViewCreated runs.
     */
    lateinit var binding: SettingsBinding
    /**
     * System photo picker launcher, registered in onCreate and used only from Android 13 on; it is
     * null until registration, so launches go through a safe call.
     */
    private var imageLauncher : ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * OPEN_DOCUMENT launcher used below Android 13; like the photo picker, its chosen URI goes on
     * to startCrop.
     */
    private var documentLauncher : ActivityResultLauncher<Intent>? = null
    /**
     * Set from the PTGlobal session in onViewCreated only when a session exists, which is why
     * onDestroyView checks isInitialized before using it.
     */
    lateinit var userManager : UserManager
    /**
     * Passed to requestPermissions; the result handler rechecks the granted permissions instead of
     * comparing this code.
     */
    val requestCode = 7459
    /**
     * Every listed permission must be granted before the image picker opens.
     */
    private val permissions =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10 storage write access is required as well as the camera; from
            // Android 10 on only the camera is needed.
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        } else {
            arrayOf(Manifest.permission.CAMERA)
        }
    companion object {
        const val DEFAULT_MODE = 0
    }

    // Action to run once the user has been reauthenticated
    private var actionMode = AccountAction.DELETE_ACCOUNT

    /**
     * Holds the one auth listener added in onViewCreated so onDestroyView can remove exactly that
     * instance; null before it is added and after removal.
     */
    private var authStateListener: FirebaseAuth.AuthStateListener? = null

    /**
     * Asks Storage for the download URL of userId/profile.png and passes it to ProfilePhotoAction
     * with 7, then hides the progress view. Without a session or user id nothing happens. A
     * failure, such as no photo uploaded yet, shows the error message and leaves the progress view
     * as it was.
     */
    fun fetchProfileImageUrl() {
        PTGlobal.instance?.session?.userId?.let { userId ->
            Firebase.storage
                .reference
                .let {
                    it.child(userId).child("profile.png")
                }
                .downloadUrl
                .addOnSuccessListener {
                    ProfilePhotoAction(this, 7).invoke(it)
                    binding.profileProgress.visibility = View.GONE
                }
                .addOnFailureListener {
                    Toast.makeText(requireContext(), "FAILED for ${it.message}", Toast.LENGTH_SHORT)
                        .show()
                }
        }
    }

    /**
     * This runs after a successful reauthentication. Any other
     * AccountAction value does nothing.
     */
    fun runSelectedAction() {
        when (actionMode) {
            AccountAction.DELETE_ACCOUNT -> {
                Log.i(logTag, "Deleting... 2")
                // Deletion still asks for confirmation after reauthentication; only the positive
                // choice runs ProfileLoadAction with 0, and the negative callback is empty.
                requireContext().confirm(getString(R.string.delete_confirmation), {
                    ProfileLoadAction(this, 0).invoke()
                }, {})
            }
            AccountAction.CHANGE_EMAIL -> {
                // The text typed into the email dialog is passed to ProfilePhotoAction with 2.
                showInputDialog(
                    getString(R.string.change_email),
                    "email",
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                ) {
                    ProfilePhotoAction(this, 2).invoke(it)
                }
            }
            AccountAction.CHANGE_PASSWORD -> {
                // Only failures are reported here; a successful update shows nothing.
                showInputDialog(
                    getString(R.string.change_password),
                    getString(R.string.please_enter_a_new_password_),
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
                ) {
                    // A refused password (too weak, say) is reported, as a refused current one is.
                    Firebase.auth.currentUser?.updatePassword(it)?.addOnFailureListener { e ->
                        Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * forceAll is true for account deletion and false for email and password changes, which
     * continue only for password accounts.
     */
    fun reauthenticate(forceAll : Boolean) {
        // Does nothing when no user is signed in.
        Firebase.auth.currentUser?.let { user ->
            val providers = user.providerData.map { it.providerId }.apply {
                Log.i(logTag, "PROVIDER ID: $this")
            }

            // Without forceAll only password accounts may continue
            if (forceAll || providers.toSet().subtract(setOf("password", "firebase")).isEmpty()) {
                // Branch order matters: an account linked to both Google and password takes the
                // Google flow, because google.com is checked first.
                when {
                    providers.contains("google.com") -> {
                        Log.i(logTag, "Reauthenticating user -- Google")

                        // The Google sign-in intent goes out through googleLauncher, whose result
                        // is handed to ImagePickResultHandler with 2, as registered in onCreate.
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(getString(R.string.default_web_client_id))
                            .requestEmail()
                            .build()
                            .let {
                                GoogleSignIn.getClient(requireActivity(), it).signInIntent
                            }.let {
                                googleLauncher.launch(it)
                            }
                    }
                    providers.contains("password") -> {
                        Log.i(logTag, "Reauthenticating user -- Email")
                        // The typed current password and the account email form the credential;
                        // success runs the chosen action and failure shows the error message.
                        showInputDialog(
                            getString(R.string.login_button_text),
                            getString(R.string.current_password),
                            InputType.TYPE_TEXT_VARIATION_PASSWORD
                        ) { password ->
                            user.reauthenticate(EmailAuthProvider.getCredential(user.email ?: "", password))
                                .addOnSuccessListener {
                                    runSelectedAction()
                                }
                                .addOnFailureListener {
                                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                                }
                        }
                    }
                    else -> {
                        // Every provider other than Google or password ends up in this OAuth
                        // branch.
                        Log.i(logTag, "Reauthenticating user -- Else ${user.providerData[0].providerId}")

                        // The provider id is fixed to apple.com here.
                        val provider = OAuthProvider.newBuilder("apple.com").build()

                        // A pending result exists when an earlier provider sign-in is still in
                        // flight, for example after the activity was recreated during it; reusing
                        // it avoids starting a second flow. Both paths report to onAuthResult or
                        // onSignInError.
                        val pendingResult = FirebaseAuth.getInstance().pendingAuthResult
                        if (pendingResult != null) {
                            pendingResult
                                .addOnSuccessListener {
                                    onAuthResult(it)
                                }
                                .addOnFailureListener {
                                    onSignInError(it)
                                }
                        } else {
                            FirebaseAuth.getInstance().startActivityForSignInWithProvider(
                                requireActivity(),
                                provider
                            )
                                .addOnSuccessListener {
                                    onAuthResult(it)
                                }
                                .addOnFailureListener {
                                    onSignInError(it)
                                }
                        }
                    }
                }
            } else {
                Log.i(logTag, "ERROR: SSO not allowed")
                Toast.makeText(requireContext(), getString(R.string.sso_not_allowed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sends the chosen image through UCrop into cacheDir/profileCrop.png as a square of at most
     * 720 by 720, with a circular dim overlay and no bottom controls. The same cache file is
     * reused, so each crop overwrites the last.
     */
    fun startCrop(src : Uri) {
        val options = UCrop.Options().apply {
            setCircleDimmedLayer(true)
            setFreeStyleCropEnabled(false)
            setHideBottomControls(true)
        }

        File(requireActivity().cacheDir, "profileCrop.png").let {
            Uri.fromFile(it)
        }.let {
            UCrop.of(src, it)
        }.let {
            it.withAspectRatio(1f, 1f)
        }.let {
            it.withMaxResultSize(720, 720)
        }.let {
            it.withOptions(options)
        }
            .getIntent(requireActivity())
            .run {
                // The result comes back through onActivityResult with UCrop.REQUEST_CROP rather
                // than through a registered launcher.
                startActivityForResult(this, UCrop.REQUEST_CROP)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.i(logTag, "GOT RESULT")
        when {
            // Only a successful crop uploads; the uploading toast appears before the data and the
            // output URI are checked.
            requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK -> {
                Log.i(logTag, "PROFILE CROP RETURNED SUCCESS")
                Toast.makeText(requireContext(), getString(R.string.uploading), Toast.LENGTH_SHORT).show()
                if (data != null) {
                    data.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI).let { uri ->
                        if (uri == null) {
                            Toast.makeText(requireContext(), "NULL URI", Toast.LENGTH_SHORT).show()
                        } else {
                            // Streams the cropped file to userId/profile.png, replacing the
                            // previous photo, and on success reloads it through
                            // fetchProfileImageUrl. With no session or no readable stream nothing
                            // is uploaded and no message follows the uploading toast.
                            PTGlobal.instance?.session?.userId?.let { userId ->
                                Firebase.storage
                                    .reference
                                    .let { s ->
                                        s.child(userId).child("profile.png")
                                    }.let { ref ->
                                        requireActivity().contentResolver.openInputStream(uri)?.let { stream ->
                                            ref.putStream(stream)
                                                .addOnSuccessListener {
                                                    Log.i("Settings2Fragment", "SUCCESS $userId")
                                                    fetchProfileImageUrl()
                                                }.addOnCanceledListener {
                                                    binding.profileProgress.visibility = View.GONE
                                                }.addOnFailureListener {
                                                    Toast.makeText(requireContext(), "FAILED", Toast.LENGTH_SHORT).show()
                                                }
                                        }
                                    }
                            }
                        }
                    }
                }
            }
            // Canceled or failed crops are only logged.
            requestCode == UCrop.REQUEST_CROP -> {
                Log.i(logTag, "PROFILE CROP RETURNED $requestCode")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker returns null when the user backs out, and then nothing is cropped.
        imageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                startCrop(uri)
            }
        }

        // Receives the Google sign-in result that reauthenticate launches.
        googleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ImagePickResultHandler(this, 2).onActivityResult(it) }

        // result.data is null when the user cancels, and the safe calls then skip cropping.
        documentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let {
                startCrop(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Removing the auth listener and both profile listeners here stops their callbacks from
     * reaching a binding whose view is gone.
     */
    override fun onDestroyView() {
        authStateListener?.let { Firebase.auth.removeAuthStateListener(it) }
        authStateListener = null
        // userManager stays uninitialized when no session existed during onViewCreated.
        if (this::userManager.isInitialized) {
            userManager.profileManager.removeListener("Settings2Fragment")
            userManager.profileManager.removeListener("Settings2")
        }
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the field permissions, not the parameter, so the picker opens only once every
        // permission is granted; a denial does nothing.
        if (requireContext().hasPermissions(this.permissions)) {
            Log.i(logTag, "Yes permissions 2")
            openImagePicker()
        }
    }

    fun openImagePicker() {
        Log.i(logTag, "Opening Image Picker")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.i(logTag, "Opening Android 13 image picker")
            imageLauncher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            Intent("android.intent.action.OPEN_DOCUMENT").let {
                it.putExtra("android.intent.extra.ALLOW_MULTIPLE", false)
                it.addCategory("android.intent.category.OPENABLE")
                it.type = "image/*"
                documentLauncher?.launch(it)
            }
        }
    }

    override fun onSignInError(e: Exception) {
        // Failures need no handling on this screen
    }

    override fun onAuthResult(authResult: AuthResult) {
        // Reauthenticates the current user with the credential from the OAuth flow, then runs the
        // selected action; the !! throws if the result carries no credential.
        FirebaseAuth.getInstance().currentUser?.reauthenticate(authResult.credential!!)?.
            addOnSuccessListener {
                runSelectedAction()
            }?.addOnFailureListener {
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shows the email at once; the !! expects a signed-in user whenever this view is created.
        binding.emailButton.setData(FirebaseAuth.getInstance().currentUser!!.email ?: "")

        // reload fetches a fresh isEmailVerified value from the server before the badge is set.
        FirebaseAuth.getInstance().currentUser?.reload()?.addOnCompleteListener {
            // The reload can finish after this view was destroyed or replaced, so comparing with
            // the current view skips stale updates.
            if (getView() != view) return@addOnCompleteListener
            when {
                // A verified email makes the button do nothing on click; an unverified one sends a
                // verification email on each tap, with no feedback shown.
                FirebaseAuth.getInstance().currentUser!!.isEmailVerified -> {
                    binding.verifyEmailButton.apply {
                        setDataColor(R.color.colorPrimary)
                        setData(getString(R.string.verified))
                    }.setOnClickListener { }
                }
                else -> {
                    binding.verifyEmailButton.apply {
                        setDataColor(R.color.red)
                        setData(getString(R.string.unverified))
                    }.setOnClickListener {
                        FirebaseAuth.getInstance().currentUser?.sendEmailVerification()
                    }
                }
            }
        }

        // Everything below is wired only when a session exists; otherwise the buttons get no
        // listeners and userManager stays uninitialized.
        PTGlobal.instance?.session?.let {
            userManager = it

            // Any profile change triggers a fresh fetch of the photo URL.
            userManager.profileManager.addListener("Settings2Fragment") { _: Any?, _: Any?, _: Any? ->
                fetchProfileImageUrl()
            }

            binding.emailButton.setOnClickListener {
                Toast.makeText(requireContext(), "Disabled", Toast.LENGTH_SHORT).show()
            }

            // This refetches the image on every auth state change, and opens the start screen once
            // no user is signed in (sign-out, deletion).
            authStateListener = FirebaseAuth.AuthStateListener {
                fetchProfileImageUrl()
                AuthStateHandler(this).onAuthChanged(it)
            }.also { Firebase.auth.addAuthStateListener(it) }

            // This button means a password change; false lets only password accounts continue.
            binding.accountActionButton.setOnClickListener {
                actionMode = AccountAction.CHANGE_PASSWORD
                reauthenticate(false)
            }

            // Permissions are requested first when missing, and onRequestPermissionsResult opens
            // the picker once all of them are granted.
            binding.changePhotoButton.setOnClickListener {
                if (requireContext().hasPermissions(permissions)) {
                    openImagePicker()
                } else {
                    requestPermissions(permissions, requestCode)
                }
            }

            binding.signOutButton.setOnClickListener {
                // The session is cleaned up before signOut fires the auth state listener.
                PTGlobal.instance?.cleanUp()
                Firebase.auth.signOut()
            }

            binding.reloadImageButton.setOnClickListener {
                fetchProfileImageUrl()
            }

            binding.changeEmailButton.setOnClickListener {
                actionMode = AccountAction.CHANGE_EMAIL
                reauthenticate(false)
            }

            binding.deleteAccountButton.setOnClickListener {
                actionMode = AccountAction.DELETE_ACCOUNT
                // Deletion passes true, so accounts of any provider may reauthenticate.
                reauthenticate(true)
            }

            binding.shareLocationSwitch.setOnCheckedChangeListener { _, checked ->
                (userManager.profileManager.document as Profile?)?.let { it.locationShared = checked; userManager.profileManager.commit(null, true) }
            }

            // Setting isChecked fires the change listener above when the value differs, and that
            // listener writes the same value back to the profile.
            userManager.profileManager.addListener("Settings2") { _: Any?, _: Any?, profile: Any? ->
                binding.shareLocationSwitch.isChecked = (profile as Profile?)?.locationShared == true
            }

            // Tapping the image follows the same permission-then-picker path as the change photo
            // button.
            binding.profileImage.setOnClickListener {
                if (requireContext().hasPermissions(permissions)) {
                    openImagePicker()
                } else {
                    requestPermissions(permissions, requestCode)
                }
            }

            binding.profileName.setOnClickListener {
                // The entered name is passed to ProfilePhotoAction with 6.
                showInputDialog("Update Username", "New username", InputType.TYPE_CLASS_TEXT) {
                    ProfilePhotoAction(this, 6).invoke(it)
                }
            }

            // Each stored pin color becomes a PinColor keyed by its list index, e.g. [c0, c1]
            // gives (0, c0) and (1, c1); with no profile or no colors the list is null.
            val colors = (PTGlobal.instance?.session?.profileManager?.document as Profile?)?.pinColors?.mapIndexed { index, color -> PinColor(index.toLong(), color) }
            Log.i(logTag, "SETTINGS $colors")
            binding.colorPicker.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            // The adapter receives ProfilePhotoAction with 4 and the key colorAdapterSettings, and
            // is laid out in the horizontal list set just above.
            FireBindingAdapter<PinColor>(
                ProfilePhotoAction(this, 4),
                key = "colorAdapterSettings",
                items = colors
            ).let {
                binding.colorPicker.adapter = it
            }
        }
    }

    /**
     * Every dialog on this screen goes through here to the util inputDialog, and the callback
     * receives the entered text.
     */
    fun showInputDialog(title: String, hint: String, inputType : Int, callback: ((String) -> Unit)) {
        requireContext().inputDialog(title, hint, inputType = inputType, callback = callback)
    }
}
