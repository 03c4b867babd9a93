/*
 * Builds the reader screen in onCreate: a swipeable pager of text pages, a numeric go-to-page
 * dialog, a seek bar with play and stop buttons for the recitation, the consent check that leads
 * on to ad start-up, a banner, two interstitial loads and the rate prompt. The player, seek bar,
 * controls, pager, preferences and both interstitial slots are static fields, so the load
 * callbacks and the tests read and write them without holding the activity. Starting playback
 * turns CustomViewPager.pagingEnabled off, and only the stop button turns it back on, so a pause
 * keeps swipes locked. Back shows whichever interstitial slot is filled, the first slot before the
 * second, and then closes the activity.
 */
package com.raytechnos.dukhbhanjanisahib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.AdsInitListener;
import app.ui.AppRater;
import app.ui.AudioStopHandler;
import app.ui.BannerAdListener;
import app.ui.GoPageClickListener;
import app.ui.InterstitialLoadCallback;
import app.ui.NoOpInitListener;
import app.ui.SecondInterstitialLoadCallback;
import app.ui.SectionPagerAdapter;
import util.ErrorLogger;

/**
 * The reader: one page of the text a swipe, with go-to-page, the rate prompt, the recitation
 * audio, consent and ads.
 */
public class MyFragmentActivity extends FragmentActivity {
    /**
     * Replaced on every onCreate, so it always belongs to the latest activity instance.
     */
    public static h4.ConsentInformation consentInformation;
    /**
     * Starts true, and play sets it false; pausing leaves it false, so it stays false until the
     * stop path runs.
     */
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
    /**
     * The tests expect this to be true after launch, and expect MobileAds to have started only
     * once even when the consent listener is called a second time.
     */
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
            // Mode 0 is the private mode; this file holds the saved audio position along with the
            // display settings the pages read.
            preferences = getSharedPreferences("com.raytechnos.dukhbhanjanisahib.pref_general", 0);
            viewPager = findViewById(R.id.pager);
            // The adapter takes the page texts and their English versions as parallel arrays; the
            // tests show 49 pages and a language setting that chooses which text is shown.
            viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager(),
                    getResources().getStringArray(R.array.pages),
                    getResources().getStringArray(R.array.pages_english)));

            findViewById(R.id.goButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText input = new EditText(MyFragmentActivity.this);
                    // Digits only; the range check happens in GoPageClickListener, which shows a
                    // toast for 0, 50 or an empty entry and leaves the page unchanged.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    new AlertDialog.Builder(MyFragmentActivity.this).setTitle("Go to page").setView(input)
                            .setPositiveButton("Go", new GoPageClickListener(MyFragmentActivity.this, input)).show();
                }
            });

            audioControls = findViewById(R.id.audioControls);
            seekBar = findViewById(R.id.seekBar);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // The fromUser check keeps progress set from code from seeking the player
                    // again. The null check covers drags made before the first play or after a
                    // stop, when no player exists.
                    if (fromUser && mediaPlayer != null) {
                        mediaPlayer.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            // Declared final so the play and stop listeners below can both capture it and switch
            // its icon.
            final ImageView playButton = findViewById(R.id.playButton);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrPause(playButton);
                }
            });
            findViewById(R.id.stopButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AudioStopHandler(MyFragmentActivity.this).stopAudio(playButton);
                    // Runs after the stop handler and restores the swiping that playOrPause
                    // disabled; pausing does not restore it.
                    CustomViewPager.pagingEnabled = true;
                }
            });

            consentInformation = new h4.ConsentInformation();
            // Only the success runnable leads on to the consent-form step and from there to
            // AdsInitListener, which the tests show starting the ads.
            consentInformation.requestConsentInfoUpdate(new Runnable() {
                @Override
                public void run() {
                    h4.b_2.loadAndShowConsentFormIfRequired(new AdsInitListener(MyFragmentActivity.this));
                }
            }, NoOpInitListener.instance);
            AdView adView = findViewById(R.id.adView);
            adView.setAdListener(new BannerAdListener(this, adView));
            // One request object serves the banner and both interstitial loads.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The two loads report to different callbacks, which fill the separate interstitialAd
            // and secondInterstitialAd slots.
            InterstitialAd.load(this, adRequest, new InterstitialLoadCallback());
            InterstitialAd.load(this, adRequest, new SecondInterstitialLoadCallback());

            SharedPreferences rater = getSharedPreferences("com.raytechnos.dukhbhanjanisahib.apprater", 0);
            // The rate prompt keeps its state in its own preferences file, apart from the reader
            // settings; once dontshowagain is true the prompt is skipped on every launch.
            if (!rater.getBoolean("dontshowagain", false)) {
                AppRater.showRateDialog(this, rater.edit());
            }
        } catch (Exception e) {
            errorLogger.logError(logTag, "onCreate", e);
        }
    }

    /**
     * Plays the recitation from the saved position, or pauses it and saves where it stopped.
     */
    public void playOrPause(ImageView playButton) {
        try {
            // The player is created on the first play and again after a stop, because the stop
            // path leaves mediaPlayer null.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.path);
                // Resumes from the saved position, or from 0 if none is saved; the seek bar range
                // is then the track length in milliseconds.
                mediaPlayer.seekTo(preferences.getInt("audio_position_db", 0));
                seekBar.setMax(mediaPlayer.getDuration());
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // commit writes synchronously. For example, a play that resumes at 1000 ms and
                // runs for 2000 ms stores 3000 here.
                preferences.edit().putInt("audio_position_db", mediaPlayer.getCurrentPosition()).commit();
                playButton.setImageResource(R.drawable.play);
                isPlaying = false;
            } else {
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.pause);
                isPlaying = true;
                isStopped = false;
                // Locks swiping while audio plays, so the page cannot change under the recitation.
                CustomViewPager.pagingEnabled = false;
                audioControls.setVisibility(View.VISIBLE);
                seekBar.setEnabled(true);
            }
        } catch (Exception e) {
            // Logged as "play: " plus the exception, so a failure leaves the button and flags as
            // they were.
            errorLogger.logError(logTag, "play", e);
        }
    }

    @Override
    public void onBackPressed() {
        // The first slot is preferred. When both slots are null, displayInterstitial receives null
        // and only logs that the ad wasn't ready.
        BannerAdListener.displayInterstitial(interstitialAd != null ? interstitialAd : secondInterstitialAd);
        super.onBackPressed();
    }
}
