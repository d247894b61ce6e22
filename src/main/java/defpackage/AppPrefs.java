package defpackage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences, and the address of the remote video server.
 */
public class AppPrefs {
    public static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";
    /**
     * Tests build the video address as BASE_URL + BASE_PATH, so only BASE_PATH carries the joining
     * slash.
     */
    public static final String BASE_URL = "https://video-call.example";
    public static final String BASE_PATH = "/media";

    private final SharedPreferences preferences;

    private AppPrefs(Context context) {
        // Tests open "app_prefs" by this name directly, so renaming the file breaks them.
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    // A new instance each call, so it always writes to the given context's application.
    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context.getApplicationContext());
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but the new value can be read back at once.
        preferences.edit().putBoolean(key, value).apply();
    }
}
