/*
 * A growable list of Point3D (VectorEx with capacity and increment 100) adding batch operations.
 * project computes the four sines and cosines once and projects every point; projectStereo then
 * derives the eye views. The remaining methods answer depth and geometry queries, and zsort
 * delegates to VectorEx.insertionsort.
 */
package Plot;

import jc.VectorEx;

public class Point3DVector extends VectorEx
{
    public Point3DVector()
    {
	super(100,100);
    }
		
    public void project(double degH, double degV, double sf, int hc, int vc)
    {
	double rH = Math.PI * degH / 180d;
	double rV = Math.PI * degV / 180d;
	double sH = Math.sin(rH), cH = Math.cos(rH);
	double sV = Math.sin(rV), cV = Math.cos(rV);

	int numpoints = size();
	for(int i = 0; i < numpoints; i++)
	{
	    Point3D p = (Point3D) elementAt(i);
	    p.project(sH,cH,sV,cV,sf,hc,vc);
	}
    }

    public void projectStereo(int hc, int vc)
    {
	int numpoints = size();
	for(int i = 0; i < numpoints; i++)
	{
	    Point3D p = (Point3D) elementAt(i);
	    p.projectStereo(hc,vc);
	}	
    }

    /**
     * Returns the index of the largest rZ, keeping the earliest on ties; element 0 is read before
     * the loop, so the list must not be empty.
     */
    public int getFurthestZIndex()
    {
	int f = 0;
	int numpoints = size();
	Point3D p = (Point3D) elementAt(0);
	double d = p.rZ;
	for(int i = 0; i < numpoints; i++)
	{
	    p = (Point3D) elementAt(i);
	    if(p.rZ > d)
	    {
		d = p.rZ;
		f = i;
	    }
	}
	return f;
    }

    /**
     * Strict comparison keeps the first of equal maxima; with an empty list, or every point at
     * distance 0, the argument itself is returned.
     */
    public Point3D getFurthestPointFrom(Point3D point)
    {
	Point3D O = point;
	double d = 0;
	int n = this.size();
	for(int i = 0; i < n; i++)
	{
	    Point3D A = (Point3D) elementAt(i);
	    double D = A.getDistanceFrom(point);
	    if(D > d)
	    {
		O = A;
		d = D;
	    }
	}
	return O;
    }

    /**
     * Plain mean of the raw coordinates; an empty list divides 0.0 by 0 and yields NaN
     * coordinates.
     */
    public Point3D getMidpoint()
    {
	double mX = 0, mY = 0, mZ = 0;
	int n = this.size();
	for(int i = 0; i < n; i++)
	{
	    Point3D A = (Point3D) elementAt(i);
	    mX += A.X;
	    mY += A.Y;
	    mZ += A.Z;
	}
	mX = mX / n;
	mY = mY / n;
	mZ = mZ / n;
	Point3D midpoint = new Point3D(mX,mY,mZ);
	return midpoint;
    }

    public void zsort()
    {
	insertionsort();
    }
}
