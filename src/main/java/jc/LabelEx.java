/*
 * Draws one line of black text on a FramedCanvas, placed by horizontal and vertical justification
 * codes inside optional margins. The preferred size is the text's width and font height plus the
 * margins. The position is worked out again on every paint from the current size, font and
 * margins.
 */
package jc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

// a text label drawn on a framed canvas
public class LabelEx extends FramedCanvas
{
    String text;
    Color colour;
    public int leftMargin = 0;
    public int topMargin = 0;
    public int rightMargin = 0;
    public int bottomMargin = 0;
    public int xjustify;
    public int yjustify;

    /**
     * One set of codes serves both axes: 0 is left or top, 1 is centre, and 2 is right or bottom.
     */
    public static int LEFT = 0;
    public static int CENTRE = 1;
    public static int RIGHT = 2;
    public static int TOP = 0;
    public static int BOTTOM = 2;


    public LabelEx(String text, int xjustify, int yjustify, boolean hasframe)
    {
	this(text, xjustify, yjustify, hasframe, new Font("Helvetica", Font.PLAIN, 12));
    }
    public LabelEx(String text, int xjustify, int yjustify, boolean hasframe, Font textFont)
    {
	super();
	this.text = text;
	// The font must be set before the resize below, because preferredSize measures the text with
	// the current font.
	setFont(textFont);
	this.xjustify = xjustify;
	this.yjustify = yjustify;
	this.hasframe = hasframe;
	this.colour = Color.black;
	resize(this.preferredSize());
    }


    public Dimension preferredSize()
    {
	// preferred size is to fit all the text
	final FontMetrics fm = getFontMetrics(this.getFont());
	int h = fm.getHeight();
	// For example, a 60-pixel-wide string with 4-pixel left and right margins gives a preferred
	// width of 68.
	int w = leftMargin + fm.stringWidth(this.text) +  rightMargin;
	int height = topMargin + h +  bottomMargin;
	return new Dimension(w, height);
    }

    public void setMargin(int leftMargin, int topMargin,int  rightMargin, int bottomMargin)
    {
	this.leftMargin = leftMargin;
	this.topMargin = topMargin;
	this.rightMargin = rightMargin;
	this.bottomMargin = bottomMargin;
	// Margins change the preferred size, so the label is resized right away; setText and
	// setTextFont only repaint and do not resize.
	resize(this.preferredSize());
    }


    public void setText(String text)
    {
	this.text = text;
	this.repaint();
    }

    public String getText()
    {
	return text;
    }

    public void setTextFont(Font f)
    {
	this.setFont(f);
	this.repaint();
    }

    public void paint(Graphics g)
    {
	super.paint(g);

	final FontMetrics fm = getFontMetrics(this.getFont());
	int h = fm.getHeight();

	// text position is recalculated from the margins on every paint


	int x = leftMargin;
	// The default top placement puts the baseline one ascent below the top margin, so the tops of
	// the letters touch that margin.
	int y = topMargin + fm.getAscent();
	// Centring uses the gap between the margins; a 100-pixel-wide label with no margins and
	// 60-pixel text starts the text at x = 50 - 30 = 20.
	if (this.xjustify == LabelEx.CENTRE)
	    x = leftMargin + (this.size().width - leftMargin - rightMargin)/2 - fm.stringWidth(this.text)/2 ;
	else if (this.xjustify == LabelEx.RIGHT)
	    x = this.size().width - rightMargin - fm.stringWidth(this.text) ;

	// For vertical centring, the middle of the space between the margins is shifted by half the
	// font height less the descent, so the line box sits centred around that middle.
	if (this.yjustify == LabelEx.CENTRE)
	    y = topMargin + (this.size().height - topMargin - bottomMargin)/2 + (h/2-fm.getDescent());
	else if (this.yjustify == LabelEx.BOTTOM)
	    y = this.size().height - bottomMargin-fm.getDescent() ;

	// The text is always drawn in black, whatever the frame colour is.
	g.setColor(Color.black);
	g.drawString(this.text, x, y);

    }

}
