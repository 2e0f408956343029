package Plot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Date;
import java.util.Enumeration;

import jc.CanvasEx;

/*! \brief Defines the canvas view in which the pointset is displayed. Implements the display styles and interactions with the
 * pointset, such as data-point selection, rotation and zooming.
 */
public class PlotCanvas extends CanvasEx {

  public static final int NORMAL = 0;  /*!< \brief Normal Display mode - graphics are drawn in normal colour */
  public static final int STEREOGRAM = 1; /*!< \brief Stereogram Display mode - graphics are drawn in normal colour, in a split view. Colour depth effect works best in this mode. */
  public static final int REDBLUE = 2;     /*!< \brief Red/Blue Anaglyph Display mode - for viewing with red/blue glasses. */
  public static final int REDCYAN = 3;     /*!< \brief Red/Cyan Anaglyph Display mode - for viewing with red/cyan glasses. */
  /**
   * Must match the length of displayModeNames; setDisplayMode turns any value outside
   * 0..DISPLAYMODECOUNT-1 into NORMAL.
   */
  public static final int DISPLAYMODECOUNT = 4;    /*!< \brief The count of supported display modes. */
  public static final String[] displayModeNames = { "Normal", "Stereogram", "Red/Blue", "Red/Cyan" };
    /*!< \brief The names of the display modes. Populate a drop-down select for display mode with these values. */
  public static final int SELECT_LABELS = 0;  /*!< \brief Display mode for point labels - only show labels on selected data points. */
  public static final int ALL_LABELS = 1;   /*!< \brief All labels will be displayed */ 
  public static final int NO_LABELS = 2;   /*!< \brief No point labels will be displayed. */
  public int labels = SELECT_LABELS;  /*!< \brief The display mode for labels (points of a group). Selected may not apply depending on context. */
  public int glabels = SELECT_LABELS;  /*!< \brief The display mode for groups (of points or series). Selected may not apply depending on context */
  public int slabels = SELECT_LABELS;  /*!< \brief The display mode for series (lines between points). Selected may not apply depending on context */
  public Font idfont;  /*!< \brief The font for Identifier */
  public int border;   /*!< \brief The default border width in pixels to surround the view */
  public boolean flipstereo;  /*!< \brief True if the stereogram views will be flipped around. */
  /**
   * date, timer and millis set the repaint delay in rotate().
   */
  public Date date;
  public long timer;
  public long millis;
  
  /**
   * Off-screen buffer for the second anaglyph view; paint creates it at the canvas size, and
   * setDisplayMode drops it.
   */
  public Image imagebuffer;
  public Graphics imagebuffer_g;
  
  public PlotData plotdata;  /*! The plot data of points */
  double degH;  /*!< \brief The current angle of view horizontal, in degrees. */
  double degV;  /*! The current angle of view vertical, in degrees. */
  double sf;    /*! The current scale factor (zoom). */
  public int displaymode;      /*!< \brief The current display mode. */
  public Color pcolour;    /*!< \brief The plot colour. */
  public boolean opaquelabels;   /*!< \brief True if the labels are drawn as opaque, false if drawn transparent. */
  public boolean setcolour;   /*!< \brief True if the colour must be explicitly set for each draw, rather than using the default colour. */
  public boolean redpart;   /*!< \brief True if the redpart of the colour should be drawn for each draw. */
  public boolean cyanpart; /*!< \brief True if the cyan part of the colour should be drawn for each draw. */
  public boolean deptheffect;  /*!< \brief True if the depth colour effects are to be applied. The effect is more suited to stereo view, since the red-blue effect is more apparent than actual depth in the red-blue views. */
  /**
   * For example, with radius 10 the diameter is 20 and fconv is 12; Z=10 gives full colour, Z=4
   * half faded, Z=-2 and below plain white.
   */
  public double depthfrac;  /*!< \brief The depth effect will be applied to the foremost "depthfrac" of points. */

  public DataPointVector objects;  /*! The list of all objects to be drawn - the points, groups and series of the plot data. */
  DataPoint selected;  /*! The currently selected point. */
  /**
   * Distance from (0,0,0) to the furthest object, used to scale the depth fade.
   */
  double radius;   /*!< \brief The radius of the furthest object - this is half the diameter of a notional hyper-sphere that encloses all the points */
  double diameter; /*!< \brief The diameter of the notional hyper-sphere that encloses all the points */

