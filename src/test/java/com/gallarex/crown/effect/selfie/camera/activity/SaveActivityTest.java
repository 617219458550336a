/*
 * Robolectric tests of SaveActivity, each opened on a 40 by 30 PNG passed as "picture_path". The
 * first runs every button: save, share, the store link, home and back. It reads the interstitial
 * and the static rate_type along the way. The second seeds remote config to fill the more-apps
 * promo. The third shows that a full setup through resume finishes the screen and asks for both
 * storage permissions, while a granted pair asks for nothing.
 */
package com.gallarex.crown.effect.selfie.camera.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallarex.crown.effect.selfie.camera.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    /**
     * Returns an unstarted controller, so each test picks how far the lifecycle goes: create
     * alone, or setup through resume.
     */
    private static ActivityController<SaveActivity> build() throws Exception {
        String path = CropActivityV2Test.writePng("saved.png", 40, 30).getAbsolutePath();
        return Robolectric.buildActivity(SaveActivity.class, new Intent().putExtra("picture_path", path));
    }

    private static String startedClass(ShadowActivity shadow) {
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsThePictureAndRunsEachAction() throws Exception {
        // Only create is run, so the screen does not reach the resume step that finishes it in the
        // third test.
        ActivityController<SaveActivity> controller = build().create();
        SaveActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // The picture view holds the bitmap decoded from the path; its width of 40 matches the
        // written PNG.
        assertEquals(40, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.picture)).getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.save_btn).performClick();
        // Save's toast appears only after the looper runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        // The interstitial field is read by reflection and is not loaded after save.
        assertFalse(ad.isLoaded());

        // The gallery's provider, as far as insertImage needs it: the next row and its stream.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new ByteArrayOutputStream());
        activity.findViewById(R.id.activity_save_share_content_imageV).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.instagram_btn).performClick();
        // This button opens the store page of another app's package.
        assertEquals("market://details?id=com.instagram.android", shadow.getNextStartedActivity().getDataString());

        activity.findViewById(R.id.activity_save_home_img).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(shadow));

        // Setting -1 first shows that back both returns to MainActivity and resets rate_type to 1.
        SaveActivity.rate_type = -1;
        activity.findViewById(R.id.back_btn).performClick();
        assertEquals(MainActivity.class.getName(), startedClass(shadow));
        assertEquals(1, SaveActivity.rate_type);

        // Back from the share chooser, an ad or home: back leaves the screen.
        controller.pause();
        // The pause comes first because the comment above ties the back outcome to returning from
        // another screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void morePromoShowsTheRemoteConfigValues() throws Exception {
        FirebaseRemoteConfig.serverValues.put("moreappsapps", "{\"title1\": \"One\", \"img1\": \"drawable://"
                + R.mipmap.ic_launcher + "\", \"url1\": \"u1\", \"title2\": \"Two\", \"img2\": \"\", \"url2\": \"u2\"}");
        SaveActivity activity = build().create().get();

        assertEquals("One", ((TextView) activity.findViewById(R.id.txt_more1)).getText().toString());
        assertEquals("Two", ((TextView) activity.findViewById(R.id.txt_more2)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_layout).getVisibility());

        // A value that is not JSON must neither throw nor hide the promo that is already shown.
        FirebaseRemoteConfig.serverValues.put("moreappsapps", "no json");
        activity.firebaseRemoteConfigMore();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_layout).getVisibility());
    }

    @Test
    public void onResumeThePackageCheckClosesTheScreenAndStorageIsAskedFor() throws Exception {
        // setup runs resume, where the package check finishes the screen in this environment; the
        // permission request comes along the way.
        SaveActivity activity = build().setup().get();

        assertTrue(activity.isFinishing());
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Once both permissions are granted, a direct call to onResume requests none, so the check
        // skips permissions already held.
        SaveActivity granted = build().create().get();
        shadowOf(granted).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        granted.onResume();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
