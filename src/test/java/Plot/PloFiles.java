package Plot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Writes test data: the .plo byte layout as PlotData.loadPLO reads it, and temp files. */
public class PloFiles {
  /**
   * Every writer appends to this one buffer, so the order of the calls is the file layout.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  /** A little-endian 2-byte word or integer. */
  public PloFiles word(int w) { out.write(w); out.write(w >> 8); return this; }

  /** A little-endian 4-byte float. */
  public PloFiles single(double f) { int bits = Float.floatToIntBits((float) f); return word(bits).word(bits >> 16); }

  /** A text: its length L, then L-1 bytes and one pad byte; 0 for empty. */
  public PloFiles text(String s) {
    // An empty text is only its zero length word, with no pad byte.
    if (s.isEmpty()) return word(0);
    // The length counts the pad byte: "abc" writes 4, then 'a', 'b', 'c', 0.
    word(s.length() + 1);
    // getBytes uses the default charset, so keep test texts ASCII to make the length match the
    // byte count.
    out.writeBytes(s.getBytes());
    out.write(0);
    return this;
  }

  public byte[] bytes() { return out.toByteArray(); }

  /** A plot viewed at 30/20 with scale 40 and the given settings word. Points (index: id/label, shown label):
   * 1 (-1,-1,-1): alpha/first, 2 (1,1,1): beta/second, shown, 3 (1,-1,0.5): gamma/empty.
   * Group G1 of points 1,2 in palette colour 13 (red); series S1 of points 2,3 in colour 25, past the palette. */
  public static byte[] sample(int settings) {
    PloFiles p = new PloFiles();
    p.out.writeBytes(new byte[] { 'P', 'L', 'O', 1, 0, 0 });
    p.word(0);
    // The view angles and the scale are written as singles, followed by four zero words.
    p.single(30).single(20).single(40).word(0).word(0).word(0).word(0);
    // The settings word, then the point count of 3.
    p.word(settings).word(3).word(0).word(0);
    p.point(1, -1, -1, -1, "first", "alpha", 0);
    p.point(2, 1, 1, 1, "second", "beta", 1);
    p.point(3, 1, -1, 0.5, "", "gamma", 0);
    p.word(0).word(0).word(1).word(0).word(0);
    // Group G1 in colour 13, holding points 1 and 2 by their indices.
    p.word(0).text("G1").word(13).word(1).word(2).word(0).word(0).word(1).word(2).word(1);
    p.word(0).word(0).word(1).word(0).word(0);
    // Series S1 in colour 25, holding points 2 and 3.
    p.word(0).text("S1").word(25).word(1).word(2).word(0).word(0).word(2).word(3).word(6);
    return p.bytes();
  }

  private void point(int index, double x, double y, double z, String label, String id, int shown) {
    // Each point is a zero word, X, Y and Z as singles, the label, the index, the id, and the
    // shown flag.
    word(0).single(x).single(y).single(z).text(label).word(index).text(id).word(shown);
  }

  /** Writes the sample plot to a temp .plo file and returns its path. */
  public static String samplePath(int settings) throws IOException {
    return file(".plo", sample(settings)).getPath();
  }

  /** Writes the data to a new temp file with the given ending, deleted on exit. */
  public static File file(String suffix, byte[] data) throws IOException {
    // createTempFile gives a unique name, so tests writing several files never clash.
    File file = File.createTempFile("plot", suffix);
    file.deleteOnExit();
    Files.write(file.toPath(), data);
    return file;
  }
}
