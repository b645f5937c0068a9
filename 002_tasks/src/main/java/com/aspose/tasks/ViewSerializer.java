/*
 * serialize returns the bytes that a BlockTableWriter produces for an empty SortedList of blocks.
 * The private constructor leaves this static method as the only entry point.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * The block table of a view that was not read from a file, in the layout BlockTableReader reads.
 * It starts with no blocks; BaseViewWriter then sets the view's names and page setup blocks in it.
 */
final class ViewSerializer {
    private ViewSerializer() {
    }

    static byte[] serialize(View view) {
        return new BlockTableWriter(new SortedList<Integer, ByteBlock>()).toBytes();
    }
}
