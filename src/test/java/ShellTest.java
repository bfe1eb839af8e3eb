/*
 * Starts the MIDlet once in a headless emulator and drives it through its own entry points: key
 * presses, request codes written straight into f.a.aU, lifecycle calls and menu commands. Each
 * check then polls shared state until the MIDlet's tick has acted. All tests share one running
 * instance, so they run in name order and each starts from the screen the one before left. t7 ends
 * the MIDlet, so it has to come last.
 */
import static org.junit.Assert.*;

import com.nokia.mid.sound.Sound;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/** Starts the MIDlet once, as the emulator does, and drives it through its own entry points. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShellTest {
  /** A sound that records what SoundPlayer asks of it. */
  static class Rec extends Sound {
    /**
     * loops starts at -1, so a later 0 proves play(0) was called. stop() leaves state alone, so a
     * test must set SOUND_STOPPED itself to make the sound count as finished.
     */
    int loops = -1, plays, stops, state = SOUND_STOPPED;
    Rec() { super(null, 1); }
    public void play(int l) { loops = l; plays++; state = SOUND_PLAYING; }
    public void stop() { stops++; }
    public int getState() { return state; }
  }

  @BeforeClass public static void start() {
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Shell"});
  }

  /**
   * Polls every 5 ms and fails once 10 000 ms have passed without the condition holding.
   */
  static void until(BooleanSupplier ok) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10000; !ok.getAsBoolean(); Thread.sleep(5))
      assertTrue("timed out", System.currentTimeMillis() < end);
  }

  /** Presses a key and waits for the tick that takes it. */
  static void press(int key) throws InterruptedException {
    // keyPressed only takes a key while x is 0, so this waits for the previous key to clear first.
    until(() -> f.a.x == 0);
    f.a.keyPressed(key);
    // Both x and aU back at 0 means the tick has taken the key and carried out the request it
    // caused.
    until(() -> f.a.x == 0 && f.a.aU == 0);
  }

  static void request(int code) throws InterruptedException {
    f.a.aU = code;
    until(() -> f.a.aU == 0);
  }

  /** Waits until two ticks have ended, so one ran whole after the call. */
  static void ticks() throws InterruptedException {
    // The first change of lastRun may come from a tick that began before the call, so the second
    // one is the first tick known to have run whole after it.
    for (int i = 0; i < 2; i++) {
      long last = Shell.instance.lastRun;
      until(() -> Shell.instance.lastRun != last);
    }
  }

  @Test public void t1_startShowsCanvasThenTitle() throws Exception {
    until(() -> Shell.display.getCurrent() == f.a);
    assertTrue(DeviceFactory.getDevice().getDeviceDisplay().isFullScreenMode());
    assertEquals(0, f.a_8());
    // The constructor sets next to -1 with a 33-tick delay, so the title follows the first screen.
    until(() -> f.a_8() == -1);
    assertEquals(-1, SoundPlayer.getCurrent());
  }

  /**
   * From -1, select goes 1, 2, 3, then jumps to 100. Screen 100 is expected to loop sounds[3]
   * (loops 0).
   */
  @Test public void t2_selectWalksScreensAndLoopsMarkedOnes() throws Exception {
    request(-1);
    Rec rec = new Rec();
    SoundPlayer.sounds[3] = rec;
    press(-6);
    assertEquals(1, f.a_8());
    assertSame(SoundPlayer.sounds[1], SoundPlayer.playing);
    press(f.a.getKeyCode(Canvas.FIRE));
    assertEquals(2, f.a_8());
    press(-6);
    press(-6);
    assertEquals(100, f.a_8());
    assertEquals(0, rec.loops);
    // With -99 current, requesting 100 again is expected to leave the current sound unchanged.
    SoundPlayer.play(-99, 0);
    request(100);
    assertEquals(-99, SoundPlayer.getCurrent());
    request(114);
    // Select on 114 wraps around to the title, -1.
    press(-6);
    assertEquals(-1, f.a_8());
  }

  @Test public void t3_pauseAndHideStopTheSound() throws Exception {
    request(1);
    Shell.instance.pauseApp();
    assertNull(SoundPlayer.playing);
    request(-1);
    request(1);
    f.a.hideNotify();
    assertNull(SoundPlayer.playing);
    SoundPlayer.play(1, -1);
    Shell.hideTimeout = 30;
    until(() -> SoundPlayer.playing == null);
    // Reset to 0 so that later tests do not see the hide timeout.
    Shell.hideTimeout = 0;
  }

  @Test public void t4_idleReturnsToTitleInModeOneOnly() throws Exception {
    request(1);
    f.a.g_5 = "0";
    Shell.instance.touch();
    // 61 s since the last activity is past the 60 s limit. Mode "0" only arms the check, while
    // mode "1" returns to the title, disarms it and sets s to 32.
    Shell.setLastActivity(Shell.instance, System.currentTimeMillis() - 61000);
    ticks();
    assertEquals(1, f.a_8());
    assertTrue(f.a.c_5);
    f.a.g_5 = "1";
    until(() -> f.a_8() == -1);
    assertFalse(f.a.c_5);
    assertEquals(32, f.a.s);
  }

  @Test public void t5_menuCommandsSelectAndGoBack() throws Exception {
    Shell.instance.commandAction(new Command("OK", Command.OK, 1), f.a);
    until(() -> f.a_8() == 1);
    Shell.instance.commandAction(new Command("Exit", Command.EXIT, 1), f.a);
    until(() -> f.a_8() == -1);
  }

  @Test public void t6_soundsMapLoopAndReplace() throws Exception {
    assertEquals(1, SoundPlayer.loadSounds());
    assertNotNull(SoundPlayer.sounds[12]);
    Rec one = new Rec(), two = new Rec();
    SoundPlayer.sounds[1] = one;
    SoundPlayer.sounds[2] = two;
    // Priority -1 plays looped (loops 0). A replay while the sound still counts as playing is
    // skipped, until state says it has stopped.
    SoundPlayer.play(1, -1);
    assertEquals(0, one.loops);
    SoundPlayer.play(1, 1);
    assertEquals(1, one.plays);
    one.state = Sound.SOUND_STOPPED;
    SoundPlayer.play(1, 1);
    assertEquals(2, one.plays);
    SoundPlayer.play(2, 1);
    assertEquals(2, one.stops);
    assertEquals(1, two.loops);
    // A code with no sound clears playing but still becomes current.
    SoundPlayer.play(555, 1);
    assertNull(SoundPlayer.playing);
    assertEquals(555, SoundPlayer.getCurrent());
  }

  @Test public void t7_backCancelsTheDelayAndExitsOnTitle() throws Exception {
    request(1);
    // A pending delay, which back should cancel while it goes to the title. Back on the title then
    // exits, and after that an aU of 1 stays unconsumed because no tick runs any more.
    f.aV = 50;
    press(-7);
    assertEquals(-1, f.a_8());
    assertEquals(0, f.aV);
    press(-7);
    until(() -> MIDletBridge.getCurrentMIDlet() != Shell.instance);
    f.a.aU = 1;
    Thread.sleep(300);
    assertEquals(1, f.a.aU);
  }
}
