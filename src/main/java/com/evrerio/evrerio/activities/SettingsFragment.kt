/*
 * Builds the settings screen from an inflated layout, fills it from two profile observers, and
 * wires its controls to profile setters, external pages, a review prompt, sharing and a second
 * settings screen. In onViewCreated, listeners are registered on the user manager's profileManager
 * and profilePictureManager under fixed keys, and onDestroyView removes them by those same keys.
 * Profile changes arrive as an after map whose entries set the name labels and two switches.
 * Toggling a switch writes back through profileManager. A dev build also gets the user ID appended
 * to the list.
 */
package com.evrerio.evrerio.Activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.PTObservableEventType
import com.evrerio.evrerio.R
import com.squareup.picasso.Picasso

class SettingsFragment : Fragment() {
    private val TAG = "SettingsFragment"

    /**
     * Wraps the string in an ACTION_VIEW intent so the system picks an app for it; startActivity
     * throws if no installed app handles the URI.
     */
    fun openURL(url : String) {
        val webpage: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        // The key "SettingsFragment" must match the one passed to removeListener in onDestroyView,
        // or the observer outlives this view.
        PTGlobal.getUserManager(context).profileManager.registerListener(
                "SettingsFragment",
                fun(reason: PTObservableEventType, before: Map<String, Any>, after: Map<String, Any>) {
                    val nameLabel = view.findViewById<TextView>(R.id.screenNameLabel)
                    // The after map must hold screenName as a String; a missing key makes the cast
                    // throw.
                    nameLabel?.setText(after.get("screenName") as String)

                    val usernameLabel = view.findViewById<TextView>(R.id.usernameLabel)
                    // The as cast binds before +, so a username "ana" shows as "@ana".
                    usernameLabel?.setText("@" + after.get("username") as String)

                    // The switches are looked up on the view this listener was registered with.
                    val groupSwitch = view.findViewById<Switch>(R.id.groupSwitch);
                    groupSwitch?.setChecked(after.get("groupPins") as Boolean)

                    val flagsSwitch = view.findViewById<Switch>(R.id.flagsSwitch);
                    flagsSwitch?.setChecked(after.get("flags") as Boolean)
                });

        PTGlobal.getUserManager(context).profilePictureManager.registerListener(
                "Settings",
            fun(reason: PTObservableEventType, before: Map<String, Any>, after: Map<String, Any>) {

                // Reads profile.png under a folder named by the current userID; downloadUrl
                // resolves asynchronously, so the image is set later.
                val profileStorageRef = Firebase.storage.reference.child(PTGlobal.getUserManager(context).userID).child("profile.png");
                profileStorageRef.downloadUrl.addOnSuccessListener { downloadUrl: Uri? ->
                    if(downloadUrl != null) {
                        // The view is fetched again at callback time because the fragment's view
                        // may already be destroyed; then the callback returns without loading.
                        val profileIV = getView()?.findViewById<ImageView>(R.id.profilePicture) ?: return@addOnSuccessListener;
                        Picasso.get().load(downloadUrl).into(profileIV);
                    }
                }
            });

        // requireView cannot fail here because onViewCreated runs only after onCreateView returned
        // a view.
        val groupSwitch = requireView().findViewById<Switch>(R.id.groupSwitch);
        // Each toggle, whether by the user or by setChecked in the profile observer, reaches
        // setGroupPins with the new state.
        groupSwitch.setOnCheckedChangeListener(fun(button: CompoundButton, isOn: Boolean) {
            val context = requireContext()
            PTGlobal.getUserManager(context).profileManager.setGroupPins(isOn)
        })

        val flagsSwitch = requireView().findViewById<Switch>(R.id.flagsSwitch);
        flagsSwitch.setOnCheckedChangeListener(fun(button: CompoundButton, isOn: Boolean) {
            val context = requireContext()
            PTGlobal.getUserManager(context).profileManager.setFlags(isOn)
        })

        val fbTV = requireView().findViewById<TextView>(R.id.fbTV);
        // The links and icons are optional in the layout; a missing one is simply left without a
        // click handler.
        if(fbTV != null)
            fbTV.setOnClickListener({
                openURL("https://travelapp.example/feedback")
            })

        val bugTV = requireView().findViewById<TextView>(R.id.bugTV);
        if(bugTV != null)
            bugTV.setOnClickListener({
                openURL("https://travelapp.example/bugreport")
            })

        val termsTV = requireView().findViewById<TextView>(R.id.termsTV);
        if(termsTV != null)
            termsTV.setOnClickListener({
                openURL("https://travelapp.example/terms_of_use.pdf")
            })

        val privacyTV = requireView().findViewById<TextView>(R.id.privacyTV);
        if(privacyTV != null)
            privacyTV.setOnClickListener({
                openURL("https://travelapp.example/privacy_policy.pdf")
            })

        val facebookIV = requireView().findViewById<ImageView>(R.id.facebookIV);
        if(facebookIV != null)
            facebookIV.setOnClickListener({
                openURL("https://facebook.com/exampletravelapp")
            })

        val instagramIV = requireView().findViewById<ImageView>(R.id.instagramIV);
        if(instagramIV != null)
            instagramIV.setOnClickListener({
                openURL("https://instagram.com/exampletravelapp")
            })

        val twitterIV = requireView().findViewById<ImageView>(R.id.twitterIV);
        if(twitterIV != null)
            twitterIV.setOnClickListener({
                openURL("https://twitter.com/exampletravelapp")
            })

        val profileView = requireView().findViewById<LinearLayout>(R.id.profileView);
        // Swaps the settingsFragment container for Settings2Fragment and adds the step to the back
        // stack, so Back returns to this screen.
        profileView.setOnClickListener(fun(v: View) {
            val fragmentManager = parentFragmentManager.beginTransaction()
            fragmentManager.replace(R.id.settingsFragment, Settings2Fragment.newInstance(), "Settings2Fragment")
            fragmentManager.addToBackStack(null)
            fragmentManager.commit()
        });

        val rateTV = requireView().findViewById<TextView>(R.id.rateTV);
        if(rateTV != null)
            rateTV.setOnClickListener({
                PTGlobal.promptForReview(requireActivity());
            })

        val tellAFriendTV = requireView().findViewById<TextView>(R.id.tellAFriendTV);
        if(tellAFriendTV != null)
            tellAFriendTV.setOnClickListener({
                PTGlobal.shareText(requireActivity(), getString(R.string.share_tell_a_friend));
            })

        // Dev builds append extra diagnostic fields after the rest of the view is wired.
        if(PTGlobal.isDev()) {
            getDevFields()
        }
    }

    /**
     * Listeners are removed before super so requireContext still succeeds and no callback touches
     * a destroyed view.
     */
    override fun onDestroyView() {
        PTGlobal.getUserManager(requireContext()).profileManager.removeListener("SettingsFragment")
        PTGlobal.getUserManager(requireContext()).profilePictureManager.removeListener("Settings")
        super.onDestroyView()
    }

    /**
     * Needs the fragment's view, so it is only valid once onViewCreated has run; it appends a
     * wrap-content label with the userID to the end of settingsListView.
     */
    fun getDevFields() {
        val context = requireContext()

        // add userID
        val uid = TextView(context)
        uid.setLayoutParams(LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))
        uid.text = PTGlobal.getUserManager(context).userID;


        val scrollView = requireView().findViewById<LinearLayout>(R.id.settingsListView);
        // If the layout has no settingsListView, the label is built but never shown.
        if(scrollView != null) {
            scrollView.addView(uid)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment();
        }
    }
}
