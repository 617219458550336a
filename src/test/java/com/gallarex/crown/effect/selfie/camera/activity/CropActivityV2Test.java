/*
 * Robolectric tests of the crop screen. One feeds it a 300 by 100 PNG by file path, then checks
 * the fitted size of the crop area, the ratio buttons and the hand-off to EditActivity through
 * BaseActivity's static crop. The other gives a path with no file behind it. It checks that the
 * cropper stays hidden and that both close and save end the screen without starting another.
 */
package com.gallarex.crown.effect.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.edmodo.cropper.CropImageView;
import com.gallarex.crown.effect.selfie.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityV2Test {

    /**
     * Writes a blank PNG of the given size into the cache folder. SaveActivityTest reuses it,
     * which is why the method is package-visible and static.
     */
    static File writePng(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static CropActivityV2 open(String imageUri) {
        CropActivityV2 activity = Robolectric.buildActivity(CropActivityV2.class,
                new Intent().putExtra("imageuri", imageUri)).setup().get();
        // Idling the main looper runs work the activity posts after setup, such as loading the
        // picture and sizing the layout, before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cropFitsThePictureFollowsTheRatioAndGoesOnToEdit() throws Exception {
        File picked = writePng("picked.png", 300, 100);
        CropActivityV2 activity = open(picked.getAbsolutePath());

        View area = activity.findViewById(R.id.main_layout);
        ViewGroup.LayoutParams fitted = activity.findViewById(R.id.rl_cropresize).getLayoutParams();
        assertEquals(area.getWidth(), fitted.width);
        // The 300 by 100 picture has a 3:1 ratio, so it fits to the full width of main_layout with
        // a third of that as its height. For example, a width of 480 gives a height of 160, using
        // integer division.
        assertEquals(area.getWidth() / 3, fitted.height);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        // The picked file is gone once it has been loaded, so the screen deletes the picture it
        // was given.
        assertFalse(picked.exists());

        CropImageView cropView = activity.findViewById(R.id.iv_cropview);
        // The 1:1 button must yield a square crop, and the 9:16 button one taller than it is wide.
        activity.findViewById(R.id.rl_ration_1_1).performClick();
        Bitmap square = cropView.getCroppedImage();
        assertEquals(square.getWidth(), square.getHeight());
        activity.findViewById(R.id.rl_ration_9_16).performClick();
        Bitmap tall = cropView.getCroppedImage();
        assertTrue(tall.getHeight() > tall.getWidth());

        // Save stores the crop in the static field EditActivity reads, starts EditActivity and
        // finishes the crop screen.
        activity.findViewById(R.id.saveBtn).performClick();
        assertNotNull(BaseActivity.finalCropedImage);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pathThatNamesNoFileShowsNothingAndSaveOrCloseFinishes() {
        CropActivityV2 activity = open("/no/such/picture.png");

        // With no decodable file, the cropper layout stays INVISIBLE, yet the screen stays open
        // until the user acts.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());

        // A second screen is opened because the first has already finished. With no picture, save
        // finishes it and starts nothing.
        CropActivityV2 saved = open("/no/such/picture.png");
        saved.findViewById(R.id.saveBtn).performClick();
        assertTrue(saved.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
