// Stand-in for the 9377 platform SDK (not served by any registry): finds resources by name.
package com.jsgame.master.utils;

import android.content.Context;

public class ResourceUtil {
    /** The id of a string resource in the app's package, 0 when there is none. */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
