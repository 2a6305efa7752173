// Stand-in for the 9377 platform SDK (not served by any registry): the answer of an exit screen.
package com.jsgame.master.callback;

public interface JSMasterQuitCallBack {
    void quit();

    void cancel();
}
