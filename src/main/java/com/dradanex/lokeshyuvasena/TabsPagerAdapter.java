/*
 * Supplies the pages of a view pager, building a new fragment for each of the ten positions 0 to
 * 9. getCount tells the pager how many positions exist, and getItem creates the fragment for one
 * of them.
 */
package com.dradanex.lokeshyuvasena;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		// An index outside 0 to 9 matches no case, so null is returned.
		Fragment fragment = null;
		switch (index) {
		case 0:
			 fragment = new HomeFragment();
            break;
		case 1:
			fragment = new LokeshFragment();
            break;
		case 2:
			fragment = new GalleryFragment();
            break;	
		case 3:
			fragment = new SongFragment();
            break;
		case 4:
			fragment = new PoliticsFragment();
            break;
		case 5:
			fragment = new NTR_Trust_Fragment();
            break;	
		case 6:
			fragment = new FacebookFragment();
            break;
		case 7:
			fragment = new TwitterFragment();
            break;	
		case 8:
			fragment = new ConnectFragment();
            break;	
		case 9:
			fragment = new FeedbackFragment();
            break;	
		
		}
		
		return fragment;
	}

	@Override
	public int getCount() {
		// This count must equal the number of switch cases; a larger value would let the pager
		// request a position that yields null.
		return 10;
	}

}
