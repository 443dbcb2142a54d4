package com.vivo.smartremote.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The consent page leaves through fadeOutAndHide: gone at the end, opaque again for the next show. */
@RunWith(RobolectricTestRunner.class)
public class ViewAnimUtilsTest {

    @Test
    public void fadeOutAndHideEndsGoneAndOpaque() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewAnimUtils.fadeOutAndHide(view);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(1.0f, view.getAlpha(), 0f);
    }
}
