/*
 * Exposes one method to a WebView page's JavaScript that hands text from the page to the image
 * share activity. Such calls do not arrive on the main thread, so the text and the activity are
 * wrapped in a RunnableDispatcher and posted through runOnUiThread.
 */
package app.social.callbacks;

import android.webkit.JavascriptInterface;

import app.dispatch.RunnableDispatcher;

import com.evrerio.evrerio.activities.social.ImageShareActivity;

import app.maps.k_2;

public final class WebTextBridge {
    public final ImageShareActivity activity;

    public WebTextBridge(ImageShareActivity imageShareActivity) {
        this.activity = imageShareActivity;
    }

    // Called from the page's JavaScript; the text is handled on the UI thread.
    @JavascriptInterface
    public final void textFromWeb(String str) {
        k_2.j(str, "fromWeb");
        ImageShareActivity imageShareActivity = this.activity;
        imageShareActivity.runOnUiThread(new RunnableDispatcher(20, imageShareActivity, str));
    }
}
