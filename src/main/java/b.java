import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class b {
  // The bytes of the MIDlet's resource number n, read from the jar.
  public static byte[] a(int n) throws IOException {
    InputStream in = b.class.getResourceAsStream("/" + n);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for( int c = in.read(); c >= 0; c = in.read() ) out.write(c);
    in.close();
    return out.toByteArray();
  }
}
