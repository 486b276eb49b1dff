/* Stand-in for the Reyun tracking SDK (analytics service, not rebuilt), written from this app's calls. */
package com.reyun.tracking.common;

public class ReYunConst {
    public static boolean DebugMode = false;

    private ReYunConst() {
    }
}
