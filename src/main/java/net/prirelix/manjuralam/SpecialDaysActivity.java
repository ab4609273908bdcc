package net.prirelix.manjuralam;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Activity which displays the special days and an interstitial ad.
 */
public class SpecialDaysActivity extends Activity {
	 private InterstitialAd interstitial;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_days);
		 // Create the interstitial.
	    interstitial = new InterstitialAd(SpecialDaysActivity.this);
	    // The ad unit id must be set before loadAd.
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");


	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();


	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	}

	/**
	 * Closes the activity when back is pressed.
	 */
	@Override
	public void onBackPressed() {
	    finish();
	}

	/* Shows the interstitial ad if it has loaded.
	 */
	public void displayInterstitial() {
	  if (interstitial.isLoaded()) {
	    interstitial.show();
	  }
	}

	@Override
	protected void onPause() {
		// Back, which calls finish, shows the ad if it is ready; any other pause does not. Either
		// way this activity ends, so returning to it always creates a new one and loads a fresh ad.
		if (isFinishing()) displayInterstitial();
	    finish();
	    super.onPause();
	}
}
