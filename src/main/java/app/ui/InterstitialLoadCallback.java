/*
 * Stores a freshly loaded interstitial in the activity's static field and clears that field
 * whenever loading fails, so readers find either a ready ad or null.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.raytechnos.dukhbhanjanisahib.MyFragmentActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        MyFragmentActivity.interstitialAd = interstitialAd;
        Log.i("Intersitial", "onAdLoaded");
        // Attaching this callback means the field is cleared again after the ad is dismissed or
        // fails to show.
        interstitialAd.setFullScreenContentCallback(new InterstitialDismissCallback());
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("Intersitial Failed", loadAdError.getMessage());
        // A failed load replaces any previously stored ad with null.
        MyFragmentActivity.interstitialAd = null;
    }
}
