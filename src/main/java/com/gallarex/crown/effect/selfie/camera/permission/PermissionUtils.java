/*
 * Asks at runtime for storage read and write permission, requesting only those not yet granted,
 * under request code 1.
 */
package com.gallarex.crown.effect.selfie.camera.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asks for the storage permissions that the app lacks; asks nothing when all are granted.
     */
    public static void verifyPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS_STORAGE) {
            // Each permission is checked on its own. With read granted and write denied, only
            // write is requested. With none missing, no request is made.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // The list becomes an array of exactly the missing names, in the order of
            // PERMISSIONS_STORAGE.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_EXTERNAL_STORAGE);
        }
    }
}
