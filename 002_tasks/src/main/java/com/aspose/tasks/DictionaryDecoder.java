package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 \class DictionaryDecoder
 \brief
 Decodes the values stored in the data block under key 1.
 \ingroup compound
 */
class DictionaryDecoder extends ResourceFlagsReader {
    @Override
    protected GenericDictionary<Integer, ByteSlice> transform(GenericDictionary<Integer, byte[]> source) {
        MemoryStream varPropertyBag = new MemoryStream(source.get_Item(1));
        try {
            SparseEntryReader itemReader = new SparseEntryReader(varPropertyBag.toArray());
            return itemReader.getEntries();
        } finally {
            if (varPropertyBag != null) {
                varPropertyBag.dispose();
            }
        }
    }
}
