package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.NotImplementedException;

class FieldIdTable2 {

  private static final FieldIdSet emptyFieldSet = new FieldIdSet(new int[] { }, new int[] { }, new int[] { });
    private static final FieldIdSet fieldSetOne = new FieldIdSet(
            new int[]{641728574},
            new int[]{},
            new int[]{641728514, 641733572});

    private static final FieldIdSet fieldSetTwo = new FieldIdSet(
            new int[]{541065226},
            new int[]{},
            new int[]{541065218, 541070276});

    private static final FieldIdSet fieldSetThree = new FieldIdSet(
            new int[]{759169034},
            new int[]{},
            new int[]{759169026, 759174084});

    private static final FieldIdSet fieldSetFour = new FieldIdSet(
            new int[]{1, 4, 5, 6},
            ArrayUtils.emptyIntArray(),
            new int[]{7});

    private static final FieldIdSet fieldSetFive = new FieldIdSet(
            new int[]{1},
            new int[]{2, 9, 10},
            new int[]{3, 8});

    private static final FieldIdSet fieldSetSix = new FieldIdSet(
            new int[]{373293075, 373293081},
            ArrayUtils.emptyIntArray(),
            new int[]{});
    private static final FieldIdSet fieldSetSeven = new FieldIdSet(
            new int[]{541065226},
            new int[]{},
            new int[]{541065218, 541070276});

    private static final FieldIdSet fieldSetEight = new FieldIdSet(
            new int[]{574619691},
            new int[]{},
            new int[]{574619650, 574624708, 574619695});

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

    public static FieldIdSet getFieldSet(int index) {
        switch (index) {
            case 0:
                return CodeTables.getDefaults();
            case 1:
                return FeatureSetHolder.getFeatures();
            case 2:
                return FieldIdTable.getTable();
            case 3:
                return IdSetHolder.getIdSets();
            case 4:
                return AssignmentFieldIds.getFieldSet();
            case 5:
                return FieldIdGroups.getFieldIds();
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
        throw new NotImplementedException(StringUtil.concat(new String[]{}));
    }

    public static int[] getIdsByKind(int kind) {
        switch (kind) {
            case 1:
                return new int[]{37748777};
            case 2:
                return new int[]{188744823};

            case 3:
            case 18:
                return new int[]{205521624};

            case 4:
                return new int[]{255853180};

        }
        throw new ArgumentException(StringUtil.concat(new String[]{}),
            StringDecoder.decode(new byte[]{}));
    }


}
