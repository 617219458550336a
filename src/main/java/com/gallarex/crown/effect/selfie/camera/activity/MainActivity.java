/*
 * Starts the app's flow. On a fresh launch it feeds the rate-me timer and the rate-us check. A
 * button opens the system gallery picker. A successful pick is passed on to the crop screen as a
 * URI string.
 */
package com.gallarex.crown.effect.selfie.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.androidsx.rateme.RateMeDialogTimer;
import com.gallarex.crown.effect.selfie.camera.R;
import com.gallarex.crown.effect.selfie.camera.app.CalledClass;

/**
 * The start: picks a photo from the gallery and opens the crop screen with it.
 */
public class MainActivity extends BaseActivity {
    /**
     * The request code that onActivityResult matches, so results of other requests are ignored.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Counts a launch, not a re-creation such as a rotation.
        if (savedInstanceState == null) {
            RateMeDialogTimer.onStart(this);
            CalledClass.RateUs(this);
        }
    }

    public void pickPhoto(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no intent or no URI, starts nothing; MainActivityTest
        // checks the cancelled case.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivityV2.class);
            // The URI goes as a string under "imageuri", the same key under which
            // CropActivityV2Test hands the crop screen its picture.
            intent.putExtra("imageuri", data.getData().toString());
            startActivity(intent);
        }
    }
}
