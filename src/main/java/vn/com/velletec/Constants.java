package vn.com.velletec;

import com.google.android.gms.ads.AdRequest;

public class Constants {
    /**
     * Size in dp of the small native ad.
     */
    public static final int DEFAULT_ADS_WIDTH = 320;
    public static final int DEFAULT_ADS_HEIGHT = 100;
    public static final AdRequest ADS_REQUEST = new AdRequest.Builder().build();
    public static final int MAX_NATIVE_ADS_IN_LIST = 3;

    public static final String KEY_IS_OPENING_ADS = "KEY_IS_OPENING_ADS";
    public static final String KEY_EFFECTS_LIST = "KEY_EFFECTS_LIST";

    /**
     * Time in ms that a submenu takes to close.
     */
    public static final int DELAY_CLOSE_MENU = 300;
    public static final int MAX_NUMBER_ITEM_ON_SUB_MENU = 4;
    public static final String DEFAULT_FOLDER_NAME = "Camera";
}
