/*
 * Supplies the 49 pages shown in the pager. Each page is a new SectionFragment built from the
 * matching entries of the two text arrays.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.raytechnos.dukhbhanjanisahib.MyFragmentActivity;

public final class SectionPagerAdapter extends FragmentStatePagerAdapter {

    public String[] titles;
    public String[] subtitles;

    /**
     * Both arrays need at least 49 entries, because getItem indexes them by positions 0 to 48.
     * Constructing the adapter also resets the activity's static font size to 18.
     */
    public SectionPagerAdapter(FragmentManager fm, String[] titles, String[] subtitles) {
        super(fm);
        this.titles = titles;
        MyFragmentActivity.fontSize = 18;
        this.subtitles = subtitles;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Both texts are passed in every time; SectionFragment chooses between them by the
        // language setting.
        args.putString("text", titles[position]);
        args.putString("textEnglish", subtitles[position]);
        SectionFragment fragment = new SectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count is fixed at 49 whatever the array lengths are.
        return 49;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gives "1/49" and position 48 gives "49/49".
        return (position + 1) + "/49";
    }

    /**
     * The empty override ignores any saved adapter state, so pages come only from getItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE makes every page be rebuilt through getItem whenever
        // notifyDataSetChanged runs. The rebuilt pages then re-read the preferences in
        // onCreateView.
        return POSITION_NONE;
    }
}
