package com.gallarex.crown.effect.selfie.camera.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.gallarex.crown.effect.selfie.camera.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Common base of the app's screens: keeps the crop between the crop and edit screens, and the ad
 * banner type.
 */
public class BaseActivity extends AppCompatActivity {
    public static int mTypeBanner;
    /**
     * Static so the crop outlives CropActivityV2 and reaches EditActivity. It is not kept in saved
     * state, so when the process is gone it reads null, and EditActivity then closes.
     */
    static Bitmap finalCropedImage;
    public Activity context;
    public ImageLoader imageLoader;
    public DisplayImageOptions options = Constants.options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses use this field wherever they need the screen as an Activity.
        context = this;
    }

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    /**
     * The ad-consent step. Ads are a stand-in here: it keeps the banner type, and with no container
     * no banner is shown.
     */
    public void checkForConsent(Context context, int typeBanner, ViewGroup adContainer) {
        // The field is static, so the last screen to call this sets the type for every screen.
        mTypeBanner = typeBanner;
    }
}
