/*
 * Drives the DSWV activity end to end against TestSupport's server, with the server's list cached
 * first. Each test opens the activity with a channel id extra and finds the ViewFlipper that is
 * the content root. It then walks the visible view tree to compare texts, image bitmap widths and
 * selection marks. Tests cover detail pages for known, unknown and related records, the debug
 * shortcut, and back navigation between detail and list. They also cover row taps and row buttons,
 * plus the static helpers subStringM, px2dip and roundImage.
 */
package com.lj.jmad.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lj.jmad.TestSupport;
import com.lj.jmad.util.PrefsStore;
import com.lj.jmad.view.ControlView;
import com.lj.jmad.view.ItemDetailView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DSWVTest {

    @Rule
    public TestSupport sdk = new TestSupport();

    /**
     * setup() runs create, start and resume, so the page is fully built before the test reads it.
     */
    private DSWV open(String channelId) {
        Intent intent = new Intent(sdk.app, DSWV.class);
        intent.putExtra("", channelId);
        return Robolectric.buildActivity(DSWV.class, intent).setup().get();
    }

    private static ViewFlipper flipper(DSWV activity) {
        // Every test relies on the flipper being the first child of the content frame.
        return (ViewFlipper) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Collects matches depth-first and skips any invisible view together with all of its
     * descendants, so hidden sections drop out of text lists and image counts.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        for (TextView text : find(view, TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** How many image views show a bitmap of the given width. */
    private static int imagesOfWidth(View view, int width) {
        int count = 0;
        for (ImageView image : find(view, ImageView.class)) {
            // Only BitmapDrawables count, so an image with some other drawable, or none, is not
            // counted for any width.
            if (image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void detailPageShowsTheRecordItsImagesAndRelatedItems() throws Exception {
        // DSWV looks records up in CacheStore, so each UI test caches the server's list before
        // opening.
        sdk.cacheRecords();
        DSWV activity = open("1");
        View page = flipper(activity).getCurrentView();

        assertTrue(page instanceof ItemDetailView);
        List<String> texts = texts(page);
        for (String text : new String[] { "Star Reader", "Lumen Soft", "2026-01-11", "1000",
                "Summary of Star Reader", "Intro of Puzzle Town", "Intro of Pocket Chef" }) {
            assertTrue(text, texts.contains(text));
        }
        // The description is matched by prefix only.
        assertTrue(texts.stream().anyMatch(text -> text.startsWith("Star Reader is sample")));
        // cover and four related icons, two screenshots
        assertTrue(TestSupport.awaitMain(() -> imagesOfWidth(page, 48) == 5
                && imagesOfWidth(page, 60) == 2));
        // select marks: records 3 and 5 are offered checked, 2 and 4 not
        assertEquals(2, find(page, ImageView.class).stream().filter(View::isSelected).count());
        // A known record keeps the activity open, unlike the unknown id 99 below.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void relatedItemsComeFromTheServerWhenTheRecordNamesNone() throws Exception {
        sdk.cacheRecords();
        // The related intros appear only after a wait, so this section fills in asynchronously
        // after the page is built.
        View page = flipper(open("2")).getCurrentView();

        assertTrue(TestSupport.awaitMain(() -> texts(page).contains("Intro of Trail Map")));
        assertTrue(texts(page).contains("Intro of Night Radio"));
    }

    @Test
    public void relatedIdsThatTheCacheLacksAreSkipped() throws Exception {
        sdk.cacheRecords();
        View page = flipper(open("5")).getCurrentView();

        // The intro of a related record that is found still shows, while ids the cache lacks add
        // no entry.
        assertTrue(TestSupport.awaitMain(() -> texts(page).contains("Intro of Word Garden")));
        assertTrue(texts(page).contains("Intro of Star Reader"));
    }

    @Test
    public void aFailedRelatedLoadHidesTheSection() throws Exception {
        sdk.cacheRecords();
        View page = flipper(open("3")).getCurrentView();

        // The wait ends once no visible ProgressBar remains, whether the load succeeded or failed.
        assertTrue(TestSupport.awaitMain(() -> find(page, android.widget.ProgressBar.class)
                .isEmpty()));
        assertFalse(texts(page).contains("Intro of Star Reader"));
    }

    @Test
    public void anUnknownRecordFinishesTheActivity() {
        sdk.cacheRecords();
        // An id that is not in the cache makes the activity finish during setup.
        assertTrue(open("99").isFinishing());
    }

    @Test
    public void debugModeAddsAHomeScreenShortcut() {
        sdk.cacheRecords();
        // The debug flag must be saved before open, because the shortcut is sent while the
        // activity is being set up.
        PrefsStore.saveDebug(sdk.app, true);
        open("1");

        // The first broadcast is the launcher's install request, and the intent nested in it
        // targets DSWV itself.
        Intent shortcut = shadowOf(sdk.app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(DSWV.class.getName(), target.getComponent().getClassName());
        assertNotNull(shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
    }

    @Test
    public void backFromTheDetailPageShowsTheList() throws Exception {
        sdk.cacheRecords();
        DSWV activity = open("1");

        // Back on the detail page returns false, and the flipper switches to the list instead of
        // closing the activity.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        View list = flipper(activity).getCurrentView();
        assertTrue(list instanceof ControlView);
        // The list's rows fill in after the switch, hence the wait.
        assertTrue(TestSupport.awaitMain(() -> texts(list).contains("Word Garden")));
    }

    @Test
    public void listPageShowsTheRecordsAndARowOpensItsPage() throws Exception {
        sdk.cacheRecords();
        DSWV activity = open("");
        ViewFlipper flipper = flipper(activity);
        ListView list = find(flipper.getCurrentView(), ListView.class).get(0);

        // Rows exist only after layout and data arrive, so the test waits for a first child.
        assertTrue(TestSupport.awaitMain(() -> list.getChildCount() > 0));
        assertEquals(6, list.getAdapter().getCount());
        // Rows index from 0, so this is the second record; indexes 2 and 3 depend on the order of
        // the row's visible texts.
        List<String> row = texts(list.getChildAt(1));
        assertTrue(row.contains("Puzzle Town"));
        assertTrue(row.contains("Free app number 2"));
        assertTrue(row.get(2).endsWith("4.2 MB"));
        assertTrue(row.get(3).startsWith("60k"));

        // The click reaches ControlView's listener, which sends MSG_SHOW_ITEM; the page changes
        // only once the looper handles that message.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // A condition that is already true makes awaitMain idle the looper exactly once.
        TestSupport.awaitMain(() -> true);
        View page = flipper.getCurrentView();
        assertTrue(page instanceof ItemDetailView);
        assertTrue(texts(page).contains("Puzzle Town"));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_BACK));
        assertTrue(flipper.getCurrentView() instanceof ControlView);
    }

    @Test
    public void aRowsButtonShowsTheRecordsToast() throws Exception {
        sdk.cacheRecords();
        ListView list = find(flipper(open("")).getCurrentView(), ListView.class).get(0);
        assertTrue(TestSupport.awaitMain(() -> list.getChildCount() > 2));

        // The row's last visible TextView is its button, and clicking the third row's button
        // toasts "3".
        List<TextView> views = find(list.getChildAt(2), TextView.class);
        views.get(views.size() - 1).performClick();
        TestSupport.awaitMain(() -> true);

        assertEquals("3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subStringMCountsUpperCaseAndWideCharactersAsTwo() {
        // The input is trimmed first; lower case counts 1 and upper case 2, so a+b+c+D+E =
        // 1+1+1+2+2 = 7, and F would make 9.
        assertEquals("abcDE", DSWV.subStringM("  abcDEF ", 7));
        // A wide character counts 2, so adding the second one would make 4, which is over 3.
        assertEquals("\u4e2d", DSWV.subStringM("\u4e2d\u6587ab", 3));
        // é counts as 1, so three fit exactly and x would make 4.
        assertEquals("\u00e9\u00e9\u00e9", DSWV.subStringM("\u00e9\u00e9\u00e9x", 3));
        // Null in gives null out.
        assertEquals(null, DSWV.subStringM(null, 3));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void px2dipRoundsToTheNearestDip() {
        // At xhdpi (density 2), 30 / 2 = 15 and 31 / 2 = 15.5, which rounds up to 16.
        assertEquals(15, DSWV.px2dip(sdk.app, 30f));
        assertEquals(16, DSWV.px2dip(sdk.app, 31f));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundImageClearsTheCorners() {
        // NATIVE graphics mode draws real pixels, so alpha and colour can be read back.
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        Bitmap round = DSWV.roundImage(square);

        assertEquals(40, round.getWidth());
        // The corner pixel is fully transparent while the centre keeps its colour.
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(Color.RED, round.getPixel(20, 20));
        // roundImage recycles its input, so a caller must not use the source bitmap afterwards.
        assertTrue(square.isRecycled());
    }
}
