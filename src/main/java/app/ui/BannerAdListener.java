/*
 * Keeps a banner hidden until its ad loads. A static helper shows an interstitial using the
 * context captured by the most recent two-argument construction.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import util.ErrorLogger;

public final class BannerAdListener extends AdListener {
    public static ErrorLogger logger = new ErrorLogger();
    /**
     * Overwritten by each two-argument constructor call. displayInterstitial casts it to Activity,
     * and a failed cast is caught and logged there.
     */
    public static Context context;
    public AdView adView;

    /**
     * Display Interstitial
     */

    public static void displayInterstitial(InterstitialAd ad) {
        try {
            if (ad != null) {
                // A null ad is only logged, never treated as an error.
                ad.show((Activity) context);
            } else {
                Log.d("Interstitial display", "The interstitial ad wasn't ready yet.");
            }
        } catch (Exception e) {
            logger.logError("Advertisement", "displayInterstitial", e);
        }
    }

    /**
     * CONSTRUCTOR
     */

    public BannerAdListener(Context context, AdView adView) {
        BannerAdListener.context = context;
        this.adView = adView;

        // The banner stays hidden until its ad has loaded (onAdLoaded).
        adView.setVisibility(View.GONE);
    }

    /**
     * Leaves adView null and the static context unchanged. onAdLoaded dereferences adView, so only
     * the other constructor prepares an instance for it.
     */
    public BannerAdListener() {}

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
