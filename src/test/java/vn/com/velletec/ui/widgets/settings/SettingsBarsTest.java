/*
 * Checks the main settings bar on a started MainActivity: its buttons open, swap and close the
 * submenu panel, reach MainMenuCallback and toggle HDR; needBlock stops them; and Flash ignores
 * taps when the camera offers only one flash mode. The panel is the first ExpandableView under the
 * root, looked up again on each use. Callbacks are recorded by name through a dynamic proxy into
 * calls. setUp only resets, so a test can set camera parameters before the activity starts.
 */
package vn.com.velletec.ui.widgets.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vn.com.velletec.TestApp.button;
import static vn.com.velletec.TestApp.root;
import static vn.com.velletec.TestApp.start;
import static vn.com.velletec.TestApp.tap;
import static vn.com.velletec.TestApp.views;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import vn.com.velletec.TestApp;
import vn.com.velletec.ui.MainActivity;
import vn.com.velletec.ui.utilities.HdcmrPreferences;
import vn.com.velletec.ui.widgets.ExpandableView;
import vn.com.velletec.ui.widgets.settings.flash.FlashMenuWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageRatioMenuWidget;

@RunWith(RobolectricTestRunner.class)
public class SettingsBarsTest {
    private MainActivity activity;
    /**
     * These are the names of MainMenuCallback methods in call order; JUnit builds a new test
     * instance per test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private void startWithCamera() {
        // A test that changes camera parameters calls backCamera() and start() itself instead,
        // because the parameters have to be set before start().
        TestApp.backCamera();
        activity = start().get();
    }

    private ExpandableView panel() {
        return views(root(activity), ExpandableView.class).get(0);
    }

    private MainSlideMenuWidget recordedMainBar() {
        MainSlideMenuWidget bar = views(root(activity), MainSlideMenuWidget.class).get(0);
        // Every callback is recorded by name and answers null, which suits void methods only; a
        // method returning a primitive would throw when null is unboxed.
        bar.setMainMenuCallback((MainSlideMenuWidget.MainMenuCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MainSlideMenuWidget.MainMenuCallback.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        return bar;
    }

    @Test
    public void aBarButtonOpensItsSubmenuASecondTapClosesItAnotherSwapsIt() {
        startWithCamera();
        assertFalse(panel().isShow());

        tap(button(activity, "Flash"));
        assertTrue(panel().isShow());
        // Flash opens the panel with exactly one FlashMenuWidget; Size then swaps it for the ratio
        // menu without closing the panel, and a second Size tap closes it.
        assertEquals(1, views(panel(), FlashMenuWidget.class).size());

        tap(button(activity, "Size"));
        assertTrue(panel().isShow());
        assertEquals(0, views(panel(), FlashMenuWidget.class).size());
        assertEquals(1, views(panel(), ImageRatioMenuWidget.class).size());

        tap(button(activity, "Size"));
        assertFalse(panel().isShow());
    }

    @Test
    public void theSettingAndMoreButtonsReachTheirCallbacks() {
        startWithCamera();
        recordedMainBar();
        tap(button(activity, "Setting"));
        tap(button(activity, "More"));
        assertEquals(List.of("onSettingClick", "onMoreClick"), calls);
    }

    @Test
    public void theHdrToggleReachesOnHdrSelected() {
        startWithCamera();
        tap(button(activity, "More"));
        tap(button(activity, "HDR"));
        assertTrue(HdcmrPreferences.isHDR.get());

        tap(button(activity, "HDR"));
        assertFalse(HdcmrPreferences.isHDR.get());
    }

    @Test
    public void needBlockStopsTheGuardedButtons() {
        startWithCamera();
        // With needBlock(true), none of Setting, Size or More reaches a callback or opens the
        // panel.
        recordedMainBar().needBlock(true);
        tap(button(activity, "Setting"));
        tap(button(activity, "Size"));
        tap(button(activity, "More"));
        assertTrue(calls.isEmpty());
        assertFalse(panel().isShow());
    }

    @Test
    public void aDisabledFlashButtonIgnoresTaps() {
        // With "off" as the only flash mode the button ignores taps: it is not checked, the panel
        // stays shut and no toast appears.
        TestApp.backCamera().set("flash-mode-values", "off");
        activity = start().get();
        WidgetBase flash = button(activity, "Flash");
        tap(flash);
        assertFalse(flash.isChecked());
        assertFalse(panel().isShow());
        assertNull(ShadowToast.getLatestToast());
    }
}
