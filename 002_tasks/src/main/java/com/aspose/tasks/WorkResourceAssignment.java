package com.aspose.tasks;

class WorkResourceAssignment extends AssignmentBase
{
    private final DurationAdjustingAssignment helper;

    public WorkResourceAssignment(Task task)
    {
        super(task);

        helper = new DurationAdjustingAssignment(task);
    }

    @Override
    protected void applyCost(ResourceAssignment assignment, double cost)
    {
        changeCost(assignment, cost);
    }

    @Override
    protected AssignmentHelper getHelper()
    {
        return helper;
    }

    @Override
    void applyChanges(ResourceAssignment assignment)
    {
        super.applyChanges(assignment);
        getRecalculator().recalculate();
    }

    @Override
    void applyUnits(ResourceAssignment assignment, double units)
    {
        changeUnits(assignment, units);
    }
}
