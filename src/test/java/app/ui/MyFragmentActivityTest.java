/*
 * Robolectric tests that drive MyFragmentActivity through its real views and static fields:
 * paging, saved display settings, go-to-page, the rate prompt, audio playback, consent and ads.
 * Before each test, media info for R.raw.path with a length of 10000 ms is registered, so
 * MediaPlayer.create finds the track. The helpers launch the activity and drain the main looper,
 * click views, read the pager title and the current page, and open the same preference files the
 * app writes. Several tests change preferences or launch again within one test, so each check
 * reads state that the earlier steps set up.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.raytechnos.dukhbhanjanisahib.CustomViewPager;
import com.raytechnos.dukhbhanjanisahib.MyFragmentActivity;
import com.raytechnos.dukhbhanjanisahib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentActivityTest {
    /** The recitation's media, supplied as a device would. */
    @Before
    public void supplyMedia() {
        // The track is 10000 ms long with no preparation delay; the playback test checks that this
        // length becomes the seek bar's maximum.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.raytechnos.dukhbhanjanisahib/"
                + R.raw.path), new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    private static SharedPreferences prefs(String name) {
        // The name is a suffix, "pref_general" or "apprater", of the files the activity and rate
        // prompt use.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.raytechnos.dukhbhanjanisahib." + name, 0);
    }

    private static MyFragmentActivity launch() {
        // setupActivity runs create, start and resume; idling the main looper then runs posted
        // work such as fragment creation and dialogs before any assert.
        MyFragmentActivity activity = Robolectric.setupActivity(MyFragmentActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The current page's view, as the pager shows it. */
    private static View page() {
        // For a position that already has a fragment, instantiateItem returns that fragment, so
        // this reads the page the pager is showing.
        return ((SectionFragment) MyFragmentActivity.viewPager.getAdapter().instantiateItem(
                MyFragmentActivity.viewPager, MyFragmentActivity.viewPager.getCurrentItem())).rootView;
    }

    private static String label() {
        return ((TextView) page().findViewById(R.id.section_label)).getText().toString();
    }

    /** Clicks the rate prompt's button: 1 rate, 2 remind me later, 3 no thanks. */
    private static void rate(int button) {
        // Child 0 of the prompt's layout is skipped, so child indexes 1 to 3 are the three
        // buttons.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(button).performClick();
    }

    private static void goTo(MyFragmentActivity activity, String page) {
        activity.findViewById(R.id.goButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(page);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the page change and the title strip update before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(MyFragmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(MyFragmentActivity activity) {
        // Reports the drawable resource the play button last loaded, either play or pause.
        return shadowOf(((ImageView) activity.findViewById(R.id.playButton)).getDrawable()).getCreatedFromResId();
    }

    private static String title(MyFragmentActivity activity) {
        // A PagerTitleStrip shows the previous, current and next titles; child 1 is the current
        // one.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.pagerTitleStrip))
                .getChildAt(1)).getText().toString();
    }

    @Test
    public void startsOnPageOneOf49() {
        MyFragmentActivity activity = launch();
        assertEquals(0, MyFragmentActivity.viewPager.getCurrentItem());
        // Item 0 appears in the title as "1/49", so titles are 1-based while pager indexes are
        // 0-based.
        assertEquals(49, MyFragmentActivity.viewPager.getAdapter().getCount());
        assertEquals("1/49", title(activity));
        assertEquals("Page 1", label());
    }

    @Test
    public void readsPageNWithSavedSettings() {
        // Each setting is saved before launch so the first page is built with it; textColor and
        // background are stored as resource ids.
        prefs("pref_general").edit().putFloat("font_size_check", 24f).putInt("textColor", R.color.seekbar_classic)
                .putInt("background", R.drawable.pause).commit();
        MyFragmentActivity activity = launch();
        // Without animation, index 9 is reached at once and its title reads "10/49".
        MyFragmentActivity.viewPager.setCurrentItem(9, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10/49", title(activity));
        assertEquals("Page 10", label());
        TextView label = page().findViewById(R.id.section_label);
        // A size of 24 sp becomes 24 times scaledDensity pixels.
        assertEquals(24f * activity.getResources().getDisplayMetrics().scaledDensity, label.getTextSize(), 0.01f);
        // The saved color resource resolves to this ARGB value.
        assertEquals(0xFF1565C0, label.getCurrentTextColor());
        assertEquals(R.drawable.pause, shadowOf(page().findViewById(R.id.scrollView1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void languagePicksFontAndText() {
        String[][] expected = {{"fonts/gurblipi.ttf", "Page 1"}, {"fonts/gurbanihindi.ttf", "Page 1"}, {null, "English page 1"}};
        // Each pass saves a language and launches again, so the new page reads it: 0 and 1 choose
        // asset fonts with the same text, and 2 uses the default typeface and the English text.
        for (int language = 0; language < 3; language++) {
            prefs("pref_general").edit().putInt("language", language).commit();
            launch();
            Typeface typeface = ((TextView) page().findViewById(R.id.section_label)).getTypeface();
            if (expected[language][0] == null) {
                assertEquals(Typeface.DEFAULT, typeface);
            } else {
                assertEquals(expected[language][0], ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName());
            }
            assertEquals(expected[language][1], label());
        }
    }

    @Test
    public void pageErrorIsLoggedNotThrown() {
        // 0 is not a valid resource id, so building the page fails; the test expects an error log
        // line rather than a crash.
        prefs("pref_general").edit().putInt("textColor", 0).commit();
        launch();
        assertTrue(ShadowLog.getLogsForTag("SectionFragmentApp").stream().anyMatch(log -> log.type == Log.ERROR));
    }

    @Test
    public void goesToPage49() {
        MyFragmentActivity activity = launch();
        goTo(activity, "49");
        // Typing 49 selects index 48, the last page.
        assertEquals(48, MyFragmentActivity.viewPager.getCurrentItem());
        assertEquals("49/49", title(activity));
    }

    @Test
    public void goToPageRejectsOutOfRange() {
        MyFragmentActivity activity = launch();
        // The entries 0 and 50 lie just outside the range 1 to 49, and the empty entry is not a
        // number; each one must give the same toast and leave the page at index 0.
        for (String page : new String[] {"0", "50", ""}) {
            // Clearing the toasts first ensures each pass checks a toast of its own.
            ShadowToast.reset();
            goTo(activity, page);
            assertEquals("Please provide number between 1 to 49", ShadowToast.getTextOfLatestToast());
            assertEquals(0, MyFragmentActivity.viewPager.getCurrentItem());
        }
    }

    @Test
    public void rateOpensStoreAndEndsPrompt() {
        launch();
        // On a fresh install the prompt is shown during the first launch.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        rate(1);
        // Button 1 starts a view intent for the store page, and the prompt is switched off for
        // good.
        assertEquals("market://details?id=com.raytechnos.dukhbhanjanisahib",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(prefs("apprater").getBoolean("dontshowagain", false));
    }

    @Test
    public void ratePromptChoices() {
        // With this set, starting an activity that nothing can handle throws, which takes the
        // prompt's not-connected path: a toast, and no flag saved.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launch();
        rate(1);
        assertEquals("Could not connect to Play store.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("apprater").contains("dontshowagain"));

        prefs("apprater").edit().putInt("launches", 3).commit();
        launch();
        rate(2);
        // "Remind me later" clears the whole rate file, including the launch count of 3 saved
        // before this launch.
        assertTrue(prefs("apprater").getAll().isEmpty());

        launch();
        rate(3);
        assertTrue(prefs("apprater").getBoolean("dontshowagain", false));
        // Once "no thanks" is saved, a further launch must add no dialog to the count of shown
        // ones.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void playPauseResumeStop() {
        // A saved position of 1000 ms must become the player's starting point.
        prefs("pref_general").edit().putInt("audio_position_db", 1000).commit();
        MyFragmentActivity activity = launch();
        click(activity, R.id.playButton);
        MediaPlayer player = MyFragmentActivity.mediaPlayer;
        // From here, any player call made in an invalid state fails the test instead of passing
        // silently.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        assertTrue(player.isPlaying() && MyFragmentActivity.isPlaying && !MyFragmentActivity.isStopped);
        assertEquals(1000, player.getCurrentPosition());
        assertEquals(10000, MyFragmentActivity.seekBar.getMax());
        assertTrue(MyFragmentActivity.seekBar.isEnabled());
        assertEquals(View.VISIBLE, MyFragmentActivity.audioControls.getVisibility());
        assertFalse(CustomViewPager.pagingEnabled);
        assertEquals(R.drawable.pause, icon(activity));

        // Advancing the clock by 2000 ms moves the position to 3000 ms, which the pause then
        // saves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        click(activity, R.id.playButton);
        assertFalse(player.isPlaying() || MyFragmentActivity.isPlaying);
        assertEquals(3000, prefs("pref_general").getInt("audio_position_db", 0));
        assertEquals(R.drawable.play, icon(activity));
        click(activity, R.id.playButton);
        assertTrue(player.isPlaying());
        // Resuming uses the same player and continues from the paused position rather than from
        // the saved one.
        assertEquals(3000, player.getCurrentPosition());

        click(activity, R.id.stopButton);
        // Stop releases the player (state END), clears the static field, hides the controls,
        // resets the saved position to 0 and turns swiping back on.
        assertNull(MyFragmentActivity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(View.GONE, MyFragmentActivity.audioControls.getVisibility());
        assertFalse(MyFragmentActivity.seekBar.isEnabled());
        assertEquals(R.drawable.play, icon(activity));
        assertEquals(0, prefs("pref_general").getInt("audio_position_db", -1));
        assertEquals("Path is stopped", ShadowToast.getTextOfLatestToast());
        assertTrue(CustomViewPager.pagingEnabled);
    }

    @Test
    public void stopWithoutAudioAndSwipeWhileAudioOn() {
        MyFragmentActivity activity = launch();
        click(activity, R.id.stopButton);
        // Stopping with no player only shows a toast.
        assertEquals("Path is not playing", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.playButton);
        long now = SystemClock.uptimeMillis();
        // A press at x 300 dragged to x 10 is a 290 px leftward swipe, which would turn the page
        // if swiping were allowed.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            MyFragmentActivity.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Manual Swipe is disabled"));
        // With audio on, the swipe brings the disabled-swipe toast and the page stays at index 0.
        assertEquals(0, MyFragmentActivity.viewPager.getCurrentItem());
        // Stopping at the end turns CustomViewPager.pagingEnabled back on.
        click(activity, R.id.stopButton);
    }

    @Test
    public void consentStartsAdsAndBackShowsInterstitial() {
        MyFragmentActivity activity = launch();
        // The consent steps run during launch, so the ads have started by the time launch returns,
        // and only once.
        assertTrue(activity.mobileAdsInitialized.get());
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        InterstitialAd second = MyFragmentActivity.secondInterstitialAd;
        assertTrue(MyFragmentActivity.interstitialAd != null && second != null);
        // Back shows the first slot's ad and clears that slot, leaves the second slot as it was,
        // and finishes the activity.
        activity.onBackPressed();
        assertNull(MyFragmentActivity.interstitialAd);
        assertSame(second, MyFragmentActivity.secondInterstitialAd);
        assertTrue(activity.isFinishing());

        activity = launch();
        // With the first slot emptied, back falls through to the second slot, which is cleared in
        // turn.
        MyFragmentActivity.interstitialAd = null;
        activity.onBackPressed();
        assertNull(MyFragmentActivity.secondInterstitialAd);
    }

    @Test
    public void adErrorPathsTouchOnlyTheirOwnSlot() {
        MyFragmentActivity activity = launch();
        BannerAdListener.displayInterstitial(null);
        assertEquals("The interstitial ad wasn't ready yet.", ShadowLog.getLogsForTag("Interstitial display").get(0).msg);

        // A consent-form error is logged as "code: message" under the activity's tag and must not
        // start the ads a second time.
        new AdsInitListener(activity).a(new h4.e_2(3, "timeout"));
        assertEquals("3: timeout", ShadowLog.getLogsForTag(activity.logTag).get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size());

        InterstitialAd second = MyFragmentActivity.secondInterstitialAd;
        // A failed first load clears only the first slot.
        new InterstitialLoadCallback().onAdFailedToLoad(new LoadAdError("no fill"));
        assertNull(MyFragmentActivity.interstitialAd);
        assertSame(second, MyFragmentActivity.secondInterstitialAd);

        // Putting the second slot's ad into the first slot shows that the dismiss callback below
        // clears only the second slot and leaves this object in place.
        new InterstitialLoadCallback().onAdLoaded(second);
        new SecondInterstitialDismissCallback().onAdFailedToShowFullScreenContent(new AdError("not shown"));
        assertNull(MyFragmentActivity.secondInterstitialAd);
        assertSame(second, MyFragmentActivity.interstitialAd);
    }
}
