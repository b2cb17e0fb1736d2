/*
 * Runs AdsUtils under Robolectric on a fresh Activity and checks when ad containers, interstitial
 * triggers and the exit ad become visible, how the shared static banner and the pool of list ads
 * are handed out, and what a click on a loaded ad stores. Each test builds hidden containers,
 * calls AdsUtils, then lets queued main-looper work run and asserts on visibility or children. An
 * AdView load is answered by a task posted to the main looper, and it succeeds only when a network
 * is connected. The pool tests set AdsUtils.sNativeAdsForList to null first because it is static
 * and would otherwise carry ads over from another test.
 */
package vn.com.velletec.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.paperdb.Paper;
import vn.com.velletec.Constants;
import vn.com.velletec.TestApp;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilsTest {
    private Activity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        // setup() takes the activity through create, start and resume, so views built on it have a
        // live context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        // Every container begins GONE, so a later VISIBLE or INVISIBLE can only have been set by
        // AdsUtils.
        container.setVisibility(View.GONE);
        return container;
    }

    @Test
    public void aBannerOrNativeAdsContainerShowsOnceItsAdHasLoaded() {
        FrameLayout banner = container();
        FrameLayout nativeAd = container();
        AdsUtils.inflateSmartBannerAds(activity, banner);
        AdsUtils.inflateSmallNativeAds(activity, nativeAd);
        // This is checked before the queue runs, which proves that visibility waits for the load
        // and is not set at inflate time.
        assertEquals(View.GONE, banner.getVisibility());

        TestApp.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
    }

    @Test
    public void aBannerOrNativeAdsContainerStaysHiddenOffline() {
        TestApp.goOffline();
        FrameLayout banner = container();
        FrameLayout nativeAd = container();
        AdsUtils.inflateSmartBannerAds(activity, banner);
        AdsUtils.inflateLargeNativeAds(activity, nativeAd);
        TestApp.idle();
        assertEquals(View.GONE, banner.getVisibility());
        // The two paths differ offline: the banner container stays GONE while the large native
        // container is set INVISIBLE, so each exact value is asserted.
        assertEquals(View.INVISIBLE, nativeAd.getVisibility());
    }

    @Test
    public void theStaticBannerMovesToTheNewestContainer() {
        FrameLayout first = container();
        FrameLayout second = container();
        AdsUtils.inflateStaticSmartBannerAds(activity, first, View.GONE);
        AdsUtils.inflateStaticSmartBannerAds(activity, second, View.GONE);
        // The static banner is one view, and Android refuses to add a view that still has a
        // parent, so the second inflate must take it out of the first container.
        assertEquals(0, first.getChildCount());
        assertSame(AdsUtils.getInstancesStaticSmartBannerAdsView(activity), second.getChildAt(0));
    }

    @Test
    public void theListPoolPlacesOnlyLoadedAdsInTurn() {
        // This is cleared so the test sees a pool built by its own calls.
        AdsUtils.sNativeAdsForList = null;
        FrameLayout[] containers = new FrameLayout[5];
        for (int i = 0; i < containers.length; i++) containers[i] = container();
        // No ad has loaded yet, so each of the first MAX_NATIVE_ADS_IN_LIST calls leaves its
        // container empty: only loaded ads are placed.
        for (int i = 0; i < Constants.MAX_NATIVE_ADS_IN_LIST; i++) {
            AdsUtils.inflateSmallerNativeAdsForRecycleView(activity, containers[i]);
            assertEquals("not loaded yet", 0, containers[i].getChildCount());
        }

        TestApp.idle();
        AdsUtils.inflateSmallerNativeAdsForRecycleView(activity, containers[3]);
        AdsUtils.inflateSmallerNativeAdsForRecycleView(activity, containers[4]);
        int first = AdsUtils.sNativeAdsForList.indexOf(containers[3].getChildAt(0));
        assertTrue(first >= 0);
        // Consecutive calls take consecutive pool entries and wrap at the pool size. For example,
        // with a pool of 3 and the first placement at index 2, the next must be index 0.
        assertEquals((first + 1) % Constants.MAX_NATIVE_ADS_IN_LIST,
                AdsUtils.sNativeAdsForList.indexOf(containers[4].getChildAt(0)));
    }

    @Test
    public void aPooledAdThatFailedIsLoadedAgainAndTheNextOneIsPlaced() {
        AdsUtils.sNativeAdsForList = null;
        AdsUtils.initNativeAdsForRecycleView(activity);
        TestApp.idle();
        FrameLayout probe = container();
        AdsUtils.inflateSmallerNativeAdsForRecycleView(activity, probe);
        int max = Constants.MAX_NATIVE_ADS_IN_LIST;
        // failing is the entry the next call would place: one past the probe's entry, wrapping
        // around.
        int failing = (AdsUtils.sNativeAdsForList.indexOf(probe.getChildAt(0)) + 1) % max;
        // goOffline returns the active network so that goOnline can restore it; only the reload of
        // entry failing runs while offline, so only that entry fails.
        NetworkInfo online = TestApp.goOffline();
        AdsUtils.sNativeAdsForList.get(failing).loadAd(Constants.ADS_REQUEST);
        TestApp.idle();
        TestApp.goOnline(online);

        FrameLayout row = container();
        FrameLayout nextRow = container();
        AdsUtils.inflateSmallerNativeAdsForRecycleView(activity, row);
        AdsUtils.inflateSmallerNativeAdsForRecycleView(activity, nextRow);
        // row would have received the failed entry but is left empty; nextRow gets the entry after
        // it, while the failed one is loaded again.
        assertEquals(0, row.getChildCount());
        assertSame(AdsUtils.sNativeAdsForList.get((failing + 1) % max), nextRow.getChildAt(0));
        assertTrue("loaded again", AdsUtils.sNativeAdsForList.get(failing).isLoading());
    }

    @Test
    public void theExitAdShows500msAfterItLoads() {
        NativeExpressAdView exit = AdsUtils.initAdViewExit(activity);
        activity.setContentView(exit);
        TestApp.idle();
        // Running the queue answers the load but leaves the view GONE; only moving the clock 500
        // ms makes it VISIBLE, so showing it is a delayed step after the load.
        assertEquals(View.GONE, exit.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, exit.getVisibility());
    }

    @Test
    public void anInterstitialsTriggerShowsOnceItHasLoaded() {
        View trigger = container();
        AdsUtils.getFullScreenAds(activity, trigger, View.GONE, null);
        assertEquals(View.GONE, trigger.getVisibility());

        TestApp.idle();
        assertEquals(View.VISIBLE, trigger.getVisibility());
    }

    @Test
    public void aFailedInterstitialLoadIsRetriedUpToSixTimes() {
        // Work queued earlier is run first, so every task counted below belongs to the gift
        // interstitial.
        TestApp.idle();
        TestApp.goOffline();
        AdsUtils.getFullScreenAdsGift(activity, container(), View.GONE, null);
        int loads = 0;
        // Each pass runs exactly one main-looper task and counts it until nothing is queued, so
        // the count is the first load plus every retry posted: 1 + 6 = 7.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            loads++;
        }
        assertEquals(1 + 6, loads);
    }

    @Test
    public void openingAnAdStoresTheFlagAndOfflineAsksToCheckTheConnection() {
        FrameLayout nativeAd = container();
        AdsUtils.inflateSmallNativeAds(activity, nativeAd);
        TestApp.idle();

        // The ad loaded while online and the network goes only now, because a tap reaches
        // onAdOpened only on a loaded ad; the handler then finds no connection.
        TestApp.goOffline();
        nativeAd.getChildAt(0).performClick();
        assertTrue(Paper.book().<Boolean>read(Constants.KEY_IS_OPENING_ADS));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