  /*! The actual pixel coordinates of the origin. For normal & anaglyph-stereo displays, this is the center of the drawable area.
    In split-stereo, they are center of each split area */
  int originX, originY;

  /*! The clip coordinates of the left and right drawing areas in split stereo view.
  */
  int clip_x_l, clip_x_r, clip_y, clip_w, clip_h;

  /*! The coordinates of the divider in the canvas, for splitting the stereograms (used when split stereo view selected). */
  int divider_x, divider_y, divider_w, divider_h;

  int prevx = 0;  /*! The last x coordinate passed by mouseMove, mouseDown or mouseDrag */
  int prevy = 0;  /*! The last y coordinate passed by mouseMove, mouseDown or mouseDrag */

  /*! Constructs the canvas with the given view angles, scale, border, display mode, colour and label/depth options.
   */
  public PlotCanvas(double degH, double degV, double sf, int border, int displaymode, Color pcolour, boolean opaquelabels, boolean deptheffect) {
    super( );
    this.degH = degH;
    this.degV = degV;
    this.sf = sf;
    this.border = border;
    this.displaymode = displaymode;
    this.pcolour = pcolour;
    this.opaquelabels = opaquelabels;
    this.deptheffect = deptheffect;

    this.depthfrac = 0.6;
    this.redpart = false;
    this.cyanpart = false;

    this.imagebuffer = null;
    this.imagebuffer_g = null;
    this.date = new Date();
    this.plotdata = null;
    this.selected = null;
    // Must exist before setIdFont, which walks objects.
    this.objects = new DataPointVector();
    this.setIdFont(new Font("Helvetica", Font.PLAIN, 10));
    this.setDisplayMode(displaymode);
    this.setBackground(Color.white);
  }

  // Assigns a plot data structure to the canvas, taking the view angles, scale, labels and display mode from the plot data.
  public void assignPlotData(PlotData plotdata) {
    // Only labels is taken from the plot data; glabels and slabels keep their current values.
    this.plotdata = plotdata;
    this.degH = plotdata.degH;
    this.degV = plotdata.degV;
    this.sf = plotdata.sf;
    this.labels = plotdata.labels;
    this.refreshDisplayList();
    // Projected coordinates are not recomputed here; project() runs on reshape, rotate or zoom.
    this.setDisplayMode(plotdata.displaymode);
  }

  // Simply recreates the collective objects vector from the plot data
  public void refreshDisplayList() {
    // Rebuilt from scratch: points, then groups, then series; project() later reorders it by
    // depth.
    this.objects = new DataPointVector();
    for (Enumeration e = this.plotdata.points.elements(); e.hasMoreElements();) this.objects.addElement(e.nextElement());
    for (Enumeration e = this.plotdata.groups.elements(); e.hasMoreElements();) this.objects.addElement(e.nextElement());
    for (Enumeration e = this.plotdata.series.elements(); e.hasMoreElements();) this.objects.addElement(e.nextElement());
    // Find the most distant from a 3D position (0,0,0), so that the set of 3D points can be enclosed in a sphere of max radius
    Point3D center = new Point3D( 0, 0, 0);
    this.radius = this.objects.getFurthestPointFrom( center).getDistanceFrom( center);
    this.diameter = this.radius*2;
    // Update the font for ID labels
    this.setIdFont(new Font("Helvetica", Font.PLAIN, 10));
  }

  public void updateCoordinateSystem() {
    Dimension r = this.getSize();
    // Update origin X & Y
    this.originX = r.width/2;
    this.originY = r.height/2;
    // Stereogram uses a clip area so that only one of the stereograms is drawn
    if (this.displaymode == PlotCanvas.STEREOGRAM) {
      // Calculate dividing vertical line between stereo views
      this.divider_x = r.width/2 - 1;
      this.divider_y = this.border;
      this.divider_w = 1;
      this.divider_h = r.height - (this.border*2);
      // Calculate clip areas: left clip area starts inside the border
      this.clip_x_l = this.border;
      this.clip_x_r = this.divider_x + this.divider_w + 1;
      this.clip_w = this.divider_x - this.border - 1;
      this.clip_y = this.border;
      this.clip_h = this.divider_h;
      // Now set origins X&Y of each split area: This is the center of each
      this.originX = this.clip_w/2; // originX is relative to each clip context!
      this.originY = r.height/2;
    }
  }

