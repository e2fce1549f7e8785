package app.social.callbacks;

import com.evrerio.evrerio.activities.social.ImageShareActivity;

public final class ImageShareHolder {
    public final ImageShareActivity activity;

    public ImageShareHolder(ImageShareActivity imageShareActivity) {
        this.activity = imageShareActivity;
    }
}
