/*
 * Writes bytes into a ByteBuffer at its current position, advancing it; ByteBuffer.put throws
 * BufferOverflowException when there is too little room left.
 */
package com.fasterxml.jackson.databind.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class f extends OutputStream
{
    protected final ByteBuffer a;

    public f(ByteBuffer buf) {
        a = buf;
    }

    @Override
    public void write(int b) throws IOException {
        // The cast keeps only the low 8 bits, so 0x1FF is stored as 0xFF.
        a.put((byte) b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        a.put(b, off, len);
    }
}
