/*
 * Checks BitmapUtils against the local AdServer that TestSupport starts. loadBitmap downloads an
 * image into FileUtil's cache folder and later reads it back from there. It gives null for an
 * empty or missing URL and leaves no file behind. findImageView returns the first ImageView in a
 * depth-first walk, and loadAssetBitmap reads an asset or gives null when none exists.
 */
package com.eltaren.xfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lj.jmad.TestSupport;
import com.lj.jmad.util.FileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Rule
    public TestSupport sdk = new TestSupport();

    @Test
    public void loadBitmapDownloadsIntoTheCacheFolderAndReadsFromIt() {
        String url = sdk.server.url() + "/img/icon3.png";
        Bitmap first = BitmapUtils.loadBitmap(sdk.app, url, 0);

        assertEquals(48, first.getWidth());
        assertTrue(new File(FileUtil.getCacheDir(), "icon3.png").isFile());
        // With the server stopped, the second load can only succeed from the cached file.
        sdk.server.stop();
        assertEquals(48, BitmapUtils.loadBitmap(sdk.app, url, 0).getWidth());
    }

    @Test
    public void loadBitmapGivesNullForAnEmptyOrMissingUrl() {
        assertNull(BitmapUtils.loadBitmap(sdk.app, "", 0));
        assertNull(BitmapUtils.loadBitmap(sdk.app, sdk.server.url() + "/img/none.png", 0));
        // A failed download must not leave a file named after the URL's last path segment.
        assertTrue(!new File(FileUtil.getCacheDir(), "none.png").exists());
    }

    @Test
    public void findImageViewTakesTheFirstInTheTree() {
        LinearLayout outer = new LinearLayout(sdk.app);
        LinearLayout inner = new LinearLayout(sdk.app);
        ImageView first = new ImageView(sdk.app);
        outer.addView(new TextView(sdk.app));
        outer.addView(inner);
        inner.addView(first);
        // This top-level ImageView comes after the one nested inside inner, so it must lose if the
        // search goes depth-first in child order.
        outer.addView(new ImageView(sdk.app));

        assertSame(first, BitmapUtils.findImageView(outer));
        // A single view that is neither a group nor an ImageView gives null.
        assertNull(BitmapUtils.findImageView(new TextView(sdk.app)));
    }

    @Test
    public void loadAssetBitmapOpensTheAssetOrGivesNull() {
        assertEquals(64, BitmapUtils.loadAssetBitmap(sdk.app, "icon.png").getWidth());
        assertNull(BitmapUtils.loadAssetBitmap(sdk.app, "missing.png"));
    }
}
