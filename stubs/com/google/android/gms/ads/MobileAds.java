// Stand-in for Google Mobile Ads, which is not served: starting the SDK only logs that it started.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    public static void initialize(Context context) {
        Log.i("MobileAds", "initialized");
    }
}
