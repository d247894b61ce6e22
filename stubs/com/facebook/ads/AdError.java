/*
 * Stand-in for the Audience Network ads SDK, an ad service that is not run here. No ad server is
 * reached: a load reports no fill unless a test has served an ad first.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
