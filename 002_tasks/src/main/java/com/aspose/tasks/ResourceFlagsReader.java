package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ResourceFlagsReader extends FlagsReaderBase {

    @Override
    protected GenericDictionary<Integer, byte[]> transform(GenericDictionary<Integer, byte[]> array) {
        return new SimpleItemReader(new MemoryStream(array.get_Item((int) 6))).getValues();
    }

}
