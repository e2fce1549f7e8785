/*
 * Handles clicks on the blog screen. The action code chosen at construction either closes
 * BlogActivity (0) or shares the current post (any other value), so one listener class serves more
 * than one button.
 */
package app.photos;

import android.view.View;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.BlogActivity;

import app.share.ShareUtils;

public final class BlogShareClickListener implements View.OnClickListener {
    public final int action;
    public final BlogActivity activity;

    public BlogShareClickListener(BlogActivity blogActivity, int i) {
        this.action = i;
        this.activity = blogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        BlogActivity blogActivity = this.activity;
        // Action 0 closes the screen. Every other value, not just 1, takes the share branch.
        switch (i) {
            case 0:
                w5.k_2.j(blogActivity, "this$0");
                blogActivity.finish();
                return;
            default:
                w5.k_2.j(blogActivity, "this$0");
                // The activity's url is filled into the share_blog_post text, and that text is
                // handed to ShareUtils.shareText.
                String string = blogActivity.getResources().getString(R.string.share_blog_post, blogActivity.url);
                w5.k_2.i(string, "resources.getString(R.string.share_blog_post, url)");
                ShareUtils.shareText(blogActivity, string);
                return;
        }
    }
}
