/*
 * Wraps a growing list of HuffmanTable objects; getTables returns the list itself, so tables are
 * added through it.
 */
package com.aspose.tasks.private_.jpegmodel;

import com.aspose.tasks.private_.jpeg.HuffmanTable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Huffman tables (DHT) defined for a frame, DC and AC, in the order they were defined.
 */
public class HuffmanTables {
    private final List<HuffmanTable> tables = new ArrayList<HuffmanTable>();

    public List<HuffmanTable> getTables() {
        return tables;
    }
}
