package app.ui;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.w_2;

import com.raytechnos.dukhbhanjanisahib.MyFragmentActivity;

public final class SectionPagerAdapter extends d0_2 {

    public String[] titles;
    public String[] subtitles;

    public SectionPagerAdapter(w_2 fm, String[] titles, String[] subtitles_t) {
        super(fm);
        this.titles = titles;
        // Every construction resets the shared font size to 18.
        MyFragmentActivity.fontSize = 18;
        this.subtitles = subtitles_t;
    }

    @Override
    public CharSequence e(int position) {
        // Fixed total of 49, e.g. position 0 gives "1/49".
        return new StringBuilder("").append((position + 1)).append("/").append(49)
                .toString();
    }

    @Override
    public void c() {
    }

    @Override
    public int d() {
        // POSITION_NONE
        return -2;
    }
}
