/*
 * Builds an AWT tabbed control panel whose tabs come from a comma-separated list ("View",
 * "Points", "Groups", "Effects", matched without regard to case; other names are ignored) and
 * feeds user choices into a shared PlotCanvas. The constructor creates widgets only for the tabs
 * asked for, so any widget field may stay null. action matches the event target against each
 * field, writes the chosen setting straight into the canvas fields and repaints.
 * updatePlotControls points the panel at a new canvas and re-syncs the widgets from its state.
 * Group visibility travels through a PopupList: opening it preselects the visible groups, and its
 * APPLY event writes the selection back to the DataGroup objects.
 */
package Plot;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Hashtable;
import java.util.StringTokenizer;

import jc.FontPicker;
import jc.Sniffer;
import jc.TabbedPanel;
import jc.awt.PopupList;

public class PlotControls extends Panel
{
    PlotCanvas plotcanvas;
    /**
     * Maps each mode name shown in displaychoice back to its Integer mode index, because the
     * Choice only reports the selected name.
     */
    Hashtable displaymodeindexes;
    Choice displaychoice;
    Button zoomin, zoomout;
    Choice labelchoice;
    Choice glabelchoice;
    Button showgroups;
    PopupList groupslist;
    Checkbox depthcheckbox;	 
    TextField depthedit;
    Checkbox opaquecheckbox;
    Button labelfont;
    FontPicker fontpicker;
    /**
     * Group vector, names and count captured when the popup list is built; groupnames[i] and list
     * row i both describe groups.elementAt(i), and action loops up to ngroups.
     */
    DataPointVector groups;
    String[] groupnames;
    int ngroups;

    public PlotControls(PlotCanvas plotcanvas, String tabs, boolean checkstereo, String allowedmodes)
    {
	this.plotcanvas = plotcanvas;
	TabbedPanel tabbedpanel = new TabbedPanel();
	// Tabs appear in the order they are listed; a name listed twice adds a second tab and
	// overwrites the widget fields with the later copy.
	StringTokenizer tabst = new StringTokenizer(tabs,",");
	while(tabst.hasMoreTokens())
	{
	    String tab = tabst.nextToken().trim();

	    if(tab.equalsIgnoreCase("View"))
	    {
		// When checked, stereo mode needs a non-Microsoft JVM of version 1.1 or later.
		boolean stereoallowed = true;
		if(checkstereo && (!(Sniffer.getJVMVersion() >= 1.1) || Sniffer.isMicrosoftVM()))
		    stereoallowed = false;
	    
		Panel panel = new Panel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(new Label("Display:",Label.RIGHT));
		displaychoice = new Choice();
		displaymodeindexes = new Hashtable();
		// Tokens are not trimmed, so " 1" fails to parse and is skipped like any non-number, and
		// indexes outside 0..DISPLAYMODECOUNT-1 are dropped; for example "0,x,1,99" offers only
		// modes 0 and 1.
		StringTokenizer mst = new StringTokenizer(allowedmodes,",");
		while(mst.hasMoreTokens())
		{
		    Integer index;
		    try
		    {
			index = new Integer(mst.nextToken());
		    }
		    catch(NumberFormatException e)
		    {
			continue;
		    }
		    int i = index.intValue();
		    if(i >= 0 && i < PlotCanvas.DISPLAYMODECOUNT)
		    {
			String modename = plotcanvas.displayModeNames[i];
			if(!(i == PlotCanvas.STEREOGRAM) || stereoallowed)
			{
			    displaymodeindexes.put(modename, index);
			    displaychoice.addItem(modename);
			    // Preselects the canvas's current mode; if that mode was filtered out, the Choice
			    // keeps its first added item selected.
			    if(i == plotcanvas.displaymode)
				displaychoice.select(modename);
			}
		    }
		}
		panel.add(displaychoice);
		    
		panel.add(new Label("Zoom:",Label.RIGHT));
		panel.add(zoomin = new Button("In"));
		panel.add(zoomout = new Button("Out"));		    
		
		tabbedpanel.add("View", panel);
	    }
	    else if(tab.equalsIgnoreCase("Points"))
	    {
		Panel panel = new Panel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(new Label("Labels:",Label.RIGHT));
		panel.add(labelchoice = new Choice());
		labelchoice.addItem("Select");
		labelchoice.addItem("All");
		labelchoice.addItem("None");
		// The canvas value is used as an item index, so the Select/All/None order here must match
		// the canvas numbering that action writes back through getSelectedIndex.
		labelchoice.select(plotcanvas.labels);    
		tabbedpanel.add("Points",panel);
	    }
	    else if(tab.equalsIgnoreCase("Groups"))
	    {
		Panel panel = new Panel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(new Label("Labels:",Label.RIGHT));
		panel.add(glabelchoice = new Choice());
		glabelchoice.addItem("Select");
		glabelchoice.addItem("All");
		glabelchoice.addItem("None");
		glabelchoice.select(plotcanvas.glabels);    		
		panel.add(showgroups = new Button("Show Groups..."));
		groups = plotcanvas.plotdata.groups;
		ngroups = groups.size();
		groupnames = new String[ngroups];
		for(int i = 0; i < ngroups; i++)
		{
		    DataGroup group = (DataGroup) groups.elementAt(i);
		    groupnames[i] = group.id;
		}
		// Each PopupList event reaches action with this list as its target, where APPLY copies the
		// selections back by row.
		groupslist = new PopupList(this, "Show Groups", 10, groupnames, true);
		tabbedpanel.add("Groups",panel);
	    }
	    else if(tab.equalsIgnoreCase("Effects"))
	    {
		Panel panel = new Panel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(depthcheckbox = new Checkbox("Depth dimming", null, plotcanvas.deptheffect));
		// The canvas stores a fraction, but the field shows a percentage: 0.25 appears as "25.0".
		panel.add(depthedit = new TextField(Double.toString(plotcanvas.depthfrac*100),3));
		panel.add(new Label("%"));
		panel.add(opaquecheckbox = new Checkbox("Opaque labels", null, plotcanvas.opaquelabels));
		panel.add(labelfont = new Button("Label Font..."));
		fontpicker = new FontPicker(this);
		tabbedpanel.add("Effects",panel);
	    }
	}
	setLayout(new BorderLayout());
	add("Center", tabbedpanel);
    }
        
