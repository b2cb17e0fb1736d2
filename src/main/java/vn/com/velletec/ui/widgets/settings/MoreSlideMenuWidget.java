/*
 * Builds the camera's extra-settings bar: a row of toggle widgets (timer when enabled, HDR, scene,
 * white balance, close) above an expandable panel that shows one option list at a time. A tap on a
 * toggle goes through onClickSubmenuOpen, which expands the panel, swaps its content or collapses
 * it, and records the open list in curMenuOpen. addViewByMode then fills the panel with a new menu
 * built from the stored current value. When the user picks an option, that menu calls one of the
 * select methods here, which refresh the toggle's icon, store the value and forward it to the
 * MoreMenuCallback.
 */
package vn.com.velletec.ui.widgets.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import io.paperdb.Paper;

import java.util.List;

import vn.com.velletec.Constants;
import vn.com.velletec.acs.Cam;
import vn.com.velletec.ui.widgets.ExpandableView;
import vn.com.velletec.ui.widgets.settings.effects.EffectsChildMenu;
import vn.com.velletec.ui.widgets.settings.effects.EffectsWidget;
import vn.com.velletec.ui.widgets.settings.scene.SceneMenuWidget;
import vn.com.velletec.ui.widgets.settings.scene.SceneWidget;
import vn.com.velletec.ui.widgets.settings.timer.TimerMenuWidget;
import vn.com.velletec.ui.widgets.settings.timer.TimerWidget;
import vn.com.velletec.ui.widgets.settings.wb.WBMenuWidget;
import vn.com.velletec.ui.widgets.settings.wb.WBWidget;
import vn.com.lanterix.R;

