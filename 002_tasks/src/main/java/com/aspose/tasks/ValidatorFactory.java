/*
 * Interface that supplies a CalendarIteratorBase for the given calendar.
 */
package com.aspose.tasks;

interface ValidatorFactory {
    CalendarIteratorBase getValidator(Calendar calendar);
}
