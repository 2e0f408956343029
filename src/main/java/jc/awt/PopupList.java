/*
 * Shows a titled frame with an AWT list above a right-aligned row of Apply, OK and Cancel buttons.
 * It passes button clicks to the inherited doApply, doOk and doCancel, which notify the owner
 * component.
 */
package jc.awt;

import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.List;
import java.awt.Panel;

public class PopupList extends PopupWindow
{
	public List list; 

	Panel buttonpanel;
	Button okbutton, cancelbutton, applybutton;

	public PopupList(Component owner, String title, int rows, String items[], boolean multiple)
	{
		super(owner,title);
		list = new List(rows, multiple);
		for(int k = 0; k < items.length; k++)
			list.addItem(items[k]);
		buttonpanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
		buttonpanel.add(applybutton = new Button("Apply"));
		buttonpanel.add(okbutton = new Button("OK"));
		buttonpanel.add(cancelbutton = new Button("Cancel"));
		add(list, "Center");
		add(buttonpanel, "South");
		// pack must come before centreOnScreen, because centring reads the packed frame size.
		pack();
		centreOnScreen();
	}
	
	public boolean action(Event event, Object obj)
	{
		if(event.target == okbutton)
			doOk();
		else if(event.target == cancelbutton)
			doCancel();
		else if(event.target == applybutton)
			doApply();
		// Returns true for every action, including ones the list raises, so none of them propagate
		// further.
		return true;
	}
}
