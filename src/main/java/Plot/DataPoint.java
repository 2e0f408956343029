package Plot;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/*! \brief Defines a point in 3-d space, for use in 3d Plotting.
 */
public class DataPoint extends Point3D {

  public int index;    /*!< The index position of this DataPoint when the data was loaded. */
  public String id;   /*!< The string displayed just above the point. */
  public boolean idVisible; /*!< True if the point identifier will be drawn above the point in the canvas window. */
  public String label; /*!< A longer text string description of the point. */
  public Color colour;  /*! The colour for drawing this point. */
  public boolean visible;  /*!< True if the point is to be drawn in the canvas. */
  /**
   * idWidth, idX, idHeight and idAscent stay 0 until calculateIdMetrics is called.
   */
  int idWidth = 0;  /*!< The pixel width of the ID */
  int idX = 0; /*!< The x offset of the point ID string from the x coordinate of the data point. */
  int idHeight = 0;
  int idAscent = 0;
  /**
   * A clickspace of 2 gives a 5x5 pixel hit box centred on the point.
   */
  int clickspace = 2;  /*!< The proximity in pixels to the data point, that the cursor has to be in to be "inside" the point. */

  /*! Constructs the data point.
   * \param index The index position of the point.
   * \param x The x order coordinate.
   * \param y The y order coordinate.
   * \param z The z order coordinate.
   * \param id The point identifier.
   * \param idvisible True if the point identifier is to be drawn.
   * \param label The text description of the point.
   * \param colour The colour to draw the point.
   * \param visible True if the point is to be drawn in the canvas.
   */
  public DataPoint(int _index, double _x, double _y, double _z, String _id, boolean _idvisible, String _label, Color _colour, boolean _visible) {
    super(_x, _y, _z);
    this.index = _index;
    this.id = _id;
    this.idVisible = _idvisible;
    this.label = _label;
    this.visible = _visible;
    this.colour = _colour;
  }

  /** Determines if the X,Y coordinates are inside of this data point, within a clickspace pixels, according to a projection
  */
  public boolean inside(int x, int y, int w) {
    // Bounds are inclusive: a point at (100,50) is hit for x from 98 to 102 and y from 48 to 52.
    return (x >= X2D[w]-clickspace && y >= Y2D[w]-clickspace && x <= X2D[w]+clickspace && y <= Y2D[w]+clickspace);
  }

  /*! Calculates the width, height, ascent and horizontal offset for drawing the point label given the font metrics.
   * The label is centred horizontally on the point.
   * \param fm The required Font metrics.
   */
  public void calculateIdMetrics(FontMetrics fm) {
    idWidth = fm.stringWidth(id);
    // Half the width, so the label is centred: a 30 pixel label gives idX 15 and starts 15 pixels
    // left of the point.
    idX = idWidth/2;
    idAscent = fm.getAscent();
    idHeight = idAscent + fm.getDescent();
  }

  /*!< Draws the point in its current location. */
  public void draw(Graphics g, PlotCanvas canvas, int w) {
    // drawRect with width and height 1 covers a 2x2 pixel square.
    g.drawRect( this.X2D[w], this.Y2D[w], 1, 1);
  }

  /*!< Draw the identifier for the point */
  public void drawId(Graphics g, PlotCanvas canvas, int w) {
    int x = this.X2D[w];
    int y = this.Y2D[w];
    int x2 = x - this.idX;
    if (canvas.opaquelabels) {
      // The colour is restored so the label text is drawn in the point's colour, not the
      // background.
      Color oldcolour = g.getColor();
      g.setColor(canvas.getBackground());
      g.fillRect(x2, y-idAscent+1, idWidth-1, idHeight-4);  // Fill in a box with the background colour
      g.setColor(oldcolour);
    }
    // The baseline sits one pixel above the point, so the text appears just above it.
    g.drawString(id, x2, y-1);
  }

  public boolean isLabelVisible(PlotCanvas canvas) {
    // The selected point is always labelled; with NO_LABELS no other point is.
    return (canvas.selected == this || canvas.labels == PlotCanvas.ALL_LABELS || (canvas.labels == PlotCanvas.SELECT_LABELS && this.idVisible) );
  }

  /*!< Draws now using current projection colors */
  public void drawNow(Graphics g, PlotCanvas canvas, int w) {
    // Invisible points draw neither the point nor its label.
    if (!visible) return;
    if (canvas.setcolour) {
      Color colour = this.colour;
      // Red takes precedence if both redpart and cyanpart are set.
      if (canvas.redpart) colour = canvas.getRedPart(colour);
      else if (canvas.cyanpart) colour = canvas.getCyanPart(colour);
      // The selected point skips the depth fade and keeps its full colour; the fade uses the
      // rotated Z (rZ).
      if (canvas.deptheffect && canvas.selected != this) colour = canvas.getDepthColour(this.rZ, colour);
      g.setColor(colour);
    }
    this.draw(g, canvas, w);
    if (this.isLabelVisible(canvas)) this.drawId(g, canvas, w);
  }

}
