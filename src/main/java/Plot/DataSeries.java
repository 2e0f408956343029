package Plot;

import java.awt.Color;
import java.awt.Graphics;

import jc.Shapes;

/*! \brief A series (line) of data points.  Retains the midpoint (centroid) of all the points as it's coordinate, for
 * ordering purposes.
 * The PlotCanvas class handles the updating of the vector of all pointsets (& Points).
 */
public class DataSeries extends DataGroup {

  /*! Constructs the dataset series. Constructor uses the supplied point vector to determine the midpoint.
   * \param id The series identifier.
   * \param colour The colour to draw points in the series.
   * \param visible True if the series is to be drawn in the canvas.
   * \param vector The vector of points. NB: the actual reference to the vector is stored.
   * \param style The draw style passed to Shapes.draw for each point.
   */
  public DataSeries(String id, Color colour, boolean visible, DataPointVector vector, int style) {
    // The midpoint is worked out by DataGroup; only the drawing differs.
    super( id, colour, visible, vector, style);
  }

  /*!< Draw connecting lines, but not the identifier */
  public void draw(Graphics g, PlotCanvas canvas, int w) {
    int size = points.size( );
    // Starting with the last point lets a one-point series still get its marker; an empty series
    // draws nothing.
    DataPoint prev = null, point = size > 0 ? (DataPoint) points.elementAt(size-1) : null;
    // n points give n-1 segments, each joining a point to the next.
    for (int i=0; i < size-1; i++ ) {
      prev = (DataPoint) points.elementAt(i);
      point = (DataPoint) points.elementAt(i+1);
      g.drawLine( prev.X2D[w], prev.Y2D[w], point.X2D[w], point.Y2D[w]);
      // Each segment marks only its start point; the final point's marker is drawn after the loop.
      Shapes.draw(g, style, prev.X2D[w] - 4, prev.Y2D[w] - 4, 8, 8);
    }
    if (point != null) Shapes.draw(g, style, point.X2D[w] - 4, point.Y2D[w] - 4, 8, 8);
  }

  // Use parent drawID to plot points

}
