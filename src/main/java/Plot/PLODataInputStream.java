/*
 * Extends a Pascal-style data reader with two field readers: length-prefixed text, and a colour
 * stored as an index into a fixed table of RGB values.
 */
package Plot;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;

import jc.io.PascalDataInputStream;

public class PLODataInputStream extends PascalDataInputStream {

  public int colourlist[] = { 0x000000, 0x800000, 0x008000, 0x808000, 0x000080,
    0x800080, 0x008080, 0xC0C0C0, 0xC0DCC0, 0xA6CAF0, 0xFFFBF0, 0xA0A0A4,
    0x808080, 0xFF0000, 0x00FF00, 0xFFFF00, 0x0000FF, 0xFF00FF, 0x00FFFF, 0xFFFFFF };

  public PLODataInputStream(InputStream in, int pagesize) {
    super(in, pagesize);
  }

  public String readText() {
    int length = readWord();
    if (length == 0) return new String();
    byte buffer[] = new byte[length-1];
    int done = 0;
    try {
      done = read(buffer);
      skip(length-done);
    } catch (IOException e) {
      System.out.println(e);
      done = -1;
    }
    // After an IOException, done is -1, so EOF is set and the string is built from zero bytes,
    // giving an empty string.
    EOF = (done < 0);
    return new String(buffer, 0, Math.max(done, 0));
  }

  public Color readColour() {
    int cindex = readWord();
    // Any index outside the table, negative ones included, falls back to black.
    if (cindex >= 0 && cindex < colourlist.length) return new Color(colourlist[cindex]);
    else return Color.black;
  }

}
