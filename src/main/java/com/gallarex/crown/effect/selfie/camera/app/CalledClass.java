/*
 * Shows a rating dialog from the rateme library, either when its timer allows it or on demand.
 * Both paths build the same styled dialog and show it through an activity's fragment manager. The
 * rating listener sets SaveActivity.rate_type to -1 when the user dismisses the dialog, shares the
 * app or refuses to give feedback.
 */
package com.gallarex.crown.effect.selfie.camera.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.androidsx.rateme.DefaultOnRatingListener;
import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.androidsx.rateme.RateMeDialogTimer;
import com.gallarex.crown.effect.selfie.camera.R;
import com.gallarex.crown.effect.selfie.camera.activity.SaveActivity;

import java.util.Arrays;

public class CalledClass {
    public static void RateUs(Context mContext) {
        // The dialog appears only when the timer condition holds and the app is not yet marked as
        // rated.
        if (RateMeDialogTimer.shouldShowRateDialog(mContext, 3, 6)) {
            if (!RateMeDialogTimer.wasRated(mContext)) {
                showCustomRateMeDialog(mContext);
            }
        }
    }

    /**
     * Skips both timer checks and shows the dialog on every call.
     */
    public static void showRateMe(Context mContext) {
        showCustomRateMeDialog(mContext);

    }

    private static void showCustomRateMeDialog(final Context mContext) {
        // The Context is cast to Activity for its fragment manager, so passing a non-Activity
        // context throws a ClassCastException.
        new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true).setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {

                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rate) {
                        Log.d("Rate", action.name());
                        // Matches by enum name string; actions whose names are in this list take
                        // the branch, and all others are only logged.
                        if (Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK",
                                "SHARED_APP",
                                "DISMISSED_WITH_BACK_OR_CLICK",
                                "DISMISSED_WITH_CROSS",
                                "SHARED_APP").contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            // Opt-out is set to false for these outcomes, using the application
                            // context rather than the dialog's.
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // These Parcelable methods are required by the listener type; nothing is
                    // written to the parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build().show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }
}
