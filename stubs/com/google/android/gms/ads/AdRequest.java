// Stand-in for the Google Mobile Ads SDK's AdRequest, which is not served here: only the members
// this app calls. Ad services are not rebuilt.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		/**
		 * Returns a request that carries nothing, whereas the SDK's Builder carries its collected
		 * settings into the request.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
