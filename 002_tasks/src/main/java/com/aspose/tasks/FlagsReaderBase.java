package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class FlagsReaderBase {
    protected abstract GenericDictionary<Integer, byte[]> transform(
            GenericDictionary<Integer, byte[]> resourceData);

    public final SeriesOptions read(GenericDictionary<Integer, byte[]> resourceData) {
        SeriesOptions tpo = new SeriesOptions();
        GenericDictionary<Integer, byte[]> atts = transform(resourceData);

        tpo.setTitle(DictionaryHelper.lookupString(atts, 641728536));
        byte[] arr;
        boolean success;

        byte[][] holder = new byte[][] {null};
        success = atts.tryGetValue(641728565, holder) &&
                holder[0] != null;
        arr = holder[0];

        if (success) {
            for (int i = 0; i < arr.length; i += 4) {
                int value = BinaryConverter.readInt32FromBytes(arr, i);

                if (value != 0 || i == 0) {
                    if (!tpo.getIndices().containsItem(value)) {
                        tpo.getIndices().addItem(value);
                    }
                }
            }
        }

        holder = new byte[][] {null};
        success = atts.tryGetValue(641728548, holder) &&
                holder[0] != null;
        arr = holder[0];

        if (success) {
            for (int i = 0; i < arr.length; i += 4) {
                int val = BinaryConverter.readInt32FromBytes(arr, i);

                if (val == 0 && i != 0)
                    continue;

                tpo.getIndices().addItem(val);
            }
        }

        byte[][] aInt32At = new byte[][] {null};
        success = atts.tryGetValue(641728546, aInt32At) &&
                aInt32At[0].length > 0;
        arr = aInt32At[0];

        if (success) {
            tpo.setScale(arr[0] & 0xFF);
        }
        return tpo;
    }
}
