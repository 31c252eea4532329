/*
 * Checks under Robolectric, with a plain Application so no start-up code of the app runs, that
 * AppInfo.getChannel returns the channel the test manifest declares.
 */
package com.ralbelix.util;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInfoTest {

    @Test
    public void theChannelComesFromTheManifest() {
        assertEquals("industry_jxc", AppInfo.getChannel(RuntimeEnvironment.getApplication()));
    }
}
