/*
 * A base panel that paints a black frame of border pixels around itself and insets its children by
 * the same amount. It also records the Java version, finds the Frame that contains it, and returns
 * keyboard focus to itself after a mouse release.
 */
package jc;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class jcBean extends Panel implements KeyListener, MouseListener {
    public Frame frame = null;
    public double jvmVersion;
    public int border;
    public Color bgcolour;
    public boolean mousedown = false;

    public jcBean() {
        super();
        jvmVersion = 1.1;
        // Stays at 1.1 when the vendor check in Sniffer matches; otherwise the version is parsed
        // from the system property.
        if (!Sniffer.isMicrosoftVM()) jvmVersion = Sniffer.getJVMVersion();
        border = 0;
        bgcolour = Color.white;
        setBackground(bgcolour);
    }

    public void init() {
        getBeanFrame();
    }

    public Insets getInsets() {
        return new Insets(border, border, border, border);
    }

    public void paint(Graphics g) {
        g.setColor(Color.black);
        Dimension d = getSize();
        int x = 0;
        int y = 0;
        int w = d.width;
        int h = d.height;
        for (int i = 0; i < border; ++i) {
            // Each pass draws a one-pixel rectangle one pixel further in: border 3 gives
            // rectangles at insets 0, 1 and 2, matching getInsets.
            g.drawRect(x + i, y + i, w - i * 2 - 1, h - i * 2 - 1);
        }
    }

    public Frame getBeanFrame() {
        Container comp;
        // Walks up the parents to the first Frame and caches it; if none is found, frame stays
        // null and the next call searches again.
        if (frame == null) {
            comp = this;
            while (comp != null && !(comp instanceof Frame)) {
                comp = comp.getParent();
            }
            frame = null;
            if (comp != null) {
                frame = (Frame) comp;
            }
        }
        return frame;
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void refocus() {
        // Focus is not requested while the mouse button is held; mouseReleased clears the flag
        // before calling this.
        if (!mousedown)
            requestFocus();
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        mousedown = true;
    }

    public void mouseReleased(MouseEvent e) {
        mousedown = false;
        refocus();
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
