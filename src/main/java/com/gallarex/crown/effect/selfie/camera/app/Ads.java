/*
 * Wraps one interstitial ad that is requested as soon as an instance is built and requested again
 * after every close. Each showInterstitial variant pairs the ad with an action, finishing or
 * starting an activity. That action runs on close when the ad is shown, or at once when no ad is
 * loaded. A click counter, shared by all instances through a static field, throttles only the
 * Context variant. Each show path installs a new AdListener, so the most recent one decides what
 * happens on close.
 */
package com.gallarex.crown.effect.selfie.camera.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private int MaxIntertitial = 4;
    private Context mContext;
    private InterstitialAd mmInterstitialAd;
    /**
     * Static, so it counts across every Ads instance; it starts at 1 and is reset to 1 whenever a
     * counting path shows the ad.
     */
    private static int countClickIntertitial = 1;

    public Ads(@NonNull Context context) {
        this.mContext = context;

        // Decoded below and used as the ad unit id.
        String data = "Y2EtYXBwLXB1Yi05NDc3MjM3MTgyNTc1MDA5LzkwOTE4Nzc4MDE=";
        byte[] decode = Base64.decode(data, Base64.DEFAULT);
        mmInterstitialAd = new InterstitialAd(context);
        mmInterstitialAd.setAdUnitId(new String(decode));

        // The first request starts here; isLoaded stays false until it finishes, so early calls
        // take the non-ad branches.
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Shows the ad only every MaxIntertitial-th call; otherwise finishes the activity right away.
    public void showInterstitial(Context c) {
        countClickIntertitial++;

        // The counter goes 1→2→3→4 over three calls, so the third call after a reset can show the
        // ad. If none is loaded then, the counter keeps growing and the next call that finds a
        // loaded ad shows it.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
            newmInterstitialAd(c);
            countClickIntertitial = 1;
        } else {
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        }
    }

    /**
     * Shows the ad whenever one is loaded and has no follow-up action; the counter is raised here
     * but neither checked nor reset.
     */
    public void showInterstitialEditor() {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mmInterstitialAd.show();
        }
    }

    public void showInterstitial(Class<?> c) {
        countClickIntertitial++;
        // The counter is not checked here, so the ad shows on every call once it is loaded.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            newmInterstitialAd(c);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, c));
        }
    }

    public void showInterstitial(Intent c) {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            newmInterstitialAd(c);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(c);
        }
    }

    /**
     * Shows a loaded ad whose only close action is the reload; nothing happens when no ad is
     * loaded.
     */
    public void selfInterstitial(Intent c) {
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {

            selfInvokerInter();

        }
    }

    private void selfInvokerInter() {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();
    }

    private void newmInterstitialAd(final Context c) {

        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloading before the follow-up action keeps an ad on its way for the next call.
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());

                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
        mmInterstitialAd.show();
    }

    private void newmInterstitialAd(final Class<?> c) {

        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The activity is started from mContext, the context given to the constructor, not
                // from the caller.
                mContext.startActivity(new Intent(mContext, c));
            }
        });
        mmInterstitialAd.show();
    }

    private void newmInterstitialAd(final Intent c) {

        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(c);
            }
        });
        mmInterstitialAd.show();
    }

}
