/*
 * Shows a picture named by an intent extra in a crop view, lets the user choose a free or fixed
 * aspect ratio, and passes the cropped result to EditActivity through a static setter on
 * BaseActivity. onCreate binds the views first, then sets up the listeners, loads the image
 * synchronously and sizes the crop frame once the layout has been measured. If the extra is an
 * existing file path, that file is deleted after loading. Saving, closing and any sizing failure
 * end this activity.
 */
package com.gallarex.crown.effect.selfie.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.gallarex.crown.effect.selfie.camera.R;
import com.gallarex.crown.effect.selfie.camera.app.Ads;
import com.gallarex.crown.effect.selfie.camera.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CropActivityV2 extends AppCompatActivity {
    ImageView btnClose;
    Button btnSave;
    View.OnClickListener cropListener;
    CropImageView iv_cropimage;
    RelativeLayout main_layout;
    Bitmap origBitmap;
    RelativeLayout rl_cropper_layout;
    RelativeLayout rl_cropresize;
    private RelativeLayout ration_16_9;
    private RelativeLayout ration_1_1;
    private RelativeLayout ration_3_2;
    private RelativeLayout ration_9_16;
    private RelativeLayout ration_free;
    private ImageLoader imageLoader;
    /**
     * Display options shared from Constants; they are used for both synchronous loads below.
     */
    public DisplayImageOptions options = Constants.options;
    private Ads ads;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_v2);
        // initCrop must run first, because it sets imageLoader and every view field that the
        // following lines use.
        initCrop();
        this.ads = new Ads(getApplicationContext());
        // The shared ImageLoader needs a configuration before loadImageSync can be called, so the
        // default configuration is applied here.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        this.cropListener = new View.OnClickListener() {
            public void onClick(View view) {
                // Every click first turns on a fixed ratio. The free case turns it off again, so
                // each fixed case only has to set the ratio numbers.
                CropActivityV2.this.iv_cropimage.setFixedAspectRatio(true);
                switch (view.getId()) {
                    default:
                        return;
                    case R.id.rl_ratio_free:
                        CropActivityV2.this.iv_cropimage.setFixedAspectRatio(false);
                        return;
                    case R.id.rl_ration_1_1:
                        CropActivityV2.this.iv_cropimage.setFixedAspectRatio(true);
                        CropActivityV2.this.iv_cropimage.setAspectRatio(1, 1);
                        return;
                    case R.id.rl_ration_3_2:
                        CropActivityV2.this.iv_cropimage.setAspectRatio(3, 2);
                        return;
                    case R.id.rl_ration_16_9:
                        CropActivityV2.this.iv_cropimage.setAspectRatio(16, 9);
                        return;
                    // The 9:16 case has no return, so it drops out of the switch to the
                    // setAspectRatio(9, 16) line below. The default case returns before that line.
                    case R.id.rl_ration_9_16:
                }
                CropActivityV2.this.iv_cropimage.setAspectRatio(9, 16);
            }
        };
        this.btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // getCroppedImage is called twice; the first only checks for null. With no picture
                // loaded the crop view throws instead, so that case is checked first.
                if (CropActivityV2.this.origBitmap == null || CropActivityV2.this.iv_cropimage.getCroppedImage() == null) {
                    CropActivityV2.this.finish();
                    return;
                }
                try {
                    // The crop is kept in a static field for the edit screen to read. If the crop
                    // view throws IllegalArgumentException, this screen closes instead.
                    BaseActivity.setFinalCropedImage(CropActivityV2.this.iv_cropimage.getCroppedImage());
                } catch (IllegalArgumentException ile) {
                    CropActivityV2.this.finish();
                    return;
                }
                Intent intent = new Intent(CropActivityV2.this, EditActivity.class);
                // The intent is not started here. It is passed to the ad helper, and this screen
                // then closes.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CropActivityV2.this.ads.showInterstitial(intent);
                CropActivityV2.this.finish();
            }
        });
        this.btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CropActivityV2.this.finish();
            }
        });
        this.ration_free.setOnClickListener(this.cropListener);
        this.ration_1_1.setOnClickListener(this.cropListener);
        this.ration_3_2.setOnClickListener(this.cropListener);
        this.ration_16_9.setOnClickListener(this.cropListener);
        this.ration_9_16.setOnClickListener(this.cropListener);
        String imageUri = getIntent().getStringExtra("imageuri");
        if (imageUri.contains("content")) {
            this.origBitmap = this.imageLoader.loadImageSync(imageUri, this.options);
        } else {
            this.origBitmap = this.imageLoader.loadImageSync("file://" + imageUri, this.options);
        }
        // If the loader returns null, sizing is skipped and the crop view stays empty. Pressing
        // save then only closes the screen.
        setCropLayout(this.origBitmap);
        // The picture is already in memory at this point, so deleting an existing file at this
        // path does not affect the crop.
        File imageFile = new File(imageUri);
        if (imageFile.exists()) {
            if (imageFile.delete()) {
                Log.i("delete_file_camera", "deleted");
            } else {
                Log.i("delete_file_camera", "not deleted");
            }
        }
    }

    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap != null) {
            // Posting delays the sizing until main_layout has been laid out. Before that its width
            // and height read as zero.
            this.main_layout.post(new Runnable() {
                public void run() {
                    int height;
                    int width;
                    // The aspect ratios are compared. If the layout is wider than the image, the
                    // image fits the layout's height; otherwise it fits the width. Example: a
                    // 1080x1920 layout (0.5625) and a 4000x3000 image (1.33) take the else branch,
                    // so width = 1080 and height = 1080*3000/4000 = 810.
                    if (CropActivityV2.this.main_layout.getWidth() * 1.0F / CropActivityV2.this.main_layout.getHeight() > bitmap.getWidth() * 1.0F / bitmap.getHeight())
                    {
                        height = CropActivityV2.this.main_layout.getHeight();
                        if ((height == 0) || (bitmap.getHeight() == 0) || (bitmap.getWidth() == 0)) {
                            CropActivityV2.this.finish();
                        }
                        // Integer math multiplies before dividing, so little is lost to rounding.
                        // Example: height 1920 with a 3000x4000 image gives 1920*3000/4000 = 1440.
                        width = height * bitmap.getWidth() / bitmap.getHeight();
                    } else {
                        width = CropActivityV2.this.main_layout.getWidth();
                        if ((width == 0) || (bitmap.getHeight() == 0) || (bitmap.getWidth() == 0)) {
                            CropActivityV2.this.finish();
                        }
                        height = width * bitmap.getHeight() / bitmap.getWidth();
                    }
                    Bitmap scaledBitmap = null;
                    // The bitmap is scaled only when both sides are positive. Otherwise the
                    // activity is closed and a null bitmap ends up set on the crop view.
                    if ((width > 0) && (height > 0)) {
                        scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                    } else {
                        CropActivityV2.this.finish();
                    }
                    // The crop frame is given exactly the scaled image's size and centered, so the
                    // crop rectangle matches the picture's edges.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    CropActivityV2.this.rl_cropresize.setLayoutParams(layoutParams);
                    CropActivityV2.this.iv_cropimage.setImageBitmap(scaledBitmap);
                    CropActivityV2.this.rl_cropper_layout.setVisibility(View.VISIBLE);
                    // The cropper is shown and brought to the front only after it has a sized
                    // image, so it is never seen with a zero size.
                    CropActivityV2.this.rl_cropper_layout.bringToFront();
                }
            });
        }
    }

    public void initCrop() {
        // ImageLoader is a shared singleton, and onCreate calls init on it before any load.
        this.imageLoader = ImageLoader.getInstance();
        this.iv_cropimage = findViewById(R.id.iv_cropview);
        this.main_layout = findViewById(R.id.main_layout);
        this.rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        this.btnClose = findViewById(R.id.closeBtn);
        this.btnSave = findViewById(R.id.saveBtn);
        this.ration_free = findViewById(R.id.rl_ratio_free);
        this.ration_1_1 = findViewById(R.id.rl_ration_1_1);
        this.ration_3_2 = findViewById(R.id.rl_ration_3_2);
        this.ration_16_9 = findViewById(R.id.rl_ration_16_9);
        this.ration_9_16 = findViewById(R.id.rl_ration_9_16);
        this.rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    private Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
