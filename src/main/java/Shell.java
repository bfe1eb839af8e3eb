/*
 * Runs a MIDlet that shows one canvas and drives it from a Timer task scheduled every 10 ms. Each
 * tick turns a request left in canvas.aU into a call to canvas.a, counts down f.aV, calls f.c(),
 * fires canvas.d() after a minute without touch(), and sleeps so ticks start at least
 * minFrameMillis apart. startApp shows the canvas once, pauseApp calls canvas.b() and destroyApp
 * cancels the timer.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Shell extends MIDlet implements CommandListener {
      private long lastActivity = 0;
      public int targetScreen = 0;
      public static Display display;
      private Timer timer = new Timer();
      private ScreenTask task;
      public final f canvas;
      public static Shell instance;
      public int started = 0;
      // frame regulator
      public long lastRun = 0;
      public long now;
      public long elapsed;
      public static long minFrameMillis = 60;
      public static int hideTimeout = 0;

  public Shell() { 

    //late init components
    task = new ScreenTask() {				
      // Stays -1 until the first tick, so the hide check is skipped on that tick.
      private long lastCheck = -1;
      public void run() { 
        if(  hideTimeout > 0 && lastCheck >= 0 ) {
          // a long gap since the previous tick is treated as the screen having been hidden
          if( System.currentTimeMillis() - lastCheck > hideTimeout ) screen.hideNotify();
        }
        lastCheck = System.currentTimeMillis();
        if( screen != null ) {
          // aU holds a one-shot request; each value selects the arguments for canvas.a, and
          // clearing it afterwards means it is handled only once.
          if( canvas.aU != 0 ) {
            if( canvas.aU == -1 || canvas.aU == -2 ) { f.aV = 0; canvas.a( 1, -1, 1 ); }
            if( canvas.aU == -3 ) { canvas.a( 1, 2, 1 ); }
            if( canvas.aU == 1 && f.a_8() != 1 ) { canvas.a( 1, 1, -1 ); }
            if( canvas.aU == 2 ) { canvas.a( 1, 2, 1 ); }
            if( canvas.aU == 3 ) { canvas.a( 1, 3, 1 ); }
            if( canvas.aU >= 100 ) {
              targetScreen = canvas.aU;
              // Requests of 100 and up index g_4 from 3 upward, so aU 100 reads g_4[3]; a mode of
              // 2 skips the call when f.a_8() already returns that screen.
              byte mode = canvas.g_4[ canvas.aU-97 ];
              if( mode == 2 ) {
                if( f.a_8() != targetScreen ) canvas.a( 1, targetScreen, -1 ); 
              } else { canvas.a( 1, targetScreen, 1 ); }
            }
            canvas.aU = 0; 
          }
          // count down the delayed action
          if( f.aV > 0 ) {
            f.aV--;
            // When the count reaches zero and f.b_2() is nonzero, that value becomes targetScreen.
            if( f.aV == 0 && f.b_2() != 0 ) {
              targetScreen = f.b_2();
              canvas.a( 4, 0, 0 );
            }
          }
          if( canvas.x != 0 ) { canvas.x = 0; }
          // exit midlet
          if( canvas.g != 0 ) { destroyApp(false); notifyDestroyed(); }
          f.c();                        
          now = System.currentTimeMillis(); 
          if( (canvas.g_5.equals("1") ||  canvas.g_5.equals("2") ) ) 
  if( canvas.c_5 && (int)(now-getLastActivity(Shell.this)) > 60000 ) { 
              canvas.d();
              canvas.s = 32; setLastActivity(Shell.this, now); }
    
          elapsed = now - lastRun;
          // With the default of 60, a tick 20 ms after the last run sleeps 40 ms, and now is
          // reread so lastRun records the wake time.
          if( elapsed < minFrameMillis )
          {
            try { Thread.sleep( minFrameMillis - elapsed ); } catch(Exception e) { }
            now = System.currentTimeMillis();
          }                     
          lastRun = now;               
        }
      }					
    };	
    display = Display.getDisplay(this);
    
    // init all
    instance = this;
    canvas = new f();        
      // The task is scheduled before task.screen is set, so the null check in run covers a tick
      // that fires first.
      timer.schedule( task, 0, 10 );
    task.screen = canvas;
  }

  public void startApp() {
    // startApp can be called again after a pause; started keeps it from setting the display twice.
    if( started != 0 ) return; else started = 1;    
    display.setCurrent( canvas );
  }

  public void pauseApp() { 
    canvas.b(); 
  }
  public void destroyApp(boolean unconditional) { 
    timer.cancel(); 
  }

      //========================== For Handle Menu =================================
      public void commandAction(Command com, Displayable disp){
              int commandType = com.getCommandType();

              if(commandType == Command.OK)
              {
                      canvas.a();
              }

              if(commandType == Command.EXIT)
              {
                      canvas.a(canvas.R);

              }

}

  public final void touch() { 
    // Restarts the one-minute idle wait and sets the c_5 flag that the tick checks.
    lastActivity = System.currentTimeMillis(); 
    canvas.c_5 = true;
  }

  public static long getLastActivity (Shell shell ) { return shell.lastActivity; }
  public static long setLastActivity (Shell shell, long time ) { return shell.lastActivity=time; }

  // timer task holding the canvas it drives
  static abstract class ScreenTask extends TimerTask {
    public f screen;
  }
}
