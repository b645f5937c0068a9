/*
 * Supplies a new, empty Calendar through TextValueHelper's value-factory interface; the project
 * argument is not used.
 */
package com.aspose.tasks;

class CalendarFactory implements TextValueHelper.ValueFactory {

    public final Calendar createCalendar(final Project project) {
        return new Calendar();
    }

    @Override
    public Object create(final Project project) {
        return createCalendar(project);
    }

}
