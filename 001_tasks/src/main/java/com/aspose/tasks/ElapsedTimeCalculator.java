/*
 * Holds unit, total, start and finish hour values set by callers. From them it derives the number
 * of units that cover the total, and the unit and start values in minutes. The stored count is
 * separate and is not updated by calculateCount.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ElapsedTimeCalculator
{
	private int count;
	private double unitHours;
	private double totalHours;
	private double startHours;
	private double finishHours;

	// number of units needed to cover the total, rounded up
	final int calculateCount()
	{
		// Any remainder after whole units adds one more unit. For total 8 and unit 4 the remainder
		// is 0, so the result is just 8/4 = 2.
		int add = getTotalHours() % getUnitHours() > 0 ? 1 : 0;

		return add + TypeUtil.toInt(Double.valueOf(getTotalHours() / getUnitHours()), 14);
	}

	final int getCount()
	{
		return this.count;
	}

	final void setCount(int value)
	{
		this.count = value;
	}

	final double getUnitHours()
	{
		return this.unitHours;
	}

	final void setUnitHours(double value)
	{
		this.unitHours = value;
	}

	final double getTotalHours()
	{
		return this.totalHours;
	}

	final void setTotalHours(double value)
	{
		this.totalHours = value;
	}

	final double getStartHours()
	{
		return this.startHours;
	}

	final void setStartHours(double value)
	{
		this.startHours = value;
	}

	final void setFinishHours(double value)
	{
		this.finishHours = value;
	}

	final int getUnitMinutes()
	{
		// Converts hours to minutes, so 1.5 hours gives 90.
		return TypeUtil.toInt(Double.valueOf(getUnitHours() * 60), 14);
	}

	final int getStartMinutes()
	{
		return TypeUtil.toInt(Double.valueOf(getStartHours() * 60), 14);
	}
}
