/*
 * Reads fixed-width unsigned integers and raw strings from a buffered stream, in big-endian
 * (MOTOROLA) or little-endian (INTEL) byte order. Each read sets EOF when it returns -1.
 */
package jc.io;

import java.io.IOException;
import java.io.InputStream;

public class BinaryDataInputStream extends ProperlyBufferedInputStream
{
	static public int MOTOROLA = 0, INTEL = 1;

	public int align;
	public boolean EOF;

	public BinaryDataInputStream(InputStream in, int size)
	{ this(in, size, MOTOROLA); }

	public BinaryDataInputStream(InputStream in, int size, int align)
	{
		super(in,size);
		this.align = align;
		EOF = false;
	}

	public long readValue(int size)
	{
		return readValue(size,align);
	}

	public long readValue(int size, int align)
	{
		long value = 0;
		byte buf[] = new byte[size];
		int res = 0, i = 0, skip = 1;
		try { res = read(buf); } catch(IOException e) { System.out.println(e); res = -1; }
		EOF = (res < 0) ? true : false;
		// Intel byte order: walk the buffer backwards
		if(align == INTEL)
		{
			// Starts from the last byte actually read, so a short read still assembles correctly;
			// for example, INTEL bytes 0x01 0x02 give 0x0201.
			i = res-1; skip = -1;
		}
		// At end of stream res is -1, so the loop is skipped and 0 is returned.
		while(res > 0)
		{
			// The 0xFF mask stops sign extension; eight bytes fill the whole long, so an 8-byte
			// value can come out negative.
			value = (value << 8) | (buf[i] & 0xFF);
			res--; i += skip;
		}
		return value;
	}

	public String readString(int size)
	{
		byte buf[] = new byte[size];
		int res = 0;
		try { res = read(buf); } catch(IOException e) { System.out.println(e); res = -1; }
		EOF = (res < 0) ? true : false;
		// Math.max turns -1 into an empty string, and the bytes decode with the platform default
		// charset.
		return new String(buf, 0, Math.max(res, 0));
	}

}
