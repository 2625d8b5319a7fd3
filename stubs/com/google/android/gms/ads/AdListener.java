// Stand-in for Google Mobile Ads (not served by the registries here): the callback an ad calls once loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
