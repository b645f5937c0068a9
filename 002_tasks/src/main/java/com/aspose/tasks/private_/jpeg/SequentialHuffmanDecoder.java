/*
 * Decodes baseline sequential Huffman-coded MCUs into DCT coefficient blocks. initialize must run
 * first: it selects a DC and AC table for each block position of the MCU, resets the bit buffer
 * and restart countdown, and resets the reader. Each decodeBlock call handles a due restart, then
 * decodes every block of one MCU. It adds each DC difference to the component's prediction and
 * places AC values in zigzag order.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.jpegconst.JpegConstants;
import com.aspose.tasks.private_.jpegmodel.DctBlock;
import com.aspose.tasks.private_.jpegmodel.DecompressInfo;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpegmodel.McuBuffer;

public class SequentialHuffmanDecoder extends HuffmanDecoderBase
{
    public SequentialHuffmanDecoder(DecompressInfo frame)
    {
        super(frame);
        this.frame = frame;
        // Tables are indexed by block position within the MCU, not by table id, so these arrays
        // hold room for ten blocks.
        this.dcTables = new HuffmanTable[10];
        this.acTables = new HuffmanTable[10];
        this.restartsLeft = this.frame.getRestartInterval();
        this.bitState = new BitBuffer();
    }
    
    private final HuffmanTable[] dcTables;
    private final HuffmanTable[] acTables;
    
    
    /**
     * Returns false only when a symbol cannot be read. Once eofReached is set, the caller's blocks
     * are passed back without decoding, yet true is still returned and the countdown still drops.
     */
    @Override
    public boolean decodeBlock(McuBuffer state)
    {
        DctBlock[] decompressedBlock = state.getBlocks();
        if (this.frame.getRestartInterval() != 0 && this.restartsLeft == 0)
        {
            this.resetScan();
        }
        if (!this.eofReached)
        {
            for (int compIndex = 0; compIndex < this.frame.getScan().getBlockCount(); compIndex++)
            {
                decompressedBlock[compIndex] = new DctBlock();
                int t = 0;
                int[] s = new int[]{t};
                // The base helpers take the buffer in a one-element array and update it in place.
                BitBuffer[] tmpState = new BitBuffer[]{this.bitState};
                boolean dcDecodeOk = this.decodeSymbol(this.dcTables[compIndex], s, tmpState);
                t = s[0];
                tmpState[0].copyTo(this.bitState);
                if (!dcDecodeOk)
                {
                    return false;
                }
                // t is the DC category; that many extra bits hold the difference, and extend makes
                // it signed.
                if (t != 0)
                {
                    tmpState[0] = this.bitState;
                    boolean ensureOk = this.ensureBits(t, tmpState);
                    tmpState[0].copyTo(this.bitState);
                    if (!ensureOk)
                    {
                        return false;
                    }
                    tmpState[0] = this.bitState;
                    int bits = this.readBits(t, tmpState);
                    tmpState[0].copyTo(this.bitState);

                    t = this.extend(bits, t);
                }
                // Predictions are kept per component, so several blocks of one component in an MCU
                // chain their DC values in order.
                t += this.dcPredictions[this.frame.getScan().getMcuComponents()[compIndex]];
                dcPredictions[this.frame.getScan().getMcuComponents()[compIndex]] = t;
                decompressedBlock[compIndex].getCoefficients()[0] = (short) t;
                int i = 1;
                while (i < JpegConstants.COEFFICIENT_COUNT)
                {
                    s[0] = t;
                    tmpState[0] = this.bitState;
                    boolean acDecodeOk = this.decodeSymbol(this.acTables[compIndex], s, tmpState);
                    t = s[0];
                    tmpState[0].copyTo(this.bitState);
                    if (!acDecodeOk)
                    {
                        return false;
                    }
                    // High nibble is the zero run length, low nibble the coefficient size.
                    int r = t >> 4;
                    t &= 15;
                    if (t != 0)
                    {
                        // Skips r zero coefficients before placing the value: symbol 0x32 at i = 5
                        // stores a 2-bit value at zigzag position 8, and i moves to 9.
                        i += r;
                        tmpState[0] = this.bitState;
                        boolean ensureOk = this.ensureBits(t, tmpState);
                        tmpState[0].copyTo(this.bitState);
                        if (!ensureOk)
                        {
                            return false;
                        }
                        tmpState[0] = this.bitState;
                        int bits = this.readBits(t, tmpState);
                        tmpState[0].copyTo(this.bitState);
                        t = this.extend(bits, t);
                        // A run past the last coefficient ends the block without storing the
                        // value, though its bits have been consumed.
                        if (i >= JpegConstants.COEFFICIENT_COUNT)
                        {
                            break;
                        }
                        decompressedBlock[compIndex].getCoefficients()[JpegConstants.getZigzagOrder()[i]] = (short) t;
                    }
                    else
                    {
                        // Size 0 with run 15 means sixteen zeros (15 here plus the increment
                        // below); any other run, including 0, ends the block.
                        if (r != 15)
                        {
                            break;
                        }
                        i += 15;
                    }
                    i++;
                }
            }
        }
        state.setBlocks(decompressedBlock);
        // Counted once per MCU, including MCUs skipped after padding began.
        this.restartsLeft--;
        return true;
    }
    
    
    /**
     * When several tables share a class and id, the last one in the list is used for each block
     * position.
     */
    @Override
    public void initialize()
    {
        for (int compIndex = 0; compIndex < this.frame.getScan().getBlockCount(); compIndex++)
        {
            int compIdent = this.getFrame().getScan().getMcuComponents()[compIndex];
            ComponentInfo comp = this.frame.getFrameHeader().getComponents()[compIdent];
            for (HuffmanTable table : this.frame.getHuffmanTables().getTables())
            {
                if ((table.getTableClass() & 0xFF) == 1)
                {
                    if ((table.getTableId() & 0xFF) == (comp.getAcTableId() & 0xFF))
                    {
                        this.acTables[compIndex] = table;
                    }
                }
                else
                {
                    if ((table.getTableId() & 0xFF) == (comp.getDcTableId() & 0xFF))
                    {
                        this.dcTables[compIndex] = table;
                    }
                }
            }
        }
        this.bitState = new BitBuffer();
        this.restartsLeft = this.frame.getRestartInterval();
        this.stream.reset();
    }
}
