/*
 * Builds AboutActivity, lets pending work settle, and reads the version from the screen texts. It
 * then clicks the filing line and then the licences button. The started intents are checked by
 * index in that click order. The first opens the filing page in a named browser package, and the
 * second opens the open-source declaration link.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** About shows the version; the filing number and the open-source button open their pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void versionAndTwoLinks() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Screen.settle();
        List<String> screen = Launch.screen(about);
        assertTrue(screen.toString(), screen.contains("Version 1.0"));

        Launch.click(about, "ICP filing: 粤ICP备17035209号-54A");
        Launch.click(about, "Open source licences");
        List<Intent> started = Screen.startedActivities();
        assertEquals("https://beian.miit.gov.cn/", started.get(0).getDataString());
        assertEquals("com.vivo.browser", started.get(0).getPackage());
        assertEquals("vhome_open_source_declaration://com.vivo.vhome", started.get(1).getDataString());
    }
}
