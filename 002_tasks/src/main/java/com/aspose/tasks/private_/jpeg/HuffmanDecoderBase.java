/*
 * Reads Huffman-coded JPEG entropy data bit by bit for subclasses that decode whole blocks.
 * fillBits pulls bytes from the reader into a BitBuffer, drops the zero byte stuffed after 0xFF
 * and stops at a marker. readBits, peekBits and consumeBits then take bits from the top of the
 * unread part. decodeSymbol tries a table lookahead of LOOKAHEAD_BITS bits first and falls back to
 * decodeValue, which extends the code one bit at a time. resetScan realigns to a byte, consumes a
 * restart marker and clears the DC predictions.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.jpegconst.JpegConstants;
import com.aspose.tasks.private_.jpegmodel.DecompressInfo;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpegmodel.JpegReader;
import com.aspose.tasks.private_.jpegmodel.McuBuffer;

public abstract class HuffmanDecoderBase {
    
    protected HuffmanDecoderBase(DecompressInfo frame)
    {
        this.bitState = new BitBuffer();
        this.eofReached = false;
        this.frame = frame;
        this.stream = frame.getReader();
        this.dcPredictions = new int[JpegConstants.MAX_COMPONENTS];
    }
    
    
    protected BitBuffer bitState;
    
    /**
     * Last decoded DC value per component; each new DC difference is added to it, and it is zeroed
     * at every restart.
     */
    protected int[] dcPredictions;
    
    protected DecompressInfo frame;
    
    protected final JpegReader stream;
    
    /**
     * Set once fillBits has had to pad with zero bits; the sequential decoder stops decoding
     * blocks while it is set.
     */
    protected boolean eofReached;
    
    /**
     * MCUs left before a restart marker is expected; decodeBlock counts it down and resetScan
     * reloads it from the restart interval.
     */
    protected int restartsLeft;
    
    /**
     * Entry n equals 1 - 2^n and is added to a raw n-bit value below its threshold, moving it into
     * the negative range.
     */
    private static final int[] extendOffsets = new int[]
        {
            0, -1, -3, -7,
            -15, -31, -63, -127,
            -255, -511, -1023, -2047,
            -4095, -8191, -16383, -32767
        };
    
    /**
     * Entry n is 2^(n-1), the smallest raw n-bit value that stands for a positive number; entry 0
     * is 0.
     */
    private static final int[] bitThresholds = new int[]
        {
            0, 1, 2, 4,
            8, 16, 32, 64,
            128, 256, 512, 1024,
            2048, 4096, 8192, 16384
        };
    
    
    public DecompressInfo getFrame() {
        return this.frame;
    }
    
    
    /**
     * Decodes one Huffman symbol into s[0]. If enough bits are buffered, the next LOOKAHEAD_BITS
     * bits index the table's lookahead arrays. A nonzero length there means the whole code fits,
     * so only that many bits are consumed. Otherwise the search continues in decodeValue from
     * LOOKAHEAD_BITS+1 bits. When fewer bits remain even after a fill, the search starts from 1
     * bit instead.
     */
    public boolean decodeSymbol(HuffmanTable table, int[] s, BitBuffer[] state)
    {
        int minBits = 0;
        boolean skipPeek = false;
        if (state[0].count < JpegConstants.LOOKAHEAD_BITS)
        {
            if (!this.fillBits(state, 0))
            {
                s[0] = -1;
                return false;
            }

            if (state[0].count < JpegConstants.LOOKAHEAD_BITS)
            {
                minBits = 1;
                skipPeek = true;
            }
        }
        if (!skipPeek)
        {
            // peekBits gets a copy, so the buffer is untouched until the code length is known.
            int peek = peekBits(JpegConstants.LOOKAHEAD_BITS, state[0].copy());
           int code;
            if ((code = table.getLookaheadLengths()[peek]) != 0)
            {
                int[] countRef = new int[]{state[0].count};
                consumeBits(code, countRef);
                state[0].count = countRef[0];
                s[0] = table.getLookaheadSymbols()[peek];
                return true;
            }
            minBits = JpegConstants.LOOKAHEAD_BITS + 1;
        }
        s[0] = decodeValue(state, table, minBits);
        if (s[0] < 0)
        {
            return false;
        }
        return true;
    }
    
    
    /**
     * Reads n bits as a code, then appends one bit at a time while the code exceeds the table's
     * largest code of that length. The first length where it fits gives the symbol, found through
     * the value offset for that length. Returns -1 when bits run out and 0 when the length passes
     * 16.
     */
    protected int decodeValue(BitBuffer[] state, HuffmanTable table, int n)
    {
        int i, temp;
        i = n;
        if (!this.ensureBits(i, state))
        {
            return -1;
        }

        temp = readBits(i, state);
        while (temp > table.getMaxCodes()[i])
        {
            temp <<= 1;
            if (!this.ensureBits(1, state))
            {
                return -1;
            }
            temp |= readBits(1, state);
            i++;
        }
        if (i > 16)
        {
            return 0;
        }
        return table.getValues()[temp + table.getValueOffsets()[i]] & 0xff;
    }
    
    
    public abstract boolean decodeBlock(McuBuffer input);
    
    
    public abstract void initialize();
    
    
    // Fills the buffer up to 25 bits; a marker stops reading and pads with zero bits.
    protected boolean fillBits(BitBuffer[] state, int n)
    {
        boolean quit = false;
        // Once a marker is pending, nothing more is read, so every later fill goes straight to the
        // padding step.
        if (this.stream.getPendingMarker() == 0)
        {
            while (state[0].count < 25)
            {
                int t = 0;
                int[] tRef = new int[]{t};
                this.stream.readByte(tRef);
                t = tRef[0];
                // 0xFF followed by 0 is a stuffed data byte 0xFF, and repeated 0xFF bytes are
                // skipped as fill. Any other following byte is a marker: it is saved on the reader
                // for later and ends the fill.
                if (t == 0xff)
                {
                    do
                    {
                        tRef[0] = t;
                        this.stream.readByte(tRef);
                        t = tRef[0];
                    } while (t == 0xff);
                    if (t != 0)
                    {
                        this.stream.setPendingMarker(t);
                        quit = true;
                        break;
                    }
                    t = 0xff;
                }
                state[0].value = (state[0].value << 8) | t;
                state[0].count += 8;
            }
        }
        else
        {

            quit = true;
        }
        if (quit)
        {
            // Padding happens only when the caller needs more bits than remain. The held bits
            // shift up and zeros fill below them, so count becomes exactly 25.
            if (n > state[0].count)
            {
                if (!this.eofReached)
                {
                    this.eofReached = true;
                }
                state[0].value <<= (25 - state[0].count);
                state[0].count = 25;
            }
        }
        return true;
    }
    
    
    /**
     * Turns a raw value of the given size into a signed coefficient. For bits = 3, raw 2 is below
     * 4 and becomes 2 - 7 = -5, while raw 6 stays 6. Size 0 always yields the value unchanged.
     */
    protected static int extend(int v, int bits) {
        if (v < bitThresholds[bits]) {
            v += extendOffsets[bits];
        }
        return v;
    }
    
    
    /**
     * Fills only when fewer than n bits are buffered.
     */
    protected boolean ensureBits(int n, BitBuffer[] state)
    {
        return state[0].count >= n || this.fillBits(state, n);
    }

    
    /**
     * Removes the next n bits, the highest unread ones; the caller must have ensured at least n
     * are held. With count 10 and n 3, it returns bits 9 to 7 of value and leaves count at 7.
     */
    protected static int readBits(int n, BitBuffer[] state)
    {
        state[0].count -= n;
        int v = (state[0].value >> state[0].count) & ((1 << n) - 1);
        return v;
    }

    
    /**
     * Same extraction as readBits but leaves count unchanged.
     */
    protected static int peekBits(int n, BitBuffer state)
    {
        int v = (state.value >> (state.count - n)) & ((1 << n) - 1);
        return v;
    }

    
    protected static void consumeBits(int n, int[] state)
    {
        state[0] -= n;
    }
    
    
    /**
     * Passes the number of whole unread bytes to the reader's pushBack and discards any partial
     * byte, so the next read starts on a byte boundary.
     */
    protected void alignToByte()
    {
        stream.pushBack(bitState.count / 8);
        this.bitState.count = 0;
    }
    
    
    /**
     * Runs at a restart boundary; the restart marker must be next in the stream or an exception is
     * thrown. DC predictions restart from zero and the countdown is reloaded. eofReached is
     * cleared only when no other marker is pending, so decoding can resume.
     */
    protected void resetScan()
    {
        this.alignToByte();
        if (!this.stream.readRestartMarker())
        {
            throw new com.aspose.tasks.exceptions.Exception("Invalid jpeg marker");
        }
        for (int i = 0; i < this.dcPredictions.length; i++)
        {
            this.dcPredictions[i] = 0;
        }
        this.restartsLeft = this.frame.getRestartInterval();
        if (this.stream.getPendingMarker() == 0)
        {
            this.eofReached = false;
        }
    }
}
