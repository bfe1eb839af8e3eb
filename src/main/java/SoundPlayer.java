/*
 * Plays sounds through the Nokia Sound API: loadSounds fills slots 1 to 12 from b.a, and play maps
 * a sound id to a slot through soundMap. Until loadSounds succeeds, slots stay null and play
 * starts nothing. playing tracks the one running Sound, which a new request stops.
 */
import com.nokia.mid.sound.Sound;

import java.io.ByteArrayInputStream;

public final class SoundPlayer {

  public static int level = 0;
  public static int currentSound = 0;
  public static Sound playing = null;
  public static Sound[] sounds = new Sound[16];
  public static int[][] soundMap = new int[][]{ {-99,0}, {-3,0}, {-2,0}, {-1,0}, {0,0}, {1,1}, {2,2}, {3,0}, {100,3}, {101,4}, {102,0}, {103,0}, {104,5}, {105,0}, {106,0}, {107,6}, {108,7}, {109,8}, {110,9}, {111,10}, {112,11}, {113,12},{114,12}};

  private static int mapSound(int sound) {
    int mapped = 0; 
    for( int soundIndex = 0; soundIndex < soundMap.length; soundIndex ++ ) {
      // Keeps the last match; unlisted ids give slot 0, which is never loaded, so they stay
      // silent.
      if( sound == soundMap[soundIndex][0] ) mapped = soundMap[soundIndex][1];
    }
    return mapped;
  }

  public static int getCurrent() {
    return currentSound;
  }
  
  public static int[][] soundResources = new int[][]{ {0,1}, {1,1}, {2,1}, {3,1}, {4,1}, {5,1}, {6,1}, {7,1}, {8,1}, {9,1}, {10,1}, {11,1} };
  public static int loadSounds() {
    try {
      for( int soundIndex = 1; soundIndex <= 12; soundIndex ++ )
      {
        ByteArrayInputStream bais = new ByteArrayInputStream(b.a(soundResources[soundIndex-1][0]));
        byte[] arr = new byte[1000];
        bais.read(arr, 0, 1000);
        sounds[soundIndex] = new Sound(arr, soundResources[soundIndex-1][1]);
      }
      return 1;
    } catch( Exception e ) { }
    return 0;
  }

  public static int getLevel() { return level; }

  public static void play( int sound, int priority ) 
  {
    currentSound = sound;
    int loops = 1;
    // A priority of -1 passes 0 to play, which repeats the sound continuously.
    if( priority == -1 ) { loops = 0; }
    sound = mapSound( sound );
    // Leaves a sound that is still playing running; one that has finished plays again. While idle,
    // playing and slot 0 are both null, so unmapped ids return here.
    if( sounds[sound] == playing && ( playing == null || playing.getState() == Sound.SOUND_PLAYING ) ) { 
      return; 
    }
    try {
      if( playing != null ) playing.stop();
      playing = null;
    } catch( Exception e ) { }
    if( sounds[sound] != null ) {
      try {
        sounds[sound].play( loops );
        playing = sounds[sound];
      } catch( Exception e ) { };
    }
  }
}
