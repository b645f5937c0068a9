/*
 * Huffman-encodes the quantized DCT blocks of one scan, using either tables from the scan settings
 * or tables tuned to the data. The counting pass uses resetFrequencies and countFrequencies over
 * every MCU, and collectEntries then turns the counts into one table per distinct table id. For
 * output, buildTables picks each component's tables from the scan's table set. encodeBlocks then
 * writes each MCU and inserts restart markers when an interval is set. Both passes code DC values
 * as differences from lastDc, which they share.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.jpegconst.JpegConstants;
import com.aspose.tasks.private_.jpegmodel.CompressInfo;
import com.aspose.tasks.private_.jpegmodel.DctBlock;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class HuffmanEncoder extends HuffmanEncoderBase
{
    public HuffmanEncoder(CompressInfo scanInfo)
    {
        super(scanInfo);
        this.lastDc = new int[JpegConstants.MAX_COMPONENTS];
        this.acFreqs = new long[JpegConstants.MAX_HUFFMAN_TABLES][];
        this.acCodes = new HuffmanTable[JpegConstants.MAX_HUFFMAN_TABLES];
        this.dcFreqs = new long[JpegConstants.MAX_HUFFMAN_TABLES][];
        this.dcCodes = new HuffmanTable[JpegConstants.MAX_HUFFMAN_TABLES];
    }
    
    /**
     * Code tables indexed by DC table id, filled by buildTables.
     */
    private final HuffmanTable[] dcCodes;
    
    /**
     * Symbol counts per DC table id, 257 entries each with the last reserved by buildHuffmanTable;
     * resetFrequencies allocates them.
     */
    private final long[][] dcFreqs;
    
    private final HuffmanTable[] acCodes;
    
    private final long[][] acFreqs;
    
    /**
     * Previous DC value per component index, the base for the next DC difference.
     */
    private final int[] lastDc;
    
    /**
     * Kept in 0..7, it selects which of the eight restart marker codes is written next.
     */
    private int restartIndex;
    
    /**
     * MCUs left until a restart marker is written; a marker goes out when it reaches zero.
     */
    private int restartCountdown;
    
    
    /**
     * Builds one DC table and one AC table per distinct id used by the scan's components, in the
     * order first met; components sharing an id share one table. DC tables get class 0 and AC
     * tables class 1. buildHuffmanTable rewrites the count arrays while merging, so the counts
     * cannot be reused afterwards.
     */
    @Override
    public HuffmanTable[] collectEntries()
    {
        ItemList<HuffmanTable> entries = new ItemList<HuffmanTable>();
        boolean[] dcDone = new boolean[JpegConstants.MAX_HUFFMAN_TABLES];
        boolean[] acDone = new boolean[JpegConstants.MAX_HUFFMAN_TABLES];

        ScanSpec scan = this.getScanInfo().getScan();
        for (int i = 0; i < scan.componentIds.length; i++)
        {
            byte dcId = this.getScanInfo().getFrameHeader().getComponents()[scan.componentIds[i]].getDcTableId();
            byte acId = this.getScanInfo().getFrameHeader().getComponents()[scan.componentIds[i]].getAcTableId();
            if (!dcDone[dcId & 0xFF])
            {
                HuffmanTable tbl = this.buildHuffmanTable(this.dcFreqs[dcId & 0xFF]);
                tbl.setTableClass((byte) 0);
                tbl.setTableId(dcId);
                entries.addItem(tbl);
                dcDone[dcId & 0xFF] = true;
            }
            if (!acDone[acId & 0xFF])
            {
                HuffmanTable tbl = this.buildHuffmanTable(this.acFreqs[acId & 0xFF]);
                tbl.setTableId(acId);
                tbl.setTableClass((byte) 1);
                entries.addItem(tbl);
                acDone[acId & 0xFF] = true;
            }
        }
        return (HuffmanTable[]) entries.toArray(new HuffmanTable[0]);
    }
    
    
    /**
     * Writes one MCU. With interval 2, buildTables arms the countdown at 2, and the first two MCUs
     * take it to 1 and then 0. The third MCU writes marker 208 first, reloads 2 and drops to 1.
     * The fifth writes marker 209, and the codes wrap after 215.
     */
    @Override
    public void encodeBlocks(DctBlock[] blocks)
    {
        if (this.getScanInfo().getRestartInterval() != 0 && this.restartCountdown == 0)
        {
            this.writeRestartMarker(this.restartIndex);
        }

        // Blocks are taken in MCU order; getMcuComponents maps each position to its component,
        // whose prediction and tables are used.
        for (int coeffIdx = 0; coeffIdx < this.getScanInfo().getBlockCount(); coeffIdx++)
        {
            int compIdx = this.getScanInfo().getScan().getMcuComponents()[coeffIdx];
            ComponentInfo comp = this.getScanInfo().getFrameHeader().getComponents()[compIdx];
            this.writeBlock(
                blocks[coeffIdx].getCoefficients(),
                this.lastDc[compIdx],
                this.dcCodes[comp.getDcTableId() & 0xFF],
                this.acCodes[comp.getAcTableId() & 0xFF]);
            // The raw DC value, not the difference, becomes the next prediction.
            this.lastDc[compIdx] = blocks[coeffIdx].getCoefficients()[0];
        }
        if (this.getScanInfo().getRestartInterval() != 0 && this.restartCountdown == 0)
        {
            this.restartCountdown = this.getScanInfo().getRestartInterval();
            this.restartIndex++;
            this.restartIndex &= 7;
        }
        if (this.getScanInfo().getRestartInterval() != 0)
        {
            this.restartCountdown--;
        }
    }
    
    
    @Override
    public void flush()
    {
        this.getScanInfo().getWriter().flush();
    }
    
    
    /**
     * Counts the symbols each block of one MCU would produce without writing anything, keeping
     * lastDc updated the same way encodeBlocks does. It loops over blocks.length rather than the
     * scan's block count.
     */
    @Override
    public void countFrequencies(DctBlock[] blocks)
    {
        for (int coeffIdx = 0; coeffIdx < blocks.length; coeffIdx++)
        {
            int compIdx = this.getScanInfo().getScan().getMcuComponents()[coeffIdx];
            this.countBlockFrequencies(blocks[coeffIdx].getCoefficients(), this.lastDc[compIdx], this.dcFreqs[this.getScanInfo().getFrameHeader().getComponents()[compIdx].getDcTableId() & 0xFF], this.acFreqs[this.getScanInfo().getFrameHeader().getComponents()[compIdx].getAcTableId() & 0xFF]);
            this.lastDc[compIdx] = blocks[coeffIdx].getCoefficients()[0];
        }
    }
    
    
    /**
     * For each block position, searches the scan's table set for the AC (class 1) and DC tables
     * whose ids match the component's; if several match, the last one wins. It then clears DC
     * predictions and arms the restart countdown, so it must run before the first encodeBlocks.
     */
    @Override
    public void buildTables()
    {
        for (int coeffIdx = 0; coeffIdx < this.getScanInfo().getBlockCount(); coeffIdx++)
        {
            int compIdx = this.getScanInfo().getScan().getMcuComponents()[coeffIdx];
            ComponentInfo comp = this.getScanInfo().getFrameHeader().getComponents()[compIdx];

            for (HuffmanTable tbl : this.getScanInfo().getHuffmanTables().getTables())
            {
                if ((tbl.getTableClass() & 0xFF) == 1)
                {
                    if ((tbl.getTableId() & 0xFF) == (comp.getAcTableId() & 0xFF))
                    {
                        this.acCodes[comp.getAcTableId() & 0xFF] = tbl;
                    }
                }
                else
                {
                    if ((tbl.getTableId() & 0xFF) == (comp.getDcTableId() & 0xFF))
                    {
                        this.dcCodes[comp.getDcTableId() & 0xFF] = tbl;
                    }
                }
            }
        }
        ArrayHelper.clear(this.lastDc, 0, this.lastDc.length);
        if (this.getScanInfo().getRestartInterval() > 0)
        {
            this.restartCountdown = this.getScanInfo().getRestartInterval();
        }
    }
    
    
    /**
     * Allocates a count array only for an id that has none, so existing counts are kept, not
     * zeroed. It also zeroes the DC prediction of each scan component.
     */
    @Override
    public void resetFrequencies()
    {
        ScanSpec scan = this.getScanInfo().getScan();
        for (int i = 0; i < scan.componentIds.length; i++)
        {
            if (this.dcFreqs[this.getScanInfo().getFrameHeader().getComponents()[scan.componentIds[i]].getDcTableId() & 0xFF] == null)
            {
                this.dcFreqs[this.getScanInfo().getFrameHeader().getComponents()[scan.componentIds[i]].getDcTableId() & 0xFF] = new long[257];
            }
            if (this.acFreqs[this.getScanInfo().getFrameHeader().getComponents()[scan.componentIds[i]].getAcTableId() & 0xFF] == null)
            {
                this.acFreqs[this.getScanInfo().getFrameHeader().getComponents()[scan.componentIds[i]].getAcTableId() & 0xFF] = new long[257];
            }
            this.lastDc[scan.componentIds[i]] = 0;
        }
    }
    
    
    /**
     * Counts the same symbols writeBlock emits: one DC category, then one run/size symbol per
     * nonzero AC coefficient in zigzag order.
     */
    public void countBlockFrequencies(short[] block, int last_dc, long[] dcFreq, long[] acFreq)
    {
        int temp = block[0] - last_dc;
        if (temp < 0)
        {
            temp = -temp;
        }
        // Category is the bit length of the absolute difference. For -5, the magnitude is 5
        // (binary 101), so dcFreq[3] is incremented; a difference of 0 counts in category 0.
        int nbits = 0;
        while (temp != 0)
        {
            nbits++;
            temp >>= 1;
        }
        dcFreq[nbits]++;
        int r = 0;
        int k = 1;
        while (k < JpegConstants.COEFFICIENT_COUNT)
        {
            temp = block[JpegConstants.getZigzagOrder()[k]];
            if (temp == 0)
            {
                r++;
            }
            else
            {
                // Symbol 240 stands for a run of sixteen zeros.
                while (r > 15)
                {
                    acFreq[240]++;
                    r -= 16;
                }
                if (temp < 0)
                {
                    temp = -temp;
                }

                // AC values here are nonzero, so nbits starts at 1; value 1 gives 1 and value 6
                // gives 3.
                nbits = 1;
                while ((temp >>= 1) != 0)
                {
                    nbits++;
                }
                // Run goes in the high nibble and size in the low: three zeros before a size-2
                // value count symbol 0x32, which is 50.
                acFreq[(r << 4) + nbits]++;
                r = 0;
            }
            k++;
        }
        // Symbol 0 marks trailing zeros as end of block; a block ending in a nonzero coefficient
        // emits none.
        if (r > 0)
        {
            acFreq[0]++;
        }
    }
    
    
    /**
     * The writer is flushed before the marker, and predictions are cleared so the next MCU codes
     * full DC values, matching the decoder's reset at a restart. Codes run from 208 to 215 as
     * restartIndex goes from 0 to 7.
     */
    private void writeRestartMarker(int restartIndex)
    {
        this.getScanInfo().getWriter().flush();
        this.getScanInfo().getWriter().writeMarker((byte) (208 + restartIndex));
        ArrayHelper.clear(this.lastDc, 0, this.lastDc.length);
    }
    
    
    /**
     * Emits each symbol's code followed by its extra bits.
     */
    private void writeBlock(short[] block, int last_dc, HuffmanTable dcCodeTbl, HuffmanTable acCodeTbl)
    {
        int temp = block[0] - last_dc;
        int temp2 = temp;
        if (temp < 0)
        {
            temp = -temp;
            // For a negative value the extra bits come from value - 1. For -5 that is ...11111010,
            // whose low 3 bits are 010, and the decoder's extend maps raw 2 of size 3 back to -5.
            temp2--;
        }
        int nbits = 0;
        while (temp != 0)
        {
            nbits++;
            temp >>= 1;
        }
        // DC categories above maxDcCategory + 1 are rejected; AC sizes are limited to
        // maxDcCategory below.
        if (nbits > maxDcCategory + 1)
        {
            throw new com.aspose.tasks.exceptions.Exception("Bad DCT coef");
        }
        this.getScanInfo().getWriter().writeBits(dcCodeTbl.getCodes()[nbits], dcCodeTbl.getCodeLengths()[nbits]);
        if (nbits != 0)
        {
            this.getScanInfo().getWriter().writeBits(temp2, nbits);
        }
        int r = 0;
        int k = 1;
        while (k < JpegConstants.COEFFICIENT_COUNT)
        {
            temp = block[JpegConstants.getZigzagOrder()[k]];
            if (temp == 0)
            {
                r++;
            }
            else
            {
                // Symbol 240 stands for a run of sixteen zeros.
                while (r > 15)
                {
                    this.getScanInfo().getWriter().writeBits(acCodeTbl.getCodes()[240], acCodeTbl.getCodeLengths()[240]);
                    r -= 16;
                }
                temp2 = temp;
                if (temp < 0)
                {
                    temp = -temp;
                    temp2--;
                }
                nbits = 1;
                while ((temp >>= 1) != 0)
                {
                    nbits++;
                }
                if (nbits > maxDcCategory)
                {
                    throw new com.aspose.tasks.exceptions.Exception("Bad dct coef");
                }
                // Index into the AC code arrays is the run times 16 plus the size, as in the
                // counting pass.
                int i = (r << 4) + nbits;
                this.getScanInfo().getWriter().writeBits(acCodeTbl.getCodes()[i], acCodeTbl.getCodeLengths()[i]);
                this.getScanInfo().getWriter().writeBits(temp2, nbits);
                r = 0;
            }
            k++;
        }
        if (r > 0)
        {
            this.getScanInfo().getWriter().writeBits(acCodeTbl.getCodes()[0], acCodeTbl.getCodeLengths()[0]);
        }
    }
}
