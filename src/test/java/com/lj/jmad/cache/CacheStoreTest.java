/*
 * Checks CacheStore's saved record list: lookups by id, defaults for fields a record lacks,
 * rejection of bad input, and a separate open counter for each id.
 */
package com.lj.jmad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void findsRecordsByIdAndKeepsTheListOnBadInput() {
        // Record b has no title, so findItem must fill its title with an empty string, as checked
        // below.
        CacheStore.saveList(app, "[{\"id\":\"a\",\"title\":\"A\"},{\"id\":\"b\",\"state\":1}]");

        // A lone JSON object and non-JSON text are both rejected with false and leave the
        // two-record list in place, as the lookups after show.
        assertFalse(CacheStore.saveList(app, "{\"id\":\"c\"}"));
        assertFalse(CacheStore.saveList(app, "not json"));
        // The index is the record's position in the saved array, or -1 when no record has that id.
        assertEquals(1, CacheStore.findIndex(app, "b"));
        assertEquals(-1, CacheStore.findIndex(app, "c"));
        assertEquals("A", CacheStore.findItem(app, "a").getTitle());
        assertEquals(1, CacheStore.findItem(app, "b").getState());
        assertEquals("", CacheStore.findItem(app, "b").getTitle());
        assertNull(CacheStore.findItem(app, "c"));
    }

    @Test
    public void countOfCountsEachRecordsOpens() {
        // Each call returns the count after adding one for that id, so a goes 1 then 2 while b
        // starts at 1 independently; no saved list is needed.
        assertEquals(1, CacheStore.countOf(app, "a"));
        assertEquals(2, CacheStore.countOf(app, "a"));
        assertEquals(1, CacheStore.countOf(app, "b"));
    }
}
