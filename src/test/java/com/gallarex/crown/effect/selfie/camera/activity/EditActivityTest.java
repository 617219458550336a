/*
 * Checks that EditActivity, given a 30 by 20 crop, writes it to a file on save and opens
 * SaveActivity with that file's path.
 */
package com.gallarex.crown.effect.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gallarex.crown.effect.selfie.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @Test
    public void saveWritesTheCropAndOpensTheSaveScreen() {
        // The static crop must be set before the activity is created; otherwise onCreate finishes
        // at once.
        BaseActivity.setFinalCropedImage(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        EditActivity activity = Robolectric.setupActivity(EditActivity.class);

        activity.findViewById(R.id.edit_save_btn).performClick();

        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        // Decoding the file at the passed path back to 30 by 20 proves both the path and the JPEG
        // it names.
        Bitmap written = BitmapFactory.decodeFile(save.getStringExtra("picture_path"));
        assertEquals(30, written.getWidth());
        assertEquals(20, written.getHeight());
    }
}
