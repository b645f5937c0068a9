/*
 * Maps a small integer selector to id arrays or to IndexTables field sets. getIdsByLevel and
 * getIdsByKind build a new one-element array on each call and throw ArgumentException for any
 * selector they do not list. getFieldSet either delegates to another class's static getter or
 * returns one of the shared instances held here, and throws NotImplementedException for any other
 * index.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.NotImplementedException;

class FieldIdTable2 {

  /**
   * Returned for index 20; all three of its arrays are empty.
   */
  private static final IndexTables emptyFieldSet = new IndexTables(new int[] { }, new int[] { }, new int[] { });
    private static final IndexTables fieldSetOne = new IndexTables(
            new int[]{641728574},
            new int[]{},
            new int[]{641728514, 641733572});

    private static final IndexTables fieldSetTwo = new IndexTables(
            new int[]{541065226},
            new int[]{},
            new int[]{541065218, 541070276});

    private static final IndexTables fieldSetThree = new IndexTables(
            new int[]{759169034},
            new int[]{},
            new int[]{759169026, 759174084});

    private static final IndexTables fieldSetFour = new IndexTables(
            new int[]{1, 4, 5, 6},
            ArrayUtils.emptyInts(),
            new int[]{7});

    private static final IndexTables fieldSetFive = new IndexTables(
            new int[]{1},
            new int[]{2, 9, 10},
            new int[]{3, 8});

    private static final IndexTables fieldSetSix = new IndexTables(
            new int[]{373293075, 373293081},
            ArrayUtils.emptyInts(),
            new int[]{});
    private static final IndexTables fieldSetSeven = new IndexTables(
            new int[]{541065226},
            new int[]{},
            new int[]{541065218, 541070276});

    private static final IndexTables fieldSetEight = new IndexTables(
            new int[]{574619691},
            new int[]{},
            new int[]{574619650, 574624708, 574619695});

    /**
     * Levels 2, 3 and 4 give the same ids as kinds 2, 3 and 4 in getIdsByKind; level 1 is rejected
     * here, although kind 1 is accepted there.
     */
    public static int[] getIdsByLevel(int level) {
        switch (level) {
            case 2:
                return new int[]{188744823};

            case 3:
                return new int[]{205521624};

            case 4:
                return new int[]{255853180};

        }
        throw new ArgumentException(StringUtil.concat(new String[]{}),
            StringDecoder.decode(new byte[]{}));
    }

    public static IndexTables getFieldSet(int index) {
        switch (index) {
            case 0:
                // Indexes 0 to 5 come from other classes' getters. The cases from 6 upward return
                // the same static instance on every call, so any change made to a returned
                // instance would be seen by later callers.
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
                return FieldIdTable2.fieldSetSix;
            case 7:
                return FieldIdTable2.fieldSetOne;
            case 11:
                return FieldIdTable2.fieldSetSeven;
            case 12:
                return FieldIdTable2.fieldSetEight;
            case 13:
                return FieldIdTable2.fieldSetTwo;
            case 15:
                return FieldIdTable2.fieldSetThree;

            case 20:
                return FieldIdTable2.emptyFieldSet;
            case 21:
                return FieldIdTable2.fieldSetFive;
            case 22:
                return FieldIdTable2.fieldSetFour;

        }
        // Unlisted indexes reach this line: 8 to 10, 14, 16 to 19, anything above 22 and any
        // negative value.
        throw new NotImplementedException(StringUtil.concat(new String[]{}));
    }

    public static int[] getIdsByKind(int kind) {
        switch (kind) {
            case 1:
                return new int[]{37748777};
            case 2:
                return new int[]{188744823};

            case 3:
            // Kind 18 falls through to the same id as kind 3.
            case 18:
                return new int[]{205521624};

            case 4:
                return new int[]{255853180};

        }
        throw new ArgumentException(StringUtil.concat(new String[]{}),
            StringDecoder.decode(new byte[]{}));
    }


}
