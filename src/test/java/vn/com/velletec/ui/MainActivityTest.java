/*
 * Starts MainActivity under Robolectric with a back camera from TestApp and checks the settings
 * bar by its button titles. It covers which bar appears in picture and video mode, that a flash
 * choice survives a restart, that More and Close swap bars, and that the banner container waits
 * for its ad. HdcmrPreferences is stored state read when the activity starts, so a value set
 * before start() changes what the next activity shows.
 */
package vn.com.velletec.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.com.velletec.TestApp.button;
import static vn.com.velletec.TestApp.root;
import static vn.com.velletec.TestApp.start;
import static vn.com.velletec.TestApp.tap;
import static vn.com.velletec.TestApp.titles;
import static vn.com.velletec.TestApp.views;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import vn.com.velletec.TestApp;
import vn.com.velletec.ui.utilities.HdcmrPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the picture-mode main bar titles in order; the list is compared whole, so a
     * missing, extra or reordered button fails.
     */
    private static final List<String> PICTURE_BAR = asList("Setting", "Flash", "Effects", "Size", "More");

    @Before
    public void setUp() {
        TestApp.reset();
        // This runs before every start() so that MainActivity finds a camera.
        TestApp.backCamera();
    }

    @Test
    public void startsWithThePictureBarOrTheVideoBarWhenVideoModeIsStored() {
        assertEquals(PICTURE_BAR, titles(root(start().get())));

        // The value is set before the second start() because the bar is chosen when the activity
        // is built.
        HdcmrPreferences.isVideoMode.set(true);
        assertEquals(asList("Setting", "Flash", "Effects", "Timer", "Quality"), titles(root(start().get())));
    }

    @Test
    public void aChoiceIsStoredAndShownAgainAfterARestart() {
        ActivityController<MainActivity> first = start();
        tap(button(first.get(), "Flash"));
        tap(button(first.get(), "On"));
        // The first activity is taken down fully, so the second can learn the choice only from
        // what was stored.
        first.pause().stop().destroy();

        MainActivity second = start().get();
        tap(button(second, "Flash"));
        assertTrue(button(second, "On").isChecked());
        assertFalse(button(second, "Off").isChecked());
    }

    @Test
    public void moreOpensTheMoreBarAndCloseBringsTheMainBarBack() {
        MainActivity activity = start().get();
        tap(button(activity, "More"));
        assertEquals(asList("Timer", "HDR", "Scene", "WB", "Close"), titles(root(activity)));

        tap(button(activity, "Close"));
        assertEquals(PICTURE_BAR, titles(root(activity)));
    }

    @Test
    public void theBannerContainerShowsOnceItsAdHasLoaded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // Only create() runs, which is enough to build the banner; the AdView is found by type,
        // and its parent is the container whose visibility is checked.
        View container = (View) views(root(activity), AdView.class).get(0).getParent();
        assertEquals(View.GONE, container.getVisibility());

        TestApp.idle();
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
