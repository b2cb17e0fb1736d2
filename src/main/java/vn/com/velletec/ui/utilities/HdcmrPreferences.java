/*
 * Declares app-wide preference handles, each a static PrefManger.Config field bound to one
 * PROPERTIES constant that supplies its key and default value. Callers go through the static
 * fields, while the enum stays private, so keys and defaults are defined only here.
 */
package vn.com.velletec.ui.utilities;

import android.support.annotation.NonNull;

import vn.com.velletec.Constants;
import vn.com.velletec.acs.Cam;
import vn.com.velletec.sdk.utils.StorageUtils;

public class HdcmrPreferences {
    /**
     * Because these initializers read PROPERTIES constants, loading this class also initializes
     * the enum, so every default, including the storage path, is computed at that moment.
     */
    public static final PrefManger.Config.BooleanPref isHDR = new PrefManger.Config.BooleanPref(PROPERTIES.HDR_ON);
    public static final PrefManger.Config.BooleanPref isStoreLocation = new PrefManger.Config.BooleanPref(PROPERTIES.STORE_LOCATION);
    public static final PrefManger.Config.StringPref saveFileLocation =
            new PrefManger.Config.StringPref(PROPERTIES.SAVE_FILE_LOCATION);
    public static final PrefManger.Config.StringPref effect = new PrefManger.Config.StringPref(PROPERTIES.EFFECT_MODE);
    public static final PrefManger.Config.BooleanPref isFrontCamera = new PrefManger.Config.BooleanPref(PROPERTIES.IS_FRONT_CAM);
    public static final PrefManger.Config.BooleanPref isVideoMode = new PrefManger.Config.BooleanPref(PROPERTIES.IS_VIDEO_MODE);
    /**
     * Photo and video flash are separate entries with their own keys, both defaulting to OFF.
     */
    public static final PrefManger.Config.EnumPref<Cam.FLASH_MODE> flashMode =
            new PrefManger.Config.EnumPref<>(PROPERTIES.FLASH_MODE);
    public static final PrefManger.Config.EnumPref<Cam.FLASH_MODE> flashVideoMode =
            new PrefManger.Config.EnumPref<>(PROPERTIES.FLASH_VIDEO_MODE);
    public static final PrefManger.Config.EnumPref<Cam.CAMERA_FACING> cameraFacing =
            new PrefManger.Config.EnumPref<>(PROPERTIES.CAMERA_FACING);
    public static final PrefManger.Config.EnumPref<Cam.SCENE_MODE> sceneMode =
            new PrefManger.Config.EnumPref<>(PROPERTIES.SCENE_MODE);
    public static final PrefManger.Config.EnumPref<Cam.WHITE_BALANCE> wbMode =
            new PrefManger.Config.EnumPref<>(PROPERTIES.WB_MODE);

    private enum PROPERTIES implements PrefManger.TYPE_PROPERTY {
        IS_VIDEO_MODE(false),
        IS_FRONT_CAM(false),
        /**
         * This path is resolved once, when the enum initializes, and is then held in the
         * constant's config rather than recomputed on each read.
         */
        SAVE_FILE_LOCATION(StorageUtils.getImageFolder(Constants.DEFAULT_FOLDER_NAME).getAbsolutePath()),
        STORE_LOCATION(false),
        HDR_ON(false),
        FLASH_MODE(Cam.FLASH_MODE.OFF),
        FLASH_VIDEO_MODE(Cam.FLASH_MODE.OFF),
        CAMERA_FACING(Cam.CAMERA_FACING.BACK),
        WB_MODE(Cam.WHITE_BALANCE.AUTO),
        EFFECT_MODE("none"),

        SCENE_MODE(Cam.SCENE_MODE.AUTO);

        @NonNull
        final PrefManger.PropertyConfig config;

        /**
         * The constant's own name() is passed to PropertyConfig, so renaming a constant changes
         * the key string it is configured with.
         */
        PROPERTIES(Object defaultValue) {
            config = new PrefManger.PropertyConfig(name(), defaultValue);
        }

        @NonNull
        @Override
        public PrefManger.PropertyConfig getConfig() {
            return config;
        }
    }

    private static class HdcmrConfig extends PrefManger.Config {

    }
}
