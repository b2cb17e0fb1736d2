/*
 * Opens the camera for the stored facing when the activity is created and releases it when the
 * activity is destroyed. It builds a vertical layout with a menu slot above an ad slot. The main
 * and more settings bars take turns in the menu slot, and each bar is rebuilt from current values
 * whenever it is shown. Flash, effect, scene, white balance and HDR choices are written to
 * HdcmrPreferences, so they persist. Timer, frame, image size and video size are kept only in
 * fields, so they last as long as this activity.
 */
package vn.com.velletec.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.paperdb.Paper;

import vn.com.lanterix.BuildConfig;
import vn.com.velletec.acs.Cam;
import vn.com.velletec.sdk.utils.AdsUtils;
import vn.com.velletec.ui.utilities.HdcmrPreferences;
import vn.com.velletec.ui.widgets.settings.MainSlideMenuWidget;
import vn.com.velletec.ui.widgets.settings.MoreSlideMenuWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageRatioWidget;
import vn.com.velletec.ui.widgets.settings.timer.TimerWidget;
import vn.com.velletec.ui.widgets.settings.videoframe.FrameWidget;

/**
 * The start: opens the camera, shows the settings bar over a banner and keeps what is chosen in it.
 */
public class MainActivity extends Activity implements MainSlideMenuWidget.MainMenuCallback,
        MoreSlideMenuWidget.MoreMenuCallback {
    // Choices that HdcmrPreferences has no field for live as long as the activity.
    private TimerWidget.TIMER curTimer = TimerWidget.TIMER.OFF;
    /**
     * Frame rate chosen in video mode, kept only in memory and handed to the main bar when it is
     * rebuilt.
     */
    private FrameWidget.FRAME_VALUE curFrame = FrameWidget.FRAME_VALUE.AUTO;
    /**
     * Null until a size is picked, and passed to the main bar as it is.
     */
    private Camera.Size curImageSize;
    private Camera.Size curVideoSize;
    private FrameLayout menuContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paper is set up first, before the stored camera facing and the other settings are read.
        Paper.init(this);
        // When no camera has that facing, Cam leaves its parameters null and the activity carries
        // on.
        Cam.getInstance().open(HdcmrPreferences.cameraFacing.get());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The upper slot holds whichever settings bar is showing, and the lower slot holds the
        // banner.
        menuContainer = new FrameLayout(this);
        root.addView(menuContainer);
        FrameLayout adsContainer = new FrameLayout(this);
        root.addView(adsContainer);
        setContentView(root);

        showMainMenu();
        // The banner is added only in non-pro builds; in pro builds the ad slot stays empty.
        if (!BuildConfig.IS_PRO_VERSION) {
            AdsUtils.inflateSmartBannerAds(this, adsContainer);
        }
    }

    @Override
    protected void onDestroy() {
        // The camera is released before the activity goes, so it is not left held.
        Cam.getInstance().release();
        super.onDestroy();
    }

    private void showMainMenu() {
        MainSlideMenuWidget mainMenu;
        // In video mode the bar gets the video flash, frame and video size. In picture mode it
        // gets the image size and the picture flash.
        if (HdcmrPreferences.isVideoMode.get()) {
            mainMenu = new MainSlideMenuWidget(this, HdcmrPreferences.effect.get(), curTimer,
                    HdcmrPreferences.flashVideoMode.get(), curFrame, curVideoSize);
        } else {
            mainMenu = new MainSlideMenuWidget(this, HdcmrPreferences.effect.get(), curImageSize, curTimer,
                    HdcmrPreferences.flashMode.get());
        }
        mainMenu.setMainMenuCallback(this);
        showMenu(mainMenu);
    }

    /**
     * The slot is cleared before the new bar is added, so only one bar shows at a time.
     */
    private void showMenu(View menu) {
        menuContainer.removeAllViews();
        menuContainer.addView(menu);
    }

    @Override
    public void onMoreClick() {
        // The main bar shows a timer only when it has no effects button, so the more bar shows it
        // otherwise.
        MoreSlideMenuWidget moreMenu = new MoreSlideMenuWidget(this, !TextUtils.isEmpty(HdcmrPreferences.effect.get()),
                curTimer, HdcmrPreferences.sceneMode.get(), HdcmrPreferences.wbMode.get(), HdcmrPreferences.isHDR.get());
        moreMenu.setMoreMenuCallback(this);
        showMenu(moreMenu);
    }

    @Override
    public void onClickCLose() {
        // The main bar is rebuilt rather than reused, so any value changed while the other bar was
        // open shows up in it.
        showMainMenu();
    }

    @Override
    public void onSettingClick() {
    }

    @Override
    public void onFlashSelected(Cam.FLASH_MODE mode) {
        // Flash is stored under the key for the current mode, so picture and video each keep their
        // own choice.
        if (HdcmrPreferences.isVideoMode.get()) {
            HdcmrPreferences.flashVideoMode.set(mode);
        } else {
            HdcmrPreferences.flashMode.set(mode);
        }
    }

    @Override
    public void onTimerSelected(TimerWidget.TIMER timer) {
        // This lives only in memory, so a new activity starts with the timer OFF.
        curTimer = timer;
    }

    @Override
    public void onFrameSelectedClick(FrameWidget.FRAME_VALUE mode) {
        curFrame = mode;
    }

    @Override
    public void onSizeSelected(ImageRatioWidget.IMAGE_RATIO_MODE mode, Camera.Size value) {
        // The ratio mode is dropped; only the chosen size is kept.
        curImageSize = value;
    }

    @Override
    public void onVideoSizeSelectedClick(Camera.Size value) {
        curVideoSize = value;
    }

    @Override
    public void onEffectSelected(String effect) {
        HdcmrPreferences.effect.set(effect);
    }

    @Override
    public void onSceneSelected(Cam.SCENE_MODE sceneModes) {
        HdcmrPreferences.sceneMode.set(sceneModes);
    }

    @Override
    public void onWBSelected(Cam.WHITE_BALANCE whiteBalanceModes) {
        HdcmrPreferences.wbMode.set(whiteBalanceModes);
    }

    @Override
    public void onHDRSelected(boolean isChecked) {
        HdcmrPreferences.isHDR.set(isChecked);
    }

    @Override
    public void onMainMenuTouch() {
    }

    @Override
    public void onMoreMenuTouch() {
    }
}
