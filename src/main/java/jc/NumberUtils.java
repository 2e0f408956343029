/*
 * Static helpers for rounding a double to a number of decimal places under one of four modes, and
 * for reading a leading signed integer out of a string without throwing.
 */
package jc;

public class NumberUtils
{
    public final static int ROUND_UP = 1;
    public final static int ROUND_DOWN = 2;
    public final static int ROUND_CEILING = 3;
    public final static int ROUND_FLOOR = 4;

   
    // rounds d to dps digits after the decimal point (negative to round before it)
    public static double roundDouble(double d, int dps, int mode)
    {
        // A negative dps rounds left of the point; with dps -2, 1234 scales to 12.34 and comes
        // back as 1200 under ROUND_UP.
        double m = Math.pow(10,dps);
        double sc = d * m;
        
        if (mode == ROUND_UP)
        {
            // ROUND_UP rounds the magnitude to nearest with halves going up, so halves move away
            // from zero: 2.5 becomes 3 and -2.5 becomes -3.
            sc = Math.round(Math.abs(sc));
            if (d < 0) sc = -sc;
        }
        else if (mode == ROUND_DOWN)
        {
            // ROUND_DOWN truncates toward zero: -2.7 becomes -2.
            sc = Math.floor(Math.abs(sc));
            if (d < 0) sc = -sc;
        }
        else if (mode == ROUND_CEILING)
        {
            // Ceiling and floor follow the sign: -2.7 becomes -2 under ROUND_CEILING and -3 under
            // ROUND_FLOOR.
            sc = Math.ceil(sc);            
        }
        else if (mode == ROUND_FLOOR)
        {
            sc = Math.floor(sc);
        }
        // An unrecognised mode skips rounding and just scales back.
        return sc / m; 
        
    }
    
    /**
     * Reads an optional minus sign and then leading digits, stopping at the first other character,
     * so "  -12abc" gives -12. A plus sign is not accepted.
     */
    public static int parseInteger(String s)
    {
        String t = s.trim();
        StringBuffer u = new StringBuffer();
        boolean minus = false;
        int index = 0;
        if (t.length() > 0 && t.charAt(index) == '-')
        {
            index ++;
            minus = true;
        }
        for (; index < t.length(); index++)        
        {
            char c = t.charAt(index);
            if ((c>='0') && (c<='9')) u.append(c);
            else break;
        }
        
        int r;
        try
        {
            // Having no digits, as with "", "-" or "abc", or having more digits than an int holds
            // makes parseInt throw, and the result is then 0.
            r = Integer.parseInt(u.toString());
            
        }
        catch (NumberFormatException nfe)
        {
            r = 0;
        }
        if (minus) r=-r;
        
        return r;
        
    }

}
