/*
 * Reads series options from a dictionary of resource data. A subclass first turns the raw byte
 * arrays into slices, then read takes the title, the index list and the scale from fixed keys.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class FlagsReaderBase {
    protected abstract GenericDictionary<Integer, ByteSlice> transform(
            GenericDictionary<Integer, byte[]> resourceData);

    public final SeriesOptions read(GenericDictionary<Integer, byte[]> resourceData) {
        SeriesOptions tpo = new SeriesOptions();
        GenericDictionary<Integer, ByteSlice> atts = transform(resourceData);

        tpo.setTitle(DictionaryHelper.lookupString(atts, 641728536));
        byte[] arr;
        boolean success;

        ByteSlice[] holder = new ByteSlice[] {null};
        success = atts.tryGetValue(641728565, holder) &&
                holder[0] != null;
        arr = success ? holder[0].toArray() : null;

        if (success) {
            // The slice is read as a 32-bit integer every 4 bytes; zero is kept only at the first
            // position and repeated values are skipped, so 0, 3, 0, 3 gives 0, 3.
            for (int i = 0; i < arr.length; i += 4) {
                int value = BinaryConverter.readInt32FromBytes(arr, i);

                if (value != 0 || i == 0) {
                    if (!tpo.getIndices().containsItem(value)) {
                        tpo.getIndices().addItem(value);
                    }
                }
            }
        }

        holder = new ByteSlice[] {null};
        success = atts.tryGetValue(641728548, holder) &&
                holder[0] != null;
        arr = success ? holder[0].toArray() : null;

        if (success) {
            for (int i = 0; i < arr.length; i += 4) {
                int val = BinaryConverter.readInt32FromBytes(arr, i);

                // The second key follows the same zero rule, but its values are appended without a
                // duplicate check.
                if (val == 0 && i != 0)
                    continue;

                tpo.getIndices().addItem(val);
            }
        }

        ByteSlice[] aInt32At = new ByteSlice[] {null};
        success = atts.tryGetValue(641728546, aInt32At) &&
                aInt32At[0].getLength() > 0;
        arr = success ? aInt32At[0].toArray() : null;

        if (success) {
            // Only the first byte is used, masked so it reads as unsigned; a byte of -1 gives a
            // scale of 255.
            tpo.setScale(arr[0] & 0xFF);
        }
        return tpo;
    }
}
