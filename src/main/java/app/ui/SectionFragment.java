/*
 * Renders one page. It inflates the layout, then chooses the font and which argument text to show
 * from the stored language setting. It applies the stored size, background and text colour, and
 * attaches a touch listener to the shared pager that warns when manual paging is off. Setup errors
 * are logged and the inflated view is still returned.
 */
package app.ui;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raytechnos.dukhbhanjanisahib.CustomViewPager;
import com.raytechnos.dukhbhanjanisahib.MyFragmentActivity;
import com.raytechnos.dukhbhanjanisahib.R;

import util.ErrorLogger;

public class SectionFragment extends Fragment {

    /**
     * Holds the view inflated in onCreateView, which is also that method's return value.
     */
    public View rootView;

    public static ErrorLogger logger = new ErrorLogger();

    public SectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation sits outside the try block. Its errors propagate, while later setup failures
        // still return this view, possibly without text.
        rootView = inflater.inflate(
                R.layout.fragment_my_fragment_layout,
                container, false);
        try {
            TextView label = rootView.findViewById(R.id.section_label);
            SharedPreferences pref = getActivity().getSharedPreferences(
                    "com.raytechnos.dukhbhanjanisahib.pref_general", 0);
            // Applied before the switch, so any language value other than 0, 1 or 2 keeps this
            // font and the "text" argument.
            label.setTypeface(Typeface.createFromAsset(getActivity()
                    .getAssets(), "fonts/gurblipi.ttf"));
            String text = getArguments().getString("text");
            // Value 0 (also the default) and value 1 show "text" in different fonts. Value 2
            // switches to "textEnglish" with the system default typeface.
            switch (pref.getInt("language", 0)) {
                case 0: label.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                        "fonts/gurblipi.ttf"));
                    break;
                case 1: label.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                        "fonts/gurbanihindi.ttf"));
                    break;
                case 2: label.setTypeface(Typeface.DEFAULT);
                    text = getArguments().getString("textEnglish");
                    break;
            }

            // Defaults to 18 sp when no size is stored.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, pref.getFloat("font_size_check", 18.0F));

            ScrollView scrollView = rootView.findViewById(R.id.scrollView1);
            // The stored int is used directly as a drawable resource id, defaulting to
            // background_ek3.
            scrollView.setBackgroundResource(pref.getInt("background", R.drawable.background_ek3));

            // The stored int is treated as a colour resource id and resolved here, defaulting to
            // black.
            label.setTextColor(getResources().getColor(pref.getInt("textColor", R.color.black)));
            label.setText(text);
            // The pager is a static shared view, so each fragment that builds its view replaces
            // the one touch listener set earlier.
            MyFragmentActivity.viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!CustomViewPager.pagingEnabled) {
                        MyFragmentActivity
                                .showToast("Manual Swipe is disabled when path is in play/pause mode,\n\nPlease stop path to enable manual swipe ",
                                        getActivity());
                    }
                    // Returning false leaves the event unconsumed, so the pager still handles it.
                    // The listener only adds the warning.
                    return false;
                }
            });
        } catch (Exception e) {
            // Logging here means a bad preference or missing argument leaves a blank page rather
            // than a crash.
            logger.logError("SectionFragmentApp", "onCreateView", e);
        }
        return rootView;
    }
}
