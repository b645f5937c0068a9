/*
 * Static lookup tables for integer field keys: ten known keys, a map from each of them to the key
 * one below it together with its inverse, and a two-way translation between 16-bit values and
 * codes 0 to 7.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class TypeCodes {
	/**
	 * Every listed key is odd, and the list matches the key set of PAIRED_IDS exactly.
	 */
	private static final ResourceNoteList<Integer> KNOWN_IDS = new ResourceNoteList<Integer>(ArrayHelper.<Integer>asList(ArrayHelper.wrap(new int[] {
            188744097, 
            188744099, 
            188744101, 
            188744103, 
            188744105, 
            188744107, 
            188744109, 
            188744111, 
            188744113, 
            188744115 
        })));
	
	static AssignmentList<Integer> knownIds()
    {
        return KNOWN_IDS;
    }

    private static final GenericDictionary<Integer, Integer> PAIRED_IDS = createPairedIds();
    /**
     * It is built from PAIRED_IDS during class initialization, which is why it is declared after
     * it; static initializers run in textual order.
     */
    private static final GenericDictionary<Integer, Integer> REVERSED_PAIRED_IDS = DictionaryHelper.<Integer, Integer>invert(PAIRED_IDS);

    static GenericDictionary<Integer, Integer> pairedIds()
    {
        return PAIRED_IDS;
    }

    /**
     * Maps each known key k to k - 1, so 188744097 maps to 188744096.
     */
    private static GenericDictionary<Integer, Integer> createPairedIds()
    {
        GenericDictionary<Integer, Integer> r = new Dictionary<Integer, Integer>();
        r.addItem(188744097, 188744096);
        r.addItem(188744099, 188744098);
        r.addItem(188744101, 188744100);
        r.addItem(188744103, 188744102);
        r.addItem(188744105, 188744104);
        r.addItem(188744107, 188744106);
        r.addItem(188744109, 188744108);
        r.addItem(188744111, 188744110);
        r.addItem(188744113, 188744112);
        r.addItem(188744115, 188744114);

        return r;
    }

    private static final GenericDictionary<Short, Integer> CODE_BY_VALUE;

    static {
        CODE_BY_VALUE = new Dictionary<Short, Integer>();
        // Both 0xFFFF (the short -1) and 0 map to code 0, so codeOf(shortOf(c)) gives back c for
        // every code, while shortOf(codeOf(-1)) returns 0 rather than -1.
        CODE_BY_VALUE.addItem((short) (0xFFFF), 0);
        CODE_BY_VALUE.addItem((short) (0x0000), 0);
        CODE_BY_VALUE.addItem((short) (0x0004), 1);
        CODE_BY_VALUE.addItem((short) (0x0006), 2);
        CODE_BY_VALUE.addItem((short) (0x0009), 3);
        CODE_BY_VALUE.addItem((short) (0x000F), 4);
        CODE_BY_VALUE.addItem((short) (0x0011), 5);
        CODE_BY_VALUE.addItem((short) (0x0015), 6);
        CODE_BY_VALUE.addItem((short) (0x001B), 7);
    }

    /**
     * A value missing from the table also yields 0; for example, codeOf((short) 5) returns 0.
     */
    static int codeOf(short s)
    {
        return DictionaryHelper.<Short, Integer>getOrDefault(CODE_BY_VALUE, s, 0);
    }
    
    private static final GenericDictionary<Integer, Short> VALUE_BY_CODE = new Dictionary<Integer, Short>();

    static {
        VALUE_BY_CODE.addItem(0, (short) (0x0000));
        VALUE_BY_CODE.addItem(1, (short) (0x0004));
        VALUE_BY_CODE.addItem(2, (short) (0x0006));
        VALUE_BY_CODE.addItem(3, (short) (0x0009));
        VALUE_BY_CODE.addItem(4, (short) (0x000F));
        VALUE_BY_CODE.addItem(5, (short) (0x0011));
        VALUE_BY_CODE.addItem(6, (short) (0x0015));
        VALUE_BY_CODE.addItem(7, (short) (0x001B));
    }

    /**
     * Expects a code from 0 to 7; for example, shortOf(4) returns 0x000F.
     */
    static short shortOf(int code)
    {
        return VALUE_BY_CODE.get_Item(code).shortValue();
    }

}
