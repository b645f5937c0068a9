package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

// Maps custom field types to internal type numbers and mask types.
class CfTypeMapper {
    private final static IGenericDictionary<Integer, Integer> map = createMap();

    // Returns the key whose value equals the given number, or -1 if there is none.
    static short mapToShort(int externalShort) {
        Iterator iterator = map.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> pair = (KeyValuePair<Integer, Integer>) iterator.next();
                if (pair.getValue() == externalShort) {
                    return (short) pair.getKey().intValue();
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return -1;
    }

    // Chooses the mask type for a custom field type.
    static int toMaskType(int cfType) {
        switch (cfType) {
            case 1:
                return 6;
            case 2:
            case 7:
                return 5;
            case 3:
                return 7;
            case 4:
                return 10;
            case 5:
                return 9;
            case 6:
                return 8;
            default:
                return 4;
        }
    }

    static IGenericDictionary<Integer, Integer> getMap() {
        return map;
    }

    private static IGenericDictionary<Integer, Integer> createMap() {
        IGenericDictionary<Integer, Integer> result = new Dictionary<>();

        result.addItem(0, 1);
        result.addItem(1, 2);
        result.addItem(2, 3);
        result.addItem(3, 4);
        result.addItem(4, 5);
        result.addItem(5, 6);
        result.addItem(6, 7);
        result.addItem(7, 8);
        result.addItem(8, 9);
        result.addItem(9, 10);

        return result;
    }
}
