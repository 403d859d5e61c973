/*
 * Checks that DesCipher.getInstance and the DatabaseManager constructor each throw an Error for
 * every key tried: null, empty, plain text or Base64 from Utils.encode.
 */
package com.lj.jmad.util;

import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.lj.jmad.cache.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GatesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void desCipherRefusesEveryKey() {
        // assertThrows accepts any subclass of Error, so the exact Error type is not fixed by this
        // test.
        for (String key : new String[] { null, "", "key", Utils.encode("key") }) {
            assertThrows(Error.class, () -> DesCipher.getInstance(key));
        }
    }

    @Test
    public void databaseManagerRefusesEveryKey() {
        for (String key : new String[] { null, "", "not base64!", Utils.encode(""),
                Utils.encode("key") }) {
            assertThrows(Error.class, () -> new DatabaseManager(app, key));
        }
    }
}
