package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.io.ByteStream;

/**
 \class DictionaryDecoder
 \brief
 Decodes the values stored in the data block under key 1.
 \ingroup compound
 */
class DictionaryDecoder extends ResourceFlagsReader {
    @Override
    protected IGenericDictionary<Integer, byte[]> transform(IGenericDictionary<Integer, byte[]> source) {
        ByteStream varPropertyBag = new ByteStream(source.get_Item(1));
        try {
            StreamItemReader itemReader = new StreamItemReader(varPropertyBag);
            return itemReader.getValues();
        } finally {
            if (varPropertyBag != null) {
                varPropertyBag.dispose();
            }
        }
    }
}
