/*
 * Stand-in for the AdMob SDK, which no registry here serves. No ad server is reached: a load
 * reports no fill unless a test has served an ad first.
 */
package defpackage;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
