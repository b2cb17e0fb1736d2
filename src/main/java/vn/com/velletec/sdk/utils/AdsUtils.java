/*
 * Builds Google Mobile Ads views and places them into containers: native express views in several
 * fixed sizes, banners, a native view for the exit screen, and two interstitials. Factory methods
 * create a view, set its size and unit id from BannerAdsId, start loading and attach a listener.
 * The inflate methods then detach the view from any earlier parent, clear the target container,
 * add the view and replace its listener, so that the container's visibility follows load results.
 * Native views for lists are pooled in the static sNativeAdsForList or in the per-instance
 * mAdViews, and the static banner and both interstitials are created once and reused.
 */
package vn.com.velletec.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import io.paperdb.Paper;

import java.util.ArrayList;

import vn.com.velletec.Constants;
import vn.com.lanterix.R;

/**
 * Implements BannerAdsId only so its unit id constants can be used here without qualification.
 */
public class AdsUtils implements BannerAdsId {
    private static final String TAG = "AdsUtils";

    /**
     * Sizes are passed to AdSize, which takes width and height in dp.
     */
    public static final int SMALLER_NATIVE_ADS_HEIGHT = 80;
    public static final int SMALLER_NATIVE_ADS_WIDTH = 326;

    public static final int LARGE_NATIVE_ADS_HEIGHT = 260;
    public static final int LARGE_NATIVE_ADS_WIDTH = 300;

    public static final int LARGER_NATIVE_ADS_HEIGHT = 280;
    public static final int LARGER_NATIVE_ADS_WIDTH = 320;

    /**
     * Derived from the larger size: 280 + 180 gives a height of 460 dp.
     */
    public static final int BIGEST_NATIVE_ADS_HEIGHT = LARGER_NATIVE_ADS_HEIGHT + 180;
    public static final int BIGGEST_NATIVE_ADS_WIDTH = 320;

    public static final String FEEDBACK_MAIL = "feedback@mail.example";
    public static NativeExpressAdView mNativeAdsExit;
    public static final int ADS_NATIVE_HEIGHT_EXIT = 250;
    public static final int ADS_NATIVE_WIDTH_EXIT = 280;


    /**
     * Built once and used only by initAdViewExit; every other method loads with
     * Constants.ADS_REQUEST.
     */
    public static final AdRequest AD_REQUEST = new AdRequest.Builder().build();


    /**
     * Loading starts before the view is returned. The shared listener reacts only to opening, so a
     * caller sees load results only after replacing the listener, as inflateNativeAds does.
     */
    public static NativeExpressAdView getInstancesSmallNativeAdView(
            final Context context) {
        AdSize adSize = new AdSize(Constants.DEFAULT_ADS_WIDTH,
                Constants.DEFAULT_ADS_HEIGHT);
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(admob_id_native_ads_small);
        adView.loadAd(Constants.ADS_REQUEST);
        adView.setAdListener(mNetworkCheckAdListener);
        return adView;
    }

    /**
     * One listener instance is shared by every view the plain factory methods create, so it must
     * hold no per-view state; it only stores the opened flag.
     */
    private static AdListener mNetworkCheckAdListener = new AdListener() {
        @Override
        public void onAdOpened() {
            super.onAdOpened();
            setIsOpeningAds(true);
        }
    };
    /**
     * Same as getInstancesSmallNativeAdView except for the unit id, which is the main-screen
     * native id.
     */
    public static NativeExpressAdView getInstancesSmallNativeAdViewMain(
            final Context context) {
        AdSize adSize = new AdSize(Constants.DEFAULT_ADS_WIDTH,
                Constants.DEFAULT_ADS_HEIGHT);
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(admob_id_native_ads_small_main);
        adView.loadAd(Constants.ADS_REQUEST);
        adView.setAdListener(mNetworkCheckAdListener);
        return adView;
    }

