/*
 * Reads little-endian Pascal-style types by picking a readValue width and casting the result.
 * Byte, Boolean and Char take one byte, Word, Integer and Bool take two, Long and Single take
 * four, and Double takes eight.
 */
package jc.io;

import java.io.InputStream;

public class PascalDataInputStream extends BinaryDataInputStream
{
	public PascalDataInputStream(InputStream in, int size)
	{  super(in,size,INTEL); }

	public int readByte()
	{ return (int) readValue(1); }

	public boolean readBoolean()
	{ return (readValue(1) > 0) ? true : false; }

	public boolean readBool()
	{ return (readValue(2) > 0) ? true : false; }

	public int readWord()
	{ return (int) readValue(2); }

	/**
	 * The short cast sign-extends, so bytes 0xFF 0xFF give -1.
	 */
	public int readInteger()
	{ return (short) readValue(2); }

	public int readLong()
	{ return (int) readValue(4); }

	public double readSingle()
	{ return Float.intBitsToFloat((int) readValue(4)); }

	public double readDouble()
	{ return Double.longBitsToDouble(readValue(8)); }

	public char readChar()
	{ return (char) readValue(1); }
}
