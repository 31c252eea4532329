/*
 * Runs SpUtils and Czy against Robolectric's shared preferences under a plain Application. Values
 * of four types go in and come back with their types unchanged, and keys never stored give the
 * caller's default. The logged-in operator is kept as a whole bean that reads null until it is
 * saved.
 */
package com.ralbelix.util;

import android.app.Application;
import android.content.Context;

import com.ralbelix.Models.Czy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachValueComesBackWithTheTypeItWasStoredWith() {
        SpUtils.putValue(context, "LoginInfo", "LoginUser", "admin");
        SpUtils.putValue(context, "SbjhInfo", "SbjhState", true);
        SpUtils.putValue(context, "SbjhInfo", "SbjhCwsj", 1234567890123L);
        SpUtils.putValue(context, "printInfo", "printSpendingBillsPageNum", 3);

        assertEquals("admin", SpUtils.getValue(context, "LoginInfo", "LoginUser", ""));
        assertEquals(true, SpUtils.getValue(context, "SbjhInfo", "SbjhState", false));
        // The Object result is cast to Long and unboxed to match assertEquals(long, long); a value
        // beyond the int range shows it is not narrowed on the way.
        assertEquals(1234567890123L, (long) (Long) SpUtils.getValue(context, "SbjhInfo", "SbjhCwsj", 0L));
        assertEquals(3, (int) SpUtils.getValue(context, "printInfo", "printSpendingBillsPageNum", 1));
        // nothing stored: the default, of its own type
        assertEquals(1, (int) SpUtils.getValue(context, "printInfo", "other", 1));
        assertEquals("", SpUtils.getValue(context, "LoginInfo", "LoginPwd", ""));
    }

    @Test
    public void theLoggedInOperatorIsKeptAsABean() {
        // Relies on Robolectric giving each test fresh preferences, so no save from another test
        // shows up here.
        assertNull(Czy.getLocal(context));
        Czy czy = new Czy();
        czy.setId("0001");
        Czy.saveLocal(context, czy);

        assertEquals("0001", Czy.getLocal(context).getId());
    }
}
