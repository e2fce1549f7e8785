/*
 * Builds the screen for ForgotPassActivity by inflating a layout, checking that nine child views
 * are present, wrapping them in a ContentBinding and attaching one click listener. The lookups run
 * in a fixed order. The first view that comes back null ends creation with a NullPointerException
 * that names its resource.
 */
package com.evrerio.evrerio.activities.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import app.ui.binding.ContentBinding;

import app.handlers.ViewClickListener;

import androidx.viewbinding.ViewBindings;

public final class ForgotPassActivity extends BaseActivity {
    /**
     * Assigned only in onCreate, after every lookup succeeds. If a view is missing it stays null,
     * because onCreate then throws instead.
     */
    public ContentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent and attachToRoot false, so it stays detached
        // until setContentView. The root is later cast to ConstraintLayout, so the layout's root
        // must be one.
        View view = getLayoutInflater().inflate(2131492897, null, false);
        // Tracks the view being looked up so a missing one can be reported.
        int missingId = 2131296616;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131296616);
        // Each nested branch updates missingId before its lookup, so falling out of the nest
        // leaves it holding the first absent view. For example, if the progress bar lookup returns
        // null, missingId is 2131297041 when the throw is reached.
        if (editText != null) {
            missingId = 2131296725;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, 2131296725);
            if (firstImage != null) {
                missingId = 2131296730;
                ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, 2131296730);
                if (secondImage != null) {
                    missingId = 2131296731;
                    ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, 2131296731);
                    if (thirdImage != null) {
                        missingId = 2131297041;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297041);
                        if (progressBar != null) {
                            missingId = 2131297045;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297045);
                            if (linearLayout != null) {
                                missingId = 2131297046;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297046);
                                if (textView != null) {
                                    missingId = 2131297057;
                                    AppCompatButton resetButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131297057);
                                    if (resetButton != null) {
                                        missingId = 2131297228;
                                        TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, 2131297228);
                                        if (secondTextView != null) {
                                            // The binding receives the root plus all nine views,
                                            // in the same order in which they were looked up.
                                            binding = new ContentBinding((ConstraintLayout) view, editText, firstImage,
                                                    secondImage, thirdImage, progressBar, linearLayout, textView,
                                                    resetButton, secondTextView);
                                            // The content view is set only after the binding
                                            // exists, so the listener below can reach the
                                            // binding's views.
                                            setContentView(binding.getConstraintLayout());
                                            ((AppCompatButton) binding.actionView).setOnClickListener(new ViewClickListener(this, 10));
                                            // Returning here skips the throw below, which is
                                            // reached only when some lookup failed.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // message is readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
