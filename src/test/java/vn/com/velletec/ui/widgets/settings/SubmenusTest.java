/*
 * Checks each settings submenu, either on a started MainActivity or on a widget built directly. It
 * covers which items the submenu lists, which HdcmrPreferences value a choice stores, and how the
 * chosen item is marked again when the menu is rebuilt. The back camera's parameters are kept in a
 * field so that a test can set supported sizes or effects before start(). Items are found by
 * walking the view tree: buttons by title, ratio buttons by tag, and resolution or effect rows by
 * their TextView, whose parent takes the tap. The chosen resolution or effect shows yellow and the
 * others show white.
 */
package vn.com.velletec.ui.widgets.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.com.velletec.TestApp.button;
import static vn.com.velletec.TestApp.root;
import static vn.com.velletec.TestApp.start;
import static vn.com.velletec.TestApp.tap;
import static vn.com.velletec.TestApp.titles;
import static vn.com.velletec.TestApp.views;

import android.graphics.Color;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import vn.com.velletec.TestApp;
import vn.com.velletec.acs.Cam;
import vn.com.velletec.ui.MainActivity;
import vn.com.velletec.ui.utilities.HdcmrPreferences;
import vn.com.velletec.ui.widgets.settings.effects.EffectsChildMenu;
import vn.com.velletec.ui.widgets.settings.flash.FlashMenuWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageRatioMenuWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageRatioWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageResolutionMenuWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageResolutionWidget;
import vn.com.velletec.ui.widgets.settings.timer.TimerMenuWidget;
import vn.com.velletec.ui.widgets.settings.videoframe.FrameVideoMenuWidget;
import vn.com.velletec.ui.widgets.settings.videoframe.FrameWidget;
import vn.com.velletec.ui.widgets.settings.videoquality.VideoRatioMenuWidget;
import vn.com.velletec.ui.widgets.settings.videoquality.VideoRatioWidget;
import vn.com.velletec.ui.widgets.settings.videoquality.VideoResolutionMenuWidget;

