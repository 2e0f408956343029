/*
 * Base frame for popups that report back to an owner. It calls the owner's action with a new Event
 * whose target is this popup and whose id is APPLY or CANCEL.
 */
package jc.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;

public class PopupWindow extends Frame
{
	public Component owner;

	public final static int CANCEL = 0;
	public final static int APPLY = 1;

	public PopupWindow(Component owner, String title)
	{
		super(title);
		this.owner = owner;
	}

	public void centreOnScreen()
	{
		Dimension size = getToolkit().getScreenSize(), thissize = size();
		move(size.width/2 - thissize.width/2, size.height/2 - thissize.height/2);
		setResizable(false);
	}

	public void doApply()
	{
		owner.action(new Event(this, APPLY, null), this);
	}

	public void doOk()
	{
		// OK sends APPLY first and then hides the frame.
		doApply();
		show(false);
	}

	public void doCancel()
	{
		owner.action(new Event(this, CANCEL, null), this);
		show(false);
	}
}
