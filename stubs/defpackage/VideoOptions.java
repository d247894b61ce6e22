/*
 * Stand-in for the AdMob SDK, which no registry here serves. No ad server is reached: a load
 * reports no fill unless a test has served an ad first.
 */
package defpackage;

public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
