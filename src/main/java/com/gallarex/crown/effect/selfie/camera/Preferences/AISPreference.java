/*
 * Stores per-key data as files in one folder under the app's external files directory, one .txt
 * file per key. The class keeps a single shared instance. Every call to getInstance updates the
 * stored context and the folder path and creates the folder again if it is missing. Bitmaps are
 * converted to PNG bytes and back, and remove and clear delete the key files.
 */
package com.gallarex.crown.effect.selfie.camera.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference
{
    static AISPreference aisPreference;
    private static Context context;
    static File prefFile;

    public AISPreference(Context context)
    {
        AISPreference.context = context;
        // getExternalFilesDir(null) is the app's own folder on external storage, so the files are
        // removed with the app and need no storage permission.
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context)
    {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public Bitmap deserializeBitmap(byte[] bytes)
    {
        // A null array gives null here, and BitmapFactory also returns null for bytes it cannot
        // decode.
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    public void remove(String... keys)
    {
        for (String key : keys)
        {
            // Each key maps to the file key + ".txt", so a key that was never stored is skipped
            // without error.
            File file = new File(prefFile, key + ".txt");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public byte[] serializeBitmap(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and decoding the bytes gives
        // back the same pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public void clear()
    {
        for (File file : prefFile.listFiles())
        {
            file.delete();
        }
    }
}
