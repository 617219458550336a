package com.gallarex.crown.effect.selfie.camera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.gallarex.crown.effect.selfie.camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the crop that CropActivityV2 left and hands it on to the save screen.
 */
public class EditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Check before any use of the crop: a screen opened with no crop closes at once instead of
        // showing nothing.
        if (finalCropedImage == null) {
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.edit_image)).setImageBitmap(finalCropedImage);
    }

    /**
     * Writes the crop to a JPEG file in the app's own pictures folder and opens SaveActivity with its
     * path.
     */
    public void save(View view) {
        // The time in the name gives each save its own file, so an earlier save is never
        // overwritten.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality, but JPEG still loses some detail.
            finalCropedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("EditActivity", "not saved", e);
            // Return so that SaveActivity is never opened with a path to a file that was not
            // written.
            return;
        }
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("picture_path", file.getAbsolutePath());
        startActivity(intent);
    }
}
