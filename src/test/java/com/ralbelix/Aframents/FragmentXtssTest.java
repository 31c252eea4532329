package com.ralbelix.Aframents;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.ralbelix.Activitys.PrinterSettingActivity;
import com.ralbelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's system settings tab opens the printer settings. */
@RunWith(RobolectricTestRunner.class)
public class FragmentXtssTest {

    @Test
    public void printerSettingsOpenFromTheSettingsTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentXtss tab = new FragmentXtss();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.printer_setting_xtss).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PrinterSettingActivity.class.getName(), opened.getComponent().getClassName());
    }
}
