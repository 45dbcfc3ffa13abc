/*
 * A fragment that shows a banner ad and two icons, which open the Twitter and Facebook activities.
 * While building its view, it also locks the hosting activity to portrait.
 */
package com.dradanex.lokeshyuvasena;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ConnectFragment extends Fragment 
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate( R.layout.fragment_connect, container, false);
		// Locks the activity to portrait through the local method below.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Create an ad.
		AdView adview = (AdView)rootView.findViewById(R.id.adView);

		// Initiate a generic request to load it with an ad.

		AdRequest request = new AdRequest();
		// A default AdRequest carries no targeting; the ad loads asynchronously after the view is
		// returned.
		adview.loadAd(request);
		

	    ImageView twt=(ImageView)rootView.findViewById(R.id.twitter);
		
	    ImageView fb=(ImageView)rootView.findViewById(R.id.fb);
	    
	    
	    twt.setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View v)
	      {
	        
	    	  Intent intent = new Intent(getActivity(), Twitter.class);
		      startActivity(intent);
	        
	      }
	    });
	    
	   fb.setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View v)
	      {
	    	  Intent intent = new Intent(getActivity(), Facebook.class);
		      startActivity(intent);
	      }
	    });
		
		
		
		return rootView;
	}


/**
 * Sets the hosting activity's orientation.
 */
private void setRequestedOrientation(int orientation) {
	// Safe to call from onCreateView, since the fragment is attached there; getActivity() would be
	// null after detach.
	getActivity().setRequestedOrientation(orientation);
}


}
