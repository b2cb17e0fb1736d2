package vn.com.velletec.acs;

import android.hardware.Camera;

/**
 * Holds the one open android.hardware.Camera and the parameters read when it was opened.
 */
public class Cam {
    public enum FLASH_MODE {OFF, AUTO, ON, TORCH}

    public enum SCENE_MODE {AUTO, ACTION, NIGHT, PARTY, PORTRAIT, BARCODE}

    public enum WHITE_BALANCE {AUTO, DAYLIGHT, CLOUDY_DAYLIGHT, FLUORESCENT, INCANDESCENT}

    public enum CAMERA_FACING {BACK, FRONT}

    private static final Cam INSTANCE = new Cam();
    private final State state = new State();
    private Camera camera;

    public static Cam getInstance() {
        return INSTANCE;
    }

    public State getState() {
        return state;
    }

    /**
     * Opens the first camera of that facing; with none, the parameters stay null.
     */
    public void open(CAMERA_FACING facing) {
        release();
        int wanted = facing == CAMERA_FACING.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                camera = Camera.open(i);
                state.parameters = camera.getParameters();
                return;
            }
        }
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        state.parameters = null;
    }

    public static class State {
        private Camera.Parameters parameters;

        /**
         * Null while no camera is open.
         */
        public Camera.Parameters getParameters() {
            return parameters;
        }
    }
}
