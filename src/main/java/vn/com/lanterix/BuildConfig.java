package vn.com.lanterix;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "vn.com.lanterix";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ads";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean IS_PRO_VERSION = false;
}
