/*
 * A field container with integer keys, tied to CalendarRowRegistry when it is constructed.
 */
package com.aspose.tasks;

class CalendarRow extends FieldContainer<Integer, CalendarRow> {

	CalendarRow() {
		super(CalendarRowRegistry.class, CalendarRow.class);

	}

}
