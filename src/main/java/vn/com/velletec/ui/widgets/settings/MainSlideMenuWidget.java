/*
 * A row of camera setting toggles with a panel that slides open below it to show one chooser at a
 * time. The constructor picks picture or video mode, and init adds the toggles that mode allows to
 * the container row. Tapping a toggle goes through onClickSubmenuOpen, which builds the matching
 * chooser in subMenu through showViewSubmenu. Each chooser reports back through one of the
 * listener interfaces this class implements; the callback updates the toggle's icon, stores the
 * value in a cur field and passes it to the MainMenuCallback. setMainMenuCallback has to be called
 * before the user can tap anything, because most handlers call mainMenuCallback without a null
 * check.
 */
package vn.com.velletec.ui.widgets.settings;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import io.paperdb.Paper;

import java.util.List;

import vn.com.velletec.Constants;
import vn.com.velletec.acs.Cam;
import vn.com.velletec.ui.widgets.ExpandableView;
import vn.com.velletec.ui.widgets.settings.effects.EffectsChildMenu;
import vn.com.velletec.ui.widgets.settings.effects.EffectsWidget;
import vn.com.velletec.ui.widgets.settings.flash.FlashMenuWidget;
import vn.com.velletec.ui.widgets.settings.flash.FlashWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageRatioMenuWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageRatioWidget;
import vn.com.velletec.ui.widgets.settings.imagesize.ImageResolutionMenuWidget;
import vn.com.velletec.ui.widgets.settings.timer.TimerMenuWidget;
import vn.com.velletec.ui.widgets.settings.timer.TimerWidget;
import vn.com.velletec.ui.widgets.settings.videoframe.FrameVideoMenuWidget;
import vn.com.velletec.ui.widgets.settings.videoframe.FrameWidget;
import vn.com.velletec.ui.widgets.settings.videoquality.VideoRatioMenuWidget;
import vn.com.velletec.ui.widgets.settings.videoquality.VideoRatioWidget;
import vn.com.velletec.ui.widgets.settings.videoquality.VideoResolutionMenuWidget;
import vn.com.lanterix.R;

