package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.evrerio.evrerio.activities.social.SocialActivity;

import app.ui.binding.SocialBinding;

/**
 * The three icons of another user's page: list (0), map (1) and profile (2). A click shows that
 * page, hides the other two and tints the clicked icon with the active colour. Kinds 0 and 1 hold
 * (inactive, active), kind 2 holds (active, inactive).
 */
public final class SocialClickListener implements View.OnClickListener {
    public final SocialActivity activity;
    public final int firstColor;
    public final int secondColor;
    public final int kind;

    public SocialClickListener(SocialActivity activity, int firstColor, int secondColor, int kind) {
        this.activity = activity;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int active = kind == 2 ? firstColor : secondColor;
        int inactive = kind == 2 ? secondColor : firstColor;
        Fragment shown = kind == 0 ? activity.listFragment : kind == 1 ? activity.mapFragment : activity.homeFragment;
        activity.getSupportFragmentManager().beginTransaction()
                .hide(activity.listFragment)
                .hide(activity.mapFragment)
                .hide(activity.homeFragment)
                .show(shown)
                .commit();
        SocialBinding binding = SocialActivity.activityBinding;
        binding.firstIcon.setColorFilter(kind == 0 ? active : inactive);
        binding.secondIcon.setColorFilter(kind == 1 ? active : inactive);
        binding.thirdIcon.setColorFilter(kind == 2 ? active : inactive);
    }
}
