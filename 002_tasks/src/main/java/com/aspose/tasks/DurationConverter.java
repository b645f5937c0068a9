/*
 * Converts durations between an accumulated time value and a number of units chosen by an integer
 * code. convert turns a time value into a number rounded to two decimals, reading the project's
 * minutes per day, days per month and minutes per week. fromUnits goes the other way and builds a
 * new accumulator from the project's minutes per week and its hours per day, month and year.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class DurationConverter
{
	private final Project project;

	public DurationConverter(Project project)
	{
		this.project = project;
	}

	private double toDays(ValueAccumulator timeUnits)
	{
		return MathHelper.round(
			timeUnits.getTotalMinutes() / project.get(Prj.MINUTES_PER_DAY.Clone()).intValue(),
			2);
	}

	public final double convert(ValueAccumulator tu, int timeUnit)
	{
		double factor;
		// Codes 7 and 20 use a fixed seven-day week and codes 9 and 22 a fixed 28-day span, while
		// 6, 19, 8, 21, 25 and the default read project settings. Codes not listed, including -1
		// and 12, fall to the day conversion.
		switch (timeUnit)
		{
			case 0:
			case 1:
			case 14:
				factor = tu.getTotalMinutes();
				break;
			case 2:
			case 3:
			case 15:
			case 16:
				factor = tu.getTotalHours();
				break;
			case 5:
			case 18:
				factor = tu.getTotalDays();
				break;
			case 6:
			case 19:
				factor = toWeeks(tu.copy());
				break;
			case 7:
			case 20:
				factor = tu.getTotalDays() / 7.0;
				break;
			case 8:
			case 21:
				factor = toMonths(tu.copy());
				break;
			case 9:
			case 22:
				factor = tu.getTotalDays() / 7.0 / 4.0;
				break;
			case 25:
				// toMonths has already rounded to two decimals, so this value is rounded twice:
				// once before and once after dividing by 12.
				factor = toMonths(tu.copy()) / 12.0;
				break;
			default:
				// For example, 960 minutes with MINUTES_PER_DAY of 480 gives 2.0.
				factor = toDays(tu.copy());
				break;
		}

		return MathHelper.round(factor, 2);
	}

	private double toMonths(ValueAccumulator timeUnits)
	{
		return MathHelper.round(
			timeUnits.getTotalMinutes()
				/ project.get(Prj.MINUTES_PER_DAY.Clone()).intValue()
				/ project.get(Prj.DAYS_PER_MONTH.Clone()).intValue(),
			2);
	}

	public static ValueAccumulator fromUnits(Project project, double duration, int timeUnit)
	{
		ValueAccumulator tu = new ValueAccumulator();
		switch (timeUnit)
		{
			// Codes -1 and 12 ignore the duration and yield zero.
			case -1:
			case 12:
				ValueAccumulator.ZERO.copyTo(tu);
				break;
			case 0:
			case 1:
			case 14:
				ValueAccumulator.fromMinutes(duration).copyTo(tu);
				break;
			case 2:
			case 3:
			case 15:
			case 16:
				ValueAccumulator.fromHours(duration).copyTo(tu);
				break;
			case 5:
			case 18:
				ValueAccumulator.fromDays(duration).copyTo(tu);
				break;
			case 6:
			case 19:
				// Weeks are multiplied by the project's minutes per week rather than a fixed seven
				// days, which matches toWeeks in convert.
				ValueAccumulator.fromMinutes(duration * project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue())
					.copyTo(tu);
				break;
			case 7:
			case 20:
				ValueAccumulator.fromDays(duration * 7.0).copyTo(tu);
				break;
			case 8:
			case 21:
				ValueAccumulator.fromHours(duration * project.hoursPerMonth()).copyTo(tu);
				break;
			case 9:
			case 22:
				ValueAccumulator.fromDays(duration * 7.0 * 4.0).copyTo(tu);
				break;
			case 25:
				ValueAccumulator.fromHours(duration * project.hoursPerYear()).copyTo(tu);
				break;
			default:
				// For example, 1.5 with hoursPerDay of 8 gives 12 hours.
				ValueAccumulator.fromHours(duration * project.hoursPerDay()).copyTo(tu);
				break;
		}

		return tu;
	}

	private double toWeeks(ValueAccumulator timeUnits)
	{
		return MathHelper.round(
			timeUnits.getTotalMinutes()
				/ project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue(),
			2);
	}
}
