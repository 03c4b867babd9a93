/*
 * Second-slot counterpart of the interstitial loader. It stores the loaded ad in
 * secondInterstitialAd and clears that field on a failed load.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.raytechnos.dukhbhanjanisahib.MyFragmentActivity;

public final class SecondInterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        MyFragmentActivity.secondInterstitialAd = interstitialAd;
        Log.i("Intersitial", "onAdLoaded");
        // This callback clears secondInterstitialAd after dismissal or a failed show, keeping the
        // two slots independent.
        interstitialAd.setFullScreenContentCallback(new SecondInterstitialDismissCallback());
    }


    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("Intersitial Failed", loadAdError.getMessage());
        // Failure drops whatever ad the second slot held.
        MyFragmentActivity.secondInterstitialAd = null;
    }
}
