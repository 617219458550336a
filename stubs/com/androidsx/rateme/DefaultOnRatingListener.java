// Replacement for the rate-me dialog library (com.androidsx.rateme), which no registry here serves:
// the members the app calls, written from its calls.
package com.androidsx.rateme;

import android.os.Parcel;
import android.util.Log;

/**
 * Logs each way out of the dialog.
 */
public class DefaultOnRatingListener implements OnRatingListener {
    @Override
    public void onRating(RatingAction action, float rate) {
        Log.d("RateMeDialog", action + " " + rate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
