import javax.microedition.lcdui.Graphics;

public class f extends BaseCanvas {
  public static f a;
  // the screen shown, the one the delayed change goes to, and the ticks left before it
  private static int screen = 0;
  private static int next = 0;
  public static int aV = 0;
  // for the tick: screen request, key taken this tick, exit request, 32 after an idle return; R is back
  public int aU = 0;
  public int x = 0;
  public int g = 0;
  public int s = 0;
  public int R = -7;
  // one entry per request code from 97 to 114; 2 loops the screen's sound and keeps it from re-entry
  public byte[] g_4 = new byte[18];
  // the idle mode ("1" or "2" returns to the title after 60 s with no key) and the idle check armed
  public String g_5;
  public boolean c_5 = false;

  public f() {
    a = this;
    SoundPlayer.loadSounds();
    g_5 = Shell.instance.getAppProperty( "Idle-Mode" );
    if( g_5 == null ) g_5 = "0";
    g_4[ 100-97 ] = 2;
    g_4[ 101-97 ] = 2;
    // the title after about two seconds of 60 ms frames
    next = -1;
    aV = 33;
  }

  public static int a_8() { return screen; }
  public static int b_2() { return next; }
  public static void c() { a.repaint(); }

  public void a( int type, int id, int priority ) {
    if( type == 4 ) id = Shell.instance.targetScreen;
    screen = id;
    SoundPlayer.play( id, priority );
    repaint();
  }

  public void keyPressed( int key ) {
    Shell.instance.touch();
    if( x == 0 ) { x = key; a( key ); }
  }

  public void a( int key ) {
    if( key == R ) {
      if( screen == -1 ) g = 1; else aU = -1;
    } else if( key == -6 || getGameAction( key ) == FIRE ) a();
  }

  // select: the screen after the one shown, in the order -1 and 0, 1, 2, 3, 100 ... 114, then -1
  public void a() {
    aU = screen < 1 ? 1 : screen == 3 ? 100 : screen == 114 ? -1 : screen + 1;
  }

  public void b() { SoundPlayer.play( -99, 0 ); }

  public void d() { c_5 = false; aU = -1; }

  public void paint( Graphics gr ) {
    gr.setColor( 0xFFFFFF );
    gr.fillRect( 0, 0, getWidth(), getHeight() );
    gr.setColor( 0 );
    gr.drawString( String.valueOf( screen ), getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE );
  }
}
