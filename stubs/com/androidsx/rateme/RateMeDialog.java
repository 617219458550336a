// Replacement for the rate-me dialog library (com.androidsx.rateme), which no registry here serves:
// the members the app calls, written from its calls.
package com.androidsx.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Asks for a rating: a high one goes to the app's store page, a low one is offered feedback by
 * e-mail. Each way out is reported to the listener.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * Ratings from this number of stars on count as high.
     */
    private static final float HIGH_RATING = 4;
    private String appPackageName;
    private String appName;
    private String feedbackEmail;
    private int headerBackgroundColor;
    private int bodyBackgroundColor;
    private int bodyTextColor;
    private int rateButtonPressedBackgroundColor;
    private int appIconResId;
    private boolean showShareButton;
    private boolean showOKButtonByDefault;
    private OnRatingListener onRatingListener = new DefaultOnRatingListener();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();

        LinearLayout header = new LinearLayout(activity);
        header.setBackgroundColor(headerBackgroundColor);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(appIconResId);
        header.addView(icon);
        TextView title = new TextView(activity);
        title.setText(appName);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (showShareButton) {
            header.addView(control(android.R.drawable.ic_menu_share, "Share", v -> {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, storeLink());
                activity.startActivity(Intent.createChooser(share, "Share " + appName));
                leave(OnRatingListener.RatingAction.SHARED_APP, 0);
            }));
        }
        header.addView(control(android.R.drawable.ic_menu_close_clear_cancel, "Close",
                v -> leave(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS, 0)));

        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setBackgroundColor(bodyBackgroundColor);
        body.setPadding(24, 24, 24, 24);
        TextView question = new TextView(activity);
        question.setText("Do you like " + appName + "?");
        question.setTextColor(bodyTextColor);
        body.addView(question);
        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setContentDescription("Rating");
        body.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final Button rate = new Button(activity);
        rate.setText("Rate");
        rate.setTextColor(Color.WHITE);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(rateButtonPressedBackgroundColor));
        background.addState(new int[0], new ColorDrawable(headerBackgroundColor));
        rate.setBackground(background);
        rate.setVisibility(showOKButtonByDefault ? View.VISIBLE : View.GONE);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> rate.setVisibility(View.VISIBLE));
        rate.setOnClickListener(v -> rate(activity, ratingBar.getRating()));
        body.addView(rate);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        root.addView(body);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private ImageView control(int iconResId, String description, View.OnClickListener listener) {
        ImageView control = new ImageView(getActivity());
        control.setImageResource(iconResId);
        control.setContentDescription(description);
        control.setOnClickListener(listener);
        return control;
    }

    private void rate(final Activity activity, final float rating) {
        if (rating >= HIGH_RATING) {
            RateMeDialogTimer.setRated(activity);
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())));
            }
            leave(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_STORE, rating);
        } else if (feedbackEmail == null) {
            leave(OnRatingListener.RatingAction.LOW_RATING, rating);
        } else {
            dismiss();
            new AlertDialog.Builder(activity)
                    .setMessage("Would you tell us by e-mail what to make better?")
                    .setPositiveButton("Send", (d, which) -> {
                        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackEmail));
                        mail.putExtra(Intent.EXTRA_SUBJECT, appName + " feedback");
                        activity.startActivity(mail);
                        onRatingListener.onRating(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                    })
                    .setNegativeButton("No", (d, which) ->
                            onRatingListener.onRating(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating))
                    .show();
        }
    }

    private String storeLink() {
        return "https://play.google.com/store/apps/details?id=" + appPackageName;
    }

    private void leave(OnRatingListener.RatingAction action, float rating) {
        dismiss();
        onRatingListener.onRating(action, rating);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onRatingListener.onRating(OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK, 0);
    }

    public static class Builder {
        private final RateMeDialog dialog = new RateMeDialog();

        public Builder(String appPackageName, String appName) {
            dialog.appPackageName = appPackageName;
            dialog.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            dialog.headerBackgroundColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            dialog.bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            dialog.bodyTextColor = color;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            dialog.rateButtonPressedBackgroundColor = color;
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            dialog.feedbackEmail = email;
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            dialog.appIconResId = iconResId;
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            dialog.showShareButton = show;
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            dialog.showOKButtonByDefault = show;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            dialog.onRatingListener = listener;
            return this;
        }

        public RateMeDialog build() {
            return dialog;
        }
    }
}
