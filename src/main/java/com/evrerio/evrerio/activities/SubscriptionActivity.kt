/*
 * Builds a purchase screen from the packages the purchase manager returns, then lets the user buy
 * one or leave. onCreate binds the progress bar and the container, then requests the premium
 * products. For each package it calls getPTButton, which appends a caption and a purchase button
 * to the container and sets up the purchase flow. The dismiss button is appended last. The
 * progress bar shows while products load and while a purchase runs. A successful purchase stores
 * the returned purchaser info in the purchase manager and closes the activity.
 */
package com.evrerio.evrerio.Activities

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dp
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchasePackageWith

class SubscriptionActivity : AppCompatActivity() {
    val TAG: String = "Subscription Activity"
    /**
     * Visible and clickable while work is pending, then hidden and non-clickable afterwards. It is
     * assigned in onCreate, so nothing may use it before then.
     */
    lateinit var progressBar: ProgressBar

    /**
     * Receives every caption and button in the order they are added. getPTButton writes to it
     * directly, so it must be set before any package is handled.
     */
    private lateinit var linearLayout: LinearLayout

    /**
     * Adds the caption and button to linearLayout itself as well as returning the button, so
     * callers must not add them again. A package that is not lifetime, annual or monthly still
     * gets an empty caption and a button with no text. Annual passes 7 and monthly passes 3 as the
     * argument to the free_trial string.
     */
    fun getPTButton(p: Package) : Button {
        val button = Button(this)
        val textView = TextView(this)
        if (p.packageType == PackageType.LIFETIME) {
            textView.text = getString(R.string.lifetime_subscription)
            button.text = getString(R.string.lifetime_subscription_payment, p.product.price)
        } else if (p.packageType == PackageType.ANNUAL) {
            textView.text = getString(R.string.free_trial, 7)
            button.text = getString(R.string.yearly_subscription, p.product.price)
        } else if (p.packageType == PackageType.MONTHLY) {
            textView.text = getString(R.string.free_trial, 3)
            button.text = getString(R.string.monthly_subscription, p.product.price)
        }

        textView.setTextColor(getColor(R.color.textRed))
        textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER

        button.background = applicationContext.getDrawable(R.drawable.pt_button)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val paramsTextView = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = 20.dp
        params.bottomMargin = 20.dp
        paramsTextView.topMargin = 100.dp
        textView.layoutParams = paramsTextView
        button.layoutParams = params
        button.setTextColor(getColor(R.color.textWhite))

        // The caption goes in before its button, so each caption sits above its button. The
        // caption's 100dp top margin separates one pair from the next.
        linearLayout.addView(textView)
        linearLayout.addView(button)

        button.setOnClickListener {

            // Making the bar clickable lets it consume touches while it is visible.
            progressBar.visibility = View.VISIBLE
            progressBar.isClickable = true

            // Both callbacks hide the bar again, so it stays visible only while the purchase
            // request is running.
            Purchases.sharedInstance.purchasePackageWith(
                this,
                p,
                onError = { error, userCancelled ->

                    progressBar.visibility = View.INVISIBLE
                    progressBar.isClickable = false

                    Log.i(TAG, "")
                    if (userCancelled) {
                        // A cancellation by the user shows only the short cancelled toast. Other
                        // failures also show the raw error message in a long toast.
                        Log.e(TAG, "Cancelled " + error.message)
                        Toast.makeText(this, getString(R.string.transaction_cancelled), Toast.LENGTH_SHORT).show()
                    } else {
                        Log.e(TAG, "Error " + error.message)
                        Log.e(TAG, "Underlying " + error.underlyingErrorMessage)
                        Toast.makeText(this, getString(R.string.transaction_failed), Toast.LENGTH_SHORT).show()
                        Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
                    }
                },
                onSuccess = { _, purchaserInfo ->
                    Log.i(TAG, "SUCCESS")

                    progressBar.visibility = View.INVISIBLE
                    progressBar.isClickable = false

                    PTGlobal.getPurchaseManager(this).setPurchaserInfo(purchaserInfo)
                    Toast.makeText(this, getString(R.string.transaction_successful), Toast.LENGTH_SHORT).show()
                    finish()
                }
            )
        }
        return button
    }

    /**
     * Closes the screen without a purchase. Its 80dp top margin sets it apart from the package
     * buttons.
     */
    fun getDismissButton() : Button {
        val button = Button(this)
        button.text = getString(R.string.dismiss)
        button.setBackgroundColor(0x00FFFFFF)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = 80.dp
        params.bottomMargin = 20.dp
        button.layoutParams = params
        button.setTextColor(getColor(R.color.textDark))
        button.setOnClickListener { finish() }
        return button
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_subscription)

        progressBar = findViewById(R.id.progressBar)
        linearLayout = findViewById(R.id.parentLinearLayout)

        Log.i(TAG, "Getting Premium Products")

        // The buttons are built inside the callback, so they appear only once the products arrive.
        // The dismiss button is added after the loop, so it always sits below every package
        // button. If the list is empty, it appears alone.
        PTGlobal.getPurchaseManager(this).getPremiumProducts { packages ->
            for (p in packages) {
                Log.i(TAG, p.identifier)
                // The returned button is not needed here because getPTButton has already added its
                // views.
                getPTButton(p)
            }
            linearLayout.addView(getDismissButton())
            progressBar.isClickable = false
            progressBar.visibility = View.INVISIBLE
        }
    }
}
