/*
 * Feeds a ViewPager from a list that the caller fills with addFragment; position n shows the n-th
 * fragment added. It also records the fragment the pager marks as primary, so callers can reach
 * the page on screen.
 */
package com.telladex.lib_base.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, added in page order.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {
    private final List<F> mFragments = new ArrayList<>();
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private F mCurrent;

    public BaseFragmentAdapter(FragmentActivity activity) {
        // Uses the activity's support fragment manager.
        super(activity.getSupportFragmentManager());
    }

    /**
     * Adding after the pager has read the count changes getCount, which the pager must then be
     * told of through notifyDataSetChanged.
     */
    public void addFragment(F fragment) {
        mFragments.add(fragment);
    }

    @Override
    public F getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager passes back the object that instantiateItem returned, which
        // FragmentPagerAdapter makes the fragment itself, so the cast to F holds.
        mCurrent = (F) object;
    }

    /** The page shown now. */
    public F getCurrentFragment() {
        return mCurrent;
    }
}
