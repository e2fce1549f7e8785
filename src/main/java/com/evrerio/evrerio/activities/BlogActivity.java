/*
 * Shows the web page named by the required url extra. onCreate checks the layout's views and
 * builds a MultiViewBinding. It then loads the URL into the bound WebView, with JavaScript enabled
 * and an AppWebViewClient attached. Two bound views get BlogShareClickListener instances, one
 * built with 0 and the other with 1.
 */
package com.evrerio.evrerio.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import base.BaseActivity;
import app.ui.binding.MultiViewBinding;
import handlers.AppWebViewClient;
import kotlin.jvm.internal.Intrinsics;
import app.photos.BlogShareClickListener;

public final class BlogActivity extends BaseActivity {
    public static final int $stable = 0;
    /**
     * getBinding throws until onCreate has assigned this field.
     */
    public MultiViewBinding binding;
    public final String TAG = "BlogActiity";
    /**
     * Empty until onCreate copies the url extra into it.
     */
    public String url = "";

    public final MultiViewBinding getBinding() {
        MultiViewBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        return currentBinding;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = this.getLayoutInflater().inflate(2131492893, null, false);
        int missingId;
        // Binds the layout's views; a missing one ends up in the exception below.
        bind:
        {
            missingId = 2131296456;
            TextView headerText = ViewBindings.findChildViewById(view, 2131296456);
            if (headerText == null) {
                break bind;
            }
            missingId = 2131296476;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, 2131296476);
            if (headerLayout == null) {
                break bind;
            }
            missingId = 2131296560;
            View divider = ViewBindings.findChildViewById(view, 2131296560);
            if (divider == null) {
                break bind;
            }
            missingId = 2131297117;
            ImageView logoImage = ViewBindings.findChildViewById(view, 2131297117);
            if (logoImage == null) {
                break bind;
            }
            missingId = 2131297239;
            TextView footerText = ViewBindings.findChildViewById(view, 2131297239);
            if (footerText == null) {
                break bind;
            }
            missingId = 2131297369;
            WebView webView = ViewBindings.findChildViewById(view, 2131297369);
            if (webView == null) {
                break bind;
            }
            this.binding = new MultiViewBinding((ConstraintLayout) view, headerText, headerLayout, divider, logoImage,
                    footerText, webView);
            this.setContentView(this.getBinding().getRoot());
            String stringExtra = this.getIntent().getStringExtra("url");
            // A missing url extra throws NullPointerException here, before anything loads.
            Intrinsics.checkNotNull(stringExtra);
            this.url = stringExtra;
            // The binding's groupRoot and firstView are used below through casts, to WebView and
            // TextView respectively.
            Log.i(this.TAG, "URL " + this.url);
            ((WebView) this.getBinding().groupRoot).getSettings().setJavaScriptEnabled(true);
            ((WebView) this.getBinding().groupRoot).setWebViewClient(new AppWebViewClient(this, 1));
            ((WebView) this.getBinding().groupRoot).loadUrl(this.url);
            ((TextView) this.getBinding().firstView).setOnClickListener(new BlogShareClickListener(this, 0));
            this.getBinding().imageView.setOnClickListener(new BlogShareClickListener(this, 1));
            return;
        }
        // Reached only through break bind, and names the first missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
