/*
 * Robolectric tests of AISPreference. One encodes a 7 by 5 bitmap and decodes it back, checking
 * its size, one pixel, and that null decodes to null. The other makes two files in the
 * "aisPreferece" folder under the app's external files directory. It then checks what remove and
 * clear delete there.
 */
package com.gallarex.crown.effect.selfie.camera.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AISPreferenceTest {

    @Test
    public void bitmapsRoundTripAndNullGivesNull() {
        AISPreference preference = AISPreference.getInstance(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        // A single non-zero pixel at (3, 2) lets the test catch a transposed or blank decode that
        // keeps the right size.
        bitmap.setPixel(3, 2, 0xFF112233);

        // The round trip goes through serializeBitmap and then deserializeBitmap, so the test only
        // holds if the two methods use the same encoding.
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));

        assertEquals(7, back.getWidth());
        assertEquals(5, back.getHeight());
        assertEquals(0xFF112233, back.getPixel(3, 2));
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void removeAndClearDeleteTheNamedFilesOfItsFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AISPreference preference = AISPreference.getInstance(context);
        // The folder is built here by name, so this test breaks if AISPreference stores its files
        // anywhere else.
        File folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        File one = new File(folder, "one.txt");
        File two = new File(folder, "two.txt");
        assertTrue(one.createNewFile() && two.createNewFile());

        // Names are given without extension: "one" removes one.txt. "absent" matches no file and
        // must not throw or stop the other deletion.
        preference.remove("one", "absent");
        assertFalse(one.exists());
        assertTrue(two.exists());

        preference.clear();
        assertFalse(two.exists());
        // Clear deletes the remaining files but leaves the folder itself in place.
        assertTrue(folder.exists());
    }
}