  // Updates the internal variables for the display mode
  public void setDisplayMode(int dm) {
    if (dm < 0 || dm >= PlotCanvas.DISPLAYMODECOUNT) dm = 0;   // Revert to normal mode
    this.displaymode = dm;  // Set the display mode
    this.setcolour = true;   // Set this default - unless one of the conditions below to modify it
    this.timer = 0;  // Default
    // Discarding the buffer makes paint recreate it at the current size.
    if (this.imagebuffer_g != null) this.imagebuffer_g.dispose();  // Kill off old imagebuffer grahphics abstract
    this.imagebuffer = null;
    this.imagebuffer_g = null;

    switch (this.displaymode) {
      case NORMAL: {    // Normal view
        this.setcolour = true;
        this.timer = 0;
        break;
      }
      case STEREOGRAM: {    // Stereoscopic split view
        this.setcolour = true;
        this.timer = 0;   // No timer (auto update)
        break;
      }
      case REDBLUE: {    // Red/Blue anaglyph - colour is set by the paint routine
        // drawNow leaves the colour alone, so paint's RED and BLUE set by hand apply to every
        // point.
        this.setcolour = false;
        this.timer = 0;
        break;
      }
      case REDCYAN: {    // Red/Cyan anaglyph
        // Colour is set per point, with paint switching cyanpart and redpart around each view.
        this.setcolour = true;
        this.timer = 0;   // No timer (auto update)
        break;
      }
    }
    // Origins and clip areas depend on the mode and the current size.
    this.updateCoordinateSystem( );     // Set co-ordinate system stuff.
  }

  public Color getRedPart(Color c) {
    int r = c.getRed(), g = 255, b = 255;
    // Green and blue are set to full and red is capped at 240: pure red (255,0,0) becomes
    // (240,255,255).
    if (r > 240) r = 240;
    return new Color(r,g,b);
  }
  public Color getCyanPart(Color c) {
    // Red is set to full, with green and blue kept but capped at 240.
    int r = 255, g = c.getGreen(), b = c.getBlue();
    if (g > 240) g = 240;
    if (b > 240) b = 240;
    return new Color(r,g,b);
  }

  public Color getDepthColour(double Z, Color colour) {
    // Normal mode faded color - the colour fades to white, with increasing distance (-Z)
    double ftot = Z + this.radius;  // Get position of Z relative to middle of enclosure, and only +ve (ie ftot will 0 to diameter. NB: Z could be at most +/-(Radius).
    double fconv = (this.diameter*this.depthfrac);
    // 0 at the back edge of the faded band, 1 at the front of the enclosing sphere (Z = radius).
    double f = (ftot - (this.diameter-fconv)) / fconv;
    // Points behind the band get f = 0, which is plain white. For example a red of 200 at f = 0.5
    // gives 255 - 27 = 228.
    if (f < 0) f = 0;
    int r1 = 255 - colour.getRed( );
    int g1 = 255 - colour.getGreen( );
    int b1 = 255 - colour.getBlue( );
    int r = 255 - (int) (f*r1);
    int g = 255 - (int) (f*g1);
    int b = 255 - (int) (f*b1);
    Color fadedcolour = new Color( r, g, b);
    return fadedcolour;
  }

  public void setLabels(int labels) { this.labels = labels; }

  public void setIdFont(Font f) {
    this.idfont = f;
    FontMetrics fm = this.getFontMetrics(f);
    for (int i=0, last=this.objects.size(); i < last; i++) ((DataPoint) this.objects.elementAt(i)).calculateIdMetrics(fm);
  }

  /*!< The resize callback routine for the canvas. */
  public void reshape(int x, int y, int width, int height) {
    super.reshape(x,y,width,height);
    // Drops the anaglyph buffer of the old size and recomputes origins before reprojecting.
    this.setDisplayMode(this.displaymode);  // Drops the anaglyph image buffer of the old size and updates the co-ordinate system
    this.project();
  }

