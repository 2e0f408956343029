/*
 * A Canvas that can draw a one-pixel border around its edge, flat or 3D, raised or sunken, in a
 * chosen colour. Subclasses call this paint first and then draw inside the one-pixel insets.
 */
package jc;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

// a canvas that draws a frame around its edge
public class FramedCanvas extends Canvas
{
    public Color frameColour;
    public boolean draw3d;
    public boolean raised;
    public  boolean hasframe = true;

    public FramedCanvas()
    {
	// The default border is light grey, 3D and raised.
	this(Color.lightGray);
    }

    public FramedCanvas(Color frameColour)
    {
	this(frameColour, true, true);
    }

    public FramedCanvas(Color frameColour, boolean draw3d, boolean raised)
    {
	this.frameColour = frameColour;
	this.draw3d = draw3d;
	this.raised = raised;
    }

    /**
     * A fixed one-pixel inset on every side matches the width of the border that paint draws.
     */
    public Insets insets() {
	return new Insets(1,1,1,1);
    }

    public void paint(Graphics g)
    {
	if (hasframe)
	{
	    g.setColor(frameColour);
	    // The width and height minus one keep the border inside the canvas; for a 100x20 canvas
	    // the outline covers pixels 0 to 99 across and 0 to 19 down.
	    if (draw3d)
		g.draw3DRect(0,0,size().width-1,size().height-1, raised);
	    else
		g.drawRect(0,0,size().width-1,size().height-1);
	}
    }

}
