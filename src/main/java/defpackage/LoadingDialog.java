package defpackage;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message that the user can't cancel; it stays until dismiss() is called.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // Without this, Back would close the spinner while the work it covers still runs.
        setCancelable(false);
    }
}
