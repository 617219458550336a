/*
 * Robolectric tests of CalledClass's rate-me flow, whose dialog is a fragment tagged
 * "custom-dialog". Closing it with the cross sets SaveActivity.rate_type to -1 and leaves the
 * timer willing to show it again. A high rating opens the app's store page and records the app as
 * rated. A low rating leads to an alert whose positive button starts a mail intent. RateUs shows
 * nothing on the first five launches of MainActivity and the dialog on the sixth.
 */
package com.gallarex.crown.effect.selfie.camera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.androidsx.rateme.RateMeDialogTimer;
import com.gallarex.crown.effect.selfie.camera.activity.MainActivity;
import com.gallarex.crown.effect.selfie.camera.activity.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CalledClassTest {

    private static DialogFragment shownDialog(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is added by a transaction, so the looper must idle before it can be found.
        // Null means no dialog was shown.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private static View find(DialogFragment dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getDialog().getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Matches by text or by content description and takes the first match; an empty result
        // throws.
        return found.get(0);
    }

    /** The save screen built up to create, behind the package check of its resume. */
    private static SaveActivity saveScreen() {
        // The picture path names no file, since these tests only need a live SaveActivity to host
        // the dialog.
        return Robolectric.buildActivity(SaveActivity.class,
                new Intent().putExtra("picture_path", "/none.png")).create().start().get();
    }

    /**
     * Opens the dialog on a new save screen, sets the given stars on the "Rating" bar and presses
     * "Rate".
     */
    private static SaveActivity rateFrom(float stars) {
        SaveActivity activity = saveScreen();
        CalledClass.showRateMe(activity);
        DialogFragment dialog = shownDialog(activity);
        ((RatingBar) find(dialog, "Rating")).setRating(stars);
        find(dialog, "Rate").performClick();
        return activity;
    }

    @Test
    public void closingTheDialogWithTheCrossMarksTheSaveScreenAndKeepsTheTimer() {
        SaveActivity.rate_type = 1;
        SaveActivity activity = saveScreen();
        // The opt-out is set first so that the later check can show the cross cleared it.
        RateMeDialogTimer.setOptOut(activity, true);

        CalledClass.showRateMe(activity);
        find(shownDialog(activity), "Close").performClick();

        assertEquals(-1, SaveActivity.rate_type);
        // With both thresholds at 0, the timer would show the dialog again, so the opt-out set
        // above was undone.
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
    }

    @Test
    public void highRatingOpensTheStorePageAndLowRatingTheFeedbackMail() {
        SaveActivity high = rateFrom(5);
        // A five-star rating opens the store page of this app's own package and marks the app as
        // rated.
        assertEquals("market://details?id=" + high.getPackageName(), shadowOf(high).getNextStartedActivity().getDataString());
        assertTrue(RateMeDialogTimer.wasRated(high));

        SaveActivity low = rateFrom(2);
        // A two-star rating opens an alert instead. Its positive button starts a SENDTO mail
        // intent once the looper idles.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(low).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
    }

    @Test
    public void rateUsWaitsForTheSixthLaunch() {
        // Each setupActivity is a fresh launch with no saved state, so MainActivity counts it.
        // Launches one to five show no dialog.
        for (int launch = 1; launch < 6; launch++) {
            assertNull(shownDialog(Robolectric.setupActivity(MainActivity.class)));
        }
        assertTrue(shownDialog(Robolectric.setupActivity(MainActivity.class)).getDialog().isShowing());
    }
}
