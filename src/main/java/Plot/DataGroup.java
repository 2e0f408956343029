package Plot;

import java.awt.Color;
import java.awt.Graphics;

import jc.Shapes;

/*! \brief A pointset (group) of data points.  Retains the midpoint (centroid) of all the points as it's coordinate, for
 * ordering purposes.
 * The PlotCanvas class handles the updating of the vector of all pointsets (& Points).
 */
public class DataGroup extends DataPoint {

  /**
   * Shared with the caller, not copied, so changes to the vector show up in drawing, but the
   * group's coordinate only follows them when refresh() is called.
   */
  public DataPointVector points;  /*!< The list of points in this group. */
  public int style;  /*! The draw style passed to Shapes.draw for each point. */
  
  /*! Constructs the dataset group. Constructor uses the supplied point vector to determine the midpoint.
   * \param id The group identifier.
   * \param colour The colour to draw points in the group.
   * \param visible True if the group is to be drawn in the canvas.
   * \param vector The vector of points. NB: the actual reference to the vector is stored.
   * \param style The draw style passed to Shapes.draw for each point.
   */
  public DataGroup(String id, Color colour, boolean visible, DataPointVector vector, int style) {
    // Index -1 and a zero coordinate are placeholders; refresh() below replaces the coordinate
    // with the points' midpoint before the group is first projected.
    super( -1, 0, 0, 0, id, true, new String(), colour, visible);
    this.points = vector;
    this.style = style;
    refresh( );
  }

  /*!< Recalculates the current midpoint of the points in this group, which is used as its coordinate for z-axis ordering.  */
  public void refresh( ) {
    // Recalculate the midpoint for the group
    Point3D midpoint = this.points.getMidpoint( );
    this.X = midpoint.X;
    this.Y = midpoint.Y;
    this.Z = midpoint.Z;
  }

  /**
   * Groups follow canvas.glabels, not canvas.labels; the selected group is always labelled.
   */
  public boolean isLabelVisible(PlotCanvas canvas) {
    return (canvas.selected == this || canvas.glabels == PlotCanvas.ALL_LABELS || (canvas.glabels == PlotCanvas.SELECT_LABELS && this.idVisible) );
  }

  /*!< Draw connecting lines, but not the identifier */
  public void draw(Graphics g, PlotCanvas canvas, int w) {
    int size = points.size( );
    DataPoint point;
    for (int i=0; i < size; i++ ) {
      point = (DataPoint) points.elementAt(i);
      // Joins the group's own projected midpoint to each member, so the group draws as a star of
      // lines.
      g.drawLine( this.X2D[w], this.Y2D[w], point.X2D[w], point.Y2D[w]);
      // The 8x8 marker is offset by 4 so that it is centred on the point.
      Shapes.draw(g, style, point.X2D[w] - 4, point.Y2D[w] - 4, 8, 8);
    }
  }

  /*!< Draw the identifier of the group and the identifiers of its points */
  public void drawId(Graphics g, PlotCanvas canvas, int w) {
    // Member labels are drawn through drawId directly, so they appear whenever the group label
    // does, whatever each point's own label setting.
    super.drawId(g, canvas, w);
    int size = points.size( );
    for (int i=0; i < size; i++ ) {
      ((DataPoint)points.elementAt(i)).drawId(g, canvas, w);
    }
  }

}
