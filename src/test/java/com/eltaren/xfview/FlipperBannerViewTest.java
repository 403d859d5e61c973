/*
 * Checks that constructing FlipperBannerView sizes its parts from the screen width. It stores
 * those sizes in static fields and builds four children: a ViewFlipper, a close icon, a divider
 * and a title.
 */
package com.eltaren.xfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FlipperBannerViewTest {

    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")
    public void buildsTheBannerFromTheScreenWidth() {
        // Under w540dp at xhdpi (density 2), the screen width is 540 × 2 = 1080 pixels.
        FlipperBannerView banner = new FlipperBannerView(RuntimeEnvironment.getApplication());

        // The sizes are static fields, so each new banner overwrites them for every instance.
        assertEquals(1080, FlipperBannerView.screenWidth);
        // The content width is three quarters of the screen width: 1080 × 3 / 4 = 810.
        assertEquals(810, FlipperBannerView.contentWidth);
        assertEquals(462, FlipperBannerView.cellSize);
        assertEquals(4, banner.getChildCount());
        View flipper = banner.findViewById(FlipperBannerView.ID_FLIPPER);
        assertEquals(ViewFlipper.class, flipper.getClass());
        assertEquals(476, flipper.getLayoutParams().height);
        ImageView close = banner.findViewById(FlipperBannerView.ID_CLOSE_ICON);
        assertEquals(92, close.getLayoutParams().width);
        assertNotNull(close.getDrawable());
        assertEquals(810, banner.findViewById(FlipperBannerView.ID_DIVIDER).getLayoutParams().width);
        TextView title = banner.findViewById(FlipperBannerView.ID_TITLE_TEXT);
        // The size is 12 sp times a scaled density of 2, giving 24 pixels.
        assertEquals(12f * 2, title.getTextSize(), 0.01f);
    }
}
