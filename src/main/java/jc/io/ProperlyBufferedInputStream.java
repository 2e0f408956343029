package jc.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProperlyBufferedInputStream extends BufferedInputStream
{
	public ProperlyBufferedInputStream(InputStream in)
	{ this(in, 8192); }

	public ProperlyBufferedInputStream(InputStream in, int size)
	{ super(in,size); }

	// Reads byte by byte until len bytes are read or the stream ends
	public int read(byte b[], int off, int len) throws IOException
	{
		int i = 0; int c;
    for (i = 0; i < len; i++)
		{
			c = read();
			// Returns -1 only if the stream ends before the first byte; a later end returns the
			// short count.
			if(c == -1) { if(i == 0) i = -1; break; }
      b[off + i] = (byte)c;
    }
		return i;
	}
}
