package app.handlers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrerio.evrerio.activities.social.ImageShareActivity;

/**
 * The share map's page: once it has loaded, the user's countries are pushed into it and the count
 * is shown.
 */
public final class ShareWebViewClient extends WebViewClient {
    public final ImageShareActivity activity;
    public final int kind;

    public ShareWebViewClient(ImageShareActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.updateMap();
        activity.updateCount();
    }
}
