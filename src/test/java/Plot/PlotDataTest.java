/*
 * Checks the loading paths of PlotData and the helpers under them: how PLODataInputStream reads
 * text and colours, how loadFromSource, loadFromURL and loadFromFile report failure, and how
 * Point3DVector finds a midpoint and a furthest point. The input is built by PloFiles in the .plo
 * byte layout.
 */
package Plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;

public class PlotDataTest {

  @Test
  public void readTextSkipsThePadAndReadColourFallsBackToBlack() {
    // The empty text is one zero word. "abc" is a length word of 4, three bytes and a pad byte.
    // Colour words 19 and 20 follow, then a plain word 7 that shows the reader is still aligned.
    byte[] data = new PloFiles().text("").text("abc").word(19).word(20).word(7).bytes();
    PLODataInputStream in = new PLODataInputStream(new ByteArrayInputStream(data), data.length);
    assertEquals("", in.readText());
    assertEquals("abc", in.readText());
    // Colour 19 is white in the palette, while 20 lies past it and gives black.
    assertEquals(Color.white, in.readColour());
    assertEquals(Color.black, in.readColour());
    assertEquals(7, in.readWord());
  }

  @Test
  public void sourcesThatCannotBeReadLoadNothing() throws Exception {
    // Valid .plo bytes under a .txt ending are refused, so the choice of loader depends on the
    // ending, not the content.
    File unknown = PloFiles.file(".txt", PloFiles.sample(0));
    PlotData data = new PlotData(unknown.getPath());
    assertFalse(data.loadFromSource(unknown.getPath()));
    assertFalse(data.loadFromFile(unknown.getPath() + ".missing.plo"));
    assertEquals(0, data.points.size());
    // An empty .plo file loads no points instead of throwing.
    assertEquals(0, new PlotData(PloFiles.file(".plo", new byte[0]).getPath()).points.size());

    File plo = new File(PloFiles.samplePath(0));
    assertFalse(data.loadFromURL(plo.getPath()));  // not a URL: loadFromSource goes on to the file
    assertTrue(data.loadFromSource(plo.getPath()));
    assertEquals(3, data.points.size());
  }

  @Test
  public void midpointAndFurthestPoint() {
    Point3DVector vector = new Point3DVector();
    Point3D far = new Point3D(-4, 0, 3);
    vector.addElement(new Point3D(1, 2, 3));
    vector.addElement(far);
    vector.addElement(new Point3D(0, 1, -3));
    Point3D mid = vector.getMidpoint();
    // The midpoint is the mean of the points, for example X = (1 - 4 + 0) / 3 = -1, and not the
    // centre of their bounding box, which would give -1.5.
    assertEquals(-1, mid.X, 1e-9);
    assertEquals(1, mid.Y, 1e-9);
    assertEquals(1, mid.Z, 1e-9);
    // Squared distances from the origin are 14, 25 and 10, so far, at 5, is the furthest.
    assertSame(far, vector.getFurthestPointFrom(new Point3D(0, 0, 0)));
    // Measured from far, the squared distances are 29, 0 and 53, so the third element wins.
    assertSame(vector.elementAt(2), vector.getFurthestPointFrom(new Point3D(-4, 0, 3)));
  }
}
