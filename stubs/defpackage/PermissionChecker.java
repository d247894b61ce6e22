/*
 * Stand-in for the support library helper, which no registry here serves; it hands on to the
 * Android framework.
 */
package defpackage;

import android.content.Context;

public final class PermissionChecker {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
