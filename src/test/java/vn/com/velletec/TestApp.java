/*
 * Robolectric helpers shared by the tests. A test sets up the store and camera first, then calls
 * start, then taps and reads views. start builds MainActivity and drains the main looper so posted
 * work has run. The view helpers walk the tree depth first, so buttons and titles come in layout
 * order. button fails with the titles it did see.
 */
package vn.com.velletec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;
import vn.com.velletec.ui.MainActivity;
import vn.com.velletec.ui.widgets.settings.WidgetBase;

/**
 * Test helpers: a fresh store, the device's camera and network, taps and view look-ups.
 */
public final class TestApp {

    /** Empties the settings store, as on a new install. */
    public static void reset() {
        Paper.init(RuntimeEnvironment.getApplication());
        // Paper must be initialised before its default book can be destroyed, which removes every
        // stored key.
        Paper.book().destroy();
    }

    /** Gives the device a back camera; the parameters returned are the ones the app reads. */
    public static Camera.Parameters backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // The camera is registered at id 0, which is where Cam's scan of camera ids begins.
        ShadowCamera.addCameraInfo(0, info);
        return Camera.open(0).getParameters();
    }

    public static ActivityController<MainActivity> start() {
        // setup drives the activity through create, start and resume; idle then runs whatever
        // those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** The device loses its network; the one it had is returned for goOnline. */
    public static NetworkInfo goOffline() {
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        // Clearing the active network makes isConnectInternet answer false.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        return online;
    }

    public static void goOnline(NetworkInfo network) {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up on the view, so that an unclickable view ignores it. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and the point (1, 1) near the view's top-left corner.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs callbacks posted by the touch, such as the click that View posts on ACTION_UP.
        idle();
    }

    public static View root(MainActivity activity) {
        return activity.getWindow().getDecorView();
    }

    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A matching root is added before its children, which gives pre-order and so layout order.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static List<String> titles(View root) {
        List<String> titles = new ArrayList<>();
        // Titles are listed in the same order as views returns the buttons.
        for (WidgetBase button : views(root, WidgetBase.class)) titles.add(button.getText().toString());
        return titles;
    }

    public static WidgetBase button(View root, String title) {
        for (WidgetBase button : views(root, WidgetBase.class)) {
            if (button.getText().toString().equals(title)) return button;
        }
        // The titles that were found go into the message, to show what the tree held.
        throw new AssertionError("no button " + title + " in " + titles(root));
    }

    public static WidgetBase button(MainActivity activity, String title) {
        return button(root(activity), title);
    }
}
