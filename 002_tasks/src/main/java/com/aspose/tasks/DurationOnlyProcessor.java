/*
 * Assignment updater that uses a DurationAdjuster as its work helper. Applying units only goes
 * through updateUnitsAndCalendar, units changes go through setUnitsAndFinish, and adding an
 * assignment refreshes the task schedule.
 */
package com.aspose.tasks;

/**
 * Uses a DurationAdjuster, which may shorten the task Duration when Units grow.
 */
class DurationOnlyProcessor extends ResourceWorkUpdater {

    /**
     * Created once in the constructor and returned on every createWorkHelper call.
     */
    private final DurationAdjuster calculator;

    public DurationOnlyProcessor(Task task) {
        super(task);
        this.calculator = new DurationAdjuster(task);
    }


    @Override
    protected void applyUnits(ResourceAssignment a, double units) {
        this.updateUnitsAndCalendar(a, units);
    }

    @Override
    protected AssignmentWorkCalculator2 createWorkHelper() {
        return this.calculator;
    }

    @Override
    void addAssignment(ResourceAssignment a) {
        super.addAssignment(a);
        getTask().refreshSchedule();
    }

    @Override
    void applyUnitsChange(ResourceAssignment a, double units) {
        this.setUnitsAndFinish(a, units);
    }
}
