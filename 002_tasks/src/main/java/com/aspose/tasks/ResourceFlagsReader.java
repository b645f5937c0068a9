package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.io.MemoryStream;

class ResourceFlagsReader extends FlagsReaderBase {

    @Override
    protected IGenericDictionary<Integer, byte[]> transform(IGenericDictionary<Integer, byte[]> array) {
        return new SimpleItemReader(new MemoryStream(array.get_Item((int) 6))).getValues();
    }

}
