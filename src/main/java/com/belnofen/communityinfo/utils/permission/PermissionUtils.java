package com.belnofen.communityinfo.utils.permission;

import android.content.pm.PackageManager;

/**
 * Checks the results of a runtime permission request.
 */
public class PermissionUtils {

    /**
     * True only when there is at least one result and every permission was granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
