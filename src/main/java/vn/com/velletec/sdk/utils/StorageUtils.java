package vn.com.velletec.sdk.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /**
     * The folder of that name under the device's public DCIM folder.
     */
    public static File getImageFolder(String folderName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folderName);
    }
}
