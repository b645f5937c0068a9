package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

class DurationConverter
{
	private final Project project;

	public DurationConverter(Project project)
	{
		this.project = project;
	}

	private double toDays(TimeUnits timeUnits)
	{
		return MathHelper.round(
			timeUnits.getTotalMinutes() / project.get(Prj.MINUTES_PER_DAY.Clone()).intValue(),
			2);
	}

	public final double convert(TimeUnits tu, int timeUnit)
	{
		double factor;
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
				factor = toMonths(tu.copy()) / 12.0;
				break;
			default:
				factor = toDays(tu.copy());
				break;
		}

		return MathHelper.round(factor, 2);
	}

	private double toMonths(TimeUnits timeUnits)
	{
		return MathHelper.round(
			timeUnits.getTotalMinutes()
				/ project.get(Prj.MINUTES_PER_DAY.Clone()).intValue()
				/ project.get(Prj.DAYS_PER_MONTH.Clone()).intValue(),
			2);
	}

	public static TimeUnits fromUnits(Project project, double duration, int timeUnit)
	{
		TimeUnits tu = new TimeUnits();
		switch (timeUnit)
		{
			case -1:
			case 12:
				TimeUnits.ZERO.copyTo(tu);
				break;
			case 0:
			case 1:
			case 14:
				TimeUnits.fromMinutes(duration).copyTo(tu);
				break;
			case 2:
			case 3:
			case 15:
			case 16:
				TimeUnits.fromHours(duration).copyTo(tu);
				break;
			case 5:
			case 18:
				TimeUnits.fromDays(duration).copyTo(tu);
				break;
			case 6:
			case 19:
				TimeUnits.fromMinutes(duration * project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue())
					.copyTo(tu);
				break;
			case 7:
			case 20:
				TimeUnits.fromDays(duration * 7.0).copyTo(tu);
				break;
			case 8:
			case 21:
				TimeUnits.fromHours(duration * project.hoursPerMonth()).copyTo(tu);
				break;
			case 9:
			case 22:
				TimeUnits.fromDays(duration * 7.0 * 4.0).copyTo(tu);
				break;
			case 25:
				TimeUnits.fromHours(duration * project.hoursPerYear()).copyTo(tu);
				break;
			default:
				TimeUnits.fromHours(duration * project.hoursPerDay()).copyTo(tu);
				break;
		}

		return tu;
	}

	private double toWeeks(TimeUnits timeUnits)
	{
		return MathHelper.round(
			timeUnits.getTotalMinutes()
				/ project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue(),
			2);
	}
}
