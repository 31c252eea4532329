/*
 * Checks that an order number is the prefix, the date without dashes and a four-digit serial one
 * past the day's last, starting at 0001 when there is none.
 */
package com.ralbelix.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrderNoUtilsTest {

    @Test
    public void theNextNumberFollowsTheDaysLastSerial() {
        assertEquals("LS202405060008", OrderNoUtils.generateOrderNo("LS", "2024-05-06", "0007"));
        assertEquals("LS202405060001", OrderNoUtils.generateOrderNo("LS", "2024-05-06", null));
    }
}
