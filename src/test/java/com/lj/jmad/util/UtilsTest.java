package com.lj.jmad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lj.jmad.cache.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void encodeAndDecodeRoundTripAndRejectBadInput() {
        String text = "Stern \u4e2d\u6587 \u00e9";
        assertEquals(text, Utils.decode(Utils.encode(text)));
        assertFalse(text.equals(Utils.encode(text)));
        assertNull(Utils.encode(null));
        assertNull(Utils.decode(null));
        assertNull(Utils.decode("not base64!"));
    }

    @Test
    public void toKeyNeverEqualsTheBareName() {
        assertFalse(Utils.toKey("").equals(""));
        assertFalse(Utils.toKey("a").equals(Utils.toKey("b")));
    }

    @Test
    public void savedStateIsReadBackByNumber() {
        assertNull(Utils.getSavedState(app, 2));
        Utils.saveState(app, "2", 0);
        assertEquals("0", Utils.getSavedState(app, 2));
    }

    @Test
    public void hiddenStringHelpersRoundTrip() {
        String hidden = DatabaseManager.replace("record", 190);
        assertFalse("record".equals(hidden));
        assertEquals("record", DatabaseManager.replace(hidden, 190));
        assertTrue(Utils.isEmpty(null) && Utils.isEmpty("") && !Utils.isEmpty(" "));
    }
}
