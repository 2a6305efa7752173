// Stand-in for the quick channel SDK's exit screen (not served by any registry): a plain quit / cancel
// dialog whose answer goes to the callback that ChannelQuickSDK.init kept.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.lib.csmaster.sdk.ActionCode;
import com.lib.csmaster.sdk.ChannelResultCallback;

public class Sdk {
    private static Sdk instance;
    public ChannelResultCallback resultCallback;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void exit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit the game?")
                .setPositiveButton("Quit", (dialog, which) -> resultCallback.onSuccess(ActionCode.EXIT, null))
                .setNegativeButton("Cancel", (dialog, which) -> resultCallback.onFailure(ActionCode.EXIT, 0, "cancel"))
                .show();
    }
}
