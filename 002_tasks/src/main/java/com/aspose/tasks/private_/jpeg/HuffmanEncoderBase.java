/*
 * Declares the steps a scan encoder performs and supplies the shared routine that turns symbol
 * counts into a Huffman table. The scan settings object is kept in one field that subclasses reach
 * through getScanInfo.
 */
package com.aspose.tasks.private_.jpeg;

import com.aspose.tasks.private_.jpegmodel.CompressInfo;
import com.aspose.tasks.private_.jpegmodel.DctBlock;
import com.aspose.tasks.private_.jpeg.HuffmanTable;

public abstract class HuffmanEncoderBase {
    
    protected HuffmanEncoderBase(CompressInfo scanInfo)
    {
        this.setScanInfo(scanInfo);
    }
    
    private CompressInfo m_scanInfo;
    
    
    public CompressInfo getScanInfo() {
        return this.m_scanInfo;
    }
    
    public void setScanInfo(CompressInfo value) {
        this.m_scanInfo = value;
    }
    
    
    /**
     * Largest coefficient size category accepted by the encoder; writeBlock rejects sizes beyond
     * it.
     */
    protected static int maxDcCategory = 10;
    
    
    public abstract HuffmanTable[] collectEntries();
    
    
    public abstract void encodeBlocks(DctBlock[] blocks);
    
    
    public abstract void flush();
    
    
    public abstract void countFrequencies(DctBlock[] blocks);
    
    
    public abstract void buildTables();
    
    
    public abstract void resetFrequencies();
    
    
    // Builds an optimal Huffman table from symbol frequencies, limiting code lengths to 16 bits.
    public static HuffmanTable buildHuffmanTable(long[] freqs)
    {
        HuffmanTable table = new HuffmanTable();
        byte[] bits = new byte[33];
        int[] codesize = new int[257];
        int[] others = new int[257];
        for (int k = 0; k < others.length; ++k)
        {
            others[k] = -1;
        }
        // Symbol 256 gets a count of one so it receives a code that is later dropped from the
        // table; this keeps every real symbol off the all-ones code.
        freqs[256] = 1;
        // Each pass merges the two least frequent live counts; on ties the higher index wins, so
        // the reserved symbol is merged first. The merged count goes to min1 and min2 is zeroed.
        // others chains the members of each tree so that every member's code length grows by one.
        while (true)
        {
            int min1, min2;
            long v;
            v = Long.MAX_VALUE;
            min1 = -1;
            for (int i = 0; i <= 256; i++)
            {
                if (freqs[i] != 0 && freqs[i] <= v)
                {
                    v = freqs[i];
                    min1 = i;
                }
            }
            v = Long.MAX_VALUE;
            min2 = -1;
            for (int i = 0; i <= 256; i++)
            {
                if (freqs[i] != 0 && freqs[i] <= v && i != min1)
                {
                    v = freqs[i];
                    min2 = i;
                }
            }

            // Stops when a single tree remains.
            if (min2 < 0)
            {
                break;
            }
            freqs[min1] += freqs[min2];
            freqs[min2] = 0;
            codesize[min1]++;
            while (others[min1] >= 0)
            {
                min1 = others[min1];
                codesize[min1]++;
            }
            others[min1] = min2;
            codesize[min2]++;
            while (others[min2] >= 0)
            {
                min2 = others[min2];
                codesize[min2]++;
            }
        }
        // bits[n] becomes the number of symbols whose code length is n.
        for (int i = 0; i <= 256; i++)
        {
            if (codesize[i] != 0)
            {
                bits[codesize[i]]++;
            }
        }
        // Lengths over 16 are shortened while keeping the code set complete. Two codes of length i
        // are removed and their shared prefix becomes one code of length i-1. A code at a shorter
        // length j splits into two codes of length j+1. For bits[17]=2 and bits[15]=1, the result
        // is bits[16] up by 3 and bits[15]=0.
        int i = 32;
        while (i > 16)
        {
            while ((bits[i] & 0xff) > 0)
            {
                int j = i - 2;
                while ((bits[j] & 0xff) == 0)
                {
                    j--;
                }
                bits[i] = (byte) ((bits[i] & 0xff) - 2);
                bits[i - 1]++;
                bits[j + 1] = (byte) ((bits[j + 1] & 0xff) + 2);
                bits[j]--;
            }
            i--;
        }
        while ((bits[i] & 0xff) == 0)
        {
            i--;
        }
        // Drops the reserved symbol's code from the longest remaining length.
        bits[i]--;
        System.arraycopy(bits, 0, table.getBits(), 0, table.getBits().length);
        int p = 0;
        // Values are listed by increasing code length, and by symbol within a length; the inner
        // loop stops at 255, so symbol 256 is never listed.
        for (int l = 1; l <= 32; l++)
        {
            for (int v1 = 0; v1 <= 255; v1++)
            {
                if (codesize[v1] == l)
                {
                    table.getValues()[p++] = (byte) v1;
                }
            }
        }
        table.computeDerivedTables();
        return table;
    }
}
