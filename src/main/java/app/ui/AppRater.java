/*
 * Builds and shows a rating prompt entirely in code: a message and three buttons stacked
 * vertically in one dialog. Each button dismisses the dialog. "Rate" opens the store listing and
 * "No, thanks" records a dontshowagain flag through the editor the caller supplies. "Remind me
 * later" instead empties a separate named preferences file. Any failure while building the dialog
 * is logged, and no dialog appears.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.raytechnos.dukhbhanjanisahib.R;

import util.ErrorLogger;

public final class AppRater {
    public static ErrorLogger logger = new ErrorLogger();
    /**
     * Assigned only by the "Remind me later" click. It holds the handle to the preferences file
     * that the click clears.
     */
    public static SharedPreferences prefs;

    /**
     * Show the rate app dialog
     *
     * @param context application/activity context
     * @param editor_t  shared preference editor to save option not to show rate app anymore
     */

    @SuppressLint("ResourceAsColor")
    public static void showRateDialog(final Context context, final Editor editor_t) {
        // Any exception while creating or showing the dialog is caught at the end and logged, so
        // the caller never sees it.
        try {

            // Create custom dialog object & hide title
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Create layout & set vertical orientation
            LinearLayout linear = new LinearLayout(context);
            linear.setOrientation(LinearLayout.VERTICAL);

            /** Setup the color of linear layout.**/
            linear.setBackgroundColor(linear.getContext().getResources()
                    .getColor(R.color.actionbar_text));

            // This single LayoutParams object is shared by the message and all three buttons. The
            // setMargins call below therefore gives each of them the same 5-pixel margins.
            LinearLayout.LayoutParams linearParams = new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);


            // The window fills the parent's width and wraps its content in height, matching the
            // params used for the views.
            dialog.getWindow().setLayout(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

            linearParams.setMargins(5, 5, 5, 5);

            // Create text view & rate text
            TextView rateText = new TextView(context);
            rateText.setText("If you like using Dukh Bhanjani Sahib App, please take a moment to rate it. \n\nThanks for your support!\n");
            rateText.setTextColor(Color.BLACK);
            rateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            rateText.setLayoutParams(linearParams);

            linear.addView(rateText);

            // Create button
            Button rateButton = new Button(context);

            rateButton.setText("Rate Dukh Bhanjani Sahib App");
            rateButton.setLayoutParams(linearParams);
            rateButton.setBackgroundColor(rateButton.getContext().getResources()
                    .getColor(R.color.actionbar_background_text));

            /** Listener for button - Rate App Button **/

            rateButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The market URI is built from the context's own package name, so it
                        // targets this app's listing.
                        String appPackageName = context.getPackageName();
                        context
                                .startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id="
                                                + appPackageName)));
                        // The flag is written only after startActivity returns. It is skipped
                        // entirely when the caller passed no editor.
                        if (editor_t != null) {
                            editor_t.putBoolean("dontshowagain", true);
                            editor_t.commit();
                        }
                        dialog.dismiss();
                    } catch (Exception e) {
                        // Reached when startActivity throws, for example when nothing handles the
                        // market URI. The flag is not set, so the user is told and the dialog
                        // closes.
                        Toast toast = Toast.makeText(context, "Could not connect to Play store.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        dialog.dismiss();
                    }
                }
            });

            linear.addView(rateButton);

            // Create button
            Button notNowButton = new Button(context);

            notNowButton.setText("Remind me later");
            notNowButton.setLayoutParams(linearParams);
            notNowButton.setBackgroundColor(rateButton.getContext().getResources()
                    .getColor(R.color.actionbar_background_text));

            /** Set Color of the Remind me later button**/
            notNowButton.setTextColor(context.getResources().getColor(R.color.seekbar_classic));

            notNowButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other two buttons, this removes every key stored in that named
                    // preferences file rather than setting a flag.
                    prefs = context.getSharedPreferences(
                            "com.raytechnos.dukhbhanjanisahib.apprater", 0);
                    Editor editor = prefs.edit();
                    editor.clear();
                    editor.commit();
                    dialog.dismiss();
                }
            });

            linear.addView(notNowButton);

            // Create button
            Button cancelButton = new Button(context);

            cancelButton.setText("No, thanks");
            cancelButton.setLayoutParams(linearParams);
            cancelButton.setBackgroundColor(rateButton.getContext()
                    .getResources().getColor(R.color.actionbar_background_text));

            /** Set Color of the No, thanks button**/
            cancelButton.setTextColor(context.getResources().getColor(R.color.seekbar_classic));

            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the same dontshowagain flag as a successful rating, but without
                    // opening the store.
                    if (editor_t != null) {
                        editor_t.putBoolean("dontshowagain", true);
                        editor_t.commit();
                    }
                    dialog.dismiss();
                }
            });
            linear.addView(cancelButton);

            // The views are added in order before this call, so the dialog shows from top to
            // bottom: message, Rate, Remind me later, No, thanks.
            dialog.setContentView(linear);
            dialog.show();
        } catch (Exception e) {
            logger.logError("com.raytechnos.dukhbhanjanisahib.apprater", "showRateDialog", e);
        }
    }
}
