/*
 * Handles the confirm button of a page-jump dialog. It parses the typed number, checks it against
 * the 49 pages and moves the shared pager there, then hides the soft keyboard.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.EditText;

import com.raytechnos.dukhbhanjanisahib.MyFragmentActivity;

public final class GoPageClickListener implements DialogInterface.OnClickListener {
    public final MyFragmentActivity activity;
    public final EditText pageInput;

    public GoPageClickListener(MyFragmentActivity activity, EditText pageInput) {
        this.activity = activity;
        this.pageInput = pageInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        try {
            /** Take the value in EditText**/
            String userInput = pageInput.getText().toString();
            // Empty input leaves 0, which fails the range check below and produces the toast.
            int actualPage = 0;
            if (userInput != null && !userInput.equals("")) {
                // Non-numeric or out-of-int-range text makes parseInt throw. That is caught below,
                // so no toast appears and the keyboard is not hidden.
                actualPage = Integer.parseInt(userInput);
            }

            // Pages are 1-based for the user and 0-based in the pager. For example, input 7
            // selects item 6 without smooth scrolling, while 0 or 50 only shows the toast.
            if (actualPage < 1 || actualPage > 49) {
                MyFragmentActivity.showToast("Please provide number between 1 to 49",
                        activity);
            } else {
                //open the screen with page number set by taking userinput
                MyFragmentActivity.viewPager.setCurrentItem(actualPage - 1, false);
            }
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            activity.errorLogger.logError("MyFragmentActivity", "Go button", e);
        }
    }
}
