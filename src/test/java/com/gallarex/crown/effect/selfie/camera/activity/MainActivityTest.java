/*
 * Drives MainActivity's pick button, feeds the picker first a cancel and then a photo URI, and
 * checks which screen starts each time.
 */
package com.gallarex.crown.effect.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gallarex.crown.effect.selfie.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensCropScreenAndCancelledPickOpensNothing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.pick_btn).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancelled result with null data must start nothing, which exercises the guard in
        // onActivityResult.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // Any content URI will do, since only its string form is compared with the crop intent's
        // "imageuri" extra.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivityV2.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.toString(), crop.getStringExtra("imageuri"));
    }
}
