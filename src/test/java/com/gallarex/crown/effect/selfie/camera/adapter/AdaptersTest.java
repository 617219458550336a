/*
 * Robolectric tests of the thumbnail, font and sticker-category adapters, each placed in a real
 * ListView so that rows come from getView as on a device. Rows are read back after the looper
 * idles. Each row is checked for its file-name tag, its selection frame or ring, and its labels
 * and colours. A final test checks that a FontAdapter keeps no hold on a destroyed activity.
 */
package com.gallarex.crown.effect.selfie.camera.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallarex.crown.effect.selfie.camera.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private static final List<String> NAMES = Arrays.asList("a.png", "b.png", "c.png");
    private Activity activity;
    private ListView list;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // The image loader must be initialised before any adapter loads a thumbnail into a row.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
    }

    /** The rows that a list view shows of the adapter. */
    private List<View> rows(BaseAdapter adapter) {
        // A new ListView per adapter is set as the content view so that it is laid out; the field
        // keeps it for refreshed().
        list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        return refreshed();
    }

    /** The rows again, after a change of the data: the list view hands its rows back to the adapter. */
    private List<View> refreshed() {
        // Idling runs the layout that setAdapter or a data change posts, so children exist before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static ImageView view(View row, int id) {
        return row.findViewById(id);
    }

    /** Checks the names on the rows, and that only the selected row wears the frame. */
    private static void assertRows(List<View> rows, List<String> names, int selected) {
        assertEquals(names.size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            // Each thumbnail's tag holds its file name, which lets the rows be matched to the list
            // in order.
            assertEquals(names.get(i), view(rows.get(i), R.id.iv_back_item).getTag());
            Object frame = view(rows.get(i), R.id.iv_back_select).getDrawable();
            if (i == selected) {
                assertNotNull(frame);
            } else {
                assertNull(frame);
            }
        }
    }

    @Test
    public void thumbnailAdaptersTagEachRowAndFrameTheSelectedOne() {
        FrameAdapter frames = new FrameAdapter(activity);
        frames.addList(Arrays.asList("Frames_a.png", "Frames_b.png"));
        // A new FrameAdapter frames row 0. After setSel(1), refreshed() only idles and reads, so
        // setSel itself must notify the list.
        assertRows(rows(frames), frames.getList(), 0);
        frames.setSel(1);
        assertRows(refreshed(), frames.getList(), 1);

        FxAdapter effects = new FxAdapter(activity);
        effects.addList(NAMES);
        // FxAdapter, given three names, shows only the first two rows.
        assertRows(rows(effects), NAMES.subList(0, 2), 0);

        LightAdapter lights = new LightAdapter(activity);
        lights.addList(NAMES);
        lights.setSel(2);
        assertRows(rows(lights), NAMES, 2);

        OverlayAdapter overlays = new OverlayAdapter(activity);
        overlays.addList(NAMES);
        overlays.setSel(1);
        assertRows(rows(overlays), NAMES, 1);

        stickerItemsAdapter stickers = new stickerItemsAdapter(activity);
        // An empty sticker adapter gives no rows. Adding the same three names twice still gives
        // three rows, so the second addList does not append duplicates.
        assertEquals(0, rows(stickers).size());
        stickers.addList(NAMES);
        refreshed();
        stickers.addList(NAMES);
        List<View> stickerRows = refreshed();
        assertEquals(3, stickerRows.size());
        assertEquals("b.png", view(stickerRows.get(1), R.id.ivSticker).getTag());
    }

    @Test
    public void liveEffectsAreLabelledAndTheSelectedLabelIsColoured() {
        FxLiveAdapter live = new FxLiveAdapter(activity);
        live.addList(NAMES);
        live.setSel(2);
        List<View> shown = rows(live);

        assertRows(shown, NAMES, 2);
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        for (int i = 0; i < 3; i++) {
            TextView label = shown.get(i).findViewById(R.id.iv_back_text);
            // Row 0 is labelled "Original" and row i is labelled "F" followed by i. Only the
            // selected row, 2, takes the accent colour.
            assertEquals(i == 0 ? "Original" : "F" + i, label.getText().toString());
            assertEquals(i == 2, label.getCurrentTextColor() == accent);
        }
        // Only row 2, the selected one, is checked for a visible icon.
        assertEquals(View.VISIBLE, shown.get(2).findViewById(R.id.iv_back_icon).getVisibility());
    }

    @Test
    public void stickerCategoriesRingOnlyTheSelectedOne() {
        // The names are copied into an ArrayList so the adapter gets a modifiable list. After
        // setSel(1), only row 1's circle has an accent border.
        StickerCatAdapter categories = new StickerCatAdapter(activity, new ArrayList<>(NAMES), "stickers", 0);
        categories.setSel(1);
        List<View> shown = rows(categories);

        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        for (int i = 0; i < 3; i++) {
            CircleImageView image = shown.get(i).findViewById(R.id.iv_back_item);
            assertEquals(NAMES.get(i), image.getTag());
            assertEquals(i == 1, image.getBorderColor() == accent);
        }
    }

    @Test
    public void fontsShowTheSampleInTheShippedFontAndKeepRowsWithoutOne() {
        List<View> shown = rows(new FontAdapter(activity, new String[]{"DejaVuSans.ttf", "missing.ttf"}));

        TextView sample = shown.get(0).findViewById(R.id.itemfont);
        assertEquals(activity.getString(R.string.font), sample.getText().toString());
        assertEquals("DejaVuSans.ttf", sample.getTag());
        // A font found in assets gives the sample a typeface other than the default. The missing
        // font still gets its row, making two.
        assertNotEquals(Typeface.DEFAULT, sample.getTypeface());
        assertEquals(2, shown.size());
    }

    @Test
    public void aFontAdapterDoesNotKeepAClosedActivity() {
        ActivityController<Activity> closed = Robolectric.buildActivity(Activity.class).setup();
        new FontAdapter(closed.get(), new String[0]);
        // The adapter itself is dropped at once, so only a static reference set in its constructor
        // could keep the activity. Garbage collection is tried up to ten times before the weak
        // reference must be clear.
        WeakReference<Activity> gone = new WeakReference<>(closed.pause().stop().destroy().get());
        closed = null;
        for (int i = 0; i < 10 && gone.get() != null; i++) {
            System.gc();
        }
        assertNull(gone.get());
    }
}
