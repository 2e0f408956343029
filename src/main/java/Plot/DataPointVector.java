package Plot;

import java.awt.Graphics;

/*! \brief Vector of DataPoint classes. */
public class DataPointVector extends Point3DVector {

  /*! Gets the DataPoint with the matching index attribute.
   * \param index The index value of the required DataPoint
   */
  public DataPoint getByIndex(int index) {
    DataPoint current;
    // Linear scan; with duplicate indexes the first match wins, and null is returned when none
    // matches.
    for (int elem=0,last=size(); elem<last; elem++) {
      current = (DataPoint) elementAt(elem);
      if (current.index == index) return current;
    }
    return null;
  }

  /** Returns the point in the vector (if any) that contains the X,Y coordinates for the given projection
  */
  public DataPoint inWhichPoint(int x, int y, int w) {
    DataPoint point;
    for (int i=size()-1; i >= 0; i--) { // Run backwards, since drawn last & therefore higher in stack
      point = (DataPoint) elementAt(i);
      // Invisible points can never be hit.
      if (point.visible && point.inside(x,y,w)) return point;
    }
    return null;
  }

  /*!< Draws all visible datapoints in the vector, now */
  public void drawNow(Graphics g, PlotCanvas canvas, int projection) {
    // Drawn in vector order, so later elements paint over earlier ones.
    for (int i=0, last=size(); i < last; i++) {
      ((DataPoint) elementAt(i)).drawNow(g, canvas, projection);
    }
  }

}
