/*
 * Shows the splash layout and starts a thread that waits two seconds, then finishes this activity
 * and opens MainActivity. Meanwhile it requests an interstitial ad, which it shows as soon as the
 * ad loads. The timer and the ad run independently, so the ad can appear over the splash or after
 * the switch to MainActivity.
 */
package com.dradanex.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.dradanex.lokeshyuvasena.MainActivity;
import com.dradanex.lokeshyuvasena.R;

public class Splash extends Activity implements AdListener{
private	InterstitialAd interstitialAds = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// initialize the ad
		interstitialAds = new InterstitialAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		interstitialAds.setAdListener(this);
		Thread SplashScreen = new Thread(){
			@Override
			public void run(){
				try {
					sleep(2000);
				} catch (Exception e) {
					// If the sleep is interrupted, the finally block still finishes the activity
					// and opens MainActivity before run returns.
					return;
				}finally {
					finish();
					Intent i1 = new Intent(Splash.this, MainActivity.class);
					startActivity(i1);
				}
			}
		};
		SplashScreen.start();
		 AdRequest adr = new AdRequest();
         adr.addTestDevice("5554");
         interstitialAds.loadAd(adr);
	}
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	@Override
	public void onReceiveAd(Ad arg0) {
		// The ad is shown only once its load has completed and isReady confirms it.
		if(interstitialAds.isReady()) {
			   
			interstitialAds.show();
           }
		
	}
}
