package defpackage;

/**
 * The app's ad unit ids.
 */
public final class AdIds {

    public static String getNativeAdUnitId() {
        // The same fixed id is returned on every call.
        return "YOUR_NATIVE_AD_UNIT_ID";
    }
}
