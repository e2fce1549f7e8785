package handlers;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrerio.evrerio.activities.BlogActivity;

/**
 * Keeps the blog screen on its post: only the post's own address (and a server redirect of it) is
 * loaded, every other navigation is swallowed.
 */
public final class AppWebViewClient extends WebViewClient {
    public final BlogActivity activity;
    public final int kind;

    public AppWebViewClient(BlogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.equals(activity.url)) {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return !request.isRedirect() && shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
