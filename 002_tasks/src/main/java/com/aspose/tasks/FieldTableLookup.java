/*
 * Maps small integer codes to field-id data. getFieldIds and getAltFieldIds return a new
 * one-element int array for a location code. getTable returns an IndexTables for a context code,
 * either from another class's static method or from one of the constant tables here. Unlisted
 * codes throw: the two id methods throw ArgumentException and getTable throws
 * NotImplementedException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.NotImplementedException;

class FieldTableLookup {

    /**
     * Built from three empty arrays; getTable returns it for context 20.
     */
    private static final IndexTables EMPTY = new IndexTables(new int[] {
    }, new int[] {
    }, new int[] {
    });
    /**
     * The constant tables are built once at class load and the same instance goes to every
     * getTable caller. Each takes three int arrays.
     */
    private static final IndexTables TABLE_B = new IndexTables(new int[] { 641728574 }, new int[0],
            new int[] { 641728514, 641733572 });
    private static final IndexTables TABLE_C = new IndexTables(new int[] { 541065226 }, new int[0],
            new int[] { 541065218, 541070276 });
    private static final IndexTables TABLE_D = new IndexTables(new int[] { 759169034 }, new int[0],
            new int[] { 759169026, 759174084 });
    /**
     * TABLE_E and TABLE_G use ArrayUtils.emptyInts() for the middle array, where the other tables
     * use new int[0].
     */
    private static final IndexTables TABLE_E = new IndexTables(new int[] { 1, 4, 5, 6 }, ArrayUtils.emptyInts(),
            new int[] { 7 });
    private static final IndexTables TABLE_F = new IndexTables(new int[] { 1 }, new int[] { 2, 9, 10 },
            new int[] { 3, 8 });
    private static final IndexTables TABLE_G = new IndexTables(
            new int[] { 373293075, 373293081 }, ArrayUtils.emptyInts(), new int[] { });
    /**
     * TABLE_H has the same values as TABLE_C but is a separate instance. Context 11 returns
     * TABLE_H and context 13 returns TABLE_C.
     */
    private static final IndexTables TABLE_H = new IndexTables(new int[] { 541065226 }, new int[0], new int[] { 541065218, 541070276 });
    private static final IndexTables TABLE_I = new IndexTables(new int[] { 574619691 }, new int[0], new int[] { 574619650, 574624708, 574619695 });


    /**
     * Accepts only locations 2, 3 and 4. getAltFieldIds returns the same ids for these and also
     * accepts 1 and 18.
     */
    public static int[] getFieldIds(int location) {
        switch (location) {
            case 2:
                return new int[] { 188744823 };
            case 3:
                return new int[] { 205521624 };
            case 4:
                return new int[] { 255853180 };
            default:
                throw new ArgumentException(
                        StringUtil.concat(new String[] {}),
                        StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Contexts 0 to 5 delegate to other classes, and 6, 7, 11, 12, 13, 15, 20, 21 and 22 return
     * constants. Every other context throws, including the gaps 8 to 10, 14 and 16 to 19.
     */
    public static IndexTables getTable(int context) {
        switch (context) {
            case 0:
                return CustomFieldIds.getFieldIds();
            case 1:
                return DefaultSettingsHolder.getSettings();
            case 2:
                return PrimaveraFieldDefinitions.getDefinition();
            case 3:
                return FieldIdSet2.getFieldIds();
            case 4:
                return TaskFieldIds2.getFieldIds();
            case 5:
                return ExtendedFieldIds.getFieldIds();
            case 6:
                return TABLE_G;
            case 7:
                return TABLE_B;
            case 11:
                return TABLE_H;
            case 12:
                return TABLE_I;
            case 13:
                return TABLE_C;
            case 15:
                return TABLE_D;
            case 20:
                return EMPTY;
            case 21:
                return TABLE_F;
            case 22:
                return TABLE_E;
            default:
                throw new NotImplementedException(StringUtil.concat(new String[] {}));
        }
    }

    /**
     * Location 18 shares case 3. For example, getAltFieldIds(18) and getFieldIds(3) both return
     * {205521624}, while getFieldIds(18) throws.
     */
    public static int[] getAltFieldIds(int location) {
        switch (location) {
            case 1:
                return new int[] { 37748777 };
            case 2:
                return new int[] { 188744823 };
            case 3:
            case 18:
                return new int[] { 205521624 };
            case 4:
                return new int[] { 255853180 };
            default:
                throw new ArgumentException(
                        StringUtil.concat(new String[] {}),
                        StringDecoder.decode(new byte[] {}));
        }
    }
}
