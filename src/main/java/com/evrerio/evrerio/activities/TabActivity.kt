package com.evrerio.evrerio.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.photos.ActionClickListener
import app.photos.SocialPageAction
import app.photos.TabBottomSheetProvider
import app.map.StateChangeHandler
import app.tabs.TabPagerAdapter
import app.ui.binding.ContainerBinding
import app.ui.binding.ScrollDetailBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.auth.FirebaseAuth
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.registration.LandingActivity
import com.evrerio.evrerio.activities.social.SocialActivity

class TabActivity : BaseActivity() {

    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout

    lateinit var sydeNiaButton: ImageButton
    private val tabIconIds = listOf(
        R.drawable.map,
        R.drawable.passport,
        0,
        R.drawable.profile,
        R.drawable.settings
    ) // 0 for center placeholder

    /**
     * Starting at 0 means the first back press always shows the toast, because the current time
     * minus 0 is far over 3000.
     */
    private var lastBackPressTime: Long = 0

    val tag = "TabActivity"

    companion object{
        /**
         * This is static and lateinit, so it throws if read before the first onCreate, and each
         * new TabActivity overwrites it.
         */
        lateinit var binding: ContainerBinding
        @JvmField var tabActive = false
        @JvmField var bottomSheetBinding: ScrollDetailBinding? = null
        @JvmField var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
        @JvmField var bottomSheetLayout: ConstraintLayout? = null
        @JvmField val bottomSheetHolder: TabBottomSheetProvider = TabBottomSheetProvider(0)
    }

