/*
 * Stand-in for the support library helper, which no registry here serves; it hands on to the
 * Android framework.
 */
package defpackage;

import android.app.Activity;

public final class PermissionRequester {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
