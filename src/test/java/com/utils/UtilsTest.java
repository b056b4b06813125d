/*
 * Checks Utils.toTraditional on two simplified phrases, and on null, which it must return
 * unchanged.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void toTraditionalConvertsSimplified() {
        assertEquals("約愛", Utils.toTraditional("约爱"));
        assertEquals("發紅包", Utils.toTraditional("发红包"));
    }

    @Test
    public void toTraditionalPassesNull() {
        assertNull(Utils.toTraditional(null));
    }
}