    override fun onBackPressed() {
        Log.i(tag, "Back Pressed")
        // See if there are fragments up the back stack to remove
        if(supportFragmentManager.findFragmentByTag("Settings2Fragment") != null){
            supportFragmentManager.beginTransaction().remove(supportFragmentManager.findFragmentByTag("Settings2Fragment")!!)
                .commit()
            Log.i(tag, "Remove fragment")
            return
        }

        // Check if the bottom sheet needs to be closed
        val bottomSheetClosed = PTGlobal.instance?.listenerHolder?.onBackPressed() ?: false
        if(bottomSheetClosed){
            Log.i(tag, "Bottom sheet handled back press")
            return
        }

        // If the back button was pressed twice in a row, then exit the app. Otherwise just make a toast
        // that reminds the user to press it again.
        val currentTime = System.currentTimeMillis()
        // Example: presses at t and t+2500 ms exit the app; presses at t and t+3500 ms show the
        // toast again and restart the window from t+3500.
        if (currentTime - lastBackPressTime < 3000) { // 3000 milliseconds = 3 seconds
            Log.i(tag, "Exiting app")
            // tabActive is cleared only on this exit path; onDestroy leaves it true.
            tabActive = false
            finish()
        } else{
            Log.i(tag, "Back pressed once")
            // If the user presses the back button once, show a toast and record the time
            lastBackPressTime = currentTime
            Toast.makeText(
                this,
                getString(R.string.toast_press_back_again_to_exit),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(tag, "Create")

        // Check to see if the user is logged in. If so, get the helper reference and
        // start their session.
        PTGlobal.instance?.also {
            Log.i(it.tag, "Start")
            val firebaseAuth = FirebaseAuth.getInstance()
            // The rest of onCreate still runs after the login screen is launched.
            if (firebaseAuth.currentUser == null) {
                // Launch regular login screen if the user isn't logged in
                val loginIntent = Intent(it, LandingActivity::class.java)
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                it.startActivity(loginIntent)
                finishAffinity()
            } else {
                // First get the correct session, then update the FCM token
                it.getOrCreateHelper()
            }
        }

        // This is called after getOrCreateHelper; a null global or session skips it.
        PTGlobal.instance?.session?.fetchPushToken()

        tabActive = true

        // Setup the initial view
        binding = ContainerBinding.inflate(layoutInflater)

        // Hold a reference to the bottom sheet from the static context
        val bottomSheetHolder = TabActivity.bottomSheetHolder
        setContentView(binding.root)

        // Initialize the bottom sheet from the inflated layout
        bottomSheetHolder.setBottomSheetLayout((binding.tagObject as ScrollDetailBinding).rootView)
        // The holder's mode decides which static field gets the binding: 0 goes to TabActivity,
        // and any other value goes to SocialActivity.
        val tmpBottomSheetBinding = ScrollDetailBinding.bind(bottomSheetHolder.getBottomSheetLayout())
        when(bottomSheetHolder.mode){
            0 -> com.evrerio.evrerio.activities.TabActivity.bottomSheetBinding = tmpBottomSheetBinding
            else -> SocialActivity.bottomSheetBinding = tmpBottomSheetBinding
        }

        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior inside a CoordinatorLayout.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetHolder.getBottomSheetLayout())
        bottomSheetHolder.setBottomSheetBehavior(bottomSheetBehavior)

        // Set up the ViewPager2
        viewPager = findViewById(R.id.view_pager)
        // With swiping off, pages change only through tab selection.
        viewPager.isUserInputEnabled = false
        tabLayout = findViewById(R.id.tabs)
        sydeNiaButton = findViewById<ImageButton>(R.id.sydeNiaButton)

        val adapter = TabPagerAdapter(this)
        viewPager.adapter = adapter

        // Connect the ViewPager2 to the TabLayout
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            if (position == 2) {
                // Don't set any tab name for the center button
            } else {
                // Optionally set the tab name
                tab.text = when (position) {
                    // Titles are fixed by position; position 2 has no title, and positions outside
                    // 0–4 get null.
                    0 -> "Map"
                    1 -> "Passport"
                    //2 is the center button, but we don't do anything there.
                    3 -> "Profile"
                    4 -> "Settings"
                    else -> null
                }
            }
        }.attach()

        // Add listener to handle center button selection
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 2) {
                    //Center button selected
                    // Disable switching to this item and perform an action
                    viewPager.currentItem = viewPager.currentItem // Keep the selected tab as the previous one
                    Log.i("TabActivity", "Center button selected")
                } else {
                    // Handle other tabs normally
                    viewPager.currentItem = tab.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Optionally handle deselection
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Optionally handle reselection
            }
        })

        // Disable the center button from being swiped to
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        // This assumes the TabLayout's first child is its tab strip LinearLayout and that child 2
        // is the center tab. The cast throws if that structure differs.
        val centerButton = tabStrip.getChildAt(2)

        // Returning true consumes every touch, so the center tab cannot be tapped. Selecting it
        // from code still reaches onTabSelected.
        centerButton.setOnTouchListener { _, _ -> true } // Block touch events



        val gInstance = PTGlobal.instance
        if(gInstance != null) {
            // Without a session, none of the listeners are added and the pin button gets no click
            // listener.
            gInstance.session?.also { helper ->
                // Listen for changes to the current user's profile.
                helper.profileManager?.addListener("PTGlobal", StateChangeHandler(this, 6))

                // Set up button listeners for working with pins
                sydeNiaButton.setOnClickListener(
                    ActionClickListener(
                        4,
                        this,
                        helper
                    )
                )
                helper.pinManager.addListener("TabActivity") { }

                // Check to see if we need to do anything right away.
                if(intent.hasExtra("first_action")){
                    // Try to fetch the type and perform the action
                    val action = intent.getSerializableExtra("first_action") as SocialPageAction
                    Log.i(tag, "Tab started with action $action")
                    when(action){
                        SocialPageAction.OPEN_SOCIAL_PAGE -> {
                            // The uid may be null; it is passed to SocialActivity unchanged.
                            val uid = intent.getStringExtra("uid")
                            Log.i(tag, "Opening social page for $uid")
                            // Launch the SocialActivity
                            Intent(this, SocialActivity::class.java).also {
                                it.putExtra("uid", uid)
                                startActivity(it)
                            }
                        }
                        else -> {}
                    }
                } else {
                    Log.i(tag, "Tab started with no first action")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("TabActivity", "Destroy")
    }

    override fun onRestart() {
        super.onRestart()
        Log.i(tag, "Restart")
    }

    override fun onResume() {
        super.onResume()
        Log.i(tag, "Resume")

        // secondarySession is cleared on every resume, including the first one after onCreate.
        PTGlobal.instance?.secondarySession = null
    }
}
