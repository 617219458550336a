// Replacement for the rate-me dialog library (com.androidsx.rateme), which no registry here serves:
// the members the app calls, written from its calls.
package com.androidsx.rateme;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * Decides when to offer the dialog, from the app's launches and the first launch's date, kept in
 * the app's shared preferences.
 */
public class RateMeDialogTimer {
    private static final String PREFS = "rateme";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final String KEY_RATED = "rated";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts a launch; the first one keeps its date.
     */
    public static void onStart(Context context) {
        SharedPreferences preferences = preferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        if (!preferences.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, preferences.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
    }

    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences preferences = preferences(context);
        if (preferences.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        long now = System.currentTimeMillis();
        long days = (now - preferences.getLong(KEY_FIRST_LAUNCH, now)) / DateUtils.DAY_IN_MILLIS;
        return days >= installDays || preferences.getInt(KEY_LAUNCH_TIMES, 0) >= launchTimes;
    }

    public static boolean wasRated(Context context) {
        return preferences(context).getBoolean(KEY_RATED, false);
    }

    static void setRated(Context context) {
        preferences(context).edit().putBoolean(KEY_RATED, true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        preferences(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }
}
