package defpackage;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the app's screens: a loading dialog and moving from one screen to another.
 */
public class BaseActivity extends Activity {

    /**
     * The dialog can't be cancelled, so the caller must keep it and call dismiss().
     */
    public LoadingDialog showLoadingDialog(String message) {
        LoadingDialog dialog = new LoadingDialog(this, message);
        dialog.show();
        return dialog;
    }

    // Starts the given screen; the current one is finished only when finishCurrent is true.
    public void openActivity(Activity from, Class<?> to, boolean finishCurrent) {
        from.startActivity(new Intent(from, to));
        if (finishCurrent) {
            // finish runs after startActivity, so the next screen is already started when this one
            // goes.
            from.finish();
        }
    }
}
