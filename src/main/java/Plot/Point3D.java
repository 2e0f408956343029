/*
 * Holds a 3D point together with its view-rotated, scaled and perspective-projected screen
 * coordinates. project must run before projectStereo, which reuses rX, rZ, pZ, sf and Y2D[NORMAL]
 * from it. As a Sortable, points order by rotated depth rZ.
 */
package Plot;

import java.awt.Color;

import jc.Sortable;

public class Point3D implements Sortable
{
    public double X,Y,Z;
    public double rX,rY,rZ,srX,srY,srZ,pZ,sf;
    public int[] X2D, Y2D;
    /**
     * X2D/Y2D have COORD_COUNT slots indexed by NORMAL and STEREO; RIGHT_EYE and LEFT_EYE reuse
     * the values 0 and 1.
     */
    public static int NORMAL = 0, STEREO = 1, RIGHT_EYE = 0, LEFT_EYE = 1, COORD_COUNT = 2;
    public static Color RED = new Color(255,0,0);
    public static Color BLUE = new Color(0,255,255);
    /**
     * Perspective distance shared by all points; srZ is added to it to form the divisor pZ.
     */
    public static double p = 800;
	
    public Point3D(double x, double y, double z)
    {
	X=x; Y=y; Z=z;
	rX=0; rY=0; rZ=0;
	X2D=new int[COORD_COUNT];
	Y2D=new int[COORD_COUNT];
    }

    public void project(double degH, double degV, double sf, int hc, int vc)
    {
	double rH = Math.PI * degH / 180d;
	double rV = Math.PI * degV / 180d;
	project(Math.sin(rH),Math.cos(rH),Math.sin(rV),Math.cos(rV),sf,hc,vc);
    }

    /**
     * With degH 0 and degV 90, rX = Y, rY = Z and rZ = -X; for sf 15 the point (0,2,0) gets srX =
     * -30, pZ = 800 and screen x = hc - 30.
     */
    public void project(double sH, double cH, double sV, double cV, double sf, int hc, int vc)
    {
	// Rotate by the horizontal and vertical view angles
	rX = -sH *  X + cH *  Y;
	rY = -cV*cH*X + -cV*sH*Y + sV * Z;
	rZ = -sV*cH*X + -sV*sH*Y + -cV * Z;
	srX = -rX*sf;
	srY = -rY*sf;
	srZ = -rZ*sf;
	this.sf = sf; // kept for the stereo projection
	pZ = srZ + p;
	X2D[NORMAL] = (int) Math.round(p * srX / pZ) + hc;
	Y2D[NORMAL] = (int) Math.round(p * srY / pZ) + vc;
    }
    
    public void projectStereo(int hc, int vc)
    {
	// Eye offset of 3.5/360*pi radians (1.75 degrees); rX and rZ are mixed by its cosine and sine,
	// plus for the left eye and minus for the right.
	double eyesep = Math.PI * 3.5d/360d;
	double srEX = rX * Math.cos(eyesep);
	double srEZ = rZ * Math.sin(eyesep);
	double leftsrX = srEX + srEZ;
	double rightsrX = srEX - srEZ;
	// Reverse projection at Z coordinate for X coordinate only.
	leftsrX = -(leftsrX * sf);
	rightsrX = -(rightsrX * sf);
	X2D[STEREO] = (int) Math.round(p * leftsrX / pZ) + hc;
	// The right eye overwrites the NORMAL x slot, and both eyes divide by the pZ from the plain
	// projection.
	X2D[NORMAL] = (int) Math.round(p * rightsrX / pZ) + hc;
	Y2D[STEREO] = Y2D[NORMAL];
    }

    public double getDistanceFrom(Point3D point)
    {
	double diffx = Math.abs(X - point.X);
	double diffy = Math.abs(Y - point.Y);
	double diffz = Math.abs(Z - point.Z);
	double distance = Math.sqrt(diffx*diffx + diffy*diffy + diffz*diffz);
	return distance;
    }

    /**
     * The index argument is ignored; points order by ascending rZ, and a non-Point3D element
     * throws ClassCastException.
     */
    public int compare(int i,Object elem)
    { 
	Point3D cp = (Point3D) elem;
	if(rZ < cp.rZ)
	    return -1;
	else if(rZ > cp.rZ)
	    return 1;
	else
	    return 0;
    }
}
