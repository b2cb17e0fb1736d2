/*
 * Holds the ad unit id strings that AdsUtils reads by implementing this interface; as interface
 * fields they are implicitly public, static and final.
 */
package vn.com.velletec.sdk.utils;

public interface BannerAdsId {

    String admob_id_banner_ads_unit = "YOUR_BANNER_AD_UNIT_ID";
    String admob_id_large_native = " YOUR_NATIVE_AD_UNIT_ID";
    String admob_id_native_ads_small = "YOUR_NATIVE_AD_UNIT_ID";
    String admob_id_native_ads_small_main = "YOUR_NATIVE_AD_UNIT_ID";
    String admob_id_full_screen = "YOUR_FULL_SCREEN_AD_UNIT_ID";
    String admob_id_full_screen_gift = "YOUR_FULL_SCREEN_AD_UNIT_ID";

    /**
     * Both of these arrays repeat the single banner unit id, two and three times.
     */
    String[] multi_ads_ids = new String[]{
            admob_id_banner_ads_unit,
            admob_id_banner_ads_unit};
    String admob_native_id_exist_app = "YOUR_NATIVE_AD_UNIT_ID";

    String[] medium_banner_ads_ids = new String[]{
            admob_id_banner_ads_unit,
            admob_id_banner_ads_unit,
            admob_id_banner_ads_unit};

}
