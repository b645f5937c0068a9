/*
 * Assignment updater that redistributes task work and refreshes the task schedule both when units
 * are applied and when an assignment is added. Applying units also reapplies the work contour of
 * the given assignment, and units changes go to setUnitsAndFinish.
 */
package com.aspose.tasks;

/**
 * Redistributes the task work whenever units change or an assignment is added.
 */
final class ProrataWorkProcessor extends ResourceWorkUpdater {
    private final ProrataCalculator calculator;
    private final ResourceAssignmentUpdater handler = new ResourceAssignmentUpdater();

    public ProrataWorkProcessor(Task task){
        super(task);
        this.calculator = new ProrataCalculator(task);
    }


    @Override
    protected void applyUnits(ResourceAssignment a, double units) {
        redistributeWork();
        getTask().refreshSchedule();

        this.handler.applyContour(a);
    }

    @Override
    protected AssignmentWorkCalculator2 createWorkHelper() {
        return this.calculator;
    }

    @Override
    void addAssignment(ResourceAssignment a) {
        super.addAssignment(a);
        redistributeWork();
        getTask().refreshSchedule();
    }

    @Override
    void applyUnitsChange(ResourceAssignment a, double units) {
        this.setUnitsAndFinish(a, units);
    }
}
