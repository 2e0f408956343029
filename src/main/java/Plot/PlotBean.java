package Plot;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;

import jc.jcBean;

/*! \brief Defines a plotbean
 */
public class PlotBean extends jcBean {

  public PlotData plotdata;  /*! The plot data of points */
  public PlotCanvas plotcanvas;   /*! The canvas that draws the points in 3d */
  public PlotControls plotcontrols;  /*! The controls for the canvas */
 
  /*!< Constructs a default plotbean */
  public PlotBean() {
    // Empty source, -1 to keep the data's own angles and scale, normal mode, all four modes
    // offered, border of 1.
    this("",-1,-1,-1,0,"0,1,2,3",Color.black,true,true,true,true,1,true,"View,Points,Groups,Effects");
  }

  /*! Constructs a PlotBean using the supplied parameters. A value of -1 for degH, degV or sf keeps the plot data's own value. */
  public PlotBean(	String plosource, double degH, double degV, double sf,
			int displaymode, String displaymodes, Color pcolour,
			boolean opaquelabels, boolean deptheffect, boolean flipstereo,
			boolean checkstereo, int border, boolean customisable, String menus) {
    // Intialise the plotcanvas in which the pointset is displayed
    plotcanvas = new PlotCanvas( degH, degV, sf, border, displaymode, pcolour, opaquelabels, deptheffect);
    plotcanvas.flipstereo = flipstereo;
    // Initialise the PLOData
    plotdata = new PlotData(plosource);
    // Colour and display mode from the bean arguments override those in the plot data.
    plotdata.pcolour = pcolour;  // Defaults to same as canvas
    plotdata.displaymode = displaymode;   // Defaults to same as canvas
    // -1 means keep the value read from the plot data.
    if (degH != -1) plotdata.degH = degH;
    if (degV != -1) plotdata.degV = degV;
    // These overrides must come before assignPlotData, which copies angles, scale and mode from
    // the plot data into the canvas.
    if (sf != -1) plotdata.sf = sf;
    // Load the plotdata into the plot view
    plotcanvas.assignPlotData(plotdata);
    // Assign the customisation controls to the canvas
    plotcontrols = new PlotControls( plotcanvas, menus, checkstereo, displaymodes);
    // Now display the controls
    setLayout(new BorderLayout( ));
    add("Center", plotcanvas);
    // The controls are built either way, but only shown when customisable.
    if (customisable) add("South", plotcontrols);
  }

  /*!< Returns the default size of the bean */
  public Dimension preferredSize () { return new Dimension(600,500); }
 
  /*!< Loads a new plo source data into the view */
  public void loadPlotSourceData( String plosource ) {
    PlotData newdata = new PlotData(plosource);
    // The new data's own angles, scale and mode are used; the constructor overrides are not
    // applied again.
    plotcanvas.assignPlotData(newdata);
    plotcontrols.updatePlotControls(plotcanvas);
    // Invalidating and then validating lays the bean out again after the controls have changed.
    this.invalidate();
    this.validate();
    this.repaint();
  }

  /*!< Handles keyboard navigation of the view. The arrow keys will spin the view & the - and _ keys zoom out, the + and = keys zoom in. */
  public boolean keyDown(Event e, int key) {
    // Trap the arrow keys
    if (key == Event.LEFT) plotcanvas.rotate(1,0);      // <--
    else if (key == Event.RIGHT) plotcanvas.rotate(-1,0); // -->
    else if (key == Event.UP) plotcanvas.rotate(0,-1);  // UP
    else if (key == Event.DOWN) plotcanvas.rotate(0,1);  // DOWN
    else if ((char)key == '-' || (char)key == '_') plotcanvas.zoomOut(1.0);
    else if ((char)key == '+' || (char)key == '=') plotcanvas.zoomIn(1.0);
    else return super.keyDown(e, key);
    // Returning true consumes the key; unhandled keys go to the superclass. Arrow keys turn the
    // view one degree per press.
    return true;
  }

}
