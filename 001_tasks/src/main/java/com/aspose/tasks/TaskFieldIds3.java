/*
 * Static lookup of numeric field id tables by field type. getFieldTable returns one IndexTables
 * per supported type, either a constant held here or a table obtained from another class.
 * getCodeIds and getAltCodeIds return small arrays of code ids. All three methods throw on a type
 * they do not handle.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.StringUtil;

class TaskFieldIds3
{
    /**
     * Holds three empty arrays and is returned for type 20.
     */
    private static final IndexTables emptyFieldIds = new IndexTables(new int[0], new int[0], new int[0]);

    private static final IndexTables taskFieldIds = new IndexTables(new int[]
            { 641728574 }, new int[0], new int[]
            { 641728514, 641733572 });
    private static final IndexTables resourceFieldIds = new IndexTables(new int[]
            { 541065226 }, new int[0], new int[]
            { 541065218, 541070276 });
    private static final IndexTables assignmentFieldIds = new IndexTables(new int[]
            { 759169034 }, new int[0], new int[]
            { 759169026, 759174084 });
    private static final IndexTables calendarFieldIds = new IndexTables(new int[]
            { 1, 4, 5, 6 }, ArrayUtils.emptyInts(), new int[]
            { 7 });
    private static final IndexTables projectFieldIds = new IndexTables(new int[]
            { 1 }, new int[]
            { 2, 9, 10 }, new int[]
            { 3, 8 });
    private static final IndexTables baselineFieldIds = new IndexTables(new int[]
            { 373293075, 373293081 }, ArrayUtils.emptyInts(), new int[0]);
    /**
     * Holds the same numbers as resourceFieldIds but is a separate instance, returned for type 11
     * rather than type 13.
     */
    private static final IndexTables resourceAssignmentFieldIds = new IndexTables(new int[]
            { 541065226 }, new int[0], new int[]
            { 541065218, 541070276 });
    private static final IndexTables timephasedFieldIds = new IndexTables(new int[]
            { 574619691 }, new int[0], new int[]
            { 574619650, 574624708, 574619695 });

    public static int[] getCodeIds(int fieldType)
    {
        // Each call builds a new array, so a caller can change the result without affecting later
        // calls. Types other than 2, 3 and 4 throw ArgumentException.
        switch (fieldType)
        {
            case 2:
                return new int[]
                        { 188744823 };
            case 3:
                return new int[]
                        { 205521624 };
            case 4:
                return new int[]
                        { 255853180 };
            default:
                throw new ArgumentException(StringUtil.concat(new String[] {}), StringDecoder.decode(new byte[] {}));
        }
    }

    public static IndexTables getFieldTable(int fieldType)
    {
        // Types 0 through 5 delegate to other classes, and the other cases return the static
        // tables above. Those static instances are shared by all callers. An unknown type throws
        // NotImplementedException, not the ArgumentException thrown by the two code id methods.
        switch (fieldType)
        {
            case 7:
                return taskFieldIds;
            case 6:
                return baselineFieldIds;
            case 13:
                return resourceFieldIds;
            case 11:
                return resourceAssignmentFieldIds;
            case 0:
                return CustomFieldIds.getFieldIds();
            case 5:
                return ExtendedFieldIds.getFieldIds();
            case 15:
                return assignmentFieldIds;
            case 22:
                return calendarFieldIds;
            case 1:
                return TaskFieldIds.getIds();
            case 20:
                return emptyFieldIds;
            case 21:
                return projectFieldIds;
            case 2:
                return KnownIdTable.getKnownIds();
            case 3:
                return FieldIdSet2.getFieldIds();
            case 4:
                return TaskFieldIds2.getFieldIds();
            case 12:
                return timephasedFieldIds;
            default:
                throw new NotImplementedException(StringUtil.concat(new String[] {}));
        }
    }

    public static int[] getAltCodeIds(int fieldType)
    {
        // Accepts more types than getCodeIds. Type 18 shares the result of type 3, type 1 has a
        // code of its own, and types 2, 3 and 4 give the same values as in getCodeIds. Any other
        // type throws ArgumentException.
        switch (fieldType)
        {
            case 2:
                return new int[]
                        { 188744823 };
            case 3:
            case 18:
                return new int[]
                        { 205521624 };
            case 1:
                return new int[]
                        { 37748777 };
            case 4:
                return new int[]
                        { 255853180 };
            default:
                throw new ArgumentException(StringUtil.concat(new String[] {}),
                        StringDecoder.decode(new byte[] {}));
        }
    }
}
