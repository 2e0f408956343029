/*
 * A panel whose children are stacked as CardLayout pages, with a row of named tabs drawn along its
 * bottom edge. add records each page name in order. paint and mouseDown lay the tabs out left to
 * right using the same widths, so a click finds the tab paint drew at that spot, and setActivePage
 * shows the matching card. insets keeps the children clear of the tab strip.
 */
package jc;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

public class TabbedPanel extends Panel {
    CardLayout cardlayout;
    Vector tabstrings;
    int tabheight;
    int selectedTabIndex = 0;
    int gap = 12;
    /**
     * Computed once from the initial gap; it centres each label within its tab.
     */
    int halfgap = gap / 2;
    public Font tabfont;
    FontMetrics tabfm;

    public TabbedPanel() {
        this(new Font("Sans-serif", Font.PLAIN, 12));
    }

    public TabbedPanel(Font tf) {
        setTabFont(tf);
        cardlayout = new CardLayout();
        setLayout(cardlayout);
        tabstrings = new Vector(10, 10);
        setBackground(Color.lightGray);
    }

    public void setTabFont(Font tf) {
        // A null font falls back to the component's own font; the tab strip is one pixel taller
        // than the font's line height.
        tabfont = (tf == null ? getFont() : tf);
        tabfm = getFontMetrics(tabfont);
        tabheight = tabfm.getHeight() + 1;
    }

    public void setActivePage(int index) {
        selectedTabIndex = index;
        // The index must fall within the names added so far, because the card is looked up by its
        // stored name.
        cardlayout.show(this, (String) tabstrings.elementAt(index));
        repaint();
    }

    public Insets insets() {
        // The bottom inset reserves the tab strip plus one pixel, so pages never cover the tabs.
        return new Insets(1, 1, tabheight + 1, 1);
    }

    public Component add(String name, Component comp) {
        Component c = super.add(name, comp);
        tabstrings.addElement(new String(name));
        return c;
    }

    public boolean mouseDown(Event evt, int x, int y) {
        int currX = gap;
        int y0 = size().height - tabheight;
        int y1 = size().height - 1;
        int count = tabstrings.size();
        for (int i = 0; i < count; ++i) {
            String name = (String) tabstrings.elementAt(i);
            // Each tab is its label width plus gap, and the first starts gap pixels from the left:
            // with gap 12 and labels 30 and 40 wide, the tabs span 12 to 54 and 54 to 106.
            int width = tabfm.stringWidth(name) + gap;
            if (x >= currX && x <= currX + width && y >= y0 && y <= y1) {
                setActivePage(i);
                break;
            }
            currX += width;
        }
        // Returns true in every case, so the event counts as handled even when the click misses
        // the tabs.
        return true;
    }

    public void paint(Graphics g) {
        g.setFont(tabfont);
        int x0 = 0;
        int y0 = size().height - tabheight;
        int y1 = size().height - 1;
        int currx = x0 + gap, x2;
        int texty = y0 + tabfm.getAscent();
        // Border
        g.setColor(Color.white);
        g.drawLine(0, y0, 0, 0);
        g.drawLine(0, 0, size().width - 1, 0);
        g.setColor(Color.gray);
        g.drawLine(size().width - 1, 0, size().width - 1, y0);
        // White space left of first tab
        g.setColor(Color.black);
        g.drawLine(x0, y0, x0 + gap, y0);
        g.setColor(Color.gray);
        g.drawLine(x0, y0 - 1, x0 + gap, y0 - 1);
        // Tabs
        int count = tabstrings.size();
        for (int i = 0; i < count; ++i) {
            String name = (String) tabstrings.elementAt(i);
            int width = tabfm.stringWidth(name) + gap;
            // First draw the tab outline: both sides and the base
            g.setColor(Color.black);
            g.drawLine(currx, y0, currx, y1);
            g.drawLine(currx, y1, currx + width, y1);
            g.drawLine(currx + width, y1, currx + width, y0);
            // Now for some useful labels :-)
            if (selectedTabIndex == i) {
                // The selected tab gets a bold label one pixel higher and no top line, so it opens
                // onto the page above while the others stay closed.
                g.setFont(new Font(tabfont.getName(), Font.BOLD, tabfont.getSize()));
                g.drawString(name, currx + halfgap, texty - 1);
                g.setFont(tabfont);
                // Tab left side
                g.setColor(Color.white);
                g.drawLine(currx + 1, y0, currx + 1, y1 - 1);
                // Tab base and right side
                g.setColor(Color.gray);
                g.drawLine(currx + 1, y1 - 1, currx + width - 1, y1 - 1);
                g.drawLine(currx + width - 1, y1 - 1, currx + width - 1, y0);
            } else {
                g.drawString(name, currx + halfgap, texty);
                // Tab top. And what it ends up looking like is:
                // ______   _______
                //  Tab1 /Tab2    / Etc.
                g.drawLine(currx, y0, currx + width, y0);
                g.setColor(Color.gray);
                g.drawLine(currx - 1, y0 - 1, currx + width, y0 - 1);
            }
            currx += width;
        }
        x2 = currx;
        g.setColor(Color.gray);
        g.drawLine(x2, y0 - 1, size().width - 1, y0 - 1);
        g.setColor(Color.black);
        g.drawLine(x2, y0, size().width - 1, y0);
    }
}