  /**
   *  Handles mouse move, updating the selected point if any
   */
  public boolean mouseMove (Event e, int x, int y) {
    DataPoint p = null;
    if (this.displaymode == PlotCanvas.STEREOGRAM) {
      // The bounds are strict, and which projection each half uses follows flipstereo, matching
      // paint.
      if (x > this.clip_x_l && x < this.clip_x_l + this.clip_w) p = this.objects.inWhichPoint(x,y,flipstereo ? Point3D.NORMAL : Point3D.STEREO);
      else if (x > this.clip_x_r && x < this.clip_x_r + this.clip_w) p = this.objects.inWhichPoint(x-this.clip_x_r,y,flipstereo ? Point3D.STEREO : Point3D.NORMAL);  // Offset into the right-hand view
    } else if (this.displaymode == PlotCanvas.REDBLUE) {
      // When both views hit, RIGHT_EYE is checked first and wins.
      p = this.objects.inWhichPoint(x,y,Point3D.RIGHT_EYE);
      if (p == null) p = this.objects.inWhichPoint(x,y,Point3D.LEFT_EYE);
    } else p = this.objects.inWhichPoint(x,y,Point3D.NORMAL);
    // Repaints only when the point under the cursor changes.
    if (p != this.selected) {  // If a different object is under the cursor
        this.selected = p;
        this.repaint();
    }
    this.prevx = x;
    this.prevy = y;
    return true;
  }

  /**
   *  Handles mouse click to flip the visibility of the selected points label.
   */
  public boolean mouseDown (Event e, int x, int y) {
    if (this.selected != null) {
      // Toggles the hovered point's own label, which under SELECT_LABELS keeps it shown after the
      // cursor leaves.
      this.selected.idVisible = !(this.selected.idVisible);
      this.repaint();
    }
    this.prevx = x;
    this.prevy = y;
    return true;
  }

  /**
   *  Handles mouse drag to spin the view.
   */
  public boolean mouseDrag (Event e, int x, int y) {
    // One degree per pixel dragged; dragging left increases degH.
    this.rotate( (prevx-x), (y-prevy));
    this.prevx = x;
    this.prevy = y;
    return true;
  }

  public void rotate(double dH, double dV) {
    this.degH = degH + dH;
    this.degV = degV + dV;
    // Wraps by a single turn only, so each step must be under 360: 359+5 gives 4 and 0-3 gives
    // 357.
    this.degH = degH + (degH > 359 ? -360 : (degH < 0 ? 360 : 0));
    this.degV = degV + (degV > 359 ? -360 : (degV < 0 ? 360 : 0));
    this.project();  // resets the on screen 2D coordinates for each point in the vector
    // Delays the repaint when fewer than timer milliseconds have passed since millis; otherwise it
    // repaints at once.
    long n = this.timer-((this.date.getTime()-this.millis));
    if (n > 0) this.repaint(n);
    else this.repaint();
  }

  /**
   *  Zooms in on the canvas
   *  \param amount
   */
  public void zoomIn(double amount) { this.zoom(amount); }

  /**
   *  Zooms out on the canvas
   *  \param amount
   */
  public void zoomOut(double amount) { this.zoom(-1 * amount); }

  /**
   *  Zooms on the canvas. Calculate the new 2D x,y points
   *  \param amount
   */
  public void zoom(double amount) {
    this.sf += amount;
    // For example, zooming out by 1 from sf 1.5 gives 0.5, which is clamped to 1.
    this.sf = this.sf < 1 ? 1 : (this.sf > 99 ? 99 : this.sf);     //  constrains the scale factor between lower & upper limits
    this.project();
    this.repaint();
  }

  /**
   *  Calculates the projection based on the angle settings & enabled stereo display modes. Also rejigs the z-order so
   *  that each item can be drawn back-to-front.
   */
  public void project( ) {
    this.objects.project(this.degH, this.degV, this.sf, this.originX, this.originY);  // project scene onto 2D viewing plane
    // Sorting by depth lets drawing go back to front, which is why inWhichPoint scans backwards.
    this.objects.zsort();
    switch (this.displaymode) {
      case REDCYAN:
      case REDBLUE:
      case STEREOGRAM: {
        // Only the stereo and anaglyph modes need the second projection.
        this.objects.projectStereo(this.originX,this.originY);
        break;
      }
    }
  }

