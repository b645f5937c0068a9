/*
 * Holds three integers read once from an OffsetTracker through lookupChecked under fixed keys, in
 * third, second, first order. They cannot change afterwards because the setters are private.
 */
package com.aspose.tasks;

final class HeaderValues {
	public HeaderValues(OffsetTracker tracker) {
		setThirdValue(tracker.lookupChecked(0xF400037));
		setSecondValue(tracker.lookupChecked(0xF400091));
		setFirstValue(tracker.lookupChecked(0xF400019));
	}

	private int firstValue;

	public final int getFirstValue() {
		return firstValue;
	}

	private void setFirstValue(int value) {
		firstValue = value;
	}

	private int secondValue;

	public final int getSecondValue() {
		return secondValue;
	}

	private void setSecondValue(int value) {
		secondValue = value;
	}

	private int thirdValue;

	public final int getThirdValue() {
		return thirdValue;
	}

	private void setThirdValue(int value) {
		thirdValue = value;
	}
}
