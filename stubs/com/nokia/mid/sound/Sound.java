// Stand-in for the Nokia UI API's tone player, which the phone itself provides: it plays nothing,
// and a sound it starts counts as playing until it is stopped.
package com.nokia.mid.sound;

public class Sound {
  public static final int SOUND_PLAYING = 0;
  public static final int SOUND_STOPPED = 1;
  private int state = SOUND_STOPPED;
  public Sound(byte[] data, int type) { }
  public void play(int loops) { state = SOUND_PLAYING; }
  public void stop() { state = SOUND_STOPPED; }
  public int getState() { return state; }
}
