/*
 * Field handler that narrows which assignment, resource and task fields can be read or written.
 * Reads succeed only for assignment field ids 23 and 30, through getAssignmentValue. Resource
 * reads always report not found. Each setter first checks the id against its own fixed set and
 * calls the base handler's setter only on a match. Every method reports through its boolean
 * whether the field was handled. isEnabled reports false.
 */
package com.aspose.tasks;

final class FieldIdFilter
    extends FieldHandler
{
    @Override
    boolean isEnabled()
    {
        return false;
    }

    @Override
    public boolean getAssignmentField(ResourceAssignment assignment, byte fieldId, Object[] outValue)
    {
        // For any other id the out slot is cleared and false is returned, without touching the
        // assignment.
        if (!isAssignmentField(fieldId))
        {
            outValue[0] = null;
            return false;
        }
        else
        {
            int i = 0;
            // getAssignmentValue reports through b[0] whether it found a value; that flag becomes
            // the result, while outValue[0] holds the value itself.
            boolean[] b = new boolean[]{false};
            outValue[0] = getAssignmentValue(assignment, fieldId, b);
            return b[0];
        }
    }

    @Override
    public boolean getResourceField(Resource resource, byte fieldId, Object[] outValue)
    {
        outValue[0] = null;
        return false;
    }

    private static boolean isAssignmentField(byte fieldId)
    {
        switch (fieldId)
        {
            case 23:
            case 30:
                return true;
        }
        return false;
    }

    private static boolean isAssignmentKey(byte fieldId)
    {
        switch (fieldId)
        {
            case 21:
            case 30:
            case 31:
                return true;
        }
        return false;
    }

    private static boolean isResourceKey(byte fieldId)
    {
        switch (fieldId)
        {
            case 44:
            case 57:
            case 58:
                return true;
        }
        return false;
    }

    private static boolean isTaskKey(byte fieldId)
    {
        switch (fieldId)
        {
            case 14:
            case 24:
            case 44:
            case 45:
            case 46:
            case 47:
            case 81:
            case 100:
            case 101:
                return true;
        }
        return false;
    }

    @Override
    public boolean setAssignmentFieldValue(ResourceAssignment assignment, byte fieldId, Object value)
    {
        // The && short-circuits, so ids outside the set never reach the base setter. Example: 21
        // is passed on, while 23 is readable above but its write returns false here.
        return isAssignmentKey(fieldId) && super.setAssignmentFieldValue(assignment, fieldId, value);
    }

    @Override
    public boolean setResourceFieldValue(Resource resource, byte fieldId, Object value)
    {
        // Id 44 is in both the resource and task key sets, so it is writable on both entities.
        return isResourceKey(fieldId) && super.setResourceFieldValue(resource, fieldId, value);
    }

    @Override
    public boolean setTaskFieldValue(Task task, byte fieldId, Object value)
    {
        return isTaskKey(fieldId) && super.setTaskFieldValue(task, fieldId, value);
    }

    @Override
    protected void throwUnsupported(Task task, int fieldId)
    {
        task.set(Tsk.ID.Clone(), Integer.valueOf(fieldId));
    }
}
