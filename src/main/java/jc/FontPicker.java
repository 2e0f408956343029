package jc;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Toolkit;

// font picker frame

public class FontPicker extends Frame
{
    /**
     * Event ids sent to the owner through action(); the owner reads the chosen font from the font
     * field.
     */
    public static int FONT_PICKED = 999;
    /**
     * This is an octal literal whose value is 0.
     */
    public static int CANCELLED = 000;

    public Component owner; // reference to the object to be notified when the action is completed
    public Font font;
    int minsize=8, maxsize=24;

    String[] fontlist = null;
    Panel row1;
    Choice fontChoice;
    Panel row2;
    Checkbox bold;
    Checkbox italic;
    Choice sizeChoice;
    LabelEx sampletext;
    Panel row3;
    Button okButton;
    Button cancelButton;

    public FontPicker(Component owner)
    {
	super("Font Picker");
		
	this.owner = owner;
	// This is the default until pickFont or showWithFont selects a font that appears in the font
	// list.
	this.font = new Font("TimesRoman",Font.PLAIN,12);

	setBackground(Color.lightGray);
	setLayout(new BorderLayout());

	// get the list of available fonts
	Toolkit tk = Toolkit.getDefaultToolkit();
	fontlist = tk.getFontList();

	// build the font selection elements
	// draw a panel for the font and size
	row1 = new Panel( );
	fontChoice = new Choice();
	for (int i = 0; i<fontlist.length; i++)
	    fontChoice.addItem(fontlist[i]);
	row1.add(fontChoice);
	sizeChoice = new Choice();
	// Sizes from 8 to 24 inclusive, listed as strings; pickFont clamps the selection to this
	// range.
	for (int i = minsize; i <=maxsize; i++)
	    sizeChoice.addItem(String.valueOf(i));
	row1.add(sizeChoice);

        	
	// draw a panel with the bold and italic checkboxes and the example text
	row2 = new Panel( );
	row2.setLayout(new GridLayout(2,1));
	// draw a panel with the bold and italic checkboxes
	Panel row2a = new Panel();
	bold = new Checkbox("Bold");
	row2a.add(bold);
	italic = new Checkbox("Italic");
	row2a.add(italic);
	row2.add(row2a);
	// add an example text
	sampletext = new LabelEx("AaBbCcDdEeFfGg",LabelEx.CENTRE, LabelEx.CENTRE,true, font);
	sampletext.raised = false;
	row2.add(sampletext);
	// add the cancel/ok buttons
	row3 = new Panel();
	row3.setLayout(new FlowLayout(FlowLayout.RIGHT));
	cancelButton = new Button("Cancel");
	row3.add(cancelButton);
	okButton = new Button("OK");
	row3.add(okButton);

	// add it all to the root frame
	add("North",row1);
	add("Center",row2);
	add("South",row3);
	// Packing comes first so that the centring below uses the packed size.
	this.pack();
	pickFont(font);
	// center myself
	Dimension d = getToolkit().getScreenSize();
	Dimension me = this.size();
	// For example, a 1024-wide screen and a 300-wide window give x = 512 - 150 = 362.
	this.move(d.width/2 - me.width/2, d.height/2- me.height/2);
        this.setResizable(false);

    }

    public void pickFont(Font f)
    {
	// highlight the corresponding elements in the dialog
	// and the correct font (if we can find it!)
	for (int i=0; i<fontlist.length; i++)
	{
	    // Names are matched case-insensitively. If no name matches, this.font stays unchanged and
	    // the controls below show the previous font rather than f.
	    if (f.getName().equalsIgnoreCase(fontlist[i]))
	    {
		this.font = f;
		fontChoice.select(i);
		break;
	    }
	}

	// are we listing the right size range??
	int size = this.font.getSize();
	int selsize = size;
	// Only the size list is clamped. A 30pt font selects "24", but this.font still has size 30.
	if (size<minsize) selsize = minsize;
	else if (size>maxsize) selsize = maxsize;
	sizeChoice.select( String.valueOf(selsize));
	bold.setState(this.font.isBold());
	italic.setState(this.font.isItalic());
	// now paint the sample text with correct font
	sampletext.setTextFont(this.font);


    }

    public void showWithFont(Font f)
    {
	this.pickFont(f);
	this.show(true);
    }

    public boolean action(Event evt, Object arg)
    {
	// Any change in the four controls rebuilds the font from all four, so the sample always
	// matches the current selection.
	if( (evt.target == fontChoice)|| (evt.target ==sizeChoice) || (evt.target ==bold) || (evt.target ==italic))
	{
	    // font selected - tell ourselves about it
	    this.pickFont( new Font(	fontChoice.getSelectedItem(),
					(bold.getState() ?Font.BOLD:Font.PLAIN) |
					(italic.getState() ?Font.ITALIC:Font.PLAIN),
					Integer.parseInt(sizeChoice.getSelectedItem())
							)      );
	}
        else if (evt.target == cancelButton)
	{
	    Event event = new Event(this, CANCELLED, null);
            // The picker is hidden before the owner is notified, so the owner may show it again
            // from inside its handler.
            this.show(false);
	    owner.action(event, this);
	    return true;
	}
	else if (evt.target == okButton)
	{
	    Event event = new Event(this, FONT_PICKED, null);
	    this.show(false);

	    owner.action(event, this);
	    return true;
	}
	// Every event returns true, so none is passed further up the container chain.
	return true;
    }

}
