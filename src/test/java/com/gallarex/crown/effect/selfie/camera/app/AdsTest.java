/*
 * Robolectric tests of Ads. The class and intent forms reach their target whether or not an
 * interstitial has loaded. selfInterstitial starts nothing at once. The context form finishes its
 * caller each time, and only a call made with an ad loaded leaves the ad unloaded. Idling the
 * looper between calls is what lets an ad load.
 */
package com.gallarex.crown.effect.selfie.camera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gallarex.crown.effect.selfie.camera.activity.MainActivity;
import com.gallarex.crown.effect.selfie.camera.activity.SaveActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private Ads ads;

    @Before
    public void setUp() {
        // The static click counter is reset before each test, since its value carries over between
        // Ads instances and tests.
        ReflectionHelpers.setStaticField(Ads.class, "countClickIntertitial", 1);
        activity = Robolectric.setupActivity(Activity.class);
        ads = new Ads(activity);
    }

    /**
     * Reads the private interstitial by reflection; once an ad has been used, the loaded flag is
     * false again.
     */
    private boolean adLoaded() {
        return ReflectionHelpers.<InterstitialAd>getField(ads, "mmInterstitialAd").isLoaded();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void classAndIntentFormsReachTheirTargetWithAndWithoutAnAd() {
        ShadowActivity shadow = shadowOf(activity);
        Intent save = new Intent(activity, SaveActivity.class);

        // Before any idle, no ad has loaded, so both forms go straight to their target. The intent
        // form starts the very intent it was given.
        ads.showInterstitial(MainActivity.class);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        ads.showInterstitial(save);
        assertEquals(save, shadow.getNextStartedActivity());

        // After idling, an ad is loaded. The call leaves it unloaded and still starts the target.
        idle();
        ads.showInterstitial(MainActivity.class);
        assertFalse(adLoaded());
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        idle();
        ads.showInterstitial(save);
        assertFalse(adLoaded());
        assertEquals(save, shadow.getNextStartedActivity());

        idle();
        // selfInterstitial starts no activity at once, even with a loaded ad.
        ads.selfInterstitial(save);
        assertFalse(adLoaded());
        assertNull(shadow.getNextStartedActivity());
        idle();
        ads.showInterstitialEditor();
        assertFalse(adLoaded());
    }

    @Test
    public void contextFormFinishesEachTimeAndShowsAnAdFromItsThirdCall() {
        Activity second = Robolectric.setupActivity(Activity.class);
        Activity third = Robolectric.setupActivity(Activity.class);
        idle();

        // The first two calls finish their callers and leave an ad loaded. The third call finishes
        // its caller and uses up the ad.
        ads.showInterstitial(activity);
        ads.showInterstitial(second);
        assertTrue(activity.isFinishing() && second.isFinishing());
        assertTrue(adLoaded());

        ads.showInterstitial(third);
        assertTrue(third.isFinishing());
        assertFalse(adLoaded());
    }
}
