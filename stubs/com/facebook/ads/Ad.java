/*
 * Stand-in for the Audience Network ads SDK, which no registry here serves. No ad server is
 * reached: a load reports no fill unless a test has served an ad first.
 */
package com.facebook.ads;

public interface Ad {
}
