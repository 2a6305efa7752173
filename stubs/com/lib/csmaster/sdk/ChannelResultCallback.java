// Stand-in for the quick channel SDK (not served by any registry): where its results come back.
package com.lib.csmaster.sdk;

public interface ChannelResultCallback {
    void onSuccess(ActionCode code, Object obj);

    void onFailure(ActionCode code, int ret, String msg);
}
