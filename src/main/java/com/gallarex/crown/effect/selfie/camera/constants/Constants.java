package com.gallarex.crown.effect.selfie.camera.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shared ad ids and image-loader display options. BaseActivity takes options as the default for
 * every screen.
 */
public class Constants {
    // Google's published sample ids for test ads.
    public static final String ADS_ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    public static final String ADS_ADMOB_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";

    /**
     * For the picked photo: read once, so nothing is cached, and turned as its EXIF data says.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .build();

    /**
     * For the picker thumbnails, which are shown again and again.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
