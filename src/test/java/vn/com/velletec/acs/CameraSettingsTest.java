/*
 * Robolectric tests of settings and the menus built from camera parameters. Settings start at
 * their defaults and survive a fresh Paper.init. The Size, Quality and Effects submenus list what
 * the camera parameters report. Flash turns unclickable when the camera lacks a flash mode or no
 * camera has the stored facing. setUp empties the store before each test.
 */
package vn.com.velletec.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.com.velletec.TestApp.button;
import static vn.com.velletec.TestApp.root;
import static vn.com.velletec.TestApp.start;
import static vn.com.velletec.TestApp.tap;
import static vn.com.velletec.TestApp.views;

import android.hardware.Camera;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;
import vn.com.velletec.TestApp;
import vn.com.velletec.ui.MainActivity;
import vn.com.velletec.ui.utilities.HdcmrPreferences;
import vn.com.velletec.ui.widgets.settings.WidgetBase;
import vn.com.velletec.ui.widgets.settings.effects.EffectChildWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageRatioWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageResolutionWidget;
import vn.com.velletec.ui.widgets.settings.videoquality.VideoRatioWidget;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Each test starts from an empty store, so every setting reads its default.
        TestApp.reset();
    }

    /**
     * Collects every non-null button tag in layout order; the tests compare this list with the
     * ratio modes they expect.
     */
    private List<Object> ratios() {
        List<Object> modes = new ArrayList<>();
        for (WidgetBase button : views(root(activity), WidgetBase.class)) {
            if (button.getTag() != null) modes.add(button.getTag());
        }
        return modes;
    }

    private List<String> texts(Class<? extends android.view.View> item) {
        List<String> texts = new ArrayList<>();
        for (android.view.View view : views(root(activity), item)) {
            // The first TextView inside each item is its label.
            texts.add(views(view, TextView.class).get(0).getText().toString());
        }
        return texts;
    }

    @Test
    public void theSettingsKeepTheirDefaultsUntilSetAndKeepWhatIsSet() {
        assertEquals(Cam.FLASH_MODE.OFF, HdcmrPreferences.flashMode.get());
        assertEquals(Cam.SCENE_MODE.AUTO, HdcmrPreferences.sceneMode.get());
        assertEquals(Cam.WHITE_BALANCE.AUTO, HdcmrPreferences.wbMode.get());
        assertEquals("none", HdcmrPreferences.effect.get());
        assertFalse(HdcmrPreferences.isHDR.get());
        assertEquals(Cam.CAMERA_FACING.BACK, HdcmrPreferences.cameraFacing.get());

        HdcmrPreferences.flashMode.set(Cam.FLASH_MODE.ON);
        // Picture and video flash are independent: setting the picture flash leaves the video
        // flash at OFF.
        assertEquals(Cam.FLASH_MODE.OFF, HdcmrPreferences.flashVideoMode.get());
        HdcmrPreferences.flashVideoMode.set(Cam.FLASH_MODE.TORCH);
        HdcmrPreferences.sceneMode.set(Cam.SCENE_MODE.PARTY);
        HdcmrPreferences.wbMode.set(Cam.WHITE_BALANCE.DAYLIGHT);
        HdcmrPreferences.effect.set("sepia");
        HdcmrPreferences.isHDR.set(true);
        HdcmrPreferences.cameraFacing.set(Cam.CAMERA_FACING.FRONT);

        // Paper is initialised again, as after a restart, and every value that was set must read
        // back.
        Paper.init(RuntimeEnvironment.getApplication());
        assertEquals(Cam.FLASH_MODE.ON, HdcmrPreferences.flashMode.get());
        assertEquals(Cam.FLASH_MODE.TORCH, HdcmrPreferences.flashVideoMode.get());
        assertEquals(Cam.SCENE_MODE.PARTY, HdcmrPreferences.sceneMode.get());
        assertEquals(Cam.WHITE_BALANCE.DAYLIGHT, HdcmrPreferences.wbMode.get());
        assertEquals("sepia", HdcmrPreferences.effect.get());
        assertTrue(HdcmrPreferences.isHDR.get());
        assertEquals(Cam.CAMERA_FACING.FRONT, HdcmrPreferences.cameraFacing.get());
    }

    @Test
    public void thePictureMenusListTheSizesAndEffectsThatTheCameraSupports() {
        Camera.Parameters camera = TestApp.backCamera();
        // Five sizes: 1280x720 and 1920x1080 are 16:9, 640x480 is 4:3 and 1024x1024 is 1:1.
        // 1000x700 fits none of these, so it adds no mode.
        camera.set("picture-size-values", "1280x720,1024x1024,1000x700,640x480,1920x1080");
        camera.set("effect-values", "none,aqua");
        activity = start().get();

        tap(button(activity, "Size"));
        assertEquals(List.of(ImageRatioWidget.IMAGE_RATIO_MODE.AUTO, ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_169,
                ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_43, ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_11), ratios());
        for (WidgetBase ratio : views(root(activity), ImageRatioWidget.class)) {
            // The 16:9 button is picked by its tag, not by its title.
            if (ratio.getTag() == ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_169) tap(ratio);
        }
        // Only the two 16:9 sizes are listed, largest first.
        assertEquals(List.of("1920 x 1080", "1280 x 720"), texts(ImageResolutionWidget.class));

        tap(button(activity, "Effects"));
        // Effect names appear upper-cased, in the order the camera lists them.
        assertEquals(List.of("NONE", "AQUA"), texts(EffectChildWidget.class));
    }

    @Test
    public void withoutVideoSizesTheVideoMenuListsThePreviewSizes() {
        TestApp.backCamera();
        // Set before start, so the main bar is built in video mode.
        HdcmrPreferences.isVideoMode.set(true);
        activity = start().get();
        tap(button(activity, "Quality"));
        // With no video sizes set, the ratios come from the default preview sizes, which must
        // yield only AUTO and 4:3.
        assertEquals(List.of(VideoRatioWidget.VIDEO_RATIO_MODE.AUTO, VideoRatioWidget.VIDEO_RATIO_MODE.SIZE_43), ratios());
    }

    @Test
    public void aFlashThatIsAbsentCountsAsNoneAndSoDoesAMissingCamera() {
        TestApp.backCamera();
        activity = start().get();
        // The default shadow camera reports a flash mode, so Flash is clickable.
        assertTrue(button(activity, "Flash").isClickable());

        // backCamera registers camera 0 again. Removing flash-mode from its parameters means the
        // next activity sees no flash.
        TestApp.backCamera().remove("flash-mode");
        activity = start().get();
        assertFalse(button(activity, "Flash").isClickable());

        // No front camera is registered, so Cam leaves its parameters null. Flash is disabled and
        // Size offers only AUTO.
        HdcmrPreferences.cameraFacing.set(Cam.CAMERA_FACING.FRONT);
        activity = start().get();
        assertFalse(button(activity, "Flash").isClickable());
        tap(button(activity, "Size"));
        assertEquals(List.of(ImageRatioWidget.IMAGE_RATIO_MODE.AUTO), ratios());
    }
}
