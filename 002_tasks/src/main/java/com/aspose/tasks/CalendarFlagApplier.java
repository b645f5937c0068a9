/*
 * Reads a calendar as the base reader does, then sets its baseline state from bit 0x10 of byte 8
 * of the fourth value.
 */
package com.aspose.tasks;

class CalendarFlagApplier extends CalendarReader3
{
	@Override
	public void readCalendar(Calendar cal, ValueSet data)
	{
		super.readCalendar(cal, data);
		boolean baseCal = (data.getFourth().byteAt(8) & 0xFF & 0x10) == 16;
		// The flag is always marked defined, so a clear bit gives a defined false rather than an
		// unknown state.
		cal.setBaselineState(new NullableBool(baseCal, true));
	}
}
