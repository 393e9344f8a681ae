/*
 * Checks the Utils helpers. toStringTime turns a tick count into two-digit minutes and seconds
 * around a separator the test reads back, toMilliSec turns a number with a unit suffix into
 * milliseconds, and getRandom returns an element of the list.
 */
package com.mw.airdrop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Job 9: the time helpers. */
public class UtilsTest {
    @Test
    public void toStringTimePadsMinutesAndSecondsAndWrapsHours() {
        // At 20 ticks a second, 1500 ticks is 1 minute 15 seconds; the separator is whatever lies
        // between the two digit pairs.
        String time = Utils.toStringTime(1500);
        assertTrue(time, time.startsWith("01") && time.endsWith("15") && time.length() > 4);
        String separator = time.substring(2, time.length() - 2);
        // 12 * 1200 + 34 * 20 is 12 minutes 34 seconds; 72000 + 100 prints 00 and 05, so the whole
        // hour of 72000 ticks is dropped.
        assertEquals("12" + separator + "34", Utils.toStringTime(12 * 1200 + 34 * 20));
        assertEquals("00" + separator + "05", Utils.toStringTime(72000 + 100));
    }

    @Test
    public void toStringTimeOfANegativeInputIsNoTime() {
        // Every negative input gives the same text, and it holds no digit.
        String negative = Utils.toStringTime(-1);
        assertEquals(negative, Utils.toStringTime(-72000));
        assertFalse(negative.matches(".*\\d.*"));
    }

    @Test
    public void toMilliSecReadsEachUnitAndGivesZeroForAnUnknownOne() {
        assertEquals(3000L, Utils.toMilliSec("3s"));
        assertEquals(120000L, Utils.toMilliSec("2m"));
        assertEquals(3600000L, Utils.toMilliSec("1h"));
        // 3D is 3 * 86400000; 1mo counts as 30 days; the unit y is not known and gives 0.
        assertEquals(259200000L, Utils.toMilliSec("3D"));
        assertEquals(1209600000L, Utils.toMilliSec("2w"));
        assertEquals(2592000000L, Utils.toMilliSec("1mo"));
        assertEquals(0L, Utils.toMilliSec("10y"));
    }

    @Test
    public void getRandomPicksAnElement() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b", "c"));
        for (int i = 0; i < 20; i++) {
            assertTrue(list.contains(Utils.getRandom(list)));
        }
        // A one-element list always gives that element.
        assertEquals("a", Utils.getRandom(new ArrayList<>(Collections.singletonList("a"))));
    }
}
