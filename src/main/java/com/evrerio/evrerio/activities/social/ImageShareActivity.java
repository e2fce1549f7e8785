/*
 * Shows a map rendered in a WebView from a bundled raw resource, and shows how many of the
 * session's non-wishlist pins there are, either as a count or as a percentage. onCreate checks the
 * required views and logs an analytics event. It then wraps the raw map markup in an HTML page and
 * loads that page with the app's web assets as base, so the page script resolves. Page scripts can
 * call back through a JavaScript interface object. updateMap pushes the filtered pins into the
 * page through updateFromAndroid, and updateCount measures the same filtered pins against the size
 * of a second shared list. All view access goes through getBinding, which never returns null.
 */
package com.evrerio.evrerio.activities.social;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.dataclasses.Pin;

import analytics.AnalyticsHolder;

import app.photos.ActionClickListener;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import id.ViewLookup;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.handlers.ShareWebViewClient;

import app.social.callbacks.ImageShareClickListener;
import app.social.callbacks.PinColorFormatter;
import app.social.callbacks.WebTextBridge;

import base.BaseActivity;

import kotlin.io.CloseableKt;

import app.util.CoroutineDelay;

import app.ui.binding.ImageShareBinding;

import app.listeners.UserManager;

import app.flow.NullChecks;

import java.nio.charset.StandardCharsets;

import app.sync.firestore.ObservableList;

public final class ImageShareActivity extends BaseActivity {
    public final String tag = "ImageShareActivity";

    public boolean isInitialized = true;

    /**
     * Selects the format in updateCount: true shows a percentage and false a plain count; it
     * starts as a percentage.
     */
    public boolean isPercentMode = true;

    public boolean isLoading = true;

    /**
     * Applied as a color filter on filterImage at the end of updateMap.
     */
    public int tintColor = -239271;

    /**
     * Assigned in onCreate only after all required views have been found.
     */
    public ImageShareBinding binding;

