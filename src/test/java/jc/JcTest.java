/*
 * Unit tests for the small AWT and utility classes in jc: hit-testing on TabbedPanel's tabs,
 * VectorEx's two sorts and its sorted insert over a Sortable item, Shapes.draw on out-of-range and
 * line-drawn codes, NumberUtils' rounding modes and lenient integer parsing, and Sniffer's reading
 * of java.version.
 */
package jc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import java.util.Random;

import org.junit.Test;

public class JcTest {

    /** A number that sorts by its value. */
    static class Item implements Sortable {
        final double value;

        Item(double value) {
            this.value = value;
        }

        /**
         * Ignores the sort method and compares by value alone, so the same item works for every
         * sort.
         */
        public int compare(int method, Object o) {
            return Double.compare(value, ((Item) o).value);
        }
    }

    /**
     * Checks each neighbouring pair, so equal values are allowed.
     */
    private static void assertAscending(VectorEx vector) {
        for (int i = 1; i < vector.size(); ++i) {
            assertTrue(((Item) vector.elementAt(i - 1)).value <= ((Item) vector.elementAt(i)).value);
        }
    }

    @Test
    public void clickOnATabShowsItsPage() {
        Frame frame = new Frame();
        TabbedPanel tabs = new TabbedPanel();
        Panel view = new Panel(), effects = new Panel();
        tabs.add("View", view);
        tabs.add("Effects", effects);
        frame.add(tabs);
        frame.setSize(300, 200);
        frame.validate();
        // A point 3 pixels past the first tab's text and its gaps falls inside the second tab. The
        // tab strip lies along the bottom, so y is half a tab height above the panel's lower edge.
        int x = tabs.gap + tabs.tabfm.stringWidth("View") + tabs.gap + 3;
        int y = tabs.getHeight() - tabs.tabheight / 2;
        tabs.mouseDown(new Event(tabs, Event.MOUSE_DOWN, null), x, y);
        assertTrue(effects.isVisible());
        assertFalse(view.isVisible());
        // A click at y = 5 is above the tab strip and changes nothing.
        tabs.mouseDown(new Event(tabs, Event.MOUSE_DOWN, null), x, 5);  // above the tabs
        assertTrue(effects.isVisible());
        frame.dispose();
    }

    @Test
    public void sortsAndSortedInsertKeepAscendingOrder() {
        // A fixed seed makes the run repeatable, and integers below 20 give quick sort many
        // duplicates to handle.
        Random random = new Random(7);
        VectorEx quick = new VectorEx(10), insertion = new VectorEx(10);
        for (int i = 0; i < 50; ++i) {
            quick.addElement(new Item(random.nextInt(20)));
            insertion.addElement(new Item(random.nextDouble()));
        }
        quick.qsort();
        assertAscending(quick);
        insertion.isort();
        assertAscending(insertion);
        // The three inserts land in the middle, before everything and after everything, giving 50
        // + 3 elements.
        quick.addSortedElement(new Item(9.5));
        quick.addSortedElement(new Item(-1));
        quick.addSortedElement(new Item(99));
        assertEquals(53, quick.size());
        assertAscending(quick);
    }

    @Test
    public void drawIgnoresAnUnknownShapeAndDrawsCrossesInLines() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.red);
        // Out-of-range codes draw nothing, so the pixel at (2, 2) keeps the new image's black.
        Shapes.draw(g, Shapes.COUNT, 2, 2, 16, 16);
        Shapes.draw(g, -1, 2, 2, 16, 16);
        assertEquals(0, image.getRGB(2, 2) & 0xFFFFFF);
        // Code 11 is a cross drawn in lines, reaching the corner (2, 2) and the centre (10, 10).
        Shapes.draw(g, 11, 2, 2, 16, 16);  // a cross drawn in lines
        assertEquals(0xFF0000, image.getRGB(2, 2) & 0xFFFFFF);
        assertEquals(0xFF0000, image.getRGB(10, 10) & 0xFFFFFF);
        Shapes.draw(g, Shapes.DIAGCROSS, 2, 2, 16, 16);
        // (10, 2), midway along the top edge, stays black.
        assertEquals(0, image.getRGB(10, 2) & 0xFFFFFF);  // two diagonals, no edge between their ends
        g.dispose();
    }

    @Test
    public void roundDoubleModesAndParseInteger() {
        // As asserted, ROUND_UP takes the half -2.5 away from zero to -3, and with -1 places it
        // rounds to tens (1234 becomes 1230). ROUND_DOWN truncates toward zero, CEILING goes up
        // and FLOOR goes down.
        assertEquals(-3, NumberUtils.roundDouble(-2.5, 0, NumberUtils.ROUND_UP), 0);
        assertEquals(1230, NumberUtils.roundDouble(1234, -1, NumberUtils.ROUND_UP), 0);
        assertEquals(-2, NumberUtils.roundDouble(-2.7, 0, NumberUtils.ROUND_DOWN), 0);
        assertEquals(-2, NumberUtils.roundDouble(-2.7, 0, NumberUtils.ROUND_CEILING), 0);
        assertEquals(-3, NumberUtils.roundDouble(-2.2, 0, NumberUtils.ROUND_FLOOR), 0);
        assertEquals(1.25, NumberUtils.roundDouble(1.25, 1, 0), 0);  // no such mode: unrounded
        // Surrounding spaces are skipped, the leading sign and digits are read and the rest is
        // ignored; text with no digits gives 0.
        assertEquals(-12, NumberUtils.parseInteger(" -12abc "));
        assertEquals(0, NumberUtils.parseInteger("abc"));
    }

    @Test
    public void jvmVersionReadsTheLeadingNumbers() {
        // The real value is saved and put back in finally, because other tests read java.version.
        String version = System.getProperty("java.version");
        try {
            System.setProperty("java.version", "1.4.2");
            // "1.4.2" gives 1.42, since the digits after the first dot form the fraction; for
            // "1.8.0_292" the reading stops before the underscore, giving 1.80.
            assertEquals(1.42, Sniffer.getJVMVersion(), 1e-9);
            System.setProperty("java.version", "1.8.0_292");
            assertEquals(1.8, Sniffer.getJVMVersion(), 1e-9);
        } finally {
            System.setProperty("java.version", version);
        }
    }
}
