package com.raytechnos.dukhbhanjanisahib;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.SectionPagerAdapter;
import util.ErrorLogger;

/**
 * The reader: one page of the text a swipe, with go-to-page, the rate prompt, the recitation
 * audio, consent and ads.
 */
public class MyFragmentActivity extends FragmentActivity {
    public static h4.ConsentInformation consentInformation;
    public static boolean isStopped = true;
    public static boolean isPlaying;
    public static MediaPlayer mediaPlayer;
    public static SeekBar seekBar;
    public static View audioControls;
    public static SharedPreferences preferences;
    public static CustomViewPager viewPager;
    public static InterstitialAd interstitialAd;
    public static InterstitialAd secondInterstitialAd;
    public static int fontSize;

    public final String logTag = "MyFragmentActivity";
    public final AtomicBoolean mobileAdsInitialized = new AtomicBoolean(false);
    public ErrorLogger errorLogger = new ErrorLogger();

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment);
        try {
            preferences = getSharedPreferences("com.raytechnos.dukhbhanjanisahib.pref_general", 0);
            viewPager = (CustomViewPager) findViewById(R.id.pager);
            viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager(),
                    getResources().getStringArray(R.array.pages),
                    getResources().getStringArray(R.array.pages_english)));
        } catch (Exception e) {
            errorLogger.logError(logTag, "onCreate", e);
        }
    }
}
