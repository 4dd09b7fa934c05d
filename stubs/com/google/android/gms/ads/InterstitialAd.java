// Stand-in for the Google Mobile Ads SDK's InterstitialAd: nothing is fetched or drawn. show()
// after loadAd() counts as one ad shown and closed: it logs a line and calls onAdClosed().
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // The ad is marked ready at once here, while the SDK loads asynchronously and reports the
        // result through onAdLoaded.
        loaded = true;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        Log.i("InterstitialAd", "interstitial ad shown and closed");
        if (adListener != null)
            adListener.onAdClosed();
    }
}
