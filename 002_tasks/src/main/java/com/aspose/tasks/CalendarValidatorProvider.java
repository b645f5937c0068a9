/*
 * Supplies a BaseCalendarWrapper used to validate a given calendar.
 */
package com.aspose.tasks;

interface CalendarValidatorProvider {
   BaseCalendarWrapper getValidator(Calendar calendar);
}