    /**
     * Used for every view access, so a use before onCreate finishes fails at once: either the
     * helper throws, or the following throw null raises a NullPointerException; a null binding is
     * never returned.
     */
    public final ImageShareBinding getBinding() {
        ImageShareBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131492898, null, false);
        int missingId = 2131296459;
        // Every required child view must exist; the first missing one is reported below.
        requiredViews:
        {
            ImageView filterImage = (ImageView) ViewLookup.findChildViewById(root, missingId);
            if (filterImage == null)  break requiredViews;
            missingId = 2131296557;
            // Some ids are only checked for existence; their views are not kept in the binding.
            if (ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
            missingId = 2131296558;
            if (ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
            missingId = 2131296559;
            if (ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
            missingId = 2131296713;
            LinearLayout contentLayout = (LinearLayout) ViewLookup.findChildViewById(root, missingId);
            if (contentLayout == null)  break requiredViews;
            missingId = 2131296728;
            if ((ImageView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
            missingId = 2131296961;
            ImageView shareImage = (ImageView) ViewLookup.findChildViewById(root, missingId);
            if (shareImage == null)  break requiredViews;
            // The inflated root itself becomes the binding's outer LinearLayout.
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = 2131296977;
            ImageView mapImage = (ImageView) ViewLookup.findChildViewById(root, missingId);
            if (mapImage == null)  break requiredViews;
            missingId = 2131297117;
            AppCompatButton actionButton = (AppCompatButton) ViewLookup.findChildViewById(root, missingId);
            if (actionButton == null)  break requiredViews;
            missingId = 2131297159;
            ImageView modeImage = (ImageView) ViewLookup.findChildViewById(root, missingId);
            if (modeImage == null)  break requiredViews;
            missingId = 2131297160;
            LinearLayout countLayout = (LinearLayout) ViewLookup.findChildViewById(root, missingId);
            if (countLayout == null)  break requiredViews;
            missingId = 2131297161;
            TextView countText = (TextView) ViewLookup.findChildViewById(root, missingId);
            if (countText == null)  break requiredViews;
            missingId = 2131297162;
            if ((TextView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
            missingId = 2131297236;
            if ((TextView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
            missingId = 2131297237;
            if ((TextView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
            missingId = 2131297369;
            WebView webView = (WebView) ViewLookup.findChildViewById(root, missingId);
            if (webView == null)  break requiredViews;

            binding = new ImageShareBinding(
                    rootLayout,
                    filterImage,
                    contentLayout,
                    shareImage,
                    mapImage,
                    actionButton,
                    modeImage,
                    countLayout,
                    countText,
                    webView
            );
            setContentView(getBinding().getRoot());

            // The event is logged only when the shared analytics instance has been set; otherwise
            // it is skipped without error.
            Bundle analyticBundle = new Bundle();
            analyticBundle.putString("type", "Countries");
            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("Map_Mode", analyticBundle);
            }
            String htmlData = "";
            // The whole raw map resource is read as UTF-8 text and later inlined into the page.
            InputStream mapStream = getResources().openRawResource(R.raw.world_low);
            Charset charset = StandardCharsets.UTF_8;
            Reader resource = new InputStreamReader(
                    mapStream,
                    charset
            );
            // An InputStreamReader is never a BufferedReader, so this branch always wraps it with
            // an 8192-character buffer.
            BufferedReader bufferedReader = resource instanceof BufferedReader
                    ? (BufferedReader) resource
                    : new BufferedReader(
                            resource,
                    8192
                    );
            Closeable closeable = (Closeable) bufferedReader;
            String text;
            // If reading fails, the reader is closed with the error attached and the error is
            // rethrown; if it succeeds, the reader is closed afterward with no cause.
            try {
                BufferedReader it = (BufferedReader) closeable;
                text = CoroutineDelay.readText(it);
            } catch (Throwable closable) {
                try {
                    throw closable;
                } finally {
                    CloseableKt.closeFinally(closeable, closable);
                }
            }
            CloseableKt.closeFinally(closeable, null);
            // The raw map markup is inlined into a page that loads the bundled script.
            htmlData = htmlData +
                    "<!DOCTYPE HTML>\n" +
                    "<html>\n" +
                    "<body>\n" +
                    "    <div id=\"div\" style=\"display:flex;justify-content:center;align-items:center;\">\n" +
                    "\t\n" +
                    text + "\n" +
                    "    <script src=\"index.js\"></script>\n" +
                    "</body>\n" +
                    "</html>";
            // Scripts and file access are enabled so that the page's script can run from the asset
            // folder.
            getBinding().webView.getSettings().setJavaScriptEnabled(true);
            getBinding().webView.getSettings().setAllowFileAccess(true);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The map is laid out for a 1100-pixel-wide design. For a 1080-pixel screen, the scale
            // is 1080/1100 ≈ 0.982, so the ratio is min(98.2, 100) = 98.2; for a 1440-pixel
            // screen, the scale is about 1.309 and the ratio is capped at 100.
            float scale = displayMetrics.widthPixels / 1100.0f;
            float ratio = Math.min(100 * scale, 100.0f);
            Log.i(tag, "RATIO is " + ratio);
            // setInitialScale takes a whole percentage, so 98.2 is truncated to 98, and a wide
            // screen never zooms in past 100.
            getBinding().webView.setInitialScale((int) ratio);
            // Width -1 is MATCH_PARENT; the height keeps the 1100 by 740 proportion at the device
            // width, so a 1080-pixel screen gets 0.982 × 740 ≈ 726 pixels.
            LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(
                    -1,
                    (int) (scale * 740.0f)
            );
            getBinding().webView.setLayoutParams(webParams);
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            getBinding().webView.getSettings().setBuiltInZoomControls(true);
            getBinding().webView.getSettings().setDisplayZoomControls(false);
            getBinding().webView.getSettings().setJavaScriptEnabled(true);
            getBinding().webView.getSettings().setDomStorageEnabled(true);
            // Page scripts reach the WebTextBridge object under the global name javascript_obj.
            getBinding().webView.addJavascriptInterface(
                    new WebTextBridge(this),
                    "javascript_obj"
            );
            getBinding().webView.setWebViewClient(new ShareWebViewClient(this, 2));
            getBinding().webView.setWebChromeClient(new WebChromeClient());

            // The action listener is given the integer 8, this activity and the display metrics
            // measured above.
            getBinding().actionButton.setOnClickListener(
                    new ActionClickListener(
                            8,
                            this,
                            displayMetrics
                    )
            );
            // The base URL makes the relative index.js in the markup resolve inside the app's web
            // asset folder; no history URL is given.
            getBinding().webView.loadDataWithBaseURL(
                    "file:///android_asset/web/",
                    htmlData,
                    "text/html",
                    "UTF-8",
                    null
            );
            // The four image buttons share one listener class, told apart by the integers 0 to 3.
            getBinding().mapImage
                    .setOnClickListener(new ImageShareClickListener(this, 0));
            getBinding().modeImage
                    .setOnClickListener(new ImageShareClickListener(this, 1));
            getBinding().shareImage
                    .setOnClickListener(new ImageShareClickListener(this, 2));
            getBinding().filterImage
                    .setOnClickListener(new ImageShareClickListener(this, 3));
            return;
        }
        // This is reached only by breaking out of the block; the exception names the first missing
        // view by its resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Dark mode is applied to the page first, before any session check, so it runs even when no
     * session exists. The pin update and the tint happen only when the app instance, the session,
     * the pin manager and its item list are all present.
     */
    public final void updateMap() {
        Configuration configuration = getResources().getConfiguration();
        int nightModeFlags = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            Log.i(tag, "DARK MODE");
            getBinding().webView.evaluateJavascript("setDark();", null);
        }
        PTGlobal appContext = PTGlobal.instance;
        if (appContext == null)  return;
        UserManager session = appContext.session;
        if (session == null)  return;
        ObservableList subPinManager = session.subPinManager;
        if (subPinManager == null)  return;
        List<?> temp1 = subPinManager.items;
        if (temp1 == null)  return;
        Collection destination = new ArrayList();
        // Keeps only the pins whose wishlist flag is false.
        for (Object element : temp1) {
            Pin it = (Pin) element;
            if (!it.getWishlist()) {
                destination.add(element);
            }
        }
        List<Pin> items = (List<Pin>) destination;
        // Each kept pin is formatted by PinColorFormatter and the results are joined with commas,
        // with no prefix or suffix. The limit of -1 means no truncation, so the ellipsis is never
        // added; two pins formatted as a and b produce updateFromAndroid("a,b").
        String script = "javascript: updateFromAndroid(\"" +
                CollectionsKt.joinToString(
                    items,
                    ",",
                    "",
                    "", -1, "...",
                    (Function1) new PinColorFormatter(this, 1)
                )
                + "\")";
        getBinding().webView.evaluateJavascript(script, null);
        // The tint is applied only after a successful pin update, since every earlier null check
        // returns before this line.
        getBinding().filterImage.setColorFilter(tintColor);
    }

    /**
     * Fills countText from the session's non-wishlist pins, filtered the same way as in updateMap;
     * it does nothing if any link in the session chain is missing.
     */
    public final void updateCount() {
        PTGlobal appContext = PTGlobal.instance;
        if (appContext == null)  return;
        UserManager session = appContext.session;
        if (session == null)  return;
        ObservableList subPinManager = session.subPinManager;
        if (subPinManager == null)  return;
        List<?> temp = subPinManager.items;
        if (temp == null)  return;
        Collection destination = new ArrayList();
        Iterator iterator = temp.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Pin it = (Pin) element;
            if (!it.getWishlist()) {
                destination.add(element);
            }
        }
        List<Pin> items = (List<Pin>) destination;
        // Without a known location list the percentage is taken against 1.
        int totalLocations = 1;
        PTGlobal globalContext = PTGlobal.instance;
        if (globalContext != null) {
            ObservableList helper = globalContext.helper;
            if (helper != null) {
                List<?> allLocations = helper.items;
                if (allLocations != null) {
                    // The denominator becomes the size of the helper list whenever that list
                    // exists.
                    totalLocations = allLocations.size();
                }
            }
        }
        // For example, 12 pins out of 195 give 12/195 × 100 ≈ 6.15, which the int cast truncates
        // to "6%". In count mode the same case shows "12".
        String prefix = isPercentMode
                ? "" + (int)(((float) items.size() / totalLocations) * 100) + "%"
                : String.valueOf(items.size());
        getBinding().countText.setText(prefix);
    }
}
