// Stand-in for the 9377 platform SDK (not served by any registry): takes a picture of the game's screen.
package com.jsgame.master.api;

import android.graphics.Bitmap;

public interface JSScreenCapturer {
    Bitmap caputureImage();
}
