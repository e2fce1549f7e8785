/*
 * Feeds the pager one PinListFragment per entry of TYPES, titled by the entry at the same index in
 * TITLES. Each fragment gets its list type and the adapter's homeMode flag through its arguments.
 */
package pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrerio.evrerio.activities.sydenia.SydeNia3;

import app.pinlist.DestinationListType;
import app.pinlist.PinListFragment;

/**
 * The add-pin screen's suggestion tabs: one destination list per list type (all but the custom
 * one), each told whether the screen picks the home.
 */
public final class PinAddPagerAdapter extends FragmentPagerAdapter {
    /**
     * TYPES and TITLES are matched by index and must keep the same length and order, or
     * getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private static final DestinationListType[] TYPES = {
            DestinationListType.MOST_VISITED, DestinationListType.COUNTRIES, DestinationListType.MOST_WISHLISTED,
            DestinationListType.FOR_YOU, DestinationListType.PARKS, DestinationListType.SUMMER,
            DestinationListType.WINTER,
    };
    private static final String[] TITLES = {
            "Most visited", "Countries", "Most wishlisted", "For you", "Parks", "Summer", "Winter",
    };

    public final SydeNia3 activity;
    public final boolean homeMode;

    public PinAddPagerAdapter(SydeNia3 activity, FragmentManager fragmentManager, boolean homeMode) {
        // Only the page on screen is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.homeMode = homeMode;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Runs only when the fragment manager holds no fragment for this position; the arguments
        // bundle survives when the fragment is re-created.
        PinListFragment fragment = new PinListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("list_type", TYPES[position]);
        arguments.putBoolean("home_mode", homeMode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
