/*
 * Loads plot points, groups and series, plus camera angles, scale and a label flag, from a source
 * string tried first as a URL and then as a local file path. Both routes hand an open stream to
 * loadStreamByExtension, which picks a parser by extension: ".mat" for whitespace-separated text
 * and ".plo" for a binary layout read through PLODataInputStream. Parsers append to the three
 * vectors, so initialize must run first for a load to start from empty lists. Failures are printed
 * to standard output and reported as false; the constructor ignores that result.
 */
package Plot;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class PlotData
{
    /**
     * 1 when the PLO settings word has the bit of value 2 set, otherwise 0.
     */
    public int labels;
    public DataPointVector points;
    public DataPointVector groups;
    public DataPointVector series;
    /**
     * View angles in degrees and scale factor; a MAT load resets them to 0, 90 and 15.
     */
    public double degH, degV;
    public double sf;
    public int displaymode;
    public boolean opaquelabels;
    public boolean deptheffect;
    /**
     * Colour handed to every loaded point; the constructor sets it before loading, so later
     * changes affect only later loads.
     */
    public Color pcolour;

    public PlotData(String source)
    {
	labels = 0;
	pcolour = Color.black;
	initialize();
	loadFromSource(source);
    }

    public void initialize()
    {  
	points = new DataPointVector();
	groups = new DataPointVector();
	series = new DataPointVector();
    }

    public boolean loadFromSource(String source)
    {
	// A plain path such as "data/a.plo" has no URL scheme, so it prints "Bad URL" and then loads
	// as a file.
	boolean success = loadFromURL(source);
	if(!success)
	    success = loadFromFile(source);
	return success;
    }

    public boolean loadFromFile(String filename)
    {
	File file = new File(filename);
	if(!file.exists())
	{
	    System.out.println("File not found: " + filename);
	    return false;
	}
	int filesize = (int) file.length();
	InputStream input;
	System.out.println(filename);
	try
	{
	    input = new FileInputStream(file);
	}
	catch (FileNotFoundException e)
	{
	    System.out.println("File not found " + filename);
	    return false;
	}
	catch (SecurityException e2)
	{
	    System.out.println("Not allowed to read file " + filename);
	    return false;
	}
	return loadStreamByExtension(filename, input, filesize);
    }

    public boolean loadFromURL(String sfurl)
    {
	URL url;
	try
	{
	    url = new URL(sfurl);
	}
	catch (MalformedURLException e)
	{
	    System.out.println("Bad URL: " + sfurl);
	    return false;
	}
	
	URLConnection conn;
	try
	{
	    conn = url.openConnection();
	}
	catch (IOException e1)
	{
	    System.out.println("Can't open connection for URL " + url);
	    return false;
	}

	conn.setAllowUserInteraction(true);
	conn.setUseCaches(false);
	// A length of -1 (unknown) is turned into a default buffer size downstream.
	int datasize = conn.getContentLength();

	InputStream rdstream;
	try
	{
	    rdstream = conn.getInputStream();
	}
	catch (IOException e2)
	{
	    System.out.println("Can't create stream for URL " + url);
	    return false;
	}
	return loadStreamByExtension(sfurl, rdstream, datasize);
    }

    public boolean loadStreamByExtension(String source, InputStream rdstream, int datasize)
    {
	// Extension is taken from the last dot anywhere in the source: "scores.PLO" gives ".plo", a
	// source with no dot gives "" and is rejected. The stream is closed whatever the outcome.
	int dotat = source.lastIndexOf('.');
	String ext = dotat >= 0 ? source.substring(dotat).toLowerCase() : "";
	boolean file_ok = false;
	if(datasize <= 0)
	    datasize = 8192;	// Length unknown (-1) or empty: read with a default buffer

	if(ext.equalsIgnoreCase(".mat"))
	    file_ok = loadMAT(rdstream, datasize);
	else if(ext.equalsIgnoreCase(".plo"))
	    file_ok = loadPLO(rdstream, datasize);
	else
	    System.out.println("File extension " + ext + " not recognised.");

	try
	{
	    rdstream.close();
	}
	catch(IOException e)
	{
	    System.out.println("Cannot close stream for " + source);
	}
	return file_ok;
    }

    /**
     * Words on a line are joined, each with a leading space, into a label that the next line's
     * numbers use: the lines "alpha beta" and "1 2 3" add a point at (1,2,3) with id " alpha
     * beta". ptprop counts numbers since the line began; a word sets it to 3, so numbers after a
     * word on the same line are ignored. A point is added only once the third number is read and
     * the carried label is non-empty. On an IOException false is returned, but points already
     * added stay.
     */
    public boolean loadMAT(InputStream rdstream, int datasize)
    {
	BufferedInputStream matis = new BufferedInputStream(rdstream, datasize);
	degH = 0; degV = 90; sf = 15;
	StreamTokenizer stk = new StreamTokenizer(matis);
	stk.eolIsSignificant(true);
	stk.parseNumbers();
	int ptprop = 0;
	int index = 0;
	String id = new String();
	String id2 = new String();
	double x = 0, y = 0, z = 0;
	String scolour = new String();
	boolean vis, crds;
	vis = true; crds = true;
	try
	{
	    while(stk.nextToken() != StreamTokenizer.TT_EOF)
	    {
		switch(stk.ttype)
		{
		case StreamTokenizer.TT_WORD:
		    id2 = id2 + " " + stk.sval;
		    ptprop = 3;
		    break;
		case StreamTokenizer.TT_EOL:
		    id = id2;
		    id2 = "";
		    ptprop = 0;
		    break;
		case StreamTokenizer.TT_NUMBER:
		    switch(ptprop)
		    {
		    case 0: x = stk.nval; break;
		    case 1: y = stk.nval; break;
		    case 2:
			z = stk.nval;
			if(id.length() > 0)
			{
			    points.addElement(new DataPoint(
				index++,x,y,z,id,vis,scolour,pcolour,
				crds));
			}
			break;
		    }
		    // Runs only for numbers; values past the third on a line fall through the inner switch
		    // untouched.
		    ptprop++;		    
		}
	    }
	}
	catch(IOException e)
	{
	    System.out.println("IOException: input line #" + stk.lineno());
	    return false;
	}
	try
	{
	    matis.close();
	}
	catch(IOException e2)
	{
	    System.out.println("Cannot close MAT stream.");
	}
	return true;
    }

    public boolean loadPLO(InputStream rdstream, int datasize)
    {
	// Every field is read in fixed order, including ones discarded, to keep the stream aligned
	// with the binary layout; changing any read shifts all later values.
	PLODataInputStream plois = new PLODataInputStream(rdstream, datasize);

	// Header
	plois.readString(3);
	plois.readByte();
	plois.readByte();
	plois.readByte();
	plois.readWord();

	// Camera
	degH = plois.readSingle();
	degV = plois.readSingle();
	sf   = plois.readSingle();
	plois.readWord();
	plois.readWord();
	plois.readWord();
	plois.readWord();

	// Settings
	int plos = plois.readWord();
	int pcount = plois.readInteger();
	plois.readInteger();
	plois.readInteger();
	labels = 0;
	// For example plos = 3 gives labels 1, plos = 4 gives 0.
	if((plos & 2) > 0)
	    labels = 1;

	// Data points
	for(int i = 0; i < pcount; i++)
	{
	    plois.readWord();
	    double pX = plois.readSingle();
	    double pY = plois.readSingle();
	    double pZ = plois.readSingle();
	    String pI = plois.readText();
	    int pO = plois.readInteger();
	    String pS = plois.readText();	    
	    boolean pV = plois.readBool();
	    // The first text fills the argument slot that loadMAT fills with its colour string, and
	    // the second text fills the id slot; the stored integer becomes the point index.
	    DataPoint point = new DataPoint(pO,pX,pY,pZ,pS,pV,pI,pcolour,true);
	    this.points.addElement(point);
	}

	// Groups
	plois.readWord();
	plois.readWord();
	int gcount = plois.readInteger();
	plois.readInteger();
	plois.readInteger();

	for(int i = 0; i < gcount; i++)
	{
	    plois.readWord();
	    String id = plois.readText();
	    Color   sc = plois.readColour();
	    boolean vis = plois.readBool();
	    int n  = plois.readInteger();
	    plois.readInteger();
	    plois.readInteger();
	    DataPointVector members = new DataPointVector();
	    for(int j = 0; j < n; j++)
	    {
		int offset = plois.readInteger();
		// Members are looked up among the points already loaded, so the point section must be read
		// before groups and series.
		members.addElement(points.getByIndex(offset));
	    }
	    int style = plois.readInteger();
	    DataGroup group = new DataGroup(id,sc,vis,members,style);
	    groups.addElement(group);
	}

	// Series
	plois.readWord();
	plois.readWord();
	int scount = plois.readInteger();
	plois.readInteger();
	plois.readInteger();

	for(int i = 0; i < scount; i++)
	{
	    plois.readWord();
	    String id = plois.readText();
	    Color   sc = plois.readColour();
	    boolean vis = plois.readBool();
	    int n  = plois.readInteger();
	    plois.readInteger();
	    plois.readInteger();
	    DataPointVector members = new DataPointVector();
	    for(int j = 0; j < n; j++)
	    {
		int offset = plois.readInteger();
		members.addElement(points.getByIndex(offset));
	    }
	    int style = plois.readInteger();
	    DataSeries ser = new DataSeries(id,sc,vis,members,style);
	    series.addElement(ser);
	}
	try
	{
	    plois.close();
	}
	catch(IOException e2)
	{
	    System.out.println("Cannot close PLO stream.");
	}

	return true;
    }
}
