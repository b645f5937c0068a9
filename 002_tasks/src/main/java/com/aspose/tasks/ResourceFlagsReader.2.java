package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;

abstract class ResourceFlagsReader {
    protected abstract IGenericDictionary<Integer, byte[]> transform(
            IGenericDictionary<Integer, byte[]> resourceData);

    public final SeriesOptions read(IGenericDictionary<Integer, byte[]> resourceData) {
        SeriesOptions tpo = new SeriesOptions();
        IGenericDictionary<Integer, byte[]> atts = transform(resourceData);

        tpo.setTitle(DictionaryHelper.getStringValue(atts, 641728536));
        byte[] arr;
        boolean success;

        byte[][] holder = new byte[][] {null};
        success = atts.tryGetValue(641728565, holder) &&
                holder[0] != null;
        arr = holder[0];

        if (success) {
            for (int i = 0; i < arr.length; i += 4) {
                int value = BinaryConverter.readInt4At(arr, i);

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
                int val = BinaryConverter.readInt4At(arr, i);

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
