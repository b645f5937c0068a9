/*
 * Extends JpegMetadata, so it carries the color type override. It adds the sample format and the
 * quantization and Huffman tables from a shared table stream, such as those JpegTableReader
 * returns.
 */
package com.aspose.tasks.private_.jpegoptions;

import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.QuantizationTable;

/**
 * What a TIFF reader hands to the JPEG loader of a strip or tile: the TIFF sample format, the shared
 * JPEG tables, and a copy of its own load options.
 */
public class JpegLoadOptions extends JpegMetadata {
    private int sampleFormat;
    private QuantizationTable[] quantizationTables;
    private HuffmanTable[] huffmanTables;
    private Object tiffOptions;

    public void setSampleFormat(int value) {
        sampleFormat = value;
    }

    /**
     * The table arrays are kept as passed, not copied.
     */
    public QuantizationTable[] getQuantizationTables() {
        return quantizationTables;
    }

    public void setQuantizationTables(QuantizationTable[] value) {
        quantizationTables = value;
    }

    public HuffmanTable[] getHuffmanTables() {
        return huffmanTables;
    }

    public void setHuffmanTables(HuffmanTable[] value) {
        huffmanTables = value;
    }

    /**
     * The TIFF options are held as a plain Object.
     */
    public void setTiffOptions(Object value) {
        tiffOptions = value;
    }
}
