/*
 * Builds a resource's flag entries by parsing the byte array stored under key 6 with
 * SparseEntryReader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;

class ResourceFlagsReader extends FlagsReaderBase {

    @Override
    protected GenericDictionary<Integer, ByteSlice> transform(GenericDictionary<Integer, byte[]> array) {
        // Only the entry under key 6 is used, and whatever SparseEntryReader returns is passed
        // straight back.
        return new SparseEntryReader(array.get_Item((int) 6)).getEntries();
    }

}
