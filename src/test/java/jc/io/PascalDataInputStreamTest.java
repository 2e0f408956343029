/*
 * Checks the byte readers in jc.io. PascalDataInputStream reads little-endian words, signed
 * integers, longs and floats, while BinaryDataInputStream reads big-endian values by default.
 * Neither reader throws on bad input: running past the data or hitting a failing stream sets the
 * public EOF flag instead.
 */
package jc.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class PascalDataInputStreamTest {

    /**
     * Each int is cut to its low byte, so values such as 0xFE and the shifted float bits can be
     * written as plain ints.
     */
    private static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) data[i] = (byte) values[i];
        return data;
    }

    @Test
    public void pascalValuesAreLittleEndianAndIntegersSigned() {
        int bits = Float.floatToIntBits(-1.5f);
        byte[] data = bytes(0x34, 0x12, 0xFE, 0xFF, 0xFE, 0xFF, 0x78, 0x56, 0x34, 0x12,
                            bits, bits >> 8, bits >> 16, bits >> 24, 0xFF);
        PascalDataInputStream in = new PascalDataInputStream(new ByteArrayInputStream(data), data.length);
        assertEquals(0x1234, in.readWord());
        // readWord is unsigned and gives 0xFFFE, while readInteger on the same two bytes gives -2.
        assertEquals(0xFFFE, in.readWord());
        assertEquals(-2, in.readInteger());
        assertEquals(0x12345678, in.readLong());
        assertEquals(-1.5, in.readSingle(), 0);
        // readByte is unsigned: 0xFF reads as 255, not -1.
        assertEquals(255, in.readByte());
        // No bytes are left, so this read sets EOF.
        in.readWord();
        assertTrue(in.EOF);
    }

    @Test
    public void binaryValuesAreBigEndianByDefault() {
        byte[] data = bytes(0x12, 0x34, 0x80, 0x00, 0x00, 0x01);
        BinaryDataInputStream in = new BinaryDataInputStream(new ByteArrayInputStream(data), data.length);
        assertEquals(0x1234, in.readValue(2));
        // The top bit stays a value bit: 0x80000001 comes back as a positive long.
        assertEquals(0x80000001L, in.readValue(4));
    }

    @Test
    public void aShortReadKeepsItsBytesAndAReadErrorIsAnEnd() {
        // The count of 8 is larger than the three bytes given. readLong returns the bytes it did
        // get, 0x56 in the third byte, and does not set EOF.
        PascalDataInputStream in = new PascalDataInputStream(new ByteArrayInputStream(bytes(0x34, 0x12, 0x56)), 8);
        assertEquals(0x561234, in.readLong());
        assertFalse(in.EOF);
        in.readWord();
        assertTrue(in.EOF);
        in = new PascalDataInputStream(new InputStream() {
            public int read() throws IOException {
                throw new IOException("read failed");
            }
        }, 8);
        // The IOException is not passed on; the reader sets EOF instead.
        in.readWord();
        assertTrue(in.EOF);
    }
}
