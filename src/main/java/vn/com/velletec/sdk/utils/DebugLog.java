/*
 * Writes a debug-level message to Android's log under the given tag.
 */
package vn.com.velletec.sdk.utils;

import android.util.Log;

public class DebugLog {
    public static void D(String tag, String message) {
        Log.d(tag, message);
    }
}
