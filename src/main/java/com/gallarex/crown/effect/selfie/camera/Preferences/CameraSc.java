/*
 * Checks at runtime that the app's package name has an expected length and contains expected
 * parts, and closes the calling screen when it does not.
 */
package com.gallarex.crown.effect.selfie.camera.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc
{
    // Finishes the activity when the package name does not match the expected one.
    public static void cameraAllowed(Context context){
        // The expected length and the three expected substrings are kept Base64-encoded and
        // decoded here before comparing.
        String sM = new String(Base64.decode("MzY=", Base64.DEFAULT));

        byte[] data2 = Base64.decode("Y29tLmhlYXJ0Lg==", Base64.DEFAULT);
        byte[] data3 = Base64.decode("LmNyb3duLmVmZmU=", Base64.DEFAULT);
        byte[] data4 = Base64.decode("bGZpZS5jYW1lcmE=", Base64.DEFAULT);
        String sL = context.getPackageName().toLowerCase(Locale.getDefault());
        // Failing any one test closes the screen: a wrong length or any missing substring, each
        // compared in lower case. The context must be an Activity, or the cast throws.
        if (sL.length() != Integer.valueOf(sM).intValue() ||
            !sL.contains(new String(data4).toLowerCase(Locale.getDefault())) ||
            !sL.contains(new String(data2).toLowerCase(Locale.getDefault())) ||
            !sL.contains(new String(data3).toLowerCase(Locale.getDefault()))) {
            ((Activity) context).finish();
        }
    }
    }
