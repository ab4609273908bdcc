// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which is not served here: only the
// members this app calls. There is no ad network, so no ad ever loads and show shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	/**
	 * Fixed at false here, whereas in the SDK it turns true after a successful load, which is what
	 * a check before show relies on.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
