/*
 * Chooses where the app goes at launch, optionally carrying a deep-link user id. The user query
 * parameter of a hierarchical data URI becomes clickUid. With a signed-in Firebase user it opens
 * TabActivity, adding OPEN_SOCIAL_PAGE and the uid when a link was followed. Without one it opens
 * that profile or falls back to LandingActivity.
 */
package com.evrerio.evrerio.activities.registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.photos.SocialPageAction
import app.ui.binding.PagerBinding
import base.BaseActivity
import com.google.firebase.auth.FirebaseAuth
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.TabActivity
import utils.IntentUtils

class MainActivity : BaseActivity() {
    private val logTag = "MainActivity"
    lateinit var binding: PagerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var clickUid: String? = null
        // Only hierarchical URIs are read. For example, a link ending in ?user=u42 gives clickUid
        // u42 and logs Click u42, while a missing parameter logs Click null.
        val consoleMessage = if (intent.data != null && intent.data!!.isHierarchical) {
            val uri = intent.dataString?.let { Uri.parse(it) }
            clickUid = uri?.getQueryParameter("user")
            "Click $clickUid"
        } else {
            "Fresh Open"
        }

        Log.i(logTag, consoleMessage)

        if (FirebaseAuth.getInstance().currentUser?.uid != null) {
            Log.i(logTag, "Found a user")
            // With an existing session, TabActivity is started unless already active and this
            // activity finishes, but execution still continues to initFromActivity below.
            PTGlobal.instance?.session?.let {
                Log.i(logTag, "Previously set up")
                if (!TabActivity.tabActive) {
                    val intent = Intent(this, TabActivity::class.java)
                    clickUid?.let {
                        Log.i(logTag, "Putting activities")
                        intent.putExtra("first_action", SocialPageAction.OPEN_SOCIAL_PAGE)
                        intent.putExtra("uid", clickUid)
                    }
                    startActivity(intent)
                }
                finish()
            }
            // Runs whether or not a session already existed; its callback repeats the tabActive
            // check before starting TabActivity and does not call finish.
            PTGlobal.instance?.initFromActivity(this) {
                Log.i(logTag, "Session Loaded")
                if (!TabActivity.tabActive) {
                    val intent = Intent(this, TabActivity::class.java)
                    clickUid?.let {
                        intent.putExtra("first_action", SocialPageAction.OPEN_SOCIAL_PAGE)
                        intent.putExtra("uid", clickUid)
                    }
                    startActivity(intent)
                }
            }
        } else {
            // Signed out: a deep link opens that profile and leaves this activity running,
            // otherwise LandingActivity replaces it.
            clickUid?.let {
                IntentUtils.openProfile(this, it)
            } ?: run {
                startActivity(Intent(this, LandingActivity::class.java))
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

    }

    override fun onStart() {
        super.onStart()
    }
}