public class MoreSlideMenuWidget extends LinearLayout
        implements EffectsChildMenu.ListenerEffectSelected, SceneMenuWidget.SelectSceneMode, TimerMenuWidget.SelectTimerMode, WBMenuWidget.SelectWBMode {

    private Context context;
    private MoreMenuCallback moreMenuCallback;
    private WBWidget wbWidget;
    private ExpandableView expandableView;
    private LinearLayout subMenu, container;
    private EffectsWidget effectsWidget;
    private SceneWidget sceneWidget;
    private TimerWidget timerWidget;
    private HdrWidget hdrWidget;
    private CloseWidget closeWidget;

    /**
     * While true, onClickSubmenuOpen ignores taps, so no option panel opens or switches; set
     * through needBlock.
     */
    private boolean mIsBlock;
    /**
     * Last chosen values; each is handed to a freshly built option menu so that menu can mark the
     * current choice.
     */
    private TimerWidget.TIMER curTimer;
    private Cam.WHITE_BALANCE curWBMode;
    private Cam.SCENE_MODE curSceneMode;
    /**
     * Starts as "none", the same name onEffectSelected treats as no effect applied.
     */
    private String curEffect = "none";

    private boolean isHDR;

    /**
     * Identifiers for the option list the panel shows; NONE_OPEN means no list is open, and
     * SIZE_OPEN adds no content in addViewByMode.
     */
    private static final int NONE_OPEN = 0;
    private static final int SIZE_OPEN = 1;
    private static final int EFFECTS_OPEN = 2;
    private static final int SCENE_OPEN = 3;
    private static final int WB_OPEN = 4;
    private static final int TIMER_OPEN = 5;
    /**
     * Only the six-argument constructor sets this; the layout constructors leave it false, so they
     * build no timer toggle.
     */
    private boolean mIsShowTimer;
    private int curMenuOpen = NONE_OPEN;

    public MoreSlideMenuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MoreSlideMenuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Fields are assigned before init because init reads them to decide on the timer toggle and to
     * set initial icons and HDR state; calling init first would build the row from null and false
     * values.
     */
    public MoreSlideMenuWidget(Context context, boolean mIsShowTimer, TimerWidget.TIMER curTimer, Cam.SCENE_MODE curSceneMode, Cam.WHITE_BALANCE curWBMode, boolean isHDR) {
        super(context);
        this.curTimer = curTimer;
        this.mIsShowTimer = mIsShowTimer;
        this.curSceneMode = curSceneMode;
        this.curWBMode = curWBMode;
        this.isHDR = isHDR;
        init(context);
    }

    /**
     * Must be set before the user taps HDR, close or any option, since those paths call the
     * callback without a null check.
     */
    public void setMoreMenuCallback(MoreMenuCallback moreMenuCallback) {
        this.moreMenuCallback = moreMenuCallback;
    }


    /**
     * Toggles are appended to the content row in the order timer (if shown), HDR, scene, WB,
     * close; each has zero width and weight 1, so they share the row equally.
     */
    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_more_slide_widget, this);
        expandableView = findViewById(R.id.expandableView);
        subMenu = findViewById(R.id.sub_menu);
        container = findViewById(R.id.contentView);
        if(mIsShowTimer){
            timerWidget = new TimerWidget(getContext(), curTimer);
            timerWidget.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            timerWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mIsBlock) return;
                    onClickSubmenuOpen(TIMER_OPEN);
                }
            });
            container.addView(timerWidget);
        }
        hdrWidget = new HdrWidget(getContext());
        hdrWidget.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The listener below is not attached yet, so setting the initial state here does not reach
        // the callback.
        hdrWidget.setChecked(isHDR);
        hdrWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MoreSlideMenuWidget.this.moreMenuCallback.onHDRSelected(isChecked);
                MoreSlideMenuWidget.this.isHDR = isChecked;
            }
        });
        container.addView(hdrWidget);
        sceneWidget = new SceneWidget(getContext(), curSceneMode);
        sceneWidget.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        sceneWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change of checked state counts as a tap, on or off; whether the panel opens,
                // swaps or closes is decided in onClickSubmenuOpen.
                onClickSubmenuOpen(SCENE_OPEN);
            }
        });
        container.addView(sceneWidget);
        wbWidget = new WBWidget(getContext(), curWBMode);
        wbWidget.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        wbWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onClickSubmenuOpen(WB_OPEN);
            }
        });
        container.addView(wbWidget);
        closeWidget = new CloseWidget(getContext());
        closeWidget.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        closeWidget.setOnCheckedChange(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideSubmenu();
                // The panel has just been asked to collapse; if isShow() still reports it open,
                // the close callback waits Constants.DELAY_CLOSE_MENU, otherwise it is posted with
                // no delay.
                closeWidget.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moreMenuCallback.onClickCLose();
                    }
                }, expandableView.isShow() ? Constants.DELAY_CLOSE_MENU : 0);

            }
        });
        container.addView(closeWidget);
    }

    /**
     * Three cases: panel hidden, so expand and show menuOpen; shown with the same list, so
     * collapse and reset to NONE_OPEN; shown with another list, so keep it open and replace the
     * content. With scene open, tapping WB swaps to the WB list, and tapping scene again
     * collapses.
     */
    public void onClickSubmenuOpen(int menuOpen) {
        if (mIsBlock)
            return;
        if (expandableView.isShow()) {
            if (curMenuOpen == menuOpen) {
                // Collapsing leaves the old menu views in subMenu; they are replaced the next time
                // addViewByMode runs.
                expandableView.collapse();
                curMenuOpen = NONE_OPEN;
            } else {
                curMenuOpen = menuOpen;
                addViewByMode(menuOpen);
            }
        } else {
            expandableView.expand();
            curMenuOpen = menuOpen;
            addViewByMode(menuOpen);
        }

    }

    /**
     * Reports every touch that passes through this layout, including ones bound for child toggles,
     * then returns the default result so dispatch is unchanged.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (moreMenuCallback != null)
            moreMenuCallback.onMoreMenuTouch();
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A new menu is built on each call from the stored current value, so it shows the latest
     * selection; each menu gets this widget as the listener for its choice.
     */
    private void addViewByMode(int mode) {
        subMenu.setVisibility(VISIBLE);
        // Clears the previous menu so only one option list is in the panel at a time.
        subMenu.removeAllViews();
        switch (mode) {

            case TIMER_OPEN:
                subMenu.addView(new TimerMenuWidget(getContext(), curTimer, this));
                break;

            case EFFECTS_OPEN:
                // A list saved in Paper storage takes priority; only when none is stored are the
                // camera's supported color effects read, and only if its parameters are available.
                List<String> listEffects = Paper.book().read(Constants.KEY_EFFECTS_LIST);
                if (listEffects == null) {
                    if (Cam.getInstance().getState().getParameters() != null) {
                        listEffects = Cam.getInstance().getState().getParameters().getSupportedColorEffects();
                    }
                }

                if (listEffects != null && !listEffects.isEmpty()) {

                    subMenu.addView(new EffectsChildMenu(getContext(), listEffects, curEffect, this));
                } else {
                    // With no effects to offer the panel stays visible but empty, because the
                    // lines above already cleared and showed it.
                    return;
                }
                break;
            case SCENE_OPEN:
                subMenu.addView(new SceneMenuWidget(getContext(), curSceneMode, this));
                break;

            case WB_OPEN:
                subMenu.addView(new WBMenuWidget(getContext(), curWBMode, this));
                break;
            case SIZE_OPEN:
                break;
        }
    }


    /**
     * Does nothing when the panel is already hidden, leaving curMenuOpen as it is.
     */
    public void hideSubmenu() {
        if (expandableView.isShow()) {
            expandableView.collapse();
            curMenuOpen = NONE_OPEN;
        }
    }


    @Override
    public void onSelectedTimerMode(TimerWidget.TIMER mode) {
        // Only reached from the timer menu, which opens only from timerWidget; the toggle's
        // current icon, its icon pair and its label are all refreshed before the value is stored
        // and forwarded.
        timerWidget.updateIcon(timerWidget.getIconByMode(mode));
        timerWidget.initIconByMode(mode);
        timerWidget.refreshText(timerWidget.getTextByMode(mode));
        curTimer = mode;
        moreMenuCallback.onTimerSelected(mode);
    }

    @Override
    public void onEffectSelected(String effect) {
        // Any effect name other than "none", compared case-insensitively, switches the icon to the
        // active variant.
        effectsWidget.updateIcon(effectsWidget.getIconByMode(!effect.equalsIgnoreCase("none")));
        curEffect = effect;
        moreMenuCallback.onEffectSelected(effect);
    }

    @Override
    public void onSelectedWBMode(Cam.WHITE_BALANCE mode) {
        wbWidget.updateIcon(wbWidget.getIconByMode(mode));
        wbWidget.initIconByMode(mode);
        moreMenuCallback.onWBSelected(mode);
        curWBMode = mode;
    }

    @Override
    public void onSelectedSceneMode(Cam.SCENE_MODE mode) {
        sceneWidget.updateIcon(sceneWidget.getIconByMode(mode));
        sceneWidget.initIconByMode(mode);
        moreMenuCallback.onSceneSelected(mode);
        curSceneMode = mode;
    }

    /**
     * Besides setting the flag, makes the toggles unclickable; the null checks cover toggles that
     * were never created, such as the timer when it is not shown.
     */
    public void needBlock(boolean needBlock) {
        this.mIsBlock = needBlock;
        if (effectsWidget != null) effectsWidget.setClickable(!needBlock);
        if (sceneWidget != null) sceneWidget.setClickable(!needBlock);
        if (timerWidget != null) timerWidget.setClickable(!needBlock);
        if (wbWidget != null) wbWidget.setClickable(!needBlock);
    }

    /**
     * Receives each user choice from the bar; onMoreMenuTouch fires on every intercepted touch and
     * onClickCLose after the panel has been asked to collapse.
     */
    public interface MoreMenuCallback {
        void onEffectSelected(String effect);

        void onSceneSelected(Cam.SCENE_MODE sceneModes);

        void onTimerSelected(TimerWidget.TIMER timer);

        void onWBSelected(Cam.WHITE_BALANCE whiteBalanceModes);

        void onClickCLose();

        void onMoreMenuTouch();

        void onHDRSelected(boolean isChecked);
    }
}
