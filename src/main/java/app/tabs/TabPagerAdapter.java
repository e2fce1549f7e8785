package app.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.photos.ListFragment;
import app.photos.SelectionMode;
import factories.ListFragmentFactory;
import profile.HomeFragment;
import profile.MapFragment;
import profile.SettingsFragment2;

/**
 * The five pages of the tab screen: the map, the passport (the user's destinations), an empty page
 * under the centre "add" button, the profile and the settings.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public TabPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new MapFragment();
            case 1:
                ListFragment passport = ListFragmentFactory.newInstance(null, SelectionMode.DestSelect, false);
                return passport;
            case 3:
                return new HomeFragment();
            case 4:
                return new SettingsFragment2();
            default:
                return new Fragment();
        }
    }
}
