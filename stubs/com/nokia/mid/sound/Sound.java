// Stand-in for the Nokia UI API's tone player, which the phone itself provides: it plays nothing.
package com.nokia.mid.sound;

public class Sound {
  public Sound(byte[] data, int type) { }
  public void play(int loops) { }
  public void stop() { }
}
