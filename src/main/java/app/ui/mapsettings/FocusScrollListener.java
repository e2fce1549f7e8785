/*
 * On any focus change of the watched view, posts a RunnableDispatcher carrying the context and the
 * text field onto the field's message queue, so it runs after the current event finishes.
 */
package app.ui.mapsettings;

import android.content.Context;
import android.view.View;

import app.dispatch.RunnableDispatcher;
import app.maps.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;

public final class FocusScrollListener implements View.OnFocusChangeListener {

    public final TextInputEditText textField;
    public final Context context;

    public FocusScrollListener(Context context, TextInputEditText textField) {
        this.textField = textField;
        this.context = context;
    }

    /**
     * Runs on both gaining and losing focus, because viewfocus is not checked.
     */
    public final void onFocusChange(View view, boolean viewfocus) {
        final Context $context = context;
        Intrinsics.checkNotNullParameter($context, "$context");
        textField.post((Runnable)(new RunnableDispatcher(21, $context, textField)));
    }
}