    /**
     * Produces the 326 x 80 dp view used for list rows, and is the only factory that records load
     * state in the view's tag for allowLoadBanner.
     */
    public static NativeExpressAdView getInstancesSmallerNativeAdView(
            final Context context) {
        AdSize adSize = new AdSize(SMALLER_NATIVE_ADS_WIDTH,
                SMALLER_NATIVE_ADS_HEIGHT);
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(admob_id_native_ads_small);
        adView.loadAd(Constants.ADS_REQUEST);
        // the tag records whether the ad has finished loading
        adView.setTag(false);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // From here on, allowLoadBanner accepts this view for placement.
                adView.setTag(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Setting the tag back to false makes the round-robin in
                // inflateSmallerNativeAdsForRecycleView skip this view and call loadAd on it
                // again.
                adView.setTag(false);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                setIsOpeningAds(true);
                // The toast appears only when there is no connection at the moment the ad is
                // opened.
                if (!NetworkUtil.isConnectInternet(context)) {
                    ToastUtils
                            .show(context, R.string.msg_please_check_internet_connect);
                }
            }

        });
        return adView;
    }

    /**
     * Produces a 300 x 260 dp view with the small native unit id.
     */
    public static NativeExpressAdView getInstancesLargeNativeAdView(
            final Context context) {
        AdSize adSize = new AdSize(LARGE_NATIVE_ADS_WIDTH,
                LARGE_NATIVE_ADS_HEIGHT);
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(admob_id_native_ads_small);
        adView.loadAd(Constants.ADS_REQUEST);
        adView.setAdListener(mNetworkCheckAdListener);
        return adView;
    }

    /**
     * Produces a 320 x 280 dp view with the small native unit id.
     */
    public static NativeExpressAdView getInstancesLargerNativeAdView(
            final Context context) {
        AdSize adSize = new AdSize(LARGER_NATIVE_ADS_WIDTH,
                LARGER_NATIVE_ADS_HEIGHT);
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(admob_id_native_ads_small);
        adView.loadAd(Constants.ADS_REQUEST);
        adView.setAdListener(mNetworkCheckAdListener);
        return adView;
    }


    /**
     * Produces a 320 x 460 dp view; the width and height constants are paired here as they stand.
     */
    public static NativeExpressAdView getInstancesBiggestNativeAdView(final Context context) {
        AdSize adSize = new AdSize(BIGGEST_NATIVE_ADS_WIDTH, BIGEST_NATIVE_ADS_HEIGHT);
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(admob_id_native_ads_small);
        adView.loadAd(Constants.ADS_REQUEST);
        adView.setAdListener(mNetworkCheckAdListener);
        return adView;
    }

    /**
     * The view starts GONE and is shown only after a successful load, so an empty ad never takes
     * up room on the exit screen.
     */
    public static NativeExpressAdView initAdViewExit(Activity activity) {
        AdSize adSize = new AdSize(ADS_NATIVE_WIDTH_EXIT, ADS_NATIVE_HEIGHT_EXIT);

        final NativeExpressAdView adView = new NativeExpressAdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(admob_native_id_exist_app);
        adView.loadAd(AD_REQUEST);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The view is shown 500 ms after the load is reported, posted through the view's
                // own message queue.
                adView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adView.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        });

        return adView;
    }

    /**
     * Process-wide single banner, reused across screens; it is built on the application context,
     * so no screen is kept by it.
     */
    private static AdView sStaticAdView = null;

    /**
     * Lazy singleton. Only the first call's context is used, through its application context, and
     * later calls return the same view without loading it again.
     */
    public static AdView getInstancesStaticSmartBannerAdsView(
            final Context context) {
        if (sStaticAdView == null) {
            sStaticAdView = new AdView(context.getApplicationContext());
            sStaticAdView.setAdSize(AdSize.BANNER);
            sStaticAdView.setAdUnitId(admob_id_banner_ads_unit);
            sStaticAdView.setVisibility(View.VISIBLE);
            sStaticAdView.loadAd(Constants.ADS_REQUEST);
            sStaticAdView.setAdListener(mNetworkCheckAdListener);
        }
        return sStaticAdView;
    }

    /**
     * Unlike the static variant, each call builds and loads a new banner tied to the given
     * context.
     */
    public static AdView getInstancesSmartBannerAdsView(final Context context) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(admob_id_banner_ads_unit);
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(Constants.ADS_REQUEST);
        adView.setAdListener(mNetworkCheckAdListener);
        return adView;
    }

    /**
     * Does nothing if container or adView is null. The view's existing listener is replaced, so
     * any state an earlier listener kept (such as the load tag) stops being updated.
     */
    public static void inflateNativeAds(final Context context,
                                        NativeExpressAdView adView, final ViewGroup container) {
        if (container == null || adView == null) {
            return;
        }
        // Clearing first means the container holds only this ad, even if it is filled again for a
        // recycled row.
        container.removeAllViews();
        ViewGroup parent = (ViewGroup) adView.getParent();

        // A View can have only one parent; adding it while it is still attached elsewhere makes
        // addView throw IllegalStateException.
        if (parent != null) {
            parent.removeView(adView);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // INVISIBLE rather than GONE, so the container keeps its space after a failed
                // load.
                container.setVisibility(View.INVISIBLE);
                DebugLog.D(TAG, "onAdFailedToLoad");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                DebugLog.D(TAG, "onAdLoaded");
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                setIsOpeningAds(true);
                if (!NetworkUtil.isConnectInternet(context)) {
                    ToastUtils
                            .show(context, R.string.msg_please_check_internet_connect);
                }
            }
        });
        container.addView(adView);
    }

    /**
     * Builds a fresh main-screen native view on each call; no view is reused.
     */
    public static void inflateSmallNativeAdsMain(Context context,
                                                 ViewGroup container) {
        NativeExpressAdView adView = getInstancesSmallNativeAdViewMain(context);
        inflateNativeAds(context, adView, container);
    }

    /**
     * Builds a fresh small native view on each call; no view is reused.
     */
    public static void inflateSmallNativeAds(Context context,
                                             ViewGroup container) {
        NativeExpressAdView adView = getInstancesSmallNativeAdView(context);
        inflateNativeAds(context, adView, container);
    }


    /**
     * Returns a new view that is not added to any pool.
     */
    public static NativeExpressAdView smallNativeAdsForRecycleView(Context context) {
        return getInstancesSmallerNativeAdView(context);
    }


    /**
     * Shared by three methods: initNativeAdsForRecycleView fills it,
     * inflateSmallerNativeAdsForRecycleView walks it round-robin, and
     * inflateSmallerNativeAdsIntoThemeStore indexes it by position, so all of them see the same
     * views.
     */
    public static ArrayList<NativeExpressAdView> sNativeAdsForList;

    /**
     * Pre-fills the pool so the views start loading early. A pool that is already full is left
     * alone; a partial pool is discarded and rebuilt. For example, with MAX_NATIVE_ADS_IN_LIST = 5
     * and 3 views present, those 3 are dropped and 5 new ones are created.
     */
    public static void initNativeAdsForRecycleView(Context context) {
        if (sNativeAdsForList == null) {
            sNativeAdsForList = new ArrayList<NativeExpressAdView>();
        }

        if (sNativeAdsForList.size() >= Constants.MAX_NATIVE_ADS_IN_LIST) {
            return;
        }

        sNativeAdsForList.clear();
        for (int i = 0; i < Constants.MAX_NATIVE_ADS_IN_LIST; i++) {
            sNativeAdsForList.add(getInstancesSmallerNativeAdView(context));
        }

    }

    /**
     * Round-robin cursor into sNativeAdsForList. It moves forward when a view is placed or a
     * failed view is loaded again.
     */
    private static int indexItemAdsRecycleView = 0;

    /**
     * Until the pool is full, each call creates one new view, adds it to the pool and shows it
     * only if allowLoadBanner accepts it. Once the pool is full, calls cycle through the existing
     * views instead of creating more.
     */
    public static void inflateSmallerNativeAdsForRecycleView(Context context,
                                                             ViewGroup container) {
        if (context == null || container == null) {
            return;
        }

        if (sNativeAdsForList == null) {
            sNativeAdsForList = new ArrayList<NativeExpressAdView>();
        }
        // Keeps the cursor in range before it is used as an index. For example, with a maximum of
        // 5, a cursor of 5 left by the last increment wraps to 0.
        indexItemAdsRecycleView %= Constants.MAX_NATIVE_ADS_IN_LIST;
        if (sNativeAdsForList.size() >= Constants.MAX_NATIVE_ADS_IN_LIST) {
            NativeExpressAdView adView = sNativeAdsForList.get(indexItemAdsRecycleView);
            DebugLog.D(TAG, "TAG NATIVEADS: " + adView.getTag());

            // A pooled view that has not loaded yet is skipped and the container is left
            // unchanged. The cursor stays put while the view is loading, so the next call tries
            // the same view again; a view whose load failed is loaded again and the cursor moves on.
            if (allowLoadBanner(adView)) {
                container.removeAllViews();
                ViewGroup parent = (ViewGroup) adView.getParent();

                if (parent != null) {
                    parent.removeView(adView);
                }
                container.addView(adView);
                indexItemAdsRecycleView++;
            } else if (!adView.isLoading()) {
                adView.loadAd(Constants.ADS_REQUEST);
                indexItemAdsRecycleView++;
            }

        } else {
            NativeExpressAdView adView = getInstancesSmallerNativeAdView(context);
            DebugLog.D(TAG, "TAG NATIVEADS2: " + adView.getTag());
            if (allowLoadBanner(adView)) {
                container.removeAllViews();
                ViewGroup parent = (ViewGroup) adView.getParent();

                if (parent != null) {
                    parent.removeView(adView);
                }
                container.addView(adView);
            }

            // The view joins the pool whether or not it was placed, so the pool grows by one on
            // every call until it is full.
            sNativeAdsForList.add(adView);
        }
    }

    /**
     * A null tag, as on views from factories that never set one, counts as allowed. A Boolean tag
     * gives its own value. Any other tag type fails the cast, the exception is swallowed, and the
     * result is false.
     */
    public static boolean allowLoadBanner(NativeExpressAdView adView) {
        boolean isAllow = false;
        if (adView.getTag() == null) {
            return true;
        }
        try {
            isAllow = (boolean) adView.getTag();
        } catch (Exception ex) {

        }
        return isAllow;
    }

    /**
     * Used by inflateSmartBannerAds: OnAdsVisible is called after a successful load and OnAdsGone
     * after a failed one.
     */
    public interface OnAdsDisplayListener {
        void OnAdsVisible();

        void OnAdsGone();
    }

    /**
     * Builds a fresh large native view on each call and places it with inflateNativeAds.
     */
    public static void inflateLargeNativeAds(Context context,
                                             ViewGroup container) {
        NativeExpressAdView adView = getInstancesLargeNativeAdView(context);
        inflateNativeAds(context, adView, container);
    }

    /**
     * Unlike the other inflate helpers, this one checks for a null context or container before
     * building a view.
     */
    public static void inflateLargerNativeAds(Context context,
                                              ViewGroup container) {
        if (context == null || container == null) {
            return;
        }

        NativeExpressAdView adView = getInstancesLargerNativeAdView(context);
        inflateNativeAds(context, adView, container);
    }

    /**
     * The container takes the given visibility until a load succeeds, then becomes VISIBLE.
     * Because the banner is a single shared view, each call moves it and its listener to the
     * newest container, and the previous container is left empty.
     */
    public static void inflateStaticSmartBannerAds(final Context context, final ViewGroup container, final int visibility) {
        container.setVisibility(visibility);
        final AdView adView = getInstancesStaticSmartBannerAdsView(context);
        container.removeAllViews();
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // On failure the container goes back to the caller's visibility instead of a fixed
                // value.
                container.setVisibility(visibility);
                DebugLog.D(TAG, "onAdFailedToLoad");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                DebugLog.D(TAG, "onAdLoaded");
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                setIsOpeningAds(true);
                if (!NetworkUtil.isConnectInternet(context)) {
                    ToastUtils
                            .show(context, R.string.msg_please_check_internet_connect);
                }
            }
        });
        container.addView(adView);
    }

    /**
     * Defaults to no listener and GONE, so the container stays hidden until the banner loads.
     */
    public static AdView inflateSmartBannerAds(Context context,
                                               ViewGroup container) {
        return inflateSmartBannerAds(context, container, null, View.GONE);
    }

    /**
     * The container starts at the given visibility, turns VISIBLE on load and returns to that
     * visibility on failure. The new banner is returned so the caller can manage its lifecycle.
     */
    public static AdView inflateSmartBannerAds(final Context context, final ViewGroup container, final OnAdsDisplayListener listener, final int visibility) {
        container.setVisibility(visibility);
        AdView adView = getInstancesSmartBannerAdsView(context);
        container.removeAllViews();
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                container.setVisibility(visibility);
                if (listener != null)
                    listener.OnAdsGone();
                DebugLog.D(TAG, "onAdFailedToLoad");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                DebugLog.D(TAG, "onAdLoaded");
                container.setVisibility(View.VISIBLE);
                if (listener != null)
                    listener.OnAdsVisible();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                setIsOpeningAds(true);
                if (!NetworkUtil.isConnectInternet(context)) {
                    ToastUtils
                            .show(context, R.string.msg_please_check_internet_connect);
                }
            }
        });
        container.addView(adView);
        return adView;
    }

    /**
     * Created on the first call to getFullScreenAds and then reused; the gift interstitial is held
     * separately in interstitialGiftAd.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Counts the gift interstitial's reloads in a row after failures; a successful load resets it.
     */
    private static int countGift;

    /**
     * Creates the gift interstitial once, with the first caller's context. Every call replaces its
     * listener, so only the latest caller's adViews and listener receive callbacks. adViews is
     * VISIBLE while an ad is ready and otherwise takes the given visibility.
     */
    public static InterstitialAd getFullScreenAdsGift(Context context, final View adViews, final int visibility, final OnAdsClosedListener listener) {
        if (interstitialGiftAd == null) {
            interstitialGiftAd = new InterstitialAd(context);
            interstitialGiftAd.setAdUnitId("YOUR_GIFT_INTERSTITIAL_AD_UNIT_ID");
            interstitialGiftAd.loadAd(Constants.ADS_REQUEST);
        }
        if (interstitialGiftAd.isLoaded()) {
            if (adViews != null) {
                adViews.setVisibility(View.VISIBLE);
            }
        } else {
            if (adViews != null) {
                adViews.setVisibility(visibility);
            }
        }

        interstitialGiftAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The next ad starts loading as soon as one closes, so a later call can show it
                // without waiting.
                interstitialGiftAd.loadAd(Constants.ADS_REQUEST);
                // When a listener is supplied, resetting adViews on close is left to the caller.
                if (listener != null) {
                    listener.onAdClosed();
                } else {
                    if (adViews != null) {
                        adViews.setVisibility(visibility);
                    }
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (adViews != null) {
                    adViews.setVisibility(visibility);
                } else {
                    // With no adViews, a failure ends here, so the gift interstitial is not
                    // reloaded after a failure in that case.
                    return;
                }
                // Reloads while countGift is 0 to 5, which is six retries in a row. The seventh
                // failure in a row resets the counter to 0 and stops retrying until another call
                // or close triggers a load.
                if (countGift <= 5) {
                    countGift += 1;
                    interstitialGiftAd.loadAd(Constants.ADS_REQUEST);
                } else {
                    countGift = 0;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                countGift = 0;
                if (adViews != null) {
                    adViews.setVisibility(View.VISIBLE);
                }
            }
        });
        return interstitialGiftAd;
    }

    /**
     * Passed to both interstitial getters and called after the ad is closed and a reload has
     * started.
     */
    public interface OnAdsClosedListener {
        void onAdClosed();
    }

    /**
     * Reload counter for interstitialAd, handled like countGift.
     */
    private static int count;

    /**
     * Same pattern as getFullScreenAdsGift, except that failed loads are retried whether or not
     * adViews is null.
     */
    public static InterstitialAd getFullScreenAds(Context context, final View adViews, final int visibility, final OnAdsClosedListener listener) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.loadAd(Constants.ADS_REQUEST);
        }
        if (adViews != null) {
            if (interstitialAd.isLoaded()) {
                adViews.setVisibility(View.VISIBLE);
            } else {
                adViews.setVisibility(visibility);
            }
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(Constants.ADS_REQUEST);
                if (listener != null) {
                    listener.onAdClosed();
                } else if (adViews != null) {
                    adViews.setVisibility(visibility);
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (adViews != null) {
                    adViews.setVisibility(visibility);
                }
                // As with the gift ad, up to six reloads in a row, after which the counter resets
                // to 0 and retrying stops.
                if (count <= 5) {
                    count += 1;
                    interstitialAd.loadAd(Constants.ADS_REQUEST);
                } else {
                    count = 0;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                count = 0;
                if (adViews != null) {
                    adViews.setVisibility(View.VISIBLE);
                }
            }
        });
        return interstitialAd;
    }

    /**
     * Indexes the shared sNativeAdsForList by list position, growing it up to that position, so
     * each position keeps its own view.
     */
    public static void inflateSmallerNativeAdsIntoThemeStore(Context context, final ViewGroup container, final int position) {
        if (sNativeAdsForList == null) {
            sNativeAdsForList = new ArrayList<>();
        }

        NativeExpressAdView adView;
        // Grows the pool until the position exists. For example, with 2 views and position 4,
        // three new views are added at indices 2, 3 and 4.
        while (position >= sNativeAdsForList.size()) {
            sNativeAdsForList.add(getInstancesSmallerNativeAdView(context));
        }
        adView = sNativeAdsForList.get(position);
        // While the view is loading, placement waits for onAdLoaded. This listener replaces the
        // one set by getInstancesSmallerNativeAdView, so the view's tag and open handling are no
        // longer updated by that one. A view that has finished loading, or has failed, is placed
        // at once.
        if (adView.isLoading()) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    container.removeAllViews();
                    ViewGroup parent = (ViewGroup) adView.getParent();

                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    container.addView(adView);
                }
            });
        } else {
            container.removeAllViews();
            ViewGroup parent = (ViewGroup) adView.getParent();

            if (parent != null) {
                parent.removeView(adView);
            }
            container.addView(adView);
        }
    }

    private static InterstitialAd interstitialGiftAd;
    /**
     * Per-instance pool, indexed by list position and separate from the static sNativeAdsForList.
     */
    private ArrayList<NativeExpressAdView> mAdViews = new ArrayList<>();

    /**
     * Works like inflateSmallerNativeAdsIntoThemeStore but on this instance's own pool. Its
     * replacement listener keeps the opened flag and the offline toast.
     */
    public void inflateSmallNativeAdsIntoList(final Context context, final ViewGroup container, final int position) {
        NativeExpressAdView adView;
        while (position >= mAdViews.size()) {
            mAdViews.add(getInstancesSmallerNativeAdView(context));
        }
        adView = mAdViews.get(position);
        if (adView.isLoading()) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    container.removeAllViews();
                    ViewGroup parent = (ViewGroup) adView.getParent();

                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    container.addView(adView);
                }
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    setIsOpeningAds(true);
                    if (!NetworkUtil.isConnectInternet(context)) {
                        ToastUtils
                                .show(context, R.string.msg_please_check_internet_connect);
                    }
                }
            });
        } else {
            container.removeAllViews();
            ViewGroup parent = (ViewGroup) adView.getParent();

            if (parent != null) {
                parent.removeView(adView);
            }
            container.addView(adView);
        }
    }
    public static void setIsOpeningAds(boolean isOpeningAds) {
        // Writes to Paper's default book under Constants.KEY_IS_OPENING_ADS, overwriting any
        // earlier value; nothing in this class resets it to false.
        Paper.book().write(Constants.KEY_IS_OPENING_ADS, isOpeningAds);
    }
}
