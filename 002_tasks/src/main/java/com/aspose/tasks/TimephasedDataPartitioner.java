/*
 * Splits timephased data into new lists by their type byte, scanning the source once per wanted
 * type. Results are grouped by type in the order the types are requested, and keep the source
 * order within each type. Items whose type neither method asks for are left out, and the source
 * collection is only read.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

class TimephasedDataPartitioner {
    /**
     * Appends each item whose type equals type to result. The iterator is disposed in the finally
     * block when it is closable, even if iteration throws.
     */
    private static void addMatchingType(Iterable<TimephasedData> tpds, com.aspose.tasks.private_.collections.ItemList<TimephasedData> result, byte type) {
        Iterator<TimephasedData> enumerator = tpds.iterator();
        try {
            while (enumerator.hasNext()) {
                TimephasedData tpd = enumerator.next();
                if (tpd.getTimephasedDataType() == type) {
                    result.addItem(tpd);
                }
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }
    }

    static com.aspose.tasks.private_.collections.ItemList<TimephasedData> extractTypesSixAndEightyTwo(Collection2<TimephasedData> tpds) {
        com.aspose.tasks.private_.collections.ItemList<TimephasedData> result = new com.aspose.tasks.private_.collections.ItemList<TimephasedData>();
        // Type 82 items end up before type 6 items.
        addMatchingType(tpds, result, (byte) (82));
        addMatchingType(tpds, result, (byte) (6));
        return result;
    }

    static com.aspose.tasks.private_.collections.Collection2<TimephasedData> extractOtherTypes(Collection2<TimephasedData> tpds) {
        com.aspose.tasks.private_.collections.ItemList<TimephasedData> result = new com.aspose.tasks.private_.collections.ItemList<TimephasedData>();
        addMatchingType(tpds, result, (byte) (2));
        addMatchingType(tpds, result, (byte) (1));
        addMatchingType(tpds, result, (byte) (81));
        addMatchingType(tpds, result, (byte) (3));
        return result;
    }
}
