/*
 * Serves a fixed list of fragments and their tab titles to a ViewPager, matched by index: getItem
 * and getCount read the fragment list, getPageTitle reads the title list.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FindTabAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;
	private List<String> titles;

	public FindTabAdapter(FragmentManager fm, List<Fragment> fragments,
			List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Title lookup wraps modulo the title count; with 3 titles, page 4 gets titles.get(1).
		return titles.get(position % (titles.size())); 
	}
}
