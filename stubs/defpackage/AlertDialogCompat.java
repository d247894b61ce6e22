/*
 * Stand-in for the support library helper, which no registry here serves; it hands on to the
 * Android framework.
 */
package defpackage;

import android.app.AlertDialog;
import android.content.Context;

public final class AlertDialogCompat {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
