package com.ralbelix.BaseClass;

import android.content.pm.PackageInfo;

import com.ralbelix.Models.IndustryGroup;
import com.ralbelix.Models.SoftModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private void restartWithChannel(MyApplication app, String channel) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData.putString("CHANNEL", channel);
        app.onCreate();
    }

    @Test
    public void theChannelDecidesIndustryDatabaseAndMode() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // the manifest's channel
        assertEquals(IndustryGroup.GroupJxc.ordinal(), MyApplication.industryInfo.getGroup());
        assertEquals("ralbelix", MyApplication.industryInfo.getDbname());
        assertEquals("jxc", MyApplication.industryInfo.getName());
        assertEquals(SoftModel.Normal.ordinal(), MyApplication.aModel.getMode());

        restartWithChannel(app, "industry_qcpj_mode_query");
        assertEquals(IndustryGroup.GroupQcwx.ordinal(), MyApplication.industryInfo.getGroup());
        assertEquals("zdqp", MyApplication.industryInfo.getDbname());
        assertEquals("qcpj", MyApplication.industryInfo.getName());
        assertEquals(SoftModel.Query.ordinal(), MyApplication.aModel.getMode());

        restartWithChannel(app, "industry_xm");
        assertEquals(IndustryGroup.GroupFz.ordinal(), MyApplication.industryInfo.getGroup());
        assertEquals("zdxm", MyApplication.industryInfo.getDbname());
        assertEquals(SoftModel.Normal.ordinal(), MyApplication.aModel.getMode());
    }
}