    public void updatePlotControls(PlotCanvas plotcanvas)
    {
	this.plotcanvas = plotcanvas;

	if(displaychoice != null)
	    displaychoice.select(this.plotcanvas.displayModeNames[this.plotcanvas.displaymode]);

	// The group list is rebuilt even when there is no Groups tab, so row indexes match the new
	// canvas's groups.
	groups = this.plotcanvas.plotdata.groups;
	ngroups = groups.size();
	groupnames = new String[ngroups];
	for(int i = 0; i < ngroups; i++)
	{
	    DataGroup group = (DataGroup) groups.elementAt(i);
	    groupnames[i] = group.id;
	}
	groupslist = new PopupList(this, "Show Groups", 10, groupnames, true);

	if(labelchoice != null)
	    labelchoice.select(this.plotcanvas.labels);
	if(glabelchoice != null)
	    glabelchoice.select(this.plotcanvas.glabels);

	// The Effects widgets are always created together, so one null check covers all three.
	if(depthcheckbox != null)
	{
	    opaquecheckbox.setState(this.plotcanvas.opaquelabels);
	    depthcheckbox.setState(this.plotcanvas.deptheffect);
	    depthedit.setText(Double.toString(this.plotcanvas.depthfrac*100.0));
	}
    }
	
    /**
     * Returning true marks the event as handled; false lets it pass to other handlers.
     */
    public boolean action(Event e, Object arg)
    {
	if(e.target == displaychoice)
	{
	    String mode = displaychoice.getSelectedItem();
	    // The name is looked up in the map filled by the constructor, and the canvas is projected
	    // again before it is repainted.
	    Integer index = (Integer) displaymodeindexes.get(mode);
	    plotcanvas.setDisplayMode(index);
	    plotcanvas.project();
	    plotcanvas.repaint();
	}
	else if(e.target == zoomin)
	    plotcanvas.zoomIn(1.0);
	else if(e.target == zoomout)	
	    plotcanvas.zoomOut(1.0);
	else if(e.target == showgroups)
	{
	    // Rows for visible groups are selected before the list is shown, so it opens reflecting
	    // the current state.
	    for(int i = 0; i < ngroups; i++)
	    {
		DataGroup group = (DataGroup) groups.elementAt(i);
		if(group.visible)
		    groupslist.list.select(i);
	    }
	    groupslist.show();
	}
	else if(e.target == labelchoice)	    
	{
	    plotcanvas.labels = labelchoice.getSelectedIndex();
	    plotcanvas.repaint();
	}
	else if(e.target == glabelchoice)
	{
	    plotcanvas.glabels = glabelchoice.getSelectedIndex();
	    plotcanvas.repaint();
	}
	else if(e.target == opaquecheckbox)
	{
	    plotcanvas.opaquelabels = !plotcanvas.opaquelabels;
	    plotcanvas.repaint();
	}
	else if(e.target == depthcheckbox)
	{
	    plotcanvas.deptheffect = depthcheckbox.getState();
	    plotcanvas.repaint();
	}
	else if(e.target == depthedit)
	{
	    try
	    {
		// Text is a percentage, so "40" becomes 0.4; on unparseable text the field is reset from
		// the current value, and the repaint runs either way.
		plotcanvas.depthfrac = Double.parseDouble(depthedit.getText())/100.0;
	    }
	    catch(NumberFormatException nfe)
	    {
		depthedit.setText(Double.toString(plotcanvas.depthfrac*100.0));
	    }
	    plotcanvas.repaint();
	}
	else if(e.target == labelfont)
	{
	    fontpicker.showWithFont(plotcanvas.idfont);
	}
	else if(e.target == fontpicker)
	{
	    // Only FONT_PICKED applies a font; other picker events are still consumed by the return
	    // true below.
	    if(e.id == FontPicker.FONT_PICKED)
	    {
		plotcanvas.setIdFont(fontpicker.font);
		plotcanvas.repaint();
	    }
	}
	else if(e.target == groupslist)
	{
	    if(e.id == PopupList.APPLY)
	    {
		// Copies selection by row into the canvas's current groups; this depends on the list rows
		// and ngroups matching that vector's order and size.
		for(int i = 0; i < ngroups; i++)
		{
		    DataGroup group = (DataGroup) plotcanvas.plotdata.groups.elementAt(i);
		    group.visible = groupslist.list.isIndexSelected(i);
		}
		plotcanvas.repaint();
	    }
	}
	else
	    return false;
	    
	return true;
    }
}
