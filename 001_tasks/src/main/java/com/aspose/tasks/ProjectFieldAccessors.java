/*
 * Holds static lookup tables that map byte field codes to project accessors. Getters exist for
 * codes 64, 30 and 31, and setters for 13, 14, 64 and 12. Each entry wraps an anonymous Converter
 * or ParameterizedSetter that delegates to a private static helper. Each helper opens a
 * ProjectScope and disposes it in a finally block. The start, finish, name and scheduling setters
 * also update the root task so that it stays consistent with the project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Dictionary;

final class ProjectFieldAccessors
{
	/**
	 * Looks up the accessor registered for the field code in the getters table.
	 */
	public static com.aspose.tasks.ChartMarker getterFor(byte field)
	{
		return DictionaryHelper.get(getters, Byte.valueOf(field));
	}

	public static com.aspose.tasks.LayoutMarker setterFor(byte field)
	{
		return DictionaryHelper.get(setters, Byte.valueOf(field));
	}

	private static Dictionary<Byte, com.aspose.tasks.ChartMarker> createGetters()
	{
		Dictionary<Byte, com.aspose.tasks.ChartMarker> getters = new Dictionary<Byte, com.aspose.tasks.ChartMarker>();
		
		getters.set_Item((byte) 64, new EntityAccessorHolder2<Project, String>(new Converter<Project, String>() {
			
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}
			
			@Override
			public String convert(Project _p) {
				return getProjectName(_p);
			}
		}));
		
		getters.set_Item((byte) 30, new EntityAccessorHolder2<Project, Double>(new Converter<Project, Double>() {
			
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}
			
			@Override
			public Double convert(Project _p) {
				return getDefaultStandardRate(_p);
			}
		}));
		
		getters.set_Item((byte) 31, new EntityAccessorHolder2<Project, Double>(new Converter<Project, Double>() {
			
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}
			
			@Override
			public Double convert(Project _p) {
				return getDefaultOvertimeRate(_p);
			}
		}));
		
		return getters;
	}

	private static Dictionary<Byte, LayoutMarker> createSetters()
	{
		Dictionary<Byte, com.aspose.tasks.LayoutMarker> setters = new Dictionary<Byte, com.aspose.tasks.LayoutMarker>();
		
		setters.set_Item((byte) 13, new EntityAccessorHolder<Project, DateTimeValue>(new ParameterizedSetter<Project, DateTimeValue>() {
			
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}
			
			@Override
			public void assign(Project _project, DateTimeValue _value) {
				setStartDate(_project, _value);
			}
		}));
		
		setters.set_Item((byte) 14, new EntityAccessorHolder<Project, DateTimeValue>(new ParameterizedSetter<Project, DateTimeValue>() {
			
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}
			
			@Override
			public void assign(Project _project, DateTimeValue _value) {
				setFinishDate(_project, _value);
			}
		}));
		
		setters.set_Item((byte) 64, new EntityAccessorHolder<Project, String>(new ParameterizedSetter<Project, String>() {
			
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}
			
			@Override
			public void assign(Project _project, String _value) {
				setProjectName(_project, _value);
			}
		}));
		
		setters.set_Item((byte) 12, new EntityAccessorHolder<Project, NullableBool>(new ParameterizedSetter<Project, NullableBool>() {
			
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}
			
			@Override
			public void assign(Project _project, NullableBool _value) {
				setScheduleFromStart(_project, _value);
			}
		}));
		
		return setters;
	}

	/**
	 * A value at exactly midnight takes the time of day of the project's default start time; for
	 * example, midnight plus an 08:00 default gives 08:00 on the same date.
	 */
	private static void setStartDate(Project project, DateTimeValue value)
	{
		if(ValueAccumulator.areEqual(value.getTimeOfDay(), ValueAccumulator.ZERO))
			value = value.add(project.getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay());
		ProjectScope scope = new ProjectScope(project);
		boolean scheduleFromStart;
		try
		{
			// The project start is stored before the root-task check, so it persists even when
			// that check throws.
			project.setDateAttribute(Prj.START_DATE.Clone(), value.copy());
			if(project.getRootTask() == null)
				throw new TasksException(StringDecoder.decode(new byte[]{}));
			scheduleFromStart = NullableBool.to_Boolean(project.getScheduleFromStart());
		}
		finally
		{
			scope.dispose();
		}
		// Only a project scheduled from start pushes the date to the root task, then takes its
		// finish from the root task's recalculated finish; these steps run after the scope has
		// been disposed.
		if(scheduleFromStart)
		{
			project.getRootTask().setDateAttribute(Tsk.START.Clone(), value.copy());
			project.setDateAttribute(Prj.FINISH_DATE.Clone(), project.getRootTask().getDateValue(Tsk.FINISH).copy());
		}
	}

	private static void setFinishDate(Project project, DateTimeValue value)
	{
		// Same midnight rule as setStartDate, using the default finish time.
		if(ValueAccumulator.areEqual(value.getTimeOfDay(), ValueAccumulator.ZERO))
			value = value.add(project.getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay());
		ProjectScope scope = new ProjectScope(project);
		boolean scheduleFromStart;
		try
		{
			project.setDateAttribute(Prj.FINISH_DATE.Clone(), value.copy());
			if(project.getRootTask() == null)
				throw new TasksException(StringDecoder.decode(new byte[]{}));
			scheduleFromStart = project.get(Prj.SCHEDULE_FROM_START).getValue();
		}
		finally
		{
			scope.dispose();
		}
		// Mirrors setStartDate: only a project scheduled from finish moves the root task finish
		// and then takes the project start back from the root task.
		if(!scheduleFromStart)
		{
			project.getRootTask().setDateAttribute(Tsk.FINISH.Clone(), value.copy());
			project.setDateAttribute(Prj.START_DATE.Clone(), project.getRootTask().getDateValue(Tsk.START).copy());
		}
	}

	private static void setScheduleFromStart(Project project, NullableBool value)
	{
		ProjectScope scope = new ProjectScope(project);
		try
		{
			project.set(Prj.SCHEDULE_FROM_START.Clone(), value.Clone());
			// The root task's constraint type becomes 0 when scheduling from start and 1
			// otherwise.
			project.getRootTask().set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(value.getValue() ? 0 : 1));
		}
		finally
		{
			scope.dispose();
		}
	}

	private static String getProjectName(Project project)
	{
		ProjectScope scope = new ProjectScope(project);
		try
		{
			// The name falls back in order: project name, then root task name, then a fixed
			// default string when both are null or empty.
			String name = project.<String>get(Prj.NAME.Clone());
			if(StringUtil.isNullOrEmpty(name))
				name = project.getRootTask().<String>get(Tsk.NAME.Clone());
			if(StringUtil.isNullOrEmpty(name))
				name = StringDecoder.decode(new byte[]{});
			return name;
		}
		finally
		{
			scope.dispose();
		}
	}

	private static void setProjectName(Project project, String name)
	{
		ProjectScope scope = new ProjectScope(project);
		try
		{
			// The project name and the root task name are written together so they stay equal.
			project.set(Prj.NAME.Clone(), name);
			project.getRootTask().set(Tsk.NAME.Clone(), name);
		}
		finally
		{
			scope.dispose();
		}
	}

	private static double getDefaultStandardRate(Project project)
	{
		ProjectScope scope = new ProjectScope(project);
		try
		{
			// A NaN rate is reported as 0.
			double value = project.get(Prj.DEFAULT_STANDARD_RATE.Clone()).doubleValue();
			if(DoubleUtils.isNaN(value))
				value = 0.;
			return value;
		}
		finally
		{
			scope.dispose();
		}
	}

	private static double getDefaultOvertimeRate(Project project)
	{
		ProjectScope scope = new ProjectScope(project);
		try
		{
			// Same NaN-to-0 rule as the standard rate.
			double value = project.get(Prj.DEFAULT_OVERTIME_RATE.Clone()).doubleValue();
			if(DoubleUtils.isNaN(value))
				value = 0.;
			return value;
		}
		finally
		{
			scope.dispose();
		}
	}

	/**
	 * Both tables are built once, when the class is initialized.
	 */
	private static Dictionary<Byte, com.aspose.tasks.ChartMarker> getters = createGetters();
	private static Dictionary<Byte, com.aspose.tasks.LayoutMarker> setters = createSetters();
}
