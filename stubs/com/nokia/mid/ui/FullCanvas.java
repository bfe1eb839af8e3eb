// Stand-in for the Nokia UI API's FullCanvas, which the phone itself provides.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
  // Draws over the whole screen, so soft keys reach subclasses as key codes.
  protected FullCanvas() { setFullScreenMode(true); }
}