@RunWith(RobolectricTestRunner.class)
public class SubmenusTest {
    /**
     * A test sets these parameters before start() when it needs particular sizes or effects.
     */
    private Camera.Parameters camera;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        camera = TestApp.backCamera();
    }

    private View submenu(Class<? extends View> type) {
        return views(root(activity), type).get(0);
    }

    /** The text of a resolution or effect item. */
    private TextView item(String text) {
        // Returns the first TextView whose text matches exactly, in tree order, and fails the test
        // if none does.
        for (TextView view : views(root(activity), TextView.class)) {
            if (view.getText().toString().equals(text)) return view;
        }
        throw new AssertionError("no " + text);
    }

    /** A tap on a resolution or effect item. */
    private void choose(String text) {
        // The parent is tapped because the row, not its label, carries the click.
        tap((View) item(text).getParent());
    }

    private WidgetBase ratio(Object mode) {
        for (WidgetBase button : views(root(activity), WidgetBase.class)) {
            // Ratio buttons are told apart by their tag, a ratio-mode enum, instead of a title;
            // calling mode.equals means a null tag simply does not match.
            if (mode.equals(button.getTag())) return button;
        }
        throw new AssertionError("no ratio " + mode);
    }

    @Test
    public void choosingAPictureFlashModeStoresItApartFromTheVideoOne() {
        activity = start().get();
        tap(button(activity, "Flash"));
        assertEquals(List.of("Off", "Auto", "On"), titles(submenu(FlashMenuWidget.class)));

        tap(button(activity, "On"));
        assertEquals(Cam.FLASH_MODE.ON, HdcmrPreferences.flashMode.get());
        // Picture and video flash are stored apart, so choosing On for pictures leaves
        // flashVideoMode at OFF.
        assertEquals(Cam.FLASH_MODE.OFF, HdcmrPreferences.flashVideoMode.get());
        assertFalse(button(activity, "Off").isChecked());

        // Tapping the checked item again keeps it checked, as in a radio group.
        tap(button(activity, "On"));
        assertTrue("a radio item stays checked", button(activity, "On").isChecked());
    }

    @Test
    public void choosingAVideoFlashModeStoresItApartFromThePictureOne() {
        HdcmrPreferences.isVideoMode.set(true);
        activity = start().get();
        tap(button(activity, "Flash"));
        assertEquals(List.of("Off", "Torch"), titles(submenu(FlashMenuWidget.class)));

        tap(button(activity, "Torch"));
        assertEquals(Cam.FLASH_MODE.TORCH, HdcmrPreferences.flashVideoMode.get());
        assertEquals(Cam.FLASH_MODE.OFF, HdcmrPreferences.flashMode.get());
    }

    @Test
    public void aChosenTimerIsShownOnItsButtonAndKeptWhenTheBarIsBuiltAgain() {
        activity = start().get();
        tap(button(activity, "More"));
        tap(button(activity, "Timer"));
        assertEquals(List.of("Off", "3s", "5s", "10s", "30s"), titles(submenu(TimerMenuWidget.class)));

        tap(button(activity, "10s"));
        // The timer button is the first title of the More bar and shows the chosen value; Close
        // and More rebuild the bar, and it still reads 10s.
        assertEquals("10s", titles(root(activity)).get(0));
        tap(button(activity, "Close"));
        tap(button(activity, "More"));
        assertEquals("10s", titles(root(activity)).get(0));
    }

    @Test
    public void choosingASceneAndAWhiteBalanceStoresThem() {
        activity = start().get();
        tap(button(activity, "More"));
        tap(button(activity, "Scene"));
        tap(button(activity, "Night"));
        assertEquals(Cam.SCENE_MODE.NIGHT, HdcmrPreferences.sceneMode.get());
        assertFalse(button(activity, "Auto").isChecked());

        tap(button(activity, "WB"));
        tap(button(activity, "Cloudy"));
        assertEquals(Cam.WHITE_BALANCE.CLOUDY_DAYLIGHT, HdcmrPreferences.wbMode.get());
    }

    @Test
    public void anImageSizeIsChosenByRatioThenResolution() {
        // 1280x720 and 1920x1080 are 16:9 and 640x480 is 4:3, so the 16:9 list holds two rows.
        camera.set("picture-size-values", "1280x720,640x480,1920x1080");
        activity = start().get();
        tap(button(activity, "Size"));
        tap(ratio(ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_169));
        choose("1280 x 720");
        assertEquals(Color.YELLOW, item("1280 x 720").getCurrentTextColor());

        tap(button(activity, "Size"));
        // Two taps close and reopen the panel, which rebuilds the menu from stored values: 16:9 is
        // checked, 1280 x 720 is yellow and 1920 x 1080 is white.
        tap(button(activity, "Size"));
        assertTrue(ratio(ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_169).isChecked());
        assertFalse(ratio(ImageRatioWidget.IMAGE_RATIO_MODE.AUTO).isChecked());
        assertEquals(Color.YELLOW, item("1280 x 720").getCurrentTextColor());
        assertEquals(Color.WHITE, item("1920 x 1080").getCurrentTextColor());

        // Choosing Auto and reopening shows that the stored ratio follows the last tap.
        tap(ratio(ImageRatioWidget.IMAGE_RATIO_MODE.AUTO));
        tap(button(activity, "Size"));
        tap(button(activity, "Size"));
        assertTrue(ratio(ImageRatioWidget.IMAGE_RATIO_MODE.AUTO).isChecked());
        assertFalse(ratio(ImageRatioWidget.IMAGE_RATIO_MODE.SIZE_169).isChecked());
    }

    @Test
    public void aVideoSizeIsChosenByRatioThenResolution() {
        camera.set("video-size-values", "1280x720,1920x1080,640x480");
        HdcmrPreferences.isVideoMode.set(true);
        activity = start().get();
        tap(button(activity, "Quality"));
        tap(ratio(VideoRatioWidget.VIDEO_RATIO_MODE.SIZE_43));
        // 640x480 is the only 4:3 size of the three, so it is the single row under SIZE_43.
        choose("640 x 480");

        tap(button(activity, "Quality"));
        tap(button(activity, "Quality"));
        assertTrue(ratio(VideoRatioWidget.VIDEO_RATIO_MODE.SIZE_43).isChecked());
        assertEquals(Color.YELLOW, item("640 x 480").getCurrentTextColor());
    }

    @Test
    public void anEffectIsChosenFromTheCamerasColourEffects() {
        camera.set("effect-values", "none,mono,sepia");
        activity = start().get();
        tap(button(activity, "Effects"));
        // Effects are listed as the camera's values in upper case, so the row MONO stores "mono".
        choose("MONO");
        assertEquals("mono", HdcmrPreferences.effect.get());
        assertEquals(Color.WHITE, item("NONE").getCurrentTextColor());
        // Choosing an effect leaves exactly one EffectsChildMenu, not a second one added beside
        // it.
        assertEquals(1, views(root(activity), EffectsChildMenu.class).size());
    }

    @Test
    public void theFrameMenuReportsTheChosenFrameRate() {
        List<FrameWidget.FRAME_VALUE> chosen = new ArrayList<>();
        // Built directly with Auto as the current value and chosen::add as the listener, so each
        // selection is appended to chosen.
        FrameVideoMenuWidget menu = new FrameVideoMenuWidget(RuntimeEnvironment.getApplication(),
                FrameWidget.FRAME_VALUE.AUTO, chosen::add);
        button(menu, "15").performClick();
        assertEquals(List.of(FrameWidget.FRAME_VALUE.FIFTEEN), chosen);
        assertTrue(button(menu, "15").isChecked());
        assertFalse(button(menu, "Auto").isChecked());
    }

    @Test
    public void theSubmenusCanBeInflatedFromALayout() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        // Built from a layout's attributes, the resolution and effect menus start empty, while
        // each ratio menu starts with one child.
        assertEquals(0, new EffectsChildMenu(context, attrs).getChildCount());
        assertEquals(0, new ImageResolutionMenuWidget(context, attrs).getChildCount());
        assertEquals(0, new VideoResolutionMenuWidget(context, attrs).getChildCount());
        assertEquals(1, new ImageRatioMenuWidget(context, attrs).getChildCount());
        assertEquals(1, new VideoRatioMenuWidget(context, attrs).getChildCount());
    }

    @Test
    public void aResolutionMenuShowsItsLastRowWhenTheListHoldsOtherRatiosAndTakesATapWithoutAListener() {
        // Two of the three sizes are 16:9 (1920x1080 and 1280x720), so each menu built for 16f /
        // 9f holds 2 rows even though the list also has a 4:3 size.
        camera.set("picture-size-values", "1920x1080,640x480,1280x720");
        Context context = RuntimeEnvironment.getApplication();
        List<Camera.Size> sizes = camera.getSupportedPictureSizes();
        for (View menu : List.of(new ImageResolutionMenuWidget(context, new ArrayList<>(sizes), null, 16f / 9f, null),
                new VideoResolutionMenuWidget(context, new ArrayList<>(sizes), null, 16f / 9f, null))) {
            List<ImageResolutionWidget> items = views(menu, ImageResolutionWidget.class);
            assertEquals(2, items.size());
            // The click goes to the row's first child; with a null listener the row must still
            // mark its text yellow.
            items.get(0).getChildAt(0).performClick();
            assertEquals(Color.YELLOW, views(items.get(0), TextView.class).get(0).getCurrentTextColor());
        }
    }
}
