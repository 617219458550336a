// Replacement for the rate-me dialog library (com.androidsx.rateme), which no registry here serves:
// the members the app calls, written from its calls.
package com.androidsx.rateme;

import android.os.Parcelable;

public interface OnRatingListener extends Parcelable {
    void onRating(RatingAction action, float rate);

    /**
     * How the dialog was left.
     */
    enum RatingAction {
        HIGH_RATING_WENT_TO_STORE,
        LOW_RATING,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_CROSS,
        DISMISSED_WITH_BACK_OR_CLICK
    }
}
