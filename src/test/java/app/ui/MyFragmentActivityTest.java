package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.raytechnos.dukhbhanjanisahib.MyFragmentActivity;
import com.raytechnos.dukhbhanjanisahib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentActivityTest {
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                "com.raytechnos.dukhbhanjanisahib.pref_general", Context.MODE_PRIVATE);
    }

    private static MyFragmentActivity launch() {
        MyFragmentActivity activity = Robolectric.setupActivity(MyFragmentActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The current page's view, as the pager shows it. */
    private static View page() {
        return ((SectionFragment) MyFragmentActivity.viewPager.getAdapter().instantiateItem(
                MyFragmentActivity.viewPager, MyFragmentActivity.viewPager.getCurrentItem())).rootView;
    }

    private static String label() {
        return ((TextView) page().findViewById(R.id.section_label)).getText().toString();
    }

    private static String title(MyFragmentActivity activity) {
        return ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.pagerTitleStrip))
                .getChildAt(1)).getText().toString();
    }

    @Test
    public void startsOnPageOneOf49() {
        MyFragmentActivity activity = launch();
        assertEquals(0, MyFragmentActivity.viewPager.getCurrentItem());
        assertEquals(49, MyFragmentActivity.viewPager.getAdapter().getCount());
        assertEquals("1/49", title(activity));
        assertEquals("Page 1", label());
    }

    @Test
    public void readsPageNWithSavedSettings() {
        settings().edit().putFloat("font_size_check", 24f).putInt("textColor", R.color.seekbar_classic)
                .putInt("background", R.drawable.pause).commit();
        MyFragmentActivity activity = launch();
        MyFragmentActivity.viewPager.setCurrentItem(9, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10/49", title(activity));
        assertEquals("Page 10", label());
        TextView label = page().findViewById(R.id.section_label);
        assertEquals(24f * activity.getResources().getDisplayMetrics().scaledDensity, label.getTextSize(), 0.01f);
        assertEquals(0xFF1565C0, label.getCurrentTextColor());
        assertEquals(R.drawable.pause, shadowOf(page().findViewById(R.id.scrollView1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void languagePicksFontAndText() {
        String[][] expected = {{"fonts/gurblipi.ttf", "Page 1"}, {"fonts/gurbanihindi.ttf", "Page 1"}, {null, "English page 1"}};
        for (int language = 0; language < 3; language++) {
            settings().edit().putInt("language", language).commit();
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
        settings().edit().putInt("textColor", 0).commit();
        launch();
        assertTrue(ShadowLog.getLogsForTag("SectionFragmentApp").stream().anyMatch(log -> log.type == Log.ERROR));
    }
}
