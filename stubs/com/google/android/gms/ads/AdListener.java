// Stand-in for the ads SDK, which is not served here: told what happens to an ad; every
// callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    // The ad's full screen was closed.
    public void onAdClosed() { }

    // No ad could be loaded.
    public void onAdFailedToLoad(LoadAdError error) { }

    // The ad was shown.
    public void onAdImpression() { }

    // The ad was tapped.
    public void onAdClicked() { }

    // An ad was loaded.
    public void onAdLoaded() { }

    // The ad opened a full screen.
    public void onAdOpened() { }
}
