package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.evrerio.evrerio.activities.sydenia.SydeNia3;

/**
 * Back on the add-pin screen: a visible search list is hidden first; otherwise the screen closes.
 */
public final class p0_2 extends OnBackPressedCallback {
    public final SydeNia3 activity;

    public p0_2(SydeNia3 activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment list = fragmentManager.findFragmentByTag("searchListFragment");
        if (list != null && !list.isHidden()) {
            fragmentManager.beginTransaction().hide(list).commit();
            return;
        }
        activity.finish();
    }
}
