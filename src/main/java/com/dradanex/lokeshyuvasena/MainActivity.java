/*
 * Shows the main layout and gives its ViewPager a TabsPagerAdapter built on this activity's
 * support fragment manager.
 */
package com.dradanex.lokeshyuvasena;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * The main screen: ten swipeable pages, the news feed first.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		// The page fragments live in this activity's support fragment manager, which is where
		// PagesTest looks them up by tag.
		viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
	}
}