public class MainSlideMenuWidget extends RelativeLayout implements EffectsChildMenu.ListenerEffectSelected, FlashMenuWidget.SelectFlashMode,
        ImageResolutionMenuWidget.ImageSizeSelected, TimerMenuWidget.SelectTimerMode, FrameVideoMenuWidget.SelectFrameVideoMode,
        VideoResolutionMenuWidget.VideoSizeSelected {

    /**
     * Fixed by whichever constructor runs; it decides which toggles init adds and whether the
     * flash chooser gets its picture-mode flag.
     */
    public enum MENU_MODE {VIDEO, PICTURE}

    /**
     * Ids stored in curMenuOpen and compared with == in onClickSubmenuOpen and showViewSubmenu;
     * NONE_OPEN means the panel is collapsed.
     */
    private static final int NONE_OPEN = 0;
    private static final int FLASH_OPEN = 1;
    private static final int TIMER_OPEN = 2;
    private static final int FRAME_OPEN = 3;
    private static final int VIDEO_QUALITY_OPEN = 4;
    private static final int SIZE_OPEN = 5;
    private static final int EFFECTS_OPEN = 6;
    private Camera.Size curImageSize;
    private Camera.Size curVideoSize;
    private TimerWidget.TIMER curTimer;
    private Cam.FLASH_MODE curFlashMode;
    private FrameWidget.FRAME_VALUE curFrameValue;
    private MENU_MODE curMenuMode = MENU_MODE.PICTURE;
    /**
     * "none" in any letter case counts as no effect. An empty string instead means there is no
     * effects toggle at all.
     */
    private String curEffect = "none";
    /**
     * Tells onClickSubmenuOpen whether a tap on a toggle should close the panel or switch its
     * content.
     */
    private int curMenuOpen = NONE_OPEN;
    /**
     * Set by needBlock; when true, most toggle handlers return before doing anything.
     */
    private boolean mIsBlock;

    private EffectsWidget effectsWidget;
    private TimerWidget timerWidget;
    private SettingWidget setting;
    private FlashWidget flashWidget;
    private FrameWidget frameWidget;
    private MoreWidget moreWidget;
    private ImageRatioWidget sizeWidget;
    private VideoRatioWidget videoRatioWidget;

    private ImageRatioMenuWidget imageRatioMenuWidget;
    private VideoRatioMenuWidget mVideoRatioMenuWidget;
    private LinearLayout subMenu;
    private LinearLayout container;
    private ExpandableView expandableView;
    private MainMenuCallback mainMenuCallback;

    public void setMainMenuCallback(MainMenuCallback mainMenuCallback) {
        this.mainMenuCallback = mainMenuCallback;
    }


    /**
     * Picture mode; curVideoSize and curFrameValue are left null, since only the video choosers
     * read them.
     */
    public MainSlideMenuWidget(Context context, String effect, Camera.Size curImageSize,
                               TimerWidget.TIMER curTimer, Cam.FLASH_MODE curFlash) {
        super(context);
        this.curImageSize = curImageSize;
        this.curTimer = curTimer;
        this.curFlashMode = curFlash;
        this.curEffect = effect;
        init(MENU_MODE.PICTURE);
    }

    /**
     * Video mode; curImageSize is left null because the picture-size toggle is never created here.
     */
    public MainSlideMenuWidget(Context context, String effect, TimerWidget.TIMER curTimer,
                               Cam.FLASH_MODE curFlash, FrameWidget.FRAME_VALUE curFrameValue, Camera.Size curVideoSize) {
        super(context);
        this.curTimer = curTimer;
        this.curEffect = effect;
        this.curFlashMode = curFlash;
        this.curFrameValue = curFrameValue;
        this.curVideoSize = curVideoSize;
        init(MENU_MODE.VIDEO);
    }

    /**
     * Toggles appear left to right in the order they are added: setting, flash, effects if
     * present, then the mode-specific ones. Every toggle gets weight 1, so they share the row
     * width equally.
     */
    private void init(MENU_MODE mode) {
        this.curMenuMode = mode;

        inflate(getContext(), R.layout.layout_main_slide_widget, this);
        subMenu = findViewById(R.id.sub_menu);
        expandableView = findViewById(R.id.expandableView);
        container = findViewById(R.id.contentView);

        setting = new SettingWidget(getContext());

        setting.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        setting.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // While blocked, the host never receives the settings tap.
                if (mIsBlock) return;
                mainMenuCallback.onSettingClick();
            }
        });

        container.addView(setting);

        // Without a usable flash, the toggle shows OFF whatever mode was stored, and the widget is
        // told it has no flash.
        flashWidget = new FlashWidget(getContext(), hasFlash() ?
                curFlashMode : Cam.FLASH_MODE.OFF, hasFlash());

        flashWidget.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        flashWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Without a flash, a tap only shows a toast, and the panel is left as it is.
                if (!hasFlash()) {
                    Toast.makeText(getContext(), R.string.camera_does_not_support, Toast.LENGTH_LONG).show();
                    return;
                }

                onClickSubmenuOpen(FLASH_OPEN);
            }
        });

        container.addView(flashWidget);

        // Starts highlighted for any effect other than "none". For example, "sepia" gives true and
        // "NONE" gives false.
        effectsWidget = new EffectsWidget(getContext(), !curEffect.equalsIgnoreCase("none"));

        effectsWidget.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        effectsWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                onClickSubmenuOpen(EFFECTS_OPEN);
            }
        });

        // The effects toggle is built either way, but it is added to the row only when an effect
        // string was given.
        if (!TextUtils.isEmpty(curEffect)) {
            container.addView(effectsWidget);
        }

        if (mode == MENU_MODE.PICTURE) {
            sizeWidget = new ImageRatioWidget(getContext(), curImageSize);
            sizeWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (mIsBlock) return;
                    onClickSubmenuOpen(SIZE_OPEN);

                }
            });

            sizeWidget.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            container.addView(sizeWidget);

            // The timer toggle only takes the effect toggle's place in picture mode. Either way
            // the picture row has five toggles: setting, flash, effects or timer, size, more.
            if (TextUtils.isEmpty(curEffect)) {
                timerWidget = new TimerWidget(getContext(), curTimer);

                timerWidget.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1));

                timerWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (mIsBlock) return;
                        onClickSubmenuOpen(TIMER_OPEN);
                    }
                });

                container.addView(timerWidget);
            }
        }

        if (mode == MENU_MODE.PICTURE) {
            moreWidget = new MoreWidget(getContext());

            moreWidget.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            moreWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (mIsBlock) return;
                    // The panel is closed before the host is told, so the host does not act while
                    // the panel is still open.
                    hideSubmenu();

                    // The delay is worked out after hideSubmenu has run. It is
                    // Constants.DELAY_CLOSE_MENU only if isShow still reports true at that moment,
                    // and otherwise the callback is posted with no delay.
                    moreWidget.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainMenuCallback.onMoreClick();
                        }
                    }, expandableView.isShow() ? Constants.DELAY_CLOSE_MENU : 0);
                }
            });

            container.addView(moreWidget);
        }

        // Video mode always has a timer toggle, whatever the effect string, followed by the video
        // ratio toggle.
        if (mode == MENU_MODE.VIDEO) {
            timerWidget = new TimerWidget(getContext(), curTimer);

            timerWidget.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            timerWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (mIsBlock) return;
                    onClickSubmenuOpen(TIMER_OPEN);
                }
            });

            container.addView(timerWidget);

            videoRatioWidget = new VideoRatioWidget(getContext(), curVideoSize);
            videoRatioWidget.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            videoRatioWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (mIsBlock) return;
                    onClickSubmenuOpen(VIDEO_QUALITY_OPEN);

                }
            });

            container.addView(videoRatioWidget);
        }
    }

    @Override
    public void onImageSizeSelected(Camera.Size value) {
        // The size is mapped to a ratio mode each time it is needed. That mode drives the icon,
        // the parent's state and the host callback.
        sizeWidget.updateIcon(sizeWidget.getIconByMode(ImageRatioWidget.getModeBySize(value)));

        sizeWidget.updateIconParentByMode(ImageRatioWidget.getModeBySize(value));

        // imageRatioMenuWidget is only set after the size chooser has been opened once, so before
        // that only the toggle is updated.
        if (imageRatioMenuWidget != null) {
            imageRatioMenuWidget.updateSize(value);
        }

        mainMenuCallback.onSizeSelected(ImageRatioWidget.getModeBySize(value), value);

        // Stored last, so the next size chooser opens with this size.
        this.curImageSize = value;
    }

    /**
     * Same toggle while open: the panel collapses. Another toggle while open: the content is
     * swapped with no new expand. Closed: expand, then fill. For example, with flash open, tapping
     * timer shows the timer chooser, and tapping timer again collapses the panel and sets
     * NONE_OPEN.
     */
    public void onClickSubmenuOpen(int view) {
        if (expandableView.isShow()) {
            if (curMenuOpen == view) {
                expandableView.collapse();
                curMenuOpen = NONE_OPEN;

            } else {
                showViewSubmenu(view);
            }
        } else {
            expandableView.expand();
            showViewSubmenu(view);
        }
    }

    @Override
    public void onEffectSelected(String effect) {
        // Highlighted unless the chosen effect is "none"; the icon and the toggle's own state are
        // updated together.
        effectsWidget.updateIcon(effectsWidget.getIconByMode(!effect.equalsIgnoreCase("none")));
        effectsWidget.initIconByMode(!effect.equalsIgnoreCase("none"));

        this.curEffect = effect;

        mainMenuCallback.onEffectSelected(effect);
    }

    /**
     * Every touch that reaches this layout is reported to the host first. Returning the result
     * from super leaves normal dispatch to the children unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mainMenuCallback != null) {
            mainMenuCallback.onMainMenuTouch();
        }

        return super.onInterceptTouchEvent(ev);
    }

    private void showViewSubmenu(int view) {
        // The id is recorded before anything else, so an early return in the effects branch still
        // leaves it set until hideSubmenu resets it.
        this.curMenuOpen = view;
        // Only one chooser lives in subMenu; a new one is built each time, starting from the
        // current stored value.
        subMenu.removeAllViews();

        if (view == TIMER_OPEN) {
            subMenu.addView(new TimerMenuWidget(getContext(), curTimer, this));
        } else if (view == FLASH_OPEN) {
            subMenu.addView(new FlashMenuWidget(getContext(), curFlashMode, this, curMenuMode == MENU_MODE.PICTURE));
        } else if (view == FRAME_OPEN) {
            subMenu.addView(new FrameVideoMenuWidget(getContext(), curFrameValue, this));
        } else if (view == SIZE_OPEN) {
            // Kept as a field so that onImageSizeSelected can move the chooser's selection while
            // it is open.
            imageRatioMenuWidget = new ImageRatioMenuWidget(getContext(), curImageSize, this);
            subMenu.addView(imageRatioMenuWidget);
        } else if (view == VIDEO_QUALITY_OPEN) {
            mVideoRatioMenuWidget = new VideoRatioMenuWidget(getContext(), curVideoSize, this);
            subMenu.addView(mVideoRatioMenuWidget);
        } else if (view == EFFECTS_OPEN) {
            // Cached effects list first, camera-supported color effects as fallback
            List<String> listEffects = Paper.book().read(Constants.KEY_EFFECTS_LIST);

            // A list stored through Paper takes priority. Only when nothing is stored does it fall
            // back to the color effects the camera parameters report.
            if (listEffects == null && Cam.getInstance().getState().getParameters() != null) {
                listEffects = Cam.getInstance().getState().getParameters().getSupportedColorEffects();
            }

            // With no effects found, the panel is closed again and this returns before subMenu is
            // made visible.
            if (listEffects == null || listEffects.isEmpty()) {
                hideSubmenu();
                return;
            }
            subMenu.addView(new EffectsChildMenu(getContext(), listEffects, curEffect, this));
        }

        // Reached for every id except an effects request with no effects, which returns earlier.
        subMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectedMode(Cam.FLASH_MODE mode) {
        // The icon and the widget's internal mode are kept in step, then the mode is stored for
        // the next flash chooser.
        flashWidget.updateIcon(flashWidget.getIconByMode(mode));
        flashWidget.initIconByMode(mode);

        this.curFlashMode = mode;

        mainMenuCallback.onFlashSelected(mode);
    }

    /**
     * Does nothing when already collapsed. The old chooser stays in subMenu until showViewSubmenu
     * clears it.
     */
    public void hideSubmenu() {
        if (expandableView.isShow()) {
            expandableView.collapse();
            curMenuOpen = NONE_OPEN;
        }
    }

    /**
     * False when there is no Cam instance, no parameters, no current flash mode, no supported
     * modes, or only "off". For example, ["off"] gives false and ["off","torch"] gives true.
     */
    private boolean hasFlash() {
        if (Cam.getInstance() == null) return false;
        Camera.Parameters params = Cam.getInstance().getState().getParameters();

        if (params == null || params.getFlashMode() == null) {
            return false;
        }

        // A camera whose only supported flash mode is "off" has no usable flash
        List<String> supportedFlashModes = params.getSupportedFlashModes();
        if (supportedFlashModes == null || supportedFlashModes.isEmpty() ||
                (supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(
                        Camera.Parameters.FLASH_MODE_OFF))) {
            return false;
        }
        return true;
    }


    @Override
    public void onSelectedTimerMode(TimerWidget.TIMER mode) {
        // The timer toggle also shows a text label, so the icon, internal mode and text are all
        // refreshed.
        timerWidget.updateIcon(timerWidget.getIconByMode(mode));
        timerWidget.initIconByMode(mode);
        timerWidget.refreshText(timerWidget.getTextByMode(mode));

        this.curTimer = mode;

        mainMenuCallback.onTimerSelected(mode);
    }

    @Override
    public void onSelectedFrameMode(FrameWidget.FRAME_VALUE mode) {
        // The icon and internal mode are updated, the host is told, and then the value is stored
        // for the frame chooser.
        frameWidget.updateIcon(frameWidget.getIconByMode(mode));
        frameWidget.initIconByMode(mode);

        mainMenuCallback.onFrameSelectedClick(mode);

        this.curFrameValue = mode;
    }

    @Override
    public void onVideoSizeSelected(Camera.Size value) {
        // Same mapping as the image path, but through VideoRatioWidget. Here the host is told
        // before the open chooser and curVideoSize are updated.
        videoRatioWidget.updateIcon(videoRatioWidget.getIconByMode(VideoRatioWidget.getModeBySize(value)));

        videoRatioWidget.updateIconParentByMode(VideoRatioWidget.getModeBySize(value));

        mainMenuCallback.onVideoSizeSelectedClick(value);

        // Only set once the video quality chooser has been opened.
        if (mVideoRatioMenuWidget != null) {
            mVideoRatioMenuWidget.updateSize(value);
        }

        this.curVideoSize = value;
    }


    /**
     * Implemented by the host to receive every choice and tap this menu passes on; none of these
     * calls go back to the menu.
     */
    public interface MainMenuCallback {
        void onMoreClick();

        void onSettingClick();

        void onFlashSelected(Cam.FLASH_MODE mode);

        void onTimerSelected(TimerWidget.TIMER timer);

        void onFrameSelectedClick(FrameWidget.FRAME_VALUE mode);

        void onSizeSelected(ImageRatioWidget.IMAGE_RATIO_MODE mode, Camera.Size value);

        void onVideoSizeSelectedClick(Camera.Size value);

        void onEffectSelected(String effect);

        /**
         * Called from onInterceptTouchEvent for each touch event, not only for taps on toggles.
         */
        void onMainMenuTouch();
    }

    /**
     * The flag stops most handlers from running, and setting clickable to false also stops those
     * toggles from taking taps.
     */
    public void needBlock(boolean needBlock) {
        this.mIsBlock = needBlock;

        // Each check is needed because which toggles exist depends on the mode and the effect
        // string, and frameWidget is not created in init.
        if (timerWidget != null)
            timerWidget.setClickable(!needBlock);

        if (sizeWidget != null)
            sizeWidget.setClickable(!needBlock);

        if (moreWidget != null)
            moreWidget.setClickable(!needBlock);

        if (setting != null)
            setting.setClickable(!needBlock);

        if (frameWidget != null)
            frameWidget.setClickable(!needBlock);

        if (videoRatioWidget != null)
            videoRatioWidget.setClickable(!needBlock);
    }
}
