package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.codec.EventArgs;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.system.EventHandler;

/** 
 Represents a week day in a week day collection.
*/
public class WeekDay {
	private final WeekDay[] selfHolder = new WeekDay[] { this };
	private int dayType;
	private DateTimeValue fromDate;
	private DateTimeValue toDate;
	private boolean dayWorking;
	private WorkingTimeCollection workingTimes;

	public WeekDay(int dayType) {
		this(ArrayHelper.asList(ArrayUtils.emptyWorkingTimes()));
		setDayType(dayType);
	}

	public WeekDay(int dayType, List<WorkingTime> workingTimes) {
		this(dayType);
		this.workingTimes = new WorkingTimeCollection(ItemList.fromList(workingTimes));
		this.workingTimes.changeListener.addHandler(new EventHandler() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(selfHolder[0]) + StringDecoder.decode(new byte[]{});
			}

			@Override
			public void invoke(Object sender, EventArgs args) {
				WeekDay.this.onWorkingTimesChanged(sender, args);
			}
		});
		dayWorking = workingTimes.size() > 0;
	}

	/** 
	 Initializes a new instance of the WeekDay class.
	*/
	public WeekDay() {
		fromDate = new DateTimeValue();
		toDate = new DateTimeValue();
		workingTimes = new WorkingTimeCollection();
		workingTimes.changeListener.addHandler(new EventHandler() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(selfHolder[0]) + StringDecoder.decode(new byte[]{});
			}

			@Override
			public void invoke(Object sender, EventArgs args) {
				WeekDay.this.onWorkingTimesChanged(sender, args);
			}
		});
	}

	WeekDay(Iterable<WorkingTime> workingTimes) {
		fromDate = new DateTimeValue();
		toDate = new DateTimeValue();
		this.workingTimes = new WorkingTimeCollection(workingTimes);
		this.workingTimes.changeListener.addHandler(new EventHandler() {
			@Override
			public String getDelegateId() {
				return System.identityHashCode(selfHolder[0]) + StringDecoder.decode(new byte[]{});
			}

			@Override
			public void invoke(Object sender, EventArgs args) {
				WeekDay.this.onWorkingTimesChanged(sender, args);
			}
		});
	}

	public static int castToDayType(int enumValue) {
		return enumValue + 1;
	}

	/** 
	 Creates a default working day in a default calendar. Default working day contains two working time
	 structs: from 8 AM to 12 PM and from 1 PM to 5 PM.

	 @param dayType The day type.
	 @return The default working day.
	*/
	public static WeekDay createDefaultWorkingDay(int dayType) {
		WeekDay day = new WeekDay(dayType);
		setDefaultWorkingTime(day);
		return day;
	}

	/** 
	 Creates a deep clone of this object.

	 @return The deep clone of this object.
	*/
	public final WeekDay deepClone() {
		WeekDay clone = new WeekDay(new ItemList<WorkingTime>());
		clone.setDayType(this.getDayType());
		clone.setDayWorking(this.getDayWorking());
		clone.setFromDateValue(this.getFromDateValue().copy());
		clone.setToDateValue(this.getToDateValue().copy());
		{
			Iterator<WorkingTime> tempVar = this.getWorkingTimes().iterator();
			try {
				while (tempVar.hasNext()) {
					WorkingTime i = tempVar.next();
					WorkingTime workingTime = new WorkingTime(i.getStart().copy(), i.getEnd().copy());
					clone.getWorkingTimes().addNotify(workingTime);
				}
			} finally {
				if (TypeUtil.isInstance(tempVar, ClosableIterator.class))
					((ClosableIterator) tempVar).dispose();
			}
		}

		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		WeekDay w = TypeUtil.as(obj, WeekDay.class);
		if (w == null) {
			return false;
		}
		if (w.getDayType() != this.getDayType()) {
			return false;
		}
		if (w.getDayWorking() != this.getDayWorking()) {
			return false;
		}
		if (!w.getFromDateValue().equals(this.getFromDateValue().copy())) {
			return false;
		}
		if (!w.getToDateValue().equals(this.getToDateValue().copy())) {
			return false;
		}
		if (w.getWorkingTimes().size() != this.getWorkingTimes().size()) {
			return false;
		}
		for (int i = 0; i < this.getWorkingTimes().size(); i++) {
			if (!w.getWorkingTimes().get(i).equals(this.getWorkingTimes().get(i))) {
				return false;
			}
		}
		return true;
	}

	/** 
	 Gets the day type, see the DayType class.
	*/
	public final int getDayType() {
		return dayType;
	}

	private void setDayType(int value) {
		dayType = value;
	}

	/** 
	 Gets or sets whether this day is working.
	*/
	public final boolean getDayWorking() {
		return dayWorking;
	}

	public final void setDayWorking(boolean value) {
		dayWorking = value;
		if (!dayWorking) {
			workingTimes.clear();
		}
	}

	/** 
	 Gets or sets the start date of this week day.
	*/
	public final Date getFromDate() {
		return DateTimeValue.toDate(getFromDateValue());
	}

	public final void setFromDate(Date value) {
		setFromDateValue(DateTimeValue.fromDate(value));
	}

	DateTimeValue getFromDateValue() {
		return fromDate.copy();
	}

	void setFromDateValue(DateTimeValue value) {
		fromDate = value.copy();
	}

	/** 
	 Gets or sets the end date of this week day.
	*/
	public final Date getToDate() {
		return DateTimeValue.toDate(getToDateValue());
	}

	public final void setToDate(Date value) {
		setToDateValue(DateTimeValue.fromDate(value));
	}

	DateTimeValue getToDateValue() {
		return toDate.copy();
	}

	void setToDateValue(DateTimeValue value) {
		toDate = value.copy();
	}

	final double totalWorkingHours() {
		double result = 0;
		{
			Iterator<WorkingTime> tempVar = this.getWorkingTimes().iterator();
			try {
				while (tempVar.hasNext()) {
					WorkingTime i = tempVar.next();
					ValueAccumulator workingTime = DateTimeValue.subtract(i.getEnd(), i.getStart());
					result += workingTime.getTotalHours();
				}
			} finally {
				if (TypeUtil.isInstance(tempVar, ClosableIterator.class))
					((ClosableIterator) tempVar).dispose();
			}
		}

		return result;
	}

	/** 
	 Returns the sum of working times given in working-time blocks.

	 @return The sum of working times.
	*/
	public final double getWorkingTime() {
		return getWorkDuration().getTotalMinutes();
	}

	ValueAccumulator getWorkDuration() {
		ValueAccumulator result = ValueAccumulator.ZERO.copy();
		{
			Iterator<WorkingTime> tempVar = this.getWorkingTimes().iterator();
			try {
				while (tempVar.hasNext()) {
					WorkingTime i = tempVar.next();
					result.add(DateTimeValue.subtract(i.getEnd(), i.getStart()).copy()).copyTo(result);
				}
			} finally {
				if (TypeUtil.isInstance(tempVar, ClosableIterator.class))
					((ClosableIterator) tempVar).dispose();
			}
		}

		if ((result.getTotalMinutes() == 0) && (this.getWorkingTimes().size() > 0)) {
			ProjectDates.TWENTY_FOUR_HOURS.copyTo(result);
		}

		return result;
	}

	/** 
	 Gets the collection of working time blocks.
	*/
	public final WorkingTimeCollection getWorkingTimes() {
		return workingTimes;
	}

	/** 
	 Returns the hash code of this object.

	 @return The hash code.
	*/
	@Override
	public int hashCode() {
		int hashCode = 17;
		hashCode = (hashCode * 31) + (this.getDayType());
		hashCode = (hashCode * 31) + (this.getFromDateValue().hashCode());
		hashCode = (hashCode * 31) + (this.getToDateValue().hashCode());
		for (int wti = 0; wti < this.getWorkingTimes().size(); wti++) {
			hashCode = (hashCode * 31) + (this.getWorkingTimes().get(wti).hashCode());
		}

		return hashCode;
	}

	/** 
	 Sets default working times for the specified working date: from 8 AM to 12 PM and from 1 PM to 5 PM.

	 @param date The day to which the working time should apply.
	*/
	public static void setDefaultWorkingTime(WeekDay date) {
		WorkingTime wt1 = new WorkingTime(new DateTimeValue(1, 1, 1, 8, 0, 0, 0),
				new DateTimeValue(1, 1, 1, 12, 0, 0, 0));
		WorkingTime wt2 = new WorkingTime(new DateTimeValue(1, 1, 1, 13, 0, 0, 0),
				new DateTimeValue(1, 1, 1, 17, 0, 0, 0));
		date.getWorkingTimes().addNotify(wt1);
		date.getWorkingTimes().addNotify(wt2);
		date.setDayWorking(true);
	}

	private void onWorkingTimesChanged(Object sender, EventArgs e) {
		if (!dayWorking && workingTimes.size() > 0) {
			dayWorking = true;
		} else if (dayWorking && workingTimes.size() == 0) {
			dayWorking = false;
		}
	}
}
