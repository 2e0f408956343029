/*
 * Drives the viewer's main window from end to end. Each test builds or launches a MainFrame, loads
 * a plot from a path, a URL or a drop, and then reads the PlotData held by the frame's first
 * component, a PlotBean, to check what was parsed. Sample .plo bytes come from PloFiles, which
 * writes them to temp files, while .mat input is plain text: an id line followed by an X Y Z line.
 * The @After step disposes every frame after each test, so the search for a visible MainFrame in
 * startsWithAFileArgument sees only the window that test opened.
 */
package DalvoRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Plot.DataGroup;
import Plot.DataPoint;
import Plot.DataSeries;
import Plot.PloFiles;
import Plot.PlotBean;
import Plot.PlotCanvas;
import Plot.PlotData;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class MainFrameTest {

    /**
     * Disposing hides each frame and frees its native resources, so no window from one test
     * survives into the next.
     */
    @After
    public void disposeFrames() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    /**
     * Takes the frame's first child to be the PlotBean, so a change in the frame's layout order
     * fails here with a ClassCastException.
     */
    private static PlotData shown(MainFrame frame) {
        return ((PlotBean) frame.getComponent(0)).plotcanvas.plotdata;
    }

    @Test
    public void startsWithAFileArgument() throws Exception {
        String path = PloFiles.samplePath(0);
        // main does not hand back the frame it opens, so the loop below finds it among all frames.
        Main.main(new String[] {path});
        MainFrame started = null;
        // If several visible MainFrames exist, the last one in the list wins; if there is none,
        // started stays null and the next line throws.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof MainFrame && frame.isVisible()) {
                started = (MainFrame) frame;
            }
        }
        // The title is a fixed prefix followed by the path exactly as it was passed in.
        assertEquals("Plot Viewer (Java) - " + path, started.getTitle());
        assertEquals(3, shown(started).points.size());
    }

    @Test
    public void opensAPloFile() throws Exception {
        MainFrame frame = new MainFrame();
        // Settings word 2 is written into the sample header, and the last asserts tie it to
        // ALL_LABELS on the canvas.
        frame.openFile(PloFiles.samplePath(2));
        PlotData data = shown(frame);
        // The 30/20 view angles and the scale of 40 are the three floats PloFiles.sample writes
        // into the header.
        assertEquals(30, data.degH, 1e-6);
        assertEquals(20, data.degV, 1e-6);
        assertEquals(40, data.sf, 1e-6);

        // getByIndex looks a point up by the index stored in the file (1 to 3), not by its
        // position in the vector.
        DataPoint alpha = data.points.getByIndex(1);
        DataPoint beta = data.points.getByIndex(2);
        DataPoint gamma = data.points.getByIndex(3);
        assertEquals("beta", beta.id);
        assertEquals("second", beta.label);
        // An empty text is stored as a lone zero word and reads back as "", not as null.
        assertEquals("", gamma.label);
        // Only beta was written with its shown word set to 1.
        assertTrue(beta.idVisible && !alpha.idVisible);
        assertEquals(0.5, gamma.Z, 1e-6);

        // Palette colour 13 reads as pure red.
        DataGroup group = (DataGroup) data.groups.elementAt(0);
        assertEquals("G1", group.id);
        assertEquals(new Color(0xFF0000), group.colour);
        assertEquals(2, group.points.size());
        // assertSame proves that group members are the very DataPoint objects held in points,
        // resolved by index, rather than copies.
        assertSame(alpha, group.points.elementAt(0));
        assertSame(beta, group.points.elementAt(1));
        // 0 lies halfway between alpha's X of -1 and beta's X of 1.
        assertEquals(0, group.X, 1e-6);

        // Colour 25 lies past the palette and falls back to black.
        DataSeries series = (DataSeries) data.series.elementAt(0);
        assertEquals(Color.black, series.colour);
        // Series S1 holds points 2 and 3, so element 1 is gamma.
        assertSame(gamma, series.points.elementAt(1));

        PlotCanvas canvas = ((PlotBean) frame.getComponent(0)).plotcanvas;
        assertEquals(PlotCanvas.ALL_LABELS, canvas.labels);
        // Five objects match three points, one group and one series.
        assertEquals(5, canvas.objects.size());
    }

    @Test
    public void opensAMatFile() throws Exception {
        // The first id has a space inside it, and the second point's numbers include a negative
        // and a decimal, to test the text parser.
        File mat = PloFiles.file(".mat", "Alpha one\n1 2 3\nBeta\n-4 5.5 6\n".getBytes());
        MainFrame frame = new MainFrame();
        frame.openFile(mat.getPath());
        PlotData data = shown(frame);
        assertEquals(2, data.points.size());
        DataPoint alpha = (DataPoint) data.points.elementAt(0);
        DataPoint beta = (DataPoint) data.points.elementAt(1);
        // The id is compared after trim, so the stored id may carry padding.
        assertEquals("Alpha one", alpha.id.trim());
        assertEquals(3, alpha.Z, 1e-9);
        assertEquals("Beta", beta.id.trim());
        assertEquals(-4, beta.X, 1e-9);
        assertEquals(5.5, beta.Y, 1e-9);
        // A .mat file carries no view settings, so the defaults of 0, 90 and 15 are expected.
        assertEquals(0, data.degH, 0);
        assertEquals(90, data.degV, 0);
        assertEquals(15, data.sf, 0);
    }

    @Test
    public void opensAUrl() throws Exception {
        byte[] plo = PloFiles.sample(0);
        // Port 0 lets the system pick a free port on the loopback address, and the real port is
        // read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/some.plo", exchange -> {
            exchange.sendResponseHeaders(200, plo.length);
            exchange.getResponseBody().write(plo);
            exchange.close();
        });
        server.createContext("/some.mat", exchange -> {
            // A length of 0 makes HttpServer send a chunked body, so the loader has to read to the
            // end of the stream rather than trust a Content-Length header.
            exchange.sendResponseHeaders(200, 0);  // no content length
            exchange.getResponseBody().write("Alpha\n1 2 3\n".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/some.plo";
            MainFrame frame = new MainFrame();
            frame.openFile(url);
            assertEquals("Plot Viewer (Java) - " + url, frame.getTitle());
            assertEquals("gamma", shown(frame).points.getByIndex(3).id);
            // Loading a second source into the same frame replaces the data: the .mat body has one
            // point, where the .plo has three.
            frame.openFile(url.replace(".plo", ".mat"));
            assertEquals(1, shown(frame).points.size());
        } finally {
            // A delay of 0 stops the server at once, even if the test failed.
            server.stop(0);
        }
    }

    @Test
    public void opensTheFirstFileDropped() throws Exception {
        File plo = new File(PloFiles.samplePath(0));
        MainFrame frame = new MainFrame();
        // A one-element array lets the anonymous event below record the result.
        boolean[] completed = {false};
        // Offers two files whatever flavour is asked for; the second file does not exist, so a
        // passing test shows that only the first is opened.
        Transferable files = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.stringFlavor, DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return flavor.isFlavorJavaFileListType();
            }

            public Object getTransferData(DataFlavor flavor) {
                return Arrays.asList(plo, new File("other.mat"));
            }
        };
        // The event is built on the frame's own drop target context. Its subclass serves the file
        // list, makes acceptDrop a no-op and records the flag that drop passes to dropComplete.
        frame.drop(new DropTargetDropEvent(frame.dt.getDropTargetContext(), new Point(10, 10),
                                           DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            public Transferable getTransferable() {
                return files;
            }

            public void acceptDrop(int action) {
            }

            public void dropComplete(boolean success) {
                completed[0] = success;
            }
        });
        assertTrue(completed[0]);
        assertEquals("Plot Viewer (Java) - " + plo.getPath(), frame.getTitle());
        assertEquals(3, shown(frame).points.size());
    }

    @Test
    public void aboutShowsVersionDateAndSystemProperties() {
        AboutDialog dialog = new AboutDialog(new MainFrame(), true);
        // The dialog's text is expected in its first child, a TextArea, with system properties
        // listed as "name: value".
        String text = ((TextArea) dialog.getComponent(0)).getText();
        assertTrue(text.contains("DalvoRio 0.0.6"));
        assertTrue(text.contains("27 July 2009"));
        assertTrue(text.contains("os.name: " + System.getProperty("os.name")));
        assertTrue(text.contains("java.version: " + System.getProperty("java.version")));
        dialog.dispose();
    }
}
