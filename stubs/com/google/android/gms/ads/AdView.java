// Stand-in for the ads SDK, which is not served here: a banner slot that takes its ad size and
// shows as an empty strip; every load fails, as there is no ad service here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    // An empty banner slot.
    public AdView(Context context) { super(context); }

    // Told what happens to the ad.
    public AdListener getAdListener() { return adListener; }

    // Sets who is told what happens to the ad.
    public void setAdListener(AdListener listener) { adListener = listener; }

    // The slot's size.
    public AdSize getAdSize() { return adSize; }

    // Sets the slot's size.
    public void setAdSize(AdSize size) { adSize = size; }

    // The ad unit asked for.
    public String getAdUnitId() { return adUnitId; }

    // Sets the ad unit asked for.
    public void setAdUnitId(String id) { adUnitId = id; }

    // Reports a failed load at once: there is no ad service here.
    public void loadAd(AdRequest request) {
        // The listener is called before loadAd returns, whereas the real SDK reports the outcome
        // later on the main thread.
        adListener.onAdFailedToLoad(new LoadAdError(3, "No ad service here"));
    }

    // Takes the ad size (in dp) as far as the parent allows.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.getWidth() * dp), widthMeasureSpec),
                resolveSize(Math.round(adSize.getHeight() * dp), heightMeasureSpec));
    }
}