  /**
   *  Draws the objects in the current display mode, followed by the border.
   */
  public void paint(Graphics g) {
    Dimension size = this.getSize();
    g.setFont(this.idfont);
    switch (this.displaymode) {
      case PlotCanvas.NORMAL: {
        objects.drawNow(g, this, Point3D.NORMAL);
      break;
      }
      case PlotCanvas.STEREOGRAM: {
        // Draw the dividing line between the views
        g.setColor(Color.black);
        g.drawRect(this.divider_x,this.divider_y,this.divider_w,this.divider_h);
        // Draw left view in a semi-view-boxed context
        g.setClip(this.clip_x_l,this.clip_y,this.clip_w,this.clip_h);
        // The left view needs no translate, since originX is already relative to its clip area
        // starting at the border.
        objects.drawNow(g, this, this.flipstereo ? Point3D.NORMAL : Point3D.STEREO);
        g.setClip(null);
        // Draw right view in a semi-view-boxed context
        g.setClip(this.clip_x_r,this.clip_y,this.clip_w,this.clip_h);
        // Shifts the right view so it uses the same originX; undone below.
        g.translate(this.clip_x_r,0);
        objects.drawNow(g, this, this.flipstereo ? Point3D.STEREO : Point3D.NORMAL);
        g.setClip(null);
        g.translate(-this.clip_x_r,0);
      break;
      }
      case PlotCanvas.REDBLUE: {
        if (this.imagebuffer == null || this.imagebuffer_g == null) {
          // Created lazily at the current size.
          this.imagebuffer = this.createImage(size.width, size.height);
          this.imagebuffer_g = this.imagebuffer.getGraphics();
        }
        // Draw red part with the stereo projection
        g.setColor(Point3D.RED);
        // setcolour is false in this mode, so every point keeps this red.
        objects.drawNow(g, this, Point3D.STEREO); 
        // Draw blue part with the normal projection into the image buffer
        imagebuffer_g.clearRect(0, 0, size.width, size.height);
        imagebuffer_g.setFont(this.idfont);
        imagebuffer_g.setColor(Point3D.BLUE);
        objects.drawNow(this.imagebuffer_g, this, Point3D.NORMAL); 
        // Combine the two parts
        g.setXORMode(Color.white);
        g.drawImage(this.imagebuffer,0,0,this);
        g.setPaintMode();
      break;
      }
      case PlotCanvas.REDCYAN: {
        if (this.imagebuffer == null || this.imagebuffer_g == null) {
          this.imagebuffer = this.createImage(size.width, size.height);
          this.imagebuffer_g = this.imagebuffer.getGraphics();
        }
        // Draw cyan part with the stereo projection
        this.cyanpart = true;
        objects.drawNow(g, this, Point3D.STEREO);
        // Reset at once, so the flag only affects this one drawing pass.
        this.cyanpart = false;
        // Draw red part with the normal projection into the image buffer
        this.imagebuffer_g.clearRect(0, 0, size.width, size.height);
        this.imagebuffer_g.setFont(this.idfont);
        // The redpart colouring replaces this blue for each point, since setcolour is true in this
        // mode.
        this.imagebuffer_g.setColor(Point3D.BLUE);
        this.redpart = true;
        objects.drawNow(this.imagebuffer_g, this, Point3D.NORMAL); 
        this.redpart = false;
        // Combine the two parts
        g.setXORMode(Color.white);
        g.drawImage(this.imagebuffer,0,0,this);
        g.setPaintMode();
      break;
      }
    }
    // Add border
    if (this.border > 0) {
      g.setColor(Color.black);
      int xx1 = 0, yy1 = 0;
      int xx2 = size.width;
      int yy2 = size.height;
      // Nested rectangles, each one pixel further in, give a border width pixels thick.
      for (int i=0; i<this.border; i++) {
        xx2--;
        yy2--;
        g.drawRect(xx1++, yy1++, xx2--, yy2--);
      }
    }
    // Show a message if no points are loaded
    if (this.objects.size( ) == 0) {
      g.setColor(Color.black);
      // Switches to white so the message shows on a black background.
      if (this.getBackground( ) == Color.black) g.setColor(Color.white);
      g.drawString( "[No points loaded]", border+2, size.height - g.getFontMetrics( ).getDescent( ) - border - 2);
    }
    // Flush the cache
   if (this.offscreen != null) this.offscreen.flush();
  }

}
