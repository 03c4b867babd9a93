package app.ui;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.raytechnos.dukhbhanjanisahib.MyFragmentActivity;

public final class AdsInitListener implements h4.b_2.a_2 {
    public final MyFragmentActivity activity;

    public AdsInitListener(MyFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * canRequestAds is checked first, so the once-only flag is set only when initialization
     * actually runs; getAndSet keeps MobileAds.initialize to one call.
     */
    @Override
    public void a(h4.e_2 initError) {
        if (initError != null) {
            Log.w(activity.logTag,
                    String.format("%s: %s", initError.a, initError.b));
        }

        // If the error is non-null or the request is already complete, then we can
        // go ahead
        // and initialize the SDK.
        if (MyFragmentActivity.consentInformation.canRequestAds() && !activity.mobileAdsInitialized.getAndSet(true)) {
            MobileAds.initialize(activity);
        }

    }
}
