/*
 * Translates numeric constraint codes into ConstraintType values and produces a task's primary and
 * secondary constraint names, preferring the task's Primavera properties when they exist.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

// Maps the Primavera constraint codes (see CodeTables) to the ConstraintType values and back to the constraint names.
final class ConstraintTypeMapper {
    private ConstraintTypeMapper() {
    }

    /**
     * Codes 1 to 7 map one to one; 0, negatives and anything above 7 fall back to
     * AsSoonAsPossible, so unknown input never fails.
     */
    static int mapConstraintCode(int code) {
        switch (code) {
            case 1:
                return ConstraintType.AsLateAsPossible;
            case 2:
                return ConstraintType.MustStartOn;
            case 3:
                return ConstraintType.MustFinishOn;
            case 4:
                return ConstraintType.StartNoEarlierThan;
            case 5:
                return ConstraintType.StartNoLaterThan;
            case 6:
                return ConstraintType.FinishNoEarlierThan;
            case 7:
                return ConstraintType.FinishNoLaterThan;
            default:
                return ConstraintType.AsSoonAsPossible;
        }
    }

    // Without Primavera properties the code follows the task's own constraint type.
    static String getPrimaryConstraint(Task task) {
        PrimaveraTaskProperties properties = task.getPrimaveraProperties();
        if (properties != null) {
            return getConstraintName(properties.getPrimaryConstraintType());
        }

        int constraintType = task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
        // A type outside the range AsLateAsPossible to FinishNoLaterThan becomes 0 before the name
        // lookup.
        return getConstraintName(constraintType >= ConstraintType.AsLateAsPossible && constraintType <= ConstraintType.FinishNoLaterThan ? constraintType : 0);
    }

    static String getSecondaryConstraint(Task task) {
        PrimaveraTaskProperties properties = task.getPrimaveraProperties();
        // A task without Primavera properties always gets the name looked up for 0.
        return getConstraintName(properties != null ? properties.getSecondaryConstraintType() : 0);
    }

    private static String getConstraintName(int code) {
        // An unknown code yields an empty string rather than null, so callers never receive null.
        String name = CodeTables.lookupName(code);
        return name != null ? name : StringUtil.EMPTY;
    }
}
