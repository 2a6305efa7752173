// Stand-in for the channel tracking SDK (not served by any registry): each call logs its name and
// arguments under the tag TrackingEvent, with no network.
package com.sy.base.tracking;

import android.util.Log;

import java.util.Arrays;

public class TrackingEvent {
    private static void log(String name, Object... args) {
        Log.i("TrackingEvent", name + Arrays.toString(args));
    }

    public static void channelInitCallback(int status, String msg, int code, long time) { log("channelInitCallback", status, msg, code, time); }
    public static void channelLoginInvoke(String sdkVersion, String dealer, long time) { log("channelLoginInvoke", sdkVersion, dealer, time); }
    public static void channelLoginCallback(int status, String msg, int code, long time) { log("channelLoginCallback", status, msg, code, time); }
    public static void channelSwitchCallback(int status, String msg, long time) { log("channelSwitchCallback", status, msg, time); }
    public static void channelPayCallback(int status, String msg, long time) { log("channelPayCallback", status, msg, time); }
}
