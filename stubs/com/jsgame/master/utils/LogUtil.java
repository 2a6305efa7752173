// Stand-in for the 9377 platform SDK (not served by any registry): its log.
package com.jsgame.master.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String msg) {
        Log.i("JSMaster", msg);
    }
}
