package jc;

import java.awt.Canvas;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Canvas that can paint through an off-screen image to avoid flicker; set doublebuffer to false
 * for the plain AWT update path.
 */
public class CanvasEx extends Canvas {
    public Image offscreen = null;
    Graphics og = null;
    Dimension osize = new Dimension(0,0);
    public boolean doublebuffer = true;

    /**
     * Walks the component tree up until it finds a Frame
     */
    public Frame getAppletFrame()  {
        // Returns null when no ancestor is a Frame, for example before the canvas is added to a
        // window.
        Container container = getParent();
        while (container != null && !(container instanceof Frame))  {
            container = container.getParent();
        }
        Frame frame  =null;
        if (container != null)  {
            frame = (Frame) container;
        }
        return frame;
    }

    public void update(Graphics g){

        if (doublebuffer) {

            //---- region perform double-buffering

            // figure out the size of the current drawing area
            // and see if it's bigger/smaller than
            // the existing off-screen buffer
            Dimension d = this.size();
            // The buffer is rebuilt only on first use or when the size changes, so repaints at the
            // same size reuse it.
            if(offscreen == null ||
               osize.width != d.width ||
               osize.height != d.height){

                // 1st time / resized, make the buffers

                // lose the old buffers  (are these necessary)
                osize = d;
                if(offscreen != null)
                    offscreen.flush();
                // make a new off-screen buffer same size
                offscreen = createImage(osize.width, osize.height);
                if(og != null)
                    og.dispose();
                // get a graphics context for the new buffer
                og = offscreen.getGraphics();
            }

            // call the client's drawing (paint) method passing
            // it the new buffer's graphics context

            og.setColor(this.getBackground());
            // Because update is overridden, AWT no longer clears the background, so the buffer is
            // filled with it here first.
            og.fillRect(0,0,osize.width, osize.height);
            // paint draws into the buffer, so subclasses only override paint and never see the
            // on-screen Graphics.
            this.paint(og);

            // copy the new buffer to the screen
            g.drawImage(offscreen, 0, 0, null);
            //---- end region perform double buffering

        }
        else {
            // The default update clears to the background colour and then calls paint directly.
            super.update(g);
        }

    }


}
