/*
 * Shows the finished picture whose file path arrives in the "picture_path" extra, and lets the
 * user share it, post it to Instagram, rate the app or move to MainActivity. onCreate decodes the
 * file once into bitmap, and every share path later inserts that bitmap into the media store to
 * get a uri. A remote config fetch fills two promo slots from a JSON string and reveals them only
 * when every key parses. Back navigation always goes through showdialog, whose choice depends on
 * the static rate_type and on is_return_to_activity, which onPause sets while is_ads_loaded is
 * false.
 */
package com.gallarex.crown.effect.selfie.camera.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gallarex.crown.effect.selfie.camera.Preferences.CameraSc;
import com.gallarex.crown.effect.selfie.camera.R;
import com.gallarex.crown.effect.selfie.camera.app.Ads;
import com.gallarex.crown.effect.selfie.camera.app.CalledClass;
import com.gallarex.crown.effect.selfie.camera.constants.Constants;
import com.gallarex.crown.effect.selfie.camera.permission.PermissionUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class SaveActivity extends BaseActivity {
    /**
     * Replaced by a new instance on every showInterstitialAd call; the listener reads this field,
     * so it always acts on the latest ad.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * is_return_to_activity becomes true once the activity pauses before any ad has loaded, and
     * from then on the back button shows no rate prompt and closes the screen.
     */
    private Boolean is_ads_loaded =false, is_return_to_activity = false;
    private Ads ads;
    ImageView picture;
    public RelativeLayout adLinLay;
    /**
     * Static, so the raw JSON from the last successful fetch is shared by every instance of this
     * screen.
     */
    public static String StoreInfosJson;
    LinearLayout more_layout;
    ImageView  img_more1, img_more2;
    TextView  txt_more1, txt_more2;
    /**
     * Stay empty until a fetch parses; after a partial parse url1 may be set while url2 is still
     * empty.
     */
    String more_url1 = "", more_url2 ="";
    /**
     * Static: showdialog treats -1 as a one-time request for an interstitial and resets it to 1;
     * any other value takes the rate or close path.
     */
    public static int rate_type = 1;
    /**
     * Null when the file does not exist or cannot be decoded; the share and Instagram paths check
     * it before use.
     */
    Bitmap bitmap ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        checkForConsent(this, 0, null);

        picture= findViewById(R.id.picture);
        adLinLay = findViewById(R.id.linearAds);
        Intent intent = getIntent();
        ads=new Ads(SaveActivity.this);

        final String imagepath = intent.getStringExtra("picture_path");
        // A missing file gives null and leaves the ImageView as the layout defines it.
        bitmap= decodeImage(imagepath);
         if (bitmap != null) {
             picture.setImageBitmap(bitmap);
         }


        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The shared loader is set up here, before the fetch below, because the fetch callback
        // uses it to show the promo images.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        adLinLay = findViewById(R.id.linearAds);

        more_layout = findViewById(R.id.more_layout);
        img_more1 = findViewById(R.id.img_more1);
        img_more2 = findViewById(R.id.img_more2);
        txt_more1 = findViewById(R.id.txt_more1);
        txt_more2 = findViewById(R.id.txt_more2);
        // Started last because its callback writes to the views bound just above.
        firebaseRemoteConfigMore();
    }

    public void firebaseRemoteConfigMore() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // A cache expiration of zero asks the server again on each onCreate instead of reusing
        // cached values.
        remoteConfig.fetch(0).addOnCompleteListener(context, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Makes the fetched values visible to getString; without it the previously
                    // active values would be read.
                    remoteConfig.activateFetched();
                    StoreInfosJson = remoteConfig.getString("moreappsapps");
                    try {
                        JSONObject jsonObj = new JSONObject(StoreInfosJson);

                        // Every key is read with getString, which throws on a missing key, so the
                        // layout is shown only once both slots are filled.
                        txt_more1.setText(jsonObj.getString("title1"));
                        imageLoader.displayImage(jsonObj.getString("img1"), img_more1, options);
                        more_url1 = jsonObj.getString("url1");

                        txt_more2.setText(jsonObj.getString("title2"));
                        imageLoader.displayImage(jsonObj.getString("img2"), img_more2, options);
                        more_url2 = jsonObj.getString("url2");

                        more_layout.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private void shareImage(Uri uri){
        // A null uri, as getImageUri returns when the insert fails, opens nothing.
        if(uri!=null){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share Image Using"));
        }
    }


    public void showInterstitialAd()
    {
        // Each call starts a fresh request, and the listener shows the ad as soon as it loads.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Constants.ADS_ADMOB_INTERSTITIAL);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
            public void onAdFailedToLoad(int errorCode) {
                // Each failure starts another request at once with the same listener, so loading
                // keeps retrying until one succeeds.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }


    public void save_click(View view) {

        showInterstitialAd();
        // The toast shows right away, without waiting for the ad request to finish.
        Toast.makeText(context, getString(R.string.msg_image_saved), Toast.LENGTH_LONG).show();
    }

    /**
     * Inserts the bitmap into the media store and returns its uri.
     *
     * @param inContext context used for the content resolver.
     * @param inImage   bitmap to insert.
     * @return uri of the inserted image, or null.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns the new entry's uri as a string or null; every call adds a new copy
        // titled "Image", so sharing twice stores two entries.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Image", null);
        if (path != null && !path.isEmpty()) {
            return Uri.parse(path);
        } else {
            return null;
        }
    }


    /**
     * Decodes the image file at the given path.
     *
     * @param path path of the image file.
     * @return decoded bitmap, or null if the file does not exist.
     */
    private Bitmap decodeImage(String  path) {
        // BitmapFactory.decodeFile also returns null for a file it cannot decode, so callers see
        // null in both cases.
        File imgFile = new File(path);
        if (imgFile.exists()) {
            return BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        } else {
            return null;
        }
    }

    public void back(View view) {
        // The on-screen back button and the system back key share one path.
        showdialog();
    }

    @Override
    public void onBackPressed() {
        showdialog();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, before any ad request from this screen.
        MobileAds.initialize(this, Constants.ADS_ADMOB_APP_ID);
        CameraSc.cameraAllowed(this);

        Log.e(getClass().getSimpleName(), "onResume()");
        PermissionUtils.verifyPermission(this);
        // Static field inherited from the base class, reset to 0 each time the screen returns to
        // the front.
        SaveActivity.mTypeBanner = 0;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Any pause while is_ads_loaded is false, such as opening the share chooser, Instagram,
        // the store or an ad, sets the flag for the rest of this instance's life.
        if (is_ads_loaded==false){
            is_return_to_activity=true;
        }
    }
    private void showdialog() {
        // When the flag is false, the back action shows the rate prompt; if the prompt throws, it
        // falls back to MainActivity and closes this screen. When it is true, back closes it.
        if (rate_type == -1) {
            // Reset first, so the next back press takes the rate or close branch instead of
            // another interstitial.
            rate_type =1;
            ads.showInterstitial(MainActivity.class);
        } else {
            if (is_return_to_activity==false){
                try {
                    CalledClass.showRateMe(this);
                } catch (Exception ex) {
                    startActivity(new Intent(this, MainActivity.class));
                    this.finish();
                }
            } else {
                this.finish();
            }
        }
    }

    /**
     * If Instagram has a launch intent and a bitmap exists, the image is sent to that package
     * only; with no bitmap nothing happens. Without the app, the store listing opens through the
     * market scheme, falling back to the web store page when no app handles that scheme.
     */
    public void instagram(View view) {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        final PackageManager packageManager = getPackageManager();
        if (launchIntent != null) {
            if (bitmap != null) {
                try {
                    //Check if the app is installed or not
                    if (launchIntent.resolveActivity(packageManager) != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setPackage("com.instagram.android");
                        // getImageUri may return null, in which case the stream extra is null.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(context, bitmap));
                        shareIntent.setType("image/jpeg");

                        startActivity(shareIntent);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "No Activity found to handle the action", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=com.instagram.android"));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"));
                startActivity(intent);
            }
        }
    }

    public void myActions(View view) {
        // Dispatches by view id; ids not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.activity_save_rate_app_imageV:
                try {
                    CalledClass.showRateMe(this);
                } catch (Exception ignored) {
                }
                break;

            case R.id.activity_save_share_content_imageV:
                if (bitmap != null) {
                    shareImage(getImageUri(this, bitmap));
                }
                break;
            case R.id.activity_save_back_img:
                finish();
                break;
            case R.id.activity_save_home_img:
                // Starts MainActivity without finishing, so this screen stays on the back stack.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.instagram_btn:
                instagram(view);
                break;
        }
    }
}
