/*
 * Models one resource's assignment to a task. Its fields live in a byte-keyed value store, and the
 * parent project's calculation mode may first intercept any read or write. The working calendar is
 * resolved lazily from the task, resource and project calendars, with the assignment's own
 * exception map laid over it. Timephased data comes from stored segment builders (types 1, 2 and
 * 3) when they are present, or is generated from the task's dates. The result is cached in one
 * collection whose change listener drops the serialized byte arrays and segments. A task-based
 * construction copies dates from the task, and attachToParents must then register the assignment
 * with its task and resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.system.FilterPredicate;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Keyed container whose keys are byte codes; the typed getters and setters below all go through
 * getValue and setValue, which land in get/getKeyedValue and set/setKeyedValue.
 */
public class ResourceAssignment extends IContainer<Byte> implements NotesRtfProvider, HyperlinkHolder, TaskNode
{
	/**
	 * Resolved working calendar. It is null until getCalendar first asks updateCalendar for it,
	 * and clearCalendar sets it back to null so the next read resolves it again.
	 */
	private Calendar calendar;
	/**
	 * One of five serialized arrays handed together to TimephasedDataLoader.load. The change
	 * listener resets all of them to null.
	 */
	private byte[] cachedBytes;
	/**
	 * Empty by default. The task-based constructor fills it with a newly generated GUID, while the
	 * project-only constructor leaves it empty.
	 */
	private Optional<CalendarUid> guidRef = new Optional<CalendarUid>();
	private boolean dirty;
	/**
	 * Set to true only by the change listener. Nothing shown here ever sets it back to false.
	 */
	private boolean updating;
	/**
	 * False after construction. Storing the field with key code 52 through setKeyedValue sets it
	 * to true.
	 */
	private boolean pending;
	private Project parentProject;
	private double factor;
	private Resource resource;
	private Task task;
	private CalendarUid uidRef = new CalendarUid();
	private CalendarExceptionMap exceptionMap;
	/**
	 * setType2Segments resets this array to null, so replacing those segments discards the
	 * matching serialized form.
	 */
	private byte[] workBytes;
	/**
	 * setType1Segments resets this array to null.
	 */
	private byte[] costBytes;
	/**
	 * setType3Segments resets this array to null.
	 */
	private byte[] rateBytes;
	/**
	 * Only the change listener, setTimephasedBytes and clearCostBytes write this array.
	 */
	private byte[] availBytes;
	private AssignmentBaselineCollection baselineCollection;
	/**
	 * Backing store for every field that the project calculation mode does not take over and that
	 * is not one of the task/resource codes 2 and 3.
	 */
	private final TypedKeyStore<Byte> valueStore = new TypedKeyStore<Byte>(AsnKey.class);
	/**
	 * Cached result of the lookup chain in getRate. It is kept until setRate replaces it.
	 */
	private Rate rate;
	private ExtendedAttributeCollection extendedAttrs;
	/**
	 * The three builders hold stored segment data. Setting them through their setters also resets
	 * their paired byte array to null, but setSegments assigns them directly.
	 */
	private CalendarSegmentBuilder type2Segments;
	private CalendarSegmentBuilder type1Segments;
	private CalendarSegmentBuilder type3Segments;
	private SplitPartCollection splitParts;
	/**
	 * Cached full timephased collection. Install it only through setTimephasedData, so that the
	 * change listener moves from the old collection to the new one.
	 */
	private TimephasedDataCollection timephasedCache;
	
	/**
	 * Installed on the current cache by setTimephasedData. After it runs, hasSegments is false, so
	 * fillTimephased takes the task-series path, and loadTimephasedBytes has only null arrays to
	 * pass.
	 */
	private Runnable changeListener = new Runnable() {
		@Override
		public void run() {
			setUpdating(true);
			setWorkBytes((byte[])null);
			setCostBytes((byte[])null);
			setRateBytes((byte[])null);
			setAvailBytes((byte[])null);
			setType1Segments((CalendarSegmentBuilder)null);
			setType2Segments((CalendarSegmentBuilder)null);
			setType3Segments((CalendarSegmentBuilder)null);
			setExceptionMap((CalendarExceptionMap)null);
			setCachedBytes((byte[])null);
		}
	};

	
	/**
	 * Builds an assignment bound only to a project, with the defaults from the no-argument
	 * constructor. Task, resource and GUID stay unset until they are assigned later.
	 */
	ResourceAssignment(Project parentProject)
	{
	    this();
		this.setParentProject(parentProject);
	}
	
	/**
	 * Builds an assignment for a task and copies its schedule dates from that task. A null task
	 * throws before any state is touched, while a null resource is accepted. This constructor does
	 * not register the assignment with the task or resource; attachToParents does that.
	 */
	ResourceAssignment(Task task, Resource resource)
	{
	    this();
		if (task == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// A fresh GUID is generated, so two assignments built from the same task and resource
		// still get different GUIDs.
		setGuidRef(new Optional<CalendarUid>(CalendarUid.newGuid().copy()));
		this.setParentProject(task.getParentProject());
		this.setTask(task);
		this.setResource(resource);
		
		// Leveling delay starts as a zero duration built by the parent project, so the task must
		// already belong to a project.
		setValue(Duration.class, Asn.LEVELING_DELAY.Clone(), this.getParentProject().getDuration(0.0, (byte)4).Clone());
		// For stop-based tasks, stop and resume are both taken from the task's STOP field.
		if (task.isStopBased())
		{
			setValue(DateTimeValue.class, Asn.START.Clone(), task.getDateField(Tsk.START).copy());
			setValue(DateTimeValue.class, Asn.STOP.Clone(), task.getDateField(Tsk.STOP).copy());
			setValue(DateTimeValue.class, Asn.RESUME.Clone(), task.getDateField(Tsk.STOP).copy());
		}
		else
		{
			setValue(DateTimeValue.class, Asn.START.Clone(), task.getDateField(Tsk.START).copy());

			// A started task (percent complete above 0) passes its progress fields on: percent
			// complete, actual start and finish, stop, and the task's own RESUME.
			if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0)
			{
				setValue(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone(), task.get(Tsk.PERCENT_COMPLETE.Clone()));
				setValue(DateTimeValue.class, Asn.ACTUAL_START.Clone(), task.getDateField(Tsk.ACTUAL_START).copy());
				setValue(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), task.getDateField(Tsk.ACTUAL_FINISH).copy());
				setValue(DateTimeValue.class, Asn.STOP.Clone(), task.getDateField(Tsk.STOP).copy());
				setValue(DateTimeValue.class, Asn.RESUME.Clone(), task.getDateField(Tsk.RESUME).copy());
			}
			else
			{
				// The task is not started. Stop and resume collapse to one date: the task START
				// when the task STOP is MIN_VALUE, otherwise the task RESUME. For example, STOP at
				// MIN_VALUE and START Monday 08:00 give stop = resume = Monday 08:00.
				DateTimeValue bias = (DateTimeValue.areEqual(task.getDateField(Tsk.STOP), DateTimeValue.MIN_VALUE) ?
					task.getDateField(Tsk.START) : task.getDateField(Tsk.RESUME)).copy();
				setValue(DateTimeValue.class, Asn.ACTUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
				setValue(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
				setValue(DateTimeValue.class, Asn.STOP.Clone(), bias.copy());
				setValue(DateTimeValue.class, Asn.RESUME.Clone(), bias.copy());
			}
		}
		// Finish is copied from the task in every branch.
		setValue(DateTimeValue.class, Asn.FINISH.Clone(), task.getDateField(Tsk.FINISH).copy());
	}
	
	/**
	 * Defaults shared by all constructors: contour 0 (isWorkContourFlat counts it as flat),
	 * created set to now, units and peak units of 1.0, and fixed rate units set to true.
	 */
	ResourceAssignment()
	{
		setValue(Integer.class, Asn.WORK_CONTOUR.Clone(), 0);
		setPending(false);
		setValue(DateTimeValue.class, Asn.CREATED.Clone(), DateTimeValue.now().copy());
		setValue(Double.class, Asn.UNITS.Clone(), 1.);
		setValue(Double.class, Asn.PEAK_UNITS.Clone(), 1.);
		setValue(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone(), true);
	}
	
	/**
	 * Registers this assignment in its task's assignment list and, when a resource is set, in the
	 * resource's list. It needs a non-null task and is meant to run after the task-based
	 * constructor.
	 */
	final void attachToParents()
	{
		this.getTask().getAssignments().attach(this);
		Resource resource = this.getResource();
		if (resource != null)
		{
			resource.getAssignments().attach(this);
		}
	}

	/**
	 * Appends the timephased data of each baseline that has any to the target. getBaselineCount is
	 * used so that no empty baseline collection gets created when there are none.
	 */
	private void copyBaselineTimephased(TimephasedDataCollection timephasedDataCollection)
	{
		for (int i = 0; i < this.getBaselineCount(); i++)
		{
			if (this.getBaselines().getBaseline(i).getTimephasedData() != null)
			{
				timephasedDataCollection.copyFrom(this.getBaselines().getBaseline(i).getTimephasedData());
			}
		}
	}

	/**
	 * Records custom working times for a date in the assignment's own exception map, creating the
	 * map on first use. It then drops the resolved calendar so that the next getCalendar overlays
	 * the new exception through applyExceptions.
	 */
	final void setExceptionWorkingTimes(DateTimeValue date, WorkingTimeCollection workingTimes)
	{
		if (this.getExceptionMap() == null)
		{
			this.setExceptionMap(new CalendarExceptionMap());
		}
		// The calendar is cleared only after the map has changed. A calendar fetched before this
		// call does not show the change.
		this.getExceptionMap().setExceptionWorkingTimes(date.copy(), workingTimes);
		this.clearCalendar();
	}

	/**
	 * Adds an exception range to the exception map, creating the map if needed, and then drops the
	 * resolved calendar so it is rebuilt with the range.
	 */
	final void addExceptionRange(DateTimeValue start, DateTimeValue end)
	{
		if (this.getExceptionMap() == null)
		{
			this.setExceptionMap(new CalendarExceptionMap());
		}
		this.getExceptionMap().addExceptionRange(start.copy(), end.copy());
		this.clearCalendar();
	}


	/**
	 * Builds a new split-part collection from this assignment's current state. The caller decides
	 * whether to cache it.
	 */
	private SplitPartCollection createSplitParts()
	{
		AssignmentSplitter assignmentSplitter = new AssignmentSplitter(this);
		return assignmentSplitter.getSplitParts();
	}

	/**
	 * Fills the target collection from one of two sources. When any of the type 1 or type 2
	 * segment builders is present, their stored segments are split into items. Otherwise items are
	 * generated from the task's start, stop, resume and finish. The flag then appends the
	 * baselines' timephased data.
	 */
	final void fillTimephased(TimephasedDataCollection timephasedDataCollection, boolean fillWithBaselines)
	{
		if (this.hasSegments())
		{
			this.fillFromBaselines(timephasedDataCollection);
		}
		else
		{
			this.fillFromTaskSeries(timephasedDataCollection);
		}

		if (fillWithBaselines)
		{
			this.copyBaselineTimephased(timephasedDataCollection);
		}
	}

	/**
	 * Sets every actual field back to its empty state: dates to MIN_VALUE, the four actual
	 * durations to zero, both actual costs to fresh cost values, ACWP and BCWP to 0, and percent
	 * work complete to 0. A parent project must be set, because it creates the durations.
	 */
	final void resetActualValues()
	{
		setValue(DateTimeValue.class, Asn.ACTUAL_START.Clone(), DateTimeValue.MIN_VALUE.copy());
		setValue(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), DateTimeValue.MIN_VALUE.copy());
		setValue(Duration.class, Asn.ACTUAL_WORK.Clone(), this.getParentProject().createDuration(ValueAccumulator.ZERO.copy()).Clone());
		setValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone(), this.getParentProject().createDuration(ValueAccumulator.ZERO.copy()).Clone());
		setValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), this.getParentProject().createDuration(ValueAccumulator.ZERO.copy()).Clone());
		setValue(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone(), this.getParentProject().createDuration(ValueAccumulator.ZERO.copy()).Clone());

		setValue(CostValue.class, Asn.ACTUAL_COST.Clone(), new CostValue(StringDecoder.decode(new byte[]{})).copy());
		setValue(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone(), new CostValue(StringDecoder.decode(new byte[]{})).copy());
		setValue(Double.class, Asn.ACWP.Clone(), 0.0);
		setValue(Double.class, Asn.BCWP.Clone(), 0.0);
		setValue(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone(), 0);
	}

	/**
	 * Removes the assignment from its task and resource and clears both references. It needs a
	 * non-null task, so a second call on the same instance fails on the null task.
	 */
	public final void delete()
	{
		Task task = this.getTask();
		Resource resource = this.getResource();
		task.getTaskTypeAccessor().remove(this);
		task.getAssignments().detach(this);
		if (resource != null)
		{
			resource.getAssignments().detach(this);
		}

		// Work and cost are rolled up again only when the task type is not 2. The rollups run
		// after the assignment has been detached.
		if (task.get(Tsk.TYPE.Clone()).intValue() != 2)
		{
			TaskRollup.recalculateWork(task);
			TaskRollup.recalculateCost(task);
		}

		// The references are cleared last, because the detach and rollup steps above still need
		// the task and resource.
		this.setTask((Task)null);
		this.setResource((Resource)null);
	}

	/**
	 * Two assignments are equal when their tasks are equal and their resources are either both
	 * null or equal. Mixed null and non-null resources are never equal.
	 */
	public final boolean equals(ResourceAssignment other)
	{
		if (other == null)
		{
			return false;
		}
		Resource resource = this.getResource();
		Resource resource2 = other.getResource();
		if (resource == null && resource2 != null)
		{
			return false;
		}
		if (resource != null && resource2 == null)
		{
			return false;
		}
		if (resource2 != null)
		{
			return resource2.equals(resource) && Objects.equals(getTask(), other.getTask());
		}
		else
		{
			return Objects.equals(getTask(), other.getTask());
		}
	}

	/**
	 * Delegates to the typed overload, which returns false when it is handed null.
	 */
	@Override
	public boolean equals(Object obj)
	{
		return this.equals(TypeUtil.as(obj, ResourceAssignment.class));
	}

	/**
	 * Selects items from a timephased collection for a type and date window. Type 81 gets its own
	 * loop, and every other type goes through TimephasedDataCondition.
	 */
	private static ItemList<TimephasedData> filterTimephased(TimephasedDataCollection timephasedData, DateTimeValue start, DateTimeValue end, byte timephasedDataType)
	{
		ItemList<TimephasedData> arrayList = new ItemList<TimephasedData>();
		// For type 81, only items of type 1 or 2 that lie entirely inside the window are kept.
		// Each one is copied and retyped as 81, so the source collection is not changed.
		if (timephasedDataType == 81)
		{
			Iterator iterator = timephasedData.iterator();
			try
			{
				while (iterator.hasNext())
				{
					TimephasedData timephasedData2 = (TimephasedData)iterator.next();
					if (timephasedData2.getTimephasedDataType() != 1 && timephasedData2.getTimephasedDataType() != 2)
					{
						continue;
					}
					// An item is dropped if it starts before the window or finishes after it. For
					// a window of Mon 00:00 to Fri 00:00, an item from Thu 08:00 to Fri 17:00 is
					// excluded.
					if (DateTimeValue.lessThan(timephasedData2.getStartValue(), start) || DateTimeValue.greaterThan(timephasedData2.getFinishValue(), end))
					{
						continue;
					}
					arrayList.addItem(TimephasedData.copyOf(timephasedData2, (byte)81));
				}
			}
			finally
			{
				// The iterator is disposed in finally, so an exception while filtering still
				// releases it.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
		}
		else
		{
			arrayList = TaskHelper2.filter(timephasedData, new TimephasedDataCondition(timephasedDataType, start.copy(), end.copy()));
		}

		return arrayList;
	}

	/**
	 * Generates timephased items on demand when nothing is stored. Each type selects an amount
	 * (total, actual or remaining work, or actual overtime) and a generator (range, elapsed,
	 * cumulative or overtime). Types not listed are read from the stored collection.
	 */
	private Collection2<TimephasedData> timephasedOfType(DateTimeValue start, DateTimeValue finish, byte timephasedDataType)
	{
		ValueAccumulator timeSpanValue = this.getWorkForTimephase().getTimeSpanValue().copy();
		ValueAccumulator timeSpanValue2 = this.getActualWorkDuration().getTimeSpanValue().copy();
		ValueAccumulator timeSpanValue3 = this.getRemainingWorkDuration().getTimeSpanValue().copy();
		switch (timephasedDataType)
		{
			case 1:
			{
				// For type 1, material assignments spread their units, read as minutes. Other
				// assignments spread their remaining work.
				ValueAccumulator value = this.isMaterial() ?
						ValueAccumulator.fromMinutes(this.get(Asn.UNITS).doubleValue()) :
						timeSpanValue3.copy();
				// The window start is moved forward to RESUME when it falls earlier. For a start
				// of Monday and a resume of Wednesday, generation begins on Wednesday.
				DateTimeValue d = DateTimeValue.lessThan(start, getStructValue(DateTimeValue.class, Asn.RESUME.Clone()).copy()) ?
						getStructValue(DateTimeValue.class, Asn.RESUME.Clone()).copy() :
						start.copy();
				Task task = getTask();
				// A task whose duration is elapsed uses the elapsed generator, which takes no
				// finish bound.
				if (task != null && task.get(Tsk.DURATION).isElapsed())
				{
					return TimephasedGenerator.generateElapsed(this, d.copy(), value.copy(), timephasedDataType);
				}
				else
				{
					return TimephasedGenerator.generateRange(this, d.copy(), finish.copy(), value.copy(), timephasedDataType);
				}
			}
			case 2:
				return TimephasedGenerator.generateRange(this, start.copy(), finish.copy(), timeSpanValue2.copy(), timephasedDataType);
			case 3:
				// Overtime is generated from ACTUAL_OVERTIME_WORK starting at the window start.
				// The finish is not passed on.
				return TimephasedGenerator.generateOvertime(this, start.copy(), this.get(Asn.ACTUAL_OVERTIME_WORK).getTimeSpanValue(), timephasedDataType, false);
			case 6:
				return TimephasedGenerator.generateCumulative(this, start.copy(), finish.copy(), timeSpanValue2.copy(), timephasedDataType);
			case 81:
				return TimephasedGenerator.generateRange(this, start.copy(), finish.copy(), timeSpanValue.copy(), (byte)81);
			case 82:
				return TimephasedGenerator.generateCumulative(this, start.copy(), finish.copy(), timeSpanValue.copy(), (byte)82);
			default:
				return this.getTimephasedData().selectRange(timephasedDataType, start.copy(), finish.copy());
		}
	}

	/**
	 * Splits the stored segment builders into items for one type and appends them to res. Types
	 * that are not listed add nothing, because baseline types are gathered separately by
	 * collectBaselineTimephased.
	 */
	private void collectTimephasedOfType(DateTimeValue start, DateTimeValue end, byte timephasedDataType, ItemList<TimephasedData> res)
	{
		CalendarSegmentBuilder calendarSegmentCollection = null;
		switch (timephasedDataType)
		{
			case 1:
				calendarSegmentCollection = this.getType1Segments();
				TimephasedDataSplitter.splitRange(this.newDateRangeProvider(), start.copy(), end.copy(), calendarSegmentCollection, (byte)1, res);
				break;
			case 2:
				calendarSegmentCollection = this.getType2Segments();
				TimephasedDataSplitter.splitRange(this.newDateRangeProvider(), start.copy(), end.copy(), calendarSegmentCollection, (byte)2, res);
				break;
			case 3:
				calendarSegmentCollection = this.getType3Segments();
				TimephasedDataSplitter.splitRange(this.newDateRangeProvider(), start.copy(), end.copy(), calendarSegmentCollection, (byte)2, res);
				break;
			case 81:
				// Type 81 splits the combined schedule in approximate mode, so a gap between stop
				// and resume can be bridged by the filler segment from buildScheduleInfo.
				TimephasedDataSplitter.splitSchedule(this.newDateRangeProvider(), this.getScheduleInfoFor(true), (byte)81, start.copy(), end.copy(), res);
				break;
			case 82:
				// Callback that passes each segment builder on to the plain split.
				TimephasedDataSplitter.SegmentCallback callback2 = new TimephasedDataSplitter.SegmentCallback()
				{
					@Override
					public String getDelegateId()
					{
						return StringDecoder.decode(new byte[]{});
					}

					@Override
					public void invoke(DateRangeProvider rangeProvider, CalendarSegmentBuilder calendarSegmentBuilder, byte timephasedDataType, ItemList<TimephasedData> list)
					{
						TimephasedDataSplitter.split(rangeProvider, calendarSegmentBuilder, timephasedDataType, list);
					}
				};
				// Type 2 segments are split before type 1, so the items taken from type 2 come
				// first in res.
				TimephasedDataSplitter.splitWithCallback(this.newDateRangeProvider(), this.getType2Segments(), start.copy(), end.copy(), callback2, (byte)82, res);
				TimephasedDataSplitter.splitWithCallback(this.newDateRangeProvider(), this.getType1Segments(), start.copy(), end.copy(), callback2, (byte)82, res);
				break;
			case 6:
				TimephasedDataSplitter.SegmentCallback callback = new TimephasedDataSplitter.SegmentCallback()
				{
					@Override
					public String getDelegateId()
					{
						return StringDecoder.decode(new byte[]{});
					}

					@Override
					public void invoke(DateRangeProvider rangeProvider, CalendarSegmentBuilder calendarSegmentBuilder, byte timephasedDataType, ItemList<TimephasedData> list)
					{
						TimephasedDataSplitter.split(rangeProvider, calendarSegmentBuilder, timephasedDataType, list);
					}
				};
				// Type 6 uses the type 2 segments only.
				TimephasedDataSplitter.splitWithCallback(this.newDateRangeProvider(), this.getType2Segments(), start.copy(), end.copy(), callback, (byte)6, res);
				break;
		}
	}

	/**
	 * Produces a collection for one type when no segment builders are present. Stored data is
	 * filtered when TimephasedGenerator.usesStoredData agrees. Otherwise items are generated, with
	 * calendar caching switched on only for the duration of the generation.
	 */
	private TimephasedDataCollection getTimephasedCollection(DateTimeValue start, DateTimeValue end, byte timepahsedDataType)
	{
		Collection2<TimephasedData> timephasedDataList;
		if (TimephasedGenerator.usesStoredData(this))
		{
			timephasedDataList = filterTimephased(this.getTimephasedData(), start.copy(), end.copy(), timepahsedDataType);
		}
		else
		{
			this.getCalendar().setCaching(true);
			timephasedDataList = timephasedOfType(start.copy(), end.copy(), timepahsedDataType);
			this.getCalendar().setCaching(false);
		}

		return new ResourceAssignmentTimephasedCollection(this, timephasedDataList);
	}

	/**
	 * Public typed read. The key's mapping turns the raw stored value into the Java value the
	 * caller sees.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final <T> T get(Key<T, Byte> key)
	{
		ValueKeyMapping cKey = key.getMapping();
		return (T)cKey.toJavaValue(getKeyedValue(cKey));
	}

	/**
	 * Reads a raw field. Code 2 always returns the task and code 3 always returns the resource,
	 * never a stored value. For other codes, a value supplied by the project's calculation mode
	 * wins, even when it is null; only otherwise is the value store consulted.
	 */
	@SuppressWarnings("unchecked")
	@Override
	final <T> T getKeyedValue(ValueKeyMapping<T, Byte, ?> key)
	{
		if (key.getKey().byteValue() == 2)
		{
			return (T)this.getTask();
		}

		if (key.getKey().byteValue() == 3)
		{
			return (T)this.getResource();
		}

		Object[] resultHolder = new Object[] { null };
		boolean portable = tryGetFromProject(key.getKey().byteValue(), resultHolder);
		Object projectValue = resultHolder[0];
		if (portable)
		{
			return (T)projectValue;
		}
		return valueStore.getValue(key);
	}

	/**
	 * Gets the Earned Value (ACWP) field defined for a resource assignment.
	 */
	@EntityFieldAttribute
	public final double getACWP()
	{
		return (double)(Double)getValue(Double.class, Asn.ACWP.Clone());
	}

	/**
	 * Sets the Earned Value (ACWP) field defined for a resource assignment.
	 * 
	 * @param value Double value.
	 */
	@EntityFieldAttribute
	public final void setACWP(double value)
	{
		this.setValue(Double.class, Asn.ACWP.Clone(), Double.valueOf(value));
	}

	/**
	 * Gets the actual of cost to accomplish all tasks for a resource assignment.
	 */
	@EntityFieldAttribute
	public final BigDecimal getActualCost()
	{
		return this.getActualCostRaw().toBigDecimal();
	}

	/**
	 * Sets the actual of cost to accomplish all tasks for a resource assignment.
	 * 
	 * @param value Decimal value.
	 */
	@EntityFieldAttribute
	public final void setActualCost(BigDecimal value)
	{
		this.setActualCostRaw(CostValue.fromBigDecimal(value));
	}
	
	/**
	 * Package-level raw accessors like this one store and return the internal cost or date value.
	 * The public pair converts to and from BigDecimal or Date at the boundary.
	 */
	CostValue getActualCostRaw()
	{
		return getDecimalValue(CostValue.class, Asn.ACTUAL_COST.Clone());
	}
	
	void setActualCostRaw(CostValue value)
	{
		setValue(CostValue.class, Asn.ACTUAL_COST.Clone(), value.copy());
	}
	
	final byte[] getCachedBytes()
	{
		return this.cachedBytes;
	}
	
	private void setCachedBytes(byte[] b)
	{
		this.cachedBytes = b;
	}

	/**
	 * Gets the actual finish date of a resource assignment.
	 */
	@EntityFieldAttribute
	public final Date getActualFinish()
	{
		return DateTimeValue.toDate(this.getActualFinishRaw());
	}
	
	/**
	 * Sets the actual finish date of a resource assignment.
	 * 
	 * @param value DateTime value.
	 */
	@EntityFieldAttribute
	public final void setActualFinish(Date value)
	{
		this.setActualFinishRaw(DateTimeValue.fromDate(value));
	}
	
	DateTimeValue getActualFinishRaw()
	{
		return getStructValue(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone());
	}
	
	void setActualFinishRaw(DateTimeValue value)
	{
		setValue(DateTimeValue.class, Asn.ACTUAL_FINISH.Clone(), value.copy());
	}

	/**
	 * Gets the actual cost of overtime work for a resource assignment.
	 */
	@EntityFieldAttribute
	public final BigDecimal getActualOvertimeCost()
	{
		return this.getActualOvertimeCostRaw().toBigDecimal();
	}
	
	/**
	 * Sets the actual cost of overtime work for a resource assignment.
	 * 
	 * @param value Decimal value.
	 */
	@EntityFieldAttribute
	public final void setActualOvertimeCost(BigDecimal value)
	{
		this.setActualOvertimeCostRaw(CostValue.fromBigDecimal(value));
	}
	
	CostValue getActualOvertimeCostRaw()
	{
		return getDecimalValue(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone());
	}
	
	void setActualOvertimeCostRaw(CostValue value)
	{
		setValue(CostValue.class, Asn.ACTUAL_OVERTIME_COST.Clone(), value.copy());
	}

	/**
	 * Gets the actual amount of overtime work that the resource has already
	 * performed on the assigned task.
	 */
	@EntityFieldAttribute
	public final Duration getActualOvertimeWork()
	{
		return (Duration)this.getValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone());
	}

	/**
	 * Sets the actual amount of overtime work that the resource has already
	 * performed on the assigned task.
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setActualOvertimeWork(Duration value)
	{
		this.setValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK.Clone(), value.copy());
	}

	/**
	 * Gets the amount of protected actual overtime work for the selected
	 * assignment.
	 */
	@EntityFieldAttribute
	public final Duration getActualOvertimeWorkProtected()
	{
		return (Duration)this.getValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone());
	}

	/**
	 * Sets the amount of protected actual overtime work for the selected
	 * assignment.
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setActualOvertimeWorkProtected(Duration value)
	{
		this.setValue(Duration.class, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), value.copy());
	}
	
	/**
	 * Gets the actual start date of a resource assignment.
	 */
	@EntityFieldAttribute
	public final Date getActualStart()
	{
		return DateTimeValue.toDate(this.getActualStartRaw());
	}
	
	/**
	 * Sets the actual start date of a resource assignment.
	 * 
	 * @param value Date value.
	 */
	@EntityFieldAttribute
	public final void setActualStart(Date value)
	{
		this.setActualStartRaw(DateTimeValue.fromDate(value));
	}
	
	DateTimeValue getActualStartRaw()
	{
		return getStructValue(DateTimeValue.class, Asn.ACTUAL_START.Clone());
	}
	
	void setActualStartRaw(DateTimeValue value)
	{
		setValue(DateTimeValue.class, Asn.ACTUAL_START.Clone(), value.copy());
	}

	/**
	 * Gets the amount of work that has already been done by the resources
	 * assigned to the selected assignment.
	 */
	@EntityFieldAttribute
	public final Duration getActualWork()
	{
		return (Duration)this.getValue(Duration.class, Asn.ACTUAL_WORK.Clone());
	}

	/**
	 * Sets the amount of work that has already been done by the resources
	 * assigned to the selected assignment.
	 * 
	 * @param value Duration Value.
	 */
	@EntityFieldAttribute
	public final void setActualWork(Duration value)
	{
		this.setValue(Duration.class, Asn.ACTUAL_WORK.Clone(), value.copy());
	}
	
	/**
	 * Schedule cursor over actual work. Stored type 2 segments are used when present. Otherwise
	 * type 2 items are taken from getTimephasedData, which may build and cache the full collection
	 * first.
	 */
	final TaskScheduleInfo getActualScheduleInfo()
	{
		if (this.getType2Segments() != null)
		{
			return new RangeCursor(this.getType2Segments());
		}

		Iterable<TimephasedData> datas = EnumerableHelper.where(this.getTimephasedData(),
			new FilterPredicate<TimephasedData>()
		{
			@Override
			public boolean test(TimephasedData obj)
			{
				return obj.getTimephasedDataType() == 2;
			}
		});

		return new TimephasedDataIterator2(this.getCalendar(), datas.iterator());
	}
	
	/**
	 * Gets the amount of protected actual work on an assignment.
	 */
	@EntityFieldAttribute
	public final Duration getActualWorkProtected()
	{
		return (Duration)this.getValue(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone());
	}
	
	/**
	 * Sets the amount of protected actual work on an assignment.
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setActualWorkProtected(Duration value)
	{
		this.setValue(Duration.class, Asn.ACTUAL_WORK_PROTECTED.Clone(), value.copy());
	}
	
	/**
	 * Actual work, with a fallback for an unassigned placeholder. When there is no resource and
	 * stored work is zero, the result becomes the task's actual work, or the task's actual
	 * duration if task work is zero. For example, an unassigned placeholder on a task with zero
	 * work and 2 days of actual duration reports 2 days.
	 */
	Duration getActualWorkDuration()
	{
		Duration actualWorkDuration =
			((Duration)this.getValue(Duration.class, Asn.ACTUAL_WORK.Clone())).Clone();
		if (this.getResource() == null &&
			ValueAccumulator.areEqual(((Duration)this.getValue(Duration.class, Asn.WORK.Clone())).getTimeSpanValue(),
				ValueAccumulator.ZERO))
		{
			Task task = this.getTask();
			// The zero duration set here is what the method returns when there is no task.
			this.getParentProject().getDurationZero().CloneTo(actualWorkDuration);
			if (task != null)
			{
				task.get((!task.get(Tsk.WORK.Clone()).isZero() ?
					Tsk.ACTUAL_WORK :
					Tsk.ACTUAL_DURATION).Clone())
					.CloneTo(actualWorkDuration);
			}
		}
		return actualWorkDuration;
	}

	/**
	 * Gets calendar of resource assignment.
	 */
	final Calendar getCalendar()
	{
		if (this.calendar == null)
		{
			this.updateCalendar(this.getParentProject());
		}
		return this.calendar;
	}
	
	/**
	 * A non-null calendar is passed through applyExceptions before it is stored, so the
	 * assignment's exception map is laid over it. Null simply clears the stored calendar.
	 */
	final void setCalendar(Calendar value)
	{
		if (value == null)
			this.calendar = null;
		else
			this.calendar = this.applyExceptions(value);
	}
	
	/**
	 * Gets the owner of an assignment. 
	 */
	@EntityFieldAttribute
	public final String getAssignmentOwner()
	{
		return getValue(String.class, Asn.ASSIGNMENT_OWNER.Clone());
	}
	
	/**
	 * Sets the owner of an assignment. 
	 * 
	 * @param value String value.
	 */
	@EntityFieldAttribute
	public final void setAssignmentOwner(String value)
	{
		this.setValue(String.class, Asn.ASSIGNMENT_OWNER.Clone(), value);
	}

	/**
	 * Gets the LineageId of an assignment.
	 */
	@EntityFieldAttribute
	public final String getAssignmentOwnerGuid()
	{
		return this.getValue(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone());
	}
	
	/**
	 * Sets the LineageId of an assignment.
	 * 
	 * @param value String value.
	 */
	@EntityFieldAttribute
	public final void setAssignmentOwnerGuid(String value)
	{
		this.setValue(String.class, Asn.ASSIGNMENT_OWNER_GUID.Clone(), value);
	}
	
	/**
	 * Gets the Budget Cost performed (BCWP) field defined for a resource assignment.
	 */
	@EntityFieldAttribute
	public final double getBCWP()
	{
		return (double)(Double)getValue(Double.class, Asn.BCWP.Clone());
	}
	
	/**
	 * Sets the Budget Cost performed (BCWP) field defined for a resource assignment.
	 * 
	 * @param value Double value.
	 */
	@EntityFieldAttribute
	public final void setBCWP(double value)
	{
		this.setValue(Double.class, Asn.BCWP.Clone(), Double.valueOf(value));
	}
	
	/**
	 * Gets the Budget Cost of work scheduled (BCWS) field defined for a resource assignment.
	 */
	@EntityFieldAttribute
	public final double getBCWS()
	{
		return (double)(Double)getValue(Double.class, Asn.BCWS.Clone());
	}
	
	/**
	 * Sets the Budget Cost of work scheduled (BCWS) field defined for a resource assignment.
	 * 
	 * @param value Double value.
	 */
	@EntityFieldAttribute
	public final void setBCWS(double value)
	{
		this.setValue(Double.class, Asn.BCWS.Clone(), Double.valueOf(value));
	}
	
	/**
	 * Counts baselines without creating the collection, which getBaselines would do.
	 */
	final int getBaselineCount()
	{
		return (this.baselineCollection == null) ? 0 : this.baselineCollection.size();
	}

	/**
	 * Creates the baseline collection on first access, bound to this assignment, and keeps it.
	 */
	public final AssignmentBaselineCollection getBaselines()
	{
		AssignmentBaselineCollection local = this.baselineCollection;
		if (local == null)
		{
			local = new AssignmentBaselineCollection(this);
			this.baselineCollection = local;
		}

		return local;
	}
	
	final void setBaselines(AssignmentBaselineCollection value)
	{
		this.baselineCollection = value;
	}
	
	/*
	* Specifies whether an assignment is committed (Committed) or proposed (Proposed).*/
	@EntityFieldAttribute
	public final int getBookingType()
	{
		return (Integer)this.getValue(Integer.class, Asn.BOOKING_TYPE.Clone());
	}

	/**
	 * Specifies whether an assignment is committed (Committed) or proposed (Proposed).
	 * 
	 * @param value Integer value.
	 */
	@EntityFieldAttribute
	public final void setBookingType(int value)
	{
		this.setValue(Integer.class, Asn.BOOKING_TYPE.Clone(), value);
	}
	
	/**
	 * Gets the budget cost for a resource assignment.
	 */
	@EntityFieldAttribute
	public final BigDecimal getBudgetCost()
	{
		return getBudgetCostRaw().toBigDecimal();
	}
	
	/**
	 * Sets the budget cost for a resource assignment.
	 * 
	 * @param value Decimal Value.
	 */
	@EntityFieldAttribute
	public final void setBudgetCost(BigDecimal value)
	{
		setBudgetCostRaw(CostValue.fromBigDecimal(value));
	}
	
	CostValue getBudgetCostRaw()
	{
		return this.getDecimalValue(CostValue.class, Asn.BUDGET_COST.Clone());
	}
	
	void setBudgetCostRaw(CostValue value)
	{
		setValue(CostValue.class, Asn.BUDGET_COST.Clone(), value.copy());
	}
	
	/**
	 * Gets the budget work for a resource assignment.
	 */
	@EntityFieldAttribute
	public final Duration getBudgetWork()
	{
		return (Duration)getValue(Duration.class, Asn.BUDGET_WORK.Clone());
	}
	
	/**
	 * Sets the budget work for a resource assignment.
	 * 
	 * @param value Duration Value.
	 */
	@EntityFieldAttribute
	public final void setBudgetWork(Duration value)
	{
		this.setValue(Duration.class, Asn.BUDGET_WORK.Clone(), value.copy());
	}

	/**
	 * Gets the Cost Variance field defined for a resource assignment.
	 */
	@EntityFieldAttribute
	public final double getCV()
	{
		return (double)(Double)getValue(Double.class, Asn.CV.Clone());
	}
	
	/**
	 * Sets the Cost Variance field defined for a resource assignment.
	 * 
	 * @param value Double Value.
	 */
	@EntityFieldAttribute
	public final void setCV(double value)
	{
		this.setValue(Double.class, Asn.CV.Clone(), Double.valueOf(value));
	}
	
	/**
	 * Returns the cached split parts or, when none are cached, builds new ones without storing
	 * them. Repeated calls on an uncached assignment therefore rebuild each time, unlike
	 * getSplitParts.
	 */
	final SplitPartCollection getSplitPartsSnapshot()
	{
		SplitPartCollection local = this.splitParts;
		if (local == null)
		{
			local = this.createSplitParts();
		}
		return local;
	}

	/**
	 * The result goes out through the first slot of the holder array, which is reset to null
	 * first. Without a parent project the method returns false and the slot stays null.
	 */
	final boolean tryGetFromProject(byte code, Object[] resultHolder)
	{
		resultHolder[0] = null;
		return this.getParentProject() != null &&
			this.getParentProject().getCalcMode().tryGetValue(this, code, resultHolder);
	}
	
	/**
	 * Picks the working calendar in a fixed order: the task calendar alone, the task calendar
	 * merged with the resource calendar, the resource calendar, the project calendar, or the
	 * standard calendar.
	 */
	final void updateCalendar(Project src)
	{
		Calendar taskCalendar = this.getTaskCalendar();
		Calendar resourceCalendar = this.getResourceCalendar(src);

		// The task calendar alone is used when the task ignores resource calendars or the resource
		// has none. An elapsed-duration task always yields the 24-hour calendar here, through
		// getTaskCalendar.
		if (taskCalendar != null &&
			(NullableBool.to_Boolean(this.getTask().getIgnoreResourceCalendar()) || resourceCalendar == null))
		{
			this.setCalendar(taskCalendar);
			return;
		}
		// The task calendar exists and resource calendars count here, and the first branch has
		// already ruled out a null resource calendar, so the two calendars are merged.
		if (taskCalendar != null &&
			!NullableBool.to_Boolean(this.getTask().getIgnoreResourceCalendar()))
		{
			this.setCalendar(mergeCalendars(taskCalendar, resourceCalendar));
			return;
		}
		Calendar calendar = resourceCalendar;
		// With no task calendar, a missing or empty resource calendar falls back to the project
		// calendar when a project is given.
		if (calendar == null || calendar.isEmpty())
		{
			if (src != null)
			{
				calendar = src.get(Prj.CALENDAR.Clone());
			}
		}
		if (calendar == null)
		{
			calendar = Calendar.createStandardCalendar();
		}
		// A calendar whose base calendar has a uid below -1 is replaced by the project calendar,
		// or by the standard calendar if the project has none. Without a project the calendar is
		// kept.
		if (calendar.getBaseCalendar() != null &&
			calendar.getBaseCalendar().getUid() < -1 &&
			src != null)
		{
			Calendar localCalendar = src.get(Prj.CALENDAR.Clone());
			if (localCalendar == null)
			{
				localCalendar = Calendar.createStandardCalendar();
			}
			calendar = localCalendar;
		}
		this.setCalendar(calendar);
	}

	/**
	 * Chains the type 2 and type 1 segments into one cursor. In approximate mode, with start <
	 * stop < resume, a filler segment with zero work and ratio 0.0 spans the working time between
	 * stop and resume, so the gap between the two chains is taken into account.
	 */
	private TaskScheduleInfo buildScheduleInfo(boolean approximate)
	{
		if (approximate &&
			!DateTimeValue.lessOrEqual(this.getStopRaw(), this.getStartRaw()) &&
			!DateTimeValue.lessOrEqual(this.getResumeRaw(), this.getStopRaw()))
		{
			ValueAccumulator workDuration =
				this.getCalendar().getWorkTimeSpan(this.getStopRaw(), this.getResumeRaw());
			// The filler is added only when the working time between stop and resume is positive.
			// For a stop on Tuesday evening and a resume on Thursday morning, Wednesday's working
			// hours make up its span.
			if (ValueAccumulator.greaterThan(workDuration.copy(), ValueAccumulator.ZERO.copy()))
			{
				CalendarSegmentBuilder segments = new CalendarSegmentBuilder();
				segments.getWeights().addItem(new OriginWeight(workDuration.copy(), this.getStopRaw(),
					ValueAccumulator.ZERO.copy(),
					0.0));
				segments.getBounds().addDate(this.getStopRaw());
				segments.getBounds().addSpan(workDuration.copy());
				segments.getBounds().addSpan(workDuration.copy());
				return new SequentialChainCursor(this.getType2Segments(), segments, this.getType1Segments());
			}
			return new SequentialChainCursor(this.getType2Segments(), this.getType1Segments());
		}
		return new SequentialChainCursor(this.getType2Segments(), this.getType1Segments());
	}

	/**
	 * Gets whether a resource assignment is confirmed or rejected.
	 */
	@EntityFieldAttribute
	public final boolean getConfirmed()
	{
		return (Boolean)this.getValue(Boolean.class, Asn.CONFIRMED.Clone());
	}
	
	/**
	 * Sets whether a resource assignment is confirmed or rejected.
	 * 
	 * @param value Boolean Value.
	 */
	@EntityFieldAttribute
	public final void setConfirmed(boolean value)
	{
		this.setValue(Boolean.class, Asn.CONFIRMED.Clone(), value);
	}
	
	/**
	 * Stored work, except when the task has a single unassigned assignment, in which case the task
	 * duration is returned. A task must be set.
	 */
	final Duration getWorkDuration()
	{
		Duration storedWork = (Duration)this.getValue(Duration.class, Asn.WORK.Clone());
		Duration work = storedWork.Clone();
		if (this.getTask().hasSingleUnassignedAssignment())
		{
			this.getTask().get(Tsk.DURATION.Clone()).CloneTo(work);
		}
		return work;
	}
	
	/**
	 * Gets the total scheduled cost for a resource assignment. 
	 */
	@EntityFieldAttribute
	public final BigDecimal getCost()
	{
		return this.getCostRaw().toBigDecimal();
	}
	
	CostValue getCostRaw()
	{
		return getDecimalValue(CostValue.class, Asn.COST.Clone());
	}
	
	void setCostRaw(CostValue value)
	{
		setValue(CostValue.class, Asn.COST.Clone(), value.copy());
	}
	
	/**
	 * Gets a value that indicates which cost rate table MS Project
	 * is to use for calculating Task costs.
	 */
	@EntityFieldAttribute
	public final int getCostRateTableType()
	{
		return (Integer)this.getValue(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone());
	}
	
	/**
	 * Sets a value that indicates which cost rate table MS Project
	 * is to use for calculating Task costs.
	 */
	@EntityFieldAttribute
	public final void setCostRateTableType(int value)
	{
		this.setValue(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone(), value);
	}

	/**
	 * Gets the Cost Variance field defined for a resource assignment.
	 */
	@EntityFieldAttribute
	public final double getCostVariance()
	{
		return (double)(Double)getValue(Double.class, Asn.COST_VARIANCE.Clone());
	}
	
	/**
	 * Sets the Cost Variance field defined for a resource assignment.
	 * 
	 * @param value Double value.
	 */
	@EntityFieldAttribute
	public final void setCostVariance(double value)
	{
		this.setValue(Double.class, Asn.COST_VARIANCE.Clone(), Double.valueOf(value));
	}
	
	/**
	 * Gets the Created field defined for a resource assignment.
	 */
	@EntityFieldAttribute
	public final Date getCreated()
	{
		return DateTimeValue.toDate(this.getCreatedRaw());
	}
	
	/**
	 * Sets the Created field defined for a resource assignment.
	 * 
	 * @param value DateTime Value.
	 */
	@EntityFieldAttribute
	public final void setCreated(Date value)
	{
		this.setCreatedRaw(DateTimeValue.fromDate(value));
	}
	
	DateTimeValue getCreatedRaw()
	{
		return getStructValue(DateTimeValue.class, Asn.CREATED.Clone());
	}
	
	void setCreatedRaw(DateTimeValue value)
	{
		setValue(DateTimeValue.class, Asn.CREATED.Clone(), value.copy());
	}
	
	/**
	 * Finds and caches the resource's cost rate. It tries, in order: the rate effective at the
	 * assignment START in the chosen rate table, the first rate of that table type, and the table
	 * 0 rate. Without a resource it returns the cached value, which may be null.
	 */
	final Rate getRate()
	{
		Resource resource = this.getResource();
		if (this.rate == null && resource != null)
		{
			this.rate = Rate.findRateAt(resource.getRates(),
				((Integer)this.getValue(Integer.class, Asn.COST_RATE_TABLE_TYPE.Clone())).intValue(),
				this.getStructValue(DateTimeValue.class, Asn.START.Clone()).copy());
			// Each fallback runs only if the step before it found nothing.
			if (this.rate == null)
			{
				this.rate = resource.getRates().findByTableType(this.getCostRateTableType());
			}
			if (this.rate == null)
			{
				this.rate = Rate.findRate(this.getResource().getRates(), 0);
			}

			return this.rate;
		}
		return this.rate;
	}
	
	final void setRate(Rate value)
	{
		this.rate = value;
	}
	
	/**
	 * Gets the delay of the assignment.
	 */
	@EntityFieldAttribute
	public final Duration getDelay()
	{
		return (Duration)this.getValue(Duration.class, Asn.DELAY.Clone());
	}
	
	/**
	 * Sets the delay of the assignment.
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setDelay(Duration value)
	{
		this.setValue(Duration.class, Asn.DELAY.Clone(), value.copy());
	}
	
	/**
	 * Creates the extended attribute collection on first access, bound to this assignment, and
	 * keeps it.
	 */
	@Override
	public final ExtendedAttributeCollection getExtendedAttributes()
	{
		ExtendedAttributeCollection local = this.extendedAttrs;
		if (local == null)
		{
			local = new ExtendedAttributeCollection(this);
			this.extendedAttrs = local;
		}
		return local;
	}
	
	public final void setExtendedAttributes(ExtendedAttributeCollection value)
	{
		this.extendedAttrs = value;
	}
	
	/**
	 * Counts extended attributes without creating the collection.
	 */
	final int getExtendedAttributeCount()
	{
		return (this.extendedAttrs == null) ? 0 : this.extendedAttrs.size();
	}
	
	/**
	 * Gets finish date of assignment.
	 */
	@EntityFieldAttribute
	public final Date getFinish()
	{
		return DateTimeValue.toDate(this.getFinishRaw());
	}

	/**
	 * Sets finish date of assignment.
	 * 
	 * @param value DateTime Value.
	 */
	@EntityFieldAttribute
	public final void setFinish(Date value)
	{
		this.setFinishRaw(DateTimeValue.fromDate(value));
	}
	
	DateTimeValue getFinishRaw()
	{
		return getStructValue(DateTimeValue.class, Asn.FINISH.Clone());
	}
	
	void setFinishRaw(DateTimeValue value)
	{
		setValue(DateTimeValue.class, Asn.FINISH.Clone(), value.copy());
	}
	
	/**
	 * Gets the finish variance of the resource assignment.
	 */
	@EntityFieldAttribute
	public final Duration getFinishVariance()
	{
		return (Duration)this.getValue(Duration.class, Asn.FINISH_VARIANCE.Clone());
	}
	
	/**
	 * Sets the finish variance of the resource assignment.
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setFinishVariance(Duration value)
	{
		this.setValue(Duration.class, Asn.FINISH_VARIANCE.Clone(), value.copy());
	}

	/**
	 * Gets a value that indicates whether the resource is a fixed material resource.
	 */
	@EntityFieldAttribute
	public final boolean getFixedMaterial()
	{
		return (Boolean)this.getValue(Boolean.class, Asn.FIXED_MATERIAL.Clone());
	}
	
	/**
	 * Sets a value that indicates whether the resource is a fixed material resource.
	 * 
	 * @param value Boolean value.
	 */
	@EntityFieldAttribute
	public final void setFixedMaterial(boolean value)
	{
		this.setValue(Boolean.class, Asn.FIXED_MATERIAL.Clone(), value);
	}
	
	/**
	 * Gets GUID of resource assignment.
	 */
	public final UUID getGuid()
	{
		return CalendarUid.toUuid(Optional.unwrap(this.getGuidRef()));
	}
	
	/**
	 * Sets GUID of resource assignment.
	 * 
	 * @param value UUID Value.
	 */
	public final void setGuid(UUID value)
	{
		this.setGuidRef(Optional.of(CalendarUid.fromUuid(value)));
	}
	
	Optional<CalendarUid> getGuidRef()
	{
		return this.guidRef.copy();
	}
	
	void setGuidRef(Optional<CalendarUid> value)
	{
		this.guidRef = value.copy();
	}

	/**
	 * Gets the name of the hyperlink specified for the resource assignment.
	 */
	@Override
	@EntityFieldAttribute
	public final String getHyperlink()
	{
		return this.getValue(String.class, Asn.HYPERLINK.Clone());
	}
	
	/**
	 * Sets the name of the hyperlink specified for the resource assignment.
	 * 
	 * @param value String value.
	 */
	@Override
	@EntityFieldAttribute
	public final void setHyperlink(String value)
	{
		this.setValue(String.class, Asn.HYPERLINK.Clone(), value);
	}
	
	/**
	 * Gets The Internet or local address of the hyperlink specified for the resource assignment.
	 */
	@Override
	@EntityFieldAttribute
	public final String getHyperlinkAddress()
	{
		return this.getValue(String.class, Asn.HYPERLINK_ADDRESS.Clone());
	}
	
	/**
	 * Sets The Internet or local address of the hyperlink specified for the resource assignment.
	 * 
	 * @param value String Value.
	 */
	@Override
	@EntityFieldAttribute
	public final void setHyperlinkAddress(String value)
	{
		this.setValue(String.class, Asn.HYPERLINK_ADDRESS.Clone(), value);
	}
	
	/**
	 * Gets hyperlink sub-address of the hyperlink specified for the resource assignment.
	 */
	@Override
	@EntityFieldAttribute
	public final String getHyperlinkSubAddress()
	{
		return this.getValue(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone());
	}
	
	/**
	 * Sets hyperlink sub-address of the hyperlink specified for the resource assignment.
	 * 
	 * @param value String Value.
	 */
	@Override
	@EntityFieldAttribute
	public final void setHyperlinkSubAddress(String value)
	{
		this.setValue(String.class, Asn.HYPERLINK_SUB_ADDRESS.Clone(), value);
	}
	
	/**
	 * Combines a task calendar and a resource calendar. The same instance is returned unchanged.
	 * Two calendars that can use the simple cache are merged into a fixed week, and any other pair
	 * is wrapped in a CombinedCalendar.
	 */
	private static Calendar mergeCalendars(Calendar calendar, Calendar resourceCalendar)
	{
		if (ObjectEquality.referenceEquals(calendar, resourceCalendar))
		{
			return calendar;
		}
		if (calendar.canUseSimpleCache() && resourceCalendar.canUseSimpleCache())
		{
			// If either calendar is 24-hour, the other one is returned as it stands.
			if (calendar.isTwentyFourHour())
			{
				return resourceCalendar;
			}
			if (resourceCalendar.isTwentyFourHour())
			{
				return calendar;
			}
			// The merged calendar keeps, for each weekday in dayTypeOrder, only the times worked
			// in both calendars. Its uid is negative, so applyExceptions will not overlay the
			// assignment's exceptions on it.
			Calendar objectCalendar = new Calendar(-200);
			for (int dayOfWeek : DayTypeCollection.dayTypeOrder)
			{
				WorkingTimeCollection resourceRanges = calendar.getWeekDayWorkingTimes(dayOfWeek);
				WorkingTimeCollection calendarRanges = resourceCalendar.getWeekDayWorkingTimes(dayOfWeek);
				WorkingTimeCollection mergedRanges = WorkingTimeCollection.intersect(resourceRanges, calendarRanges);
				objectCalendar.getWeekDays().addItem(new WeekDay(dayOfWeek, mergedRanges));
			}
			return objectCalendar;
		}
		return new CombinedCalendar(calendar, resourceCalendar);
	}
	
	/**
	 * An assignment is a leaf in the task-node tree, so its item list is empty and hasChildren is
	 * false.
	 */
	@Override
	public final Iterable<TaskNode> getItems()
	{
		return ArrayHelper.asList(new TaskNode[0]);
	}

	/**
	 * Gets the leveling delay of the assignment.
	 */
	@EntityFieldAttribute
	public final Duration getLevelingDelay()
	{
		return (Duration)this.getValue(Duration.class, Asn.LEVELING_DELAY.Clone());
	}

	/**
	 * Sets the leveling delay of the assignment.
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setLevelingDelay(Duration value)
	{
		this.setValue(Duration.class, Asn.LEVELING_DELAY.Clone(), value.copy());
	}
	
	/**
	 * Gets a value that indicates whether a field in the table has been linked to fields in Task 
	 * Inspector, Resource Inspector, or an external editor, such as Microsoft Excel or Microsoft Word.
	 */
	@EntityFieldAttribute
	public final boolean getLinkedFields()
	{
		return (Boolean)this.getValue(Boolean.class, Asn.LINKED_FIELDS.Clone());
	}
	
	/**
	 * Sets a value that indicates whether a field in the table has been linked to fields in Task 
	 * Inspector, Resource Inspector, or an external editor, such as Microsoft Excel or Microsoft Word.
	 * 
	 * @param value Boolean value.
	 */
	@EntityFieldAttribute
	public final void setLinkedFields(boolean value)
	{
		this.setValue(Boolean.class, Asn.LINKED_FIELDS.Clone(), value);
	}

	/**
	 * Work per unit of working time between START and FINISH. For example, 16 hours of work over 8
	 * working hours gives 2.
	 */
	final double computeWorkRatio()
	{
		ValueAccumulator duration = this.getCalendar().getWorkTimeSpan(
			this.getStructValue(DateTimeValue.class, Asn.START.Clone()).copy(),
			this.getStructValue(DateTimeValue.class, Asn.FINISH.Clone()).copy()).copy();
		return DurationFormat.divide(
			this.getWorkForTimephase().Clone().getTimeSpanValue().copy(),
			duration.copy());

	}

	/**
	 * Packs the same working span, the START date, the work amount and the ratio into one weight
	 * for the timephased generators.
	 */
	final OriginWeight computeTimephasedPoint()
	{
		ValueAccumulator duration = this.getCalendar().getWorkTimeSpan(
			this.getStructValue(DateTimeValue.class, Asn.START.Clone()).copy(),
			this.getStructValue(DateTimeValue.class, Asn.FINISH.Clone()).copy()).copy();
		Duration work = this.getWorkForTimephase().Clone();
		double ratio = DurationFormat.divide(
			work.getTimeSpanValue().copy(),
			duration.copy());
		return new OriginWeight(
			(duration.copy()),
			this.getStructValue(DateTimeValue.class, Asn.START.Clone()).copy(),
			(work.getTimeSpanValue().copy()),
			ratio);
	}

	/**
	 * Gets a value that indicates that an assignment represents a milestone.
	 */
	@EntityFieldAttribute
	public final boolean getMilestone()
	{
		return (Boolean)this.getValue(Boolean.class, Asn.MILESTONE.Clone());
	}
	
	/**
	 * Sets a value that indicates that an assignment represents a milestone.
	 * 
	 * @param value Boolean value.
	 */
	@EntityFieldAttribute
	public final void setMilestone(boolean value)
	{
		this.setValue(Boolean.class, Asn.MILESTONE.Clone(), value);
	}
	
	/**
	 * Gets the Notes RTF text of the assignment to the formatted notes are applied.
	 */
	@Override
	@EntityFieldAttribute
	public final String getNotesRTF()
	{
		return getValue(String.class, Asn.NOTES_RTF.Clone());
	}
	
	/**
	 * Sets the Notes RTF text of the assignment to the formatted notes are applied.
	 * 
	 * @param value String value.
	 */
	@EntityFieldAttribute
	public final void setNotesRTF(String value)
	{
		this.setValue(String.class, Asn.NOTES_RTF.Clone(), value);
	}
	
	/**
	 * Gets the text of the notes.
	 */
	@EntityFieldAttribute
	public final String getNotesText()
	{
		return getValue(String.class, Asn.NOTES_TEXT.Clone());
	}
	
	/**
	 * Sets the text of the notes.
	 * 
	 * @param value String value.
	 */
	@EntityFieldAttribute
	public final void setNotesText(String value)
	{
		this.setValue(String.class, Asn.NOTES_TEXT.Clone(), value);
	}
	
	/**
	 * Gets a value that indicates whether an assignment is overallocated.
	 */
	@EntityFieldAttribute
	public final boolean getOverallocated()
	{
		return (Boolean)this.getValue(Boolean.class, Asn.OVERALLOCATED.Clone());
	}
	
	/**
	 * Sets a value that indicates whether an assignment is overallocated.
	 * 
	 * @param value Boolean value.
	 */
	@EntityFieldAttribute
	public final void setOverallocated(boolean value)
	{
		this.setValue(Boolean.class, Asn.OVERALLOCATED.Clone(), value);
	}
	
	/**
	 * Gets the cost of overtime work.
	 */
	@EntityFieldAttribute
	public final BigDecimal getOvertimeCost()
	{
		return this.getOvertimeCostRaw().toBigDecimal();
	}
	
	/**
	 * Sets the cost of overtime work.
	 * 
	 * @param value Decimal Value.
	 */
	@EntityFieldAttribute
	public final void setOvertimeCost(BigDecimal value)
	{
		this.setOvertimeCostRaw(CostValue.fromBigDecimal(value));
	}
	
	CostValue getOvertimeCostRaw()
	{
		return getDecimalValue(CostValue.class, Asn.OVERTIME_COST.Clone());
	}
	
	void setOvertimeCostRaw(CostValue value)
	{
		setValue(CostValue.class, Asn.OVERTIME_COST.Clone(), value.copy());
	}
	
	/**
	 * Gets the amount of overtime work the resource has been scheduled to perform on the assigned task.
	 */
	@EntityFieldAttribute
	public final Duration getOvertimeWork()
	{
		return (Duration)this.getValue(Duration.class, Asn.OVERTIME_WORK.Clone());
	}

	/**
	 * Sets the amount of overtime work the resource has been scheduled to perform on the assigned task.
	 * 
	 * @param value Duration Value.
	 */
	@EntityFieldAttribute
	public final void setOvertimeWork(Duration value)
	{
		this.setValue(Duration.class, Asn.OVERTIME_WORK.Clone(), value.copy());
	}

	@Override
	public final Project getParentProject()
	{
		return this.parentProject;
	}
	
	final void setParentProject(Project value)
	{
		this.parentProject = value;
	}
	
	/**
	 * Gets the maximum number of units for the resource on the assignment.
	 */
	@EntityFieldAttribute
	public final double getPeakUnits()
	{
		return (double)(Double)getValue(Double.class, Asn.PEAK_UNITS.Clone());
	}
	
	/**
	 * Sets the maximum number of units for the resource on the assignment.
	 * 
	 * @param value Double value.
	 */
	@EntityFieldAttribute
	public final void setPeakUnits(double value)
	{
		this.setValue(Double.class, Asn.PEAK_UNITS.Clone(), Double.valueOf(value));
	}
	
	/**
	 * Gets the percentage of work that is completed on an assignment.
	 */
	@EntityFieldAttribute
	public final int getPercentWorkComplete()
	{
		return (Integer)this.getValue(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone());
	}
	
	/**
	 * Sets the percentage of work that is completed on an assignment.
	 * 
	 * @param value Integer value.
	 */
	@EntityFieldAttribute
	public final void setPercentWorkComplete(int value)
	{
		this.setValue(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone(), value);
	}
	
	final double getFactor()
	{
		return this.factor;
	}
	
	final void setFactor(double value)
	{
		this.factor = value;
	}

	/**
	 * Gets the scale of pay rates for the selected assignment.
	 */
	@EntityFieldAttribute
	public final int getRateScale()
	{
		return (Integer)this.getValue(Integer.class, Asn.RATE_SCALE.Clone());
	}
	
	/**
	 * Sets the scale of pay rates for the selected assignment.
	 * 
	 * @param value Integer value.
	 */
	@EntityFieldAttribute
	public final void setRateScale(int value)
	{
		this.setValue(Integer.class, Asn.RATE_SCALE.Clone(), value);
	}

	/**
	 * Gets the scheduled regular work for a resource assignment.
	 */
	@EntityFieldAttribute
	public final Duration getRegularWork()
	{
		return (Duration)this.getValue(Duration.class, Asn.REGULAR_WORK.Clone());
	}

	/**
	 * Sets the scheduled regular work for a resource assignment.
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setRegularWork(Duration value)
	{
		this.setValue(Duration.class, Asn.REGULAR_WORK.Clone(), value.copy());
	}
	
	/**
	 * Gets the remaining cost of a resource assignment. 
	 */
	@EntityFieldAttribute
	public final BigDecimal getRemainingCost()
	{
		return this.getRemainingCostRaw().toBigDecimal();
	}
	
	/**
	 * Sets the remaining cost of a resource assignment. 
	 * 
	 * @param value Decimal value.
	 */
	@EntityFieldAttribute
	public final void setRemainingCost(BigDecimal value)
	{
		this.setRemainingCostRaw(CostValue.fromBigDecimal(value));
	}
	
	CostValue getRemainingCostRaw()
	{
		return getDecimalValue(CostValue.class, Asn.REMAINING_COST.Clone());
	}
	
	void setRemainingCostRaw(CostValue value)
	{
		setValue(CostValue.class, Asn.REMAINING_COST.Clone(), value.copy());
	}

	/**
	 * Gets the amount of the overtime cost remaining to pay for a 
	 * resource assignment on a task, or resource. 
	 */
	@EntityFieldAttribute
	public final BigDecimal getRemainingOvertimeCost()
	{
		return this.getRemainingOvertimeCostRaw().toBigDecimal();
	}
	
	/**
	 * Sets the amount of the overtime cost remaining to pay for a 
	 * resource assignment on a task, or resource. 
	 * 
	 * @param value Decimal value.
	 */
	@EntityFieldAttribute
	public final void setRemainingOvertimeCost(BigDecimal value)
	{
		this.setRemainingOvertimeCostRaw(CostValue.fromBigDecimal(value));
	}
	
	CostValue getRemainingOvertimeCostRaw()
	{
		return getDecimalValue(CostValue.class, Asn.REMAINING_OVERTIME_COST.Clone());
	}
	
	void setRemainingOvertimeCostRaw(CostValue value)
	{
		setValue(CostValue.class, Asn.REMAINING_OVERTIME_COST.Clone(), value.copy());
	}
	
	/**
	 * Gets the amount of overtime work scheduled to be completed by the resources assigned to the selected assignment.
	 */
	@EntityFieldAttribute
	public final Duration getRemainingOvertimeWork()
	{
		return (Duration)this.getValue(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone());
	}
	
	/**
	 * Sets the amount of overtime work scheduled to be completed by the resources assigned to the selected assignment.
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setRemainingOvertimeWork(Duration value)
	{
		this.setValue(Duration.class, Asn.REMAINING_OVERTIME_WORK.Clone(), value.copy());
	}
	
	/**
	 * Gets the amount of work remaining to be performed by the assigned resource. 
	 */
	@EntityFieldAttribute
	public final Duration getRemainingWork()
	{
		return (Duration)this.getValue(Duration.class, Asn.REMAINING_WORK.Clone());
	}
	
	/**
	 * Sets the amount of work remaining to be performed by the assigned resource. 
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setRemainingWork(Duration value)
	{
		this.setValue(Duration.class, Asn.REMAINING_WORK.Clone(), value.copy());
	}

	/**
	 * Schedule cursor over remaining work. Stored type 1 segments are used when present, and
	 * otherwise the type 1 items of the full timephased collection.
	 */
	final TaskScheduleInfo getType1ScheduleInfo()
	{
		if (this.getType1Segments() != null)
		{
			return new RangeCursor(this.getType1Segments());
		}

		Iterable<TimephasedData> type1Data = EnumerableHelper.where(this.getTimephasedData(),
			new FilterPredicate<TimephasedData>()
		{
			@Override
			public boolean test(TimephasedData obj)
			{
				return obj.getTimephasedDataType() == 1;
			}
		});


		return new TimephasedDataIterator2(this.getCalendar(), type1Data.iterator());
	}

	/**
	 * Remaining work, with the same unassigned-placeholder fallback as getActualWorkDuration. It
	 * uses the task's remaining work, or its remaining duration when task work is zero.
	 */
	private Duration getRemainingWorkDuration()
	{
		Duration remainingWorkDuration = ((Duration)this.getValue(Duration.class, Asn.REMAINING_WORK.Clone())).Clone();
		if (this.getResource() == null &&
			((Duration)this.getValue(Duration.class, Asn.WORK.Clone())).isZero())
		{
			Task task = this.getTask();
			this.getParentProject().getDurationZero().CloneTo(remainingWorkDuration);
			if (task != null)
			{
				task.get((!task.get(Tsk.WORK.Clone()).isZero() ?
					Tsk.REMAINING_WORK :
					Tsk.REMAINING_DURATION).Clone())
					.CloneTo(remainingWorkDuration);
			}
		}
		return remainingWorkDuration;
	}

	/**
	 * Gets the resource assigned to the selected assignment.
	 */
	public final Resource getResource()
	{
		return this.resource;
	}
	
	/**
	 * Sets the resource assigned to the selected assignment.
	 * 
	 * @param value Resource value.
	 */
	public final void setResource(Resource value)
	{
		this.resource = value;
	}
	
	/**
	 * Gets  a value that indicates whether assignments and tasks
	 * that were affected by manual scheduling have been recalculated.
	 */
	@EntityFieldAttribute
	public final boolean getResponsePending()
	{
		return (Boolean)this.getValue(Boolean.class, Asn.RESPONSE_PENDING.Clone());
	}
	
	/**
	 * Sets a value that indicates whether assignments and tasks
	 * that were affected by manual scheduling have been recalculated.
	 * 
	 * @param value Boolean value.
	 */
	@EntityFieldAttribute
	public final void setResponsePending(boolean value)
	{
		this.setValue(Boolean.class, Asn.RESPONSE_PENDING.Clone(), value);
	}

	/**
	 * Gets the resume date of an assignment.
	 */
	@EntityFieldAttribute
	public final Date getResume()
	{
		return DateTimeValue.toDate(this.getResumeRaw());
	}
	
	/**
	 * Sets the resume date of an assignment.
	 * 
	 * @param value DateTime value.
	 */
	@EntityFieldAttribute
	public final void setResume(Date value)
	{
		this.setResumeRaw(DateTimeValue.fromDate(value));
	}
	
	DateTimeValue getResumeRaw()
	{
		return getStructValue(DateTimeValue.class, Asn.RESUME.Clone());
	}
	
	void setResumeRaw(DateTimeValue value)
	{
		setValue(DateTimeValue.class, Asn.RESUME.Clone(), value.copy());
	}
	
	/**
	 * Gets the Schedule Variance field defined for a resource assignment.
	 */
	@EntityFieldAttribute
	public final double getSV()
	{
		return (double)(Double)getValue(Double.class, Asn.SV.Clone());
	}
	
	/**
	 * Sets the Schedule Variance field defined for a resource assignment.
	 * 
	 * @param value Double value.
	 */
	@EntityFieldAttribute
	public final void setSV(double value)
	{
		this.setValue(Double.class, Asn.SV.Clone(), Double.valueOf(value));
	}
	
	/**
	 * Returns the stored type 2 segments or, if there are none, builds new ones from the type 2
	 * timephased items each time without storing them.
	 */
	final CalendarSegmentBuilder getSegmentsForType2()
	{
		if (this.getType2Segments() != null)
		{
			return this.getType2Segments();
		}
		return this.getType2Only();
	}
	
	/**
	 * Like getSegmentsForType2, but for type 1.
	 */
	final CalendarSegmentBuilder getSegmentsForType1()
	{
		if (this.getType1Segments() != null)
		{
			return this.getType1Segments();
		}
		return this.getType1Only();
	}
	
	final CalendarSegmentBuilder getType2Segments()
	{
		return this.type2Segments;
	}

	/**
	 * Replacing these segments resets the work byte array to null, so stale serialized data is not
	 * loaded over the new segments.
	 */
	final void setType2Segments(CalendarSegmentBuilder value)
	{
		this.type2Segments = value;
		this.setWorkBytes((byte[])null);
	}
	
	final CalendarSegmentBuilder getType1Segments()
	{
		return this.type1Segments;
	}

	/**
	 * Replacing the type 1 segments resets the cost byte array to null.
	 */
	final void setType1Segments(CalendarSegmentBuilder value)
	{
		this.type1Segments = value;
		this.setCostBytes((byte[])null);
	}

	final CalendarSegmentBuilder getType3Segments()
	{
		return this.type3Segments;
	}

	/**
	 * Replacing the type 3 segments resets the rate byte array to null.
	 */
	private void setType3Segments(CalendarSegmentBuilder value)
	{
		this.type3Segments = value;
		this.setRateBytes((byte[])null);
	}

	/**
	 * Scans the task's assignments for resources of type 1. It returns the first one only when
	 * exactly one exists. None, or two or more, give null; with two such resources the caller
	 * falls back to the project calendar.
	 */
	private static Resource findSingleResource(Task task)
	{
		int count = 0;
		Resource res = null;
		Iterator iterator = task.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment obj = (ResourceAssignment)iterator.next();
				if (obj.getResource() != null &&
					obj.getResource().getType() == 1)
				{
					count++;
					if (res == null)
					{
						res = obj.getResource();
					}
				}
			}
		}
		finally
		{
			if (iterator != null)
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		return (count == 1) ? res : null;
	}
	
	/**
	 * Collects the stored items of types 2 and 1, sorts each group with TimephasedDataComparator
	 * and puts all type 2 items before all type 1 items. Items of any other type are left out.
	 */
	final ItemList<TimephasedData> getSortedTimephased()
	{
		ItemList<TimephasedData> arrayList = new ItemList<TimephasedData>();
		ItemList<TimephasedData> arrayList2 = new ItemList<TimephasedData>();
		
		Iterator iterator = this.getTimephasedData().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData timephasedData = (TimephasedData)iterator.next();
				switch (timephasedData.getTimephasedDataType())
				{
					case 1:
						arrayList2.addItem(timephasedData);
						break;
					case 2:
						arrayList.addItem(timephasedData);
						break;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}

		TimephasedDataComparator dataComparator = new TimephasedDataComparator();
		arrayList.sort(dataComparator);
		arrayList2.sort(dataComparator);
		arrayList.addRange(arrayList2);

		return arrayList;
	}

	/**
	 * Creates the split parts on first use and caches them until setSplitParts or splitAt replaces
	 * them.
	 */
	final SplitPartCollection getSplitParts()
	{
		SplitPartCollection local = this.splitParts;
		if (local == null)
		{
			local = this.createSplitParts();
			this.splitParts = local;
		}
		return local;
	}
	
	final void setSplitParts(SplitPartCollection value)
	{
		this.splitParts = value;
	}

	/**
	 * Gets the start date of an assignment.
	 */
	@EntityFieldAttribute
	public final Date getStart()
	{
		return DateTimeValue.toDate(this.getStartRaw());
	}
	
	/**
	 * Sets the start date of an assignment.
	 * 
	 * @param value Date value.
	 */
	@EntityFieldAttribute
	public final void setStart(Date value)
	{
		this.setStartRaw(DateTimeValue.fromDate(value));
	}

	/**
	 * Shifts a date by the assignment delay in working time. MIN_VALUE passes through unchanged.
	 */
	final DateTimeValue adjustForDelay(DateTimeValue date)
	{
		if (DateTimeValue.areEqual(date, DateTimeValue.MIN_VALUE))
		{
			return DateTimeValue.MIN_VALUE.copy();
		}
		ValueAccumulator delay =
			((Duration)this.getValue(Duration.class, Asn.DELAY.Clone())).getTimeSpanValue().copy();
		// A negative delay goes through subtractUnits. A zero or positive delay is added and the
		// result is then aligned by alignToWorkingTime, so even a zero delay can move a date that
		// falls outside working time.
		if (delay.getTotal() < 0)
		{
			return this.getCalendar().subtractUnits(date.copy(), delay.copy());
		}
		else
		{
			DateTimeValue add = this.getCalendar().addUnits(date.copy(), delay.copy());
			return this.getCalendar().alignToWorkingTime(add.copy());
		}
	}

	/**
	 * Returns the earliest start and the latest finish over the stored items of types 1 and 2.
	 * With no such items the range comes back inverted, from MAX_VALUE to MIN_VALUE, and callers
	 * must check for that.
	 */
	final DateRange computeTimephasedRange()
	{
		DateTimeValue min = DateTimeValue.MAX_VALUE.copy();
		DateTimeValue max = DateTimeValue.MIN_VALUE.copy();
		Iterator iterator = this.getTimephasedData().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData timephasedData = (TimephasedData)iterator.next();
				if (timephasedData.getTimephasedDataType() != 1 &&
					timephasedData.getTimephasedDataType() != 2)
				{
					continue;
				}
				if (DateTimeValue.lessThan(timephasedData.getStartValue(), min))
				{
					timephasedData.getStartValue().copyTo(min);
				}
				if (DateTimeValue.greaterThan(timephasedData.getFinishValue(), max))
				{
					timephasedData.getFinishValue().copyTo(max);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		return new DateRange(min.copy(), max.copy());
	}
	
	DateTimeValue getStartRaw()
	{
		return getStructValue(DateTimeValue.class, Asn.START.Clone());
	}
	
	void setStartRaw(DateTimeValue value)
	{
		setValue(DateTimeValue.class, Asn.START.Clone(), value.copy());
	}

	/**
	 * Gets the start variance defined for a resource assignment.
	 */
	@EntityFieldAttribute
	public final Duration getStartVariance()
	{
		return (Duration)this.getValue(Duration.class, Asn.START_VARIANCE.Clone());
	}

	/**
	 * Sets the start variance defined for a resource assignment.
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setStartVariance(Duration value)
	{
		this.setValue(Duration.class, Asn.START_VARIANCE.Clone(), value.copy());
	}
	
	/**
	 * Gets the date when a resource assignment is scheduled to stop.
	 */
	@EntityFieldAttribute
	public final Date getStop()
	{
		return DateTimeValue.toDate(this.getStopRaw());
	}
	
	/**
	 * Sets the date when a resource assignment is scheduled to stop.
	 * 
	 * @param value Date value.
	 */
	@EntityFieldAttribute
	public final void setStop(Date value) 
	{
		this.setStopRaw(DateTimeValue.fromDate(value));
	}
	
	DateTimeValue getStopRaw()
	{
		return getStructValue(DateTimeValue.class, Asn.STOP.Clone());
	}
	
	void setStopRaw(DateTimeValue value)
	{
		setValue(DateTimeValue.class, Asn.STOP.Clone(), value.copy());
	}
	
	/**
	 * Indicates whether the assignment represents a summary task.
	 */
	@EntityFieldAttribute
	public final boolean getSummary()
	{
		return (Boolean)this.getValue(Boolean.class, Asn.SUMMARY.Clone());
	}
	
	/**
	 * Indicates whether the assignment represents a summary task.
	 * 
	 * @param value Boolean value.
	 */
	@EntityFieldAttribute
	public final void setSummary(boolean value)
	{
		this.setValue(Boolean.class, Asn.SUMMARY.Clone(), value);
	}

	/**
	 * Gets the assigned task.
	 */
	public final Task getTask()
	{
		return this.task;
	}
	
	public final void setTask(Task value)
	{
		this.task = value;
	}
	
	final CalendarUid getUidRef()
	{
		return this.uidRef.copy();
	}
	
	final void setUidRef(CalendarUid value)
	{
		this.uidRef = value.copy();
	}
	
	/**
	 * Assignment-level calendar exceptions. It is null until one of the exception methods or
	 * setSegments provides a map.
	 */
	final CalendarExceptionMap getExceptionMap()
	{
		return this.exceptionMap;
	}

	final void setExceptionMap(CalendarExceptionMap value)
	{
		this.exceptionMap = value;
	}
	
	/**
	 * Appends the baseline items of exactly this type that lie inside the window. The baseline
	 * number is found through the cost table first and the work table second. The matching items
	 * are added as they are, not copied.
	 */
	private void collectBaselineTimephased(DateTimeValue start, DateTimeValue end, byte taype, ItemList<TimephasedData> result)
	{
		int i = FieldCodeTable.costBaselineNumberOf(taype);
		int num = (i > -1) ? i : FieldCodeTable.workBaselineNumberOf(taype);
		Iterator iterator = this.getBaselines().iterator();
		try
		{
			while (iterator.hasNext())
			{
				AssignmentBaseline assignmentBaseline = (AssignmentBaseline)iterator.next();
				if (assignmentBaseline.getTimephasedData() == null ||
					assignmentBaseline.getBaselineNumber() != num)
				{
					continue;
				}
				Iterator iterator1 = assignmentBaseline.getTimephasedData().iterator();
				try
				{
					while (iterator1.hasNext())
					{
						TimephasedData timephasedData = (TimephasedData)iterator1.next();
						if (taype != timephasedData.getTimephasedDataType() ||
							!DateTimeValue.greaterOrEqual(timephasedData.getStartValue(), start.copy()) ||
							!DateTimeValue.lessOrEqual(timephasedData.getFinishValue(), end.copy()))
						{
							continue;
						}
						result.addItem(timephasedData);
					}
				}
				finally
				{
					if (iterator1 instanceof ClosableIterator)
					{
						((ClosableIterator)iterator1).dispose();
					}
				}
			}
		}
		finally
		{
			if (iterator instanceof ClosableIterator)
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Public entry point. It converts the dates and delegates to computeTimephasedData for the
	 * requested type.
	 */
	public final TimephasedDataCollection getTimephasedData(Date start, Date end, 
		byte timephasedType)
	{
		return this.computeTimephasedData(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end), timephasedType);
	}

	/**
	 * Without a type, type 81 is used.
	 */
	public final TimephasedDataCollection getTimephasedData(Date start, Date end)
	{
		return this.getTimephasedType81(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end));
	}

	/**
	 * Returns the cached full collection or builds it once, baselines included, and caches it
	 * through setTimephasedData so the change listener is attached.
	 */
	public final TimephasedDataCollection getTimephasedData()
	{
		if (this.timephasedCache != null)
		{
			return this.timephasedCache;
		}

		TimephasedDataCollection collection = new ResourceAssignmentTimephasedCollection(this);
		this.fillTimephased(collection, true);
		this.setTimephasedData(collection);

		return collection;
	}

	/**
	 * Moves the change listener from the old collection to the new one, so edits to a replaced
	 * collection no longer reset this assignment's bytes and segments. Passing null makes the next
	 * getTimephasedData rebuild.
	 */
	public final void setTimephasedData(TimephasedDataCollection value)
	{
		if (this.timephasedCache != null)
		{
			this.timephasedCache.setChangeListener((Runnable)null);
		}
		this.timephasedCache = value;
		if (this.timephasedCache != null)
		{
			this.timephasedCache.setChangeListener(this.changeListener);
		}
	}
	
	/**
	 * Returns timephased items for a type and window. A cached collection is filtered for
	 * non-cumulative types. Otherwise the window is clamped to START..FINISH for non-baseline
	 * types, and items come from getTimephasedCollection when there are no segments, or from
	 * splitting the segments plus baselines.
	 */
	TimephasedDataCollection computeTimephasedData(DateTimeValue start, DateTimeValue end, byte timephasedDataType)
	{
		DateTimeValue start2;
		ItemList<TimephasedData> arrayList;
		boolean flag;
		// a type of -1 is retried as type 81 from the clamped start date
		while (true)
		{
			// Types 81, 82 and 6 skip the cache and are always recomputed from segments or
			// generation.
			if (this.timephasedCache != null && !isCumulativeType(timephasedDataType))
				return new ResourceAssignmentTimephasedCollection(this,
						TaskHelper2.filter(this.timephasedCache,
								new TimephasedDataCondition(timephasedDataType, start.copy(), end.copy())));

			start2 = start.copy();
			arrayList = new ItemList<TimephasedData>();

			if (this.getCalendar() == null) {
				// With neither a resource nor a task there is nothing to build from, so an empty
				// collection is returned.
				if (this.getResource() == null && this.getTask() == null) {
					return new ResourceAssignmentTimephasedCollection(this);
				}
				this.updateCalendar(this.getParentProject());
			}

			flag = FieldCodeTable.isBaselineType(timephasedDataType);

			// Non-baseline requests are clamped to the assignment's own dates. A Mon–Fri request
			// for an assignment running from Tue to Thu becomes Tue–Thu.
			if (!flag) {
				start2 = DateMath.max(start2.copy(), this.getStructValue(DateTimeValue.class, Asn.START.Clone()).copy());
				end = DateMath.min(end.copy(), this.getStructValue(DateTimeValue.class, Asn.FINISH.Clone()).copy());
			}

			if (timephasedDataType != -1) {
				break;
			}

			start2.copyTo(start);
			timephasedDataType = 81;
		}

		// Without baselines and with no stored segments, the stored-or-generated path is used.
		if (!flag && this.getType2Segments() == null && this.getType1Segments() == null) {
			return this.getTimephasedCollection(start2.copy(), end.copy(), timephasedDataType);
		}

		// Calendar caching stays on while segments and baselines are split, and is switched off
		// afterwards.
		this.getCalendar().setCaching(true);

		this.collectTimephasedOfType(start2.copy(), end.copy(), timephasedDataType, arrayList);
		if (flag) {
			this.collectBaselineTimephased(start2.copy(), end.copy(), timephasedDataType, arrayList);
		}
		this.getCalendar().setCaching(false);

		return new ResourceAssignmentTimephasedCollection(this, arrayList);
	}
	
	TimephasedDataCollection getTimephasedType81(DateTimeValue start, DateTimeValue finish)
	{
		return this.computeTimephasedData(start.copy(), finish.copy(), (byte)81);
	}
	
	/**
	 * Returns the summed work of the requested type in the window, as total minutes.
	 */
	public final double getTimephasedWork(Date start, Date end, byte timephasedDataType)
	{
		return (this.computeWorkAmount(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end), timephasedDataType)).getTotalMinutes();
	}

	public final double getTimephasedWork(Date start, Date end)
	{
		return (this.getWorkAmount81(DateTimeValue.fromDate(start), DateTimeValue.fromDate(end))).getTotalMinutes();
	}
	
	/**
	 * Sums work for a type over a window, using stored segments where they exist and otherwise the
	 * timephased collection.
	 */
	ValueAccumulator computeWorkAmount(DateTimeValue start, DateTimeValue finish, byte timephasedDataType)
	{
		switch (timephasedDataType)
		{
			case 1:
				return TimephasedMath.sumWork(this.getType1Segments(),
					this.getTimephasedData(), timephasedDataType, this.getCalendar(), start.copy(), finish.copy());
			case 2:
				// Type 2 also includes the type 3 sum.
				return ValueAccumulator.add(TimephasedMath.sumWork(this.getType2Segments(),
					this.getTimephasedData(), timephasedDataType, this.getCalendar(), start.copy(), finish.copy()),
					TimephasedMath.sumWork(this.getType3Segments(), this.getTimephasedData(),
							(byte)3, this.getCalendar(), start.copy(), finish.copy()));
			case 3:
				return TimephasedMath.sumWork(this.getType3Segments(), this.getTimephasedData(),
					timephasedDataType, this.getCalendar(), start.copy(), finish.copy());
			case 81:
				// Type 81 is the type 2 sum plus the type 1 sum. For example, 5 h actual, 1 h
				// overtime and 10 h remaining give 16 h, which getTimephasedWork reports as 960
				// minutes.
				return this.computeWorkAmount(start.copy(), finish.copy(), (byte)2).plus(
					this.computeWorkAmount(start.copy(), finish.copy(), (byte)1).copy());
			default:
				ValueAccumulator duration = new ValueAccumulator();
				ValueAccumulator[] resultHolder = new ValueAccumulator[] { duration };
				// Any other type is read from the matching baseline. It gives zero when the type
				// maps to no baseline number or that baseline does not exist.
				boolean portable = findBaselineWork(start.copy(), finish.copy(), timephasedDataType, resultHolder);
				ValueAccumulator resultValue = resultHolder[0].copy();
				if (portable)
				{
					return resultValue;
				}
				return ValueAccumulator.ZERO;
		}
	}

	ValueAccumulator getWorkAmount81(DateTimeValue start, DateTimeValue finish)
	{
		return this.computeWorkAmount(start.copy(), finish.copy(), (byte)81);
	}

	/**
	 * Gets Unique Identifier of resource assignment.
	 */
	@EntityFieldAttribute
	public final int getUid()
	{
		return (Integer)this.getValue(Integer.class, Asn.UID.Clone());
	}

	/**
	 * Sets Unique Identifier of resource assignment.
	 * 
	 * @param value Integer value.
	 */
	@EntityFieldAttribute
	public final void setUid(int value)
	{
		this.setValue(Integer.class, Asn.UID.Clone(), value);
	}

	/**
	 * Gets the percent of time required by a single resource assigned to the Task.
	 */
	@EntityFieldAttribute
	public final double getUnits()
	{
		return (double)(Double)getValue(Double.class, Asn.UNITS.Clone());
	}

	/**
	 * Sets the percent of time required by a single resource assigned to the Task.
	 * 
	 * @param value Double value.
	 */
	@EntityFieldAttribute
	public final void setUnits(double value)
	{
		this.setValue(Double.class, Asn.UNITS.Clone(), Double.valueOf(value));
	}
	
	/**
	 * Builds a short units label that depends on the resource type. It is empty when there is no
	 * resource.
	 */
	final String getResourceUnitsLabel()
	{
		String label = StringUtil.EMPTY;
		Resource resource = this.getResource();
		if (resource == null)
		{
			return label;
		}
		if (((Integer)resource.getValue(Integer.class, Rsc.TYPE.Clone())).intValue() == 1)
		{
			// For type 1 resources, units are turned into a whole percentage. A value of 100
			// produces no label, so the default units of 1.0 give an empty string, while 0.5 gives
			// 50 and a label.
			int n = TypeUtil.toInt(Double.valueOf(((Double)this.getValue(Double.class, Asn.UNITS.Clone())).doubleValue() * 100.0), 14);
			if (n != 100)
			{
				label = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(n) });
			}
		}
		else if (((Integer)resource.getValue(Integer.class, Rsc.TYPE.Clone())).intValue() == 2)
		{
			// For type 2 resources, a label is built only when the cost is non-zero, with the cost
			// formatted by the project currency pattern.
			if (CostValue.notEqual(
				this.getDecimalValue(CostValue.class, Asn.COST.Clone()), TypeUtil.toDecimal(Integer.valueOf(0), 9)))
			{
				String formatted = StringUtil.format(
					this.getTask().getParentProject().getCurrencyPattern(),
					new Object[] { this.getDecimalValue(CostValue.class, Asn.COST.Clone()).copy() });
				label = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { formatted });
			}
		}
		else
		{
			// Any other resource type shows its units with the resource's material label, and a
			// missing label counts as an empty string.
			String materialLabel = resource.getValue(String.class, Rsc.MATERIAL_LABEL.Clone());
			if (materialLabel == null)
			{
				materialLabel = StringUtil.EMPTY;
			}
			label = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {
				this.getValue(Double.class, Asn.UNITS.Clone()), materialLabel });
		}
		return label;
	}

	/**
	 * Gets a value that indicates whether a resource assignment needs to be
	 * updated because its task has been rescheduled or updated in some way.
	 */
	@EntityFieldAttribute
	public final boolean getUpdateNeeded()
	{
		return (Boolean)this.getValue(Boolean.class, Asn.UPDATE_NEEDED.Clone());
	}
	
	/**
	 * Sets a value that indicates whether a resource assignment needs to be
	 * updated because its task has been rescheduled or updated in some way.
	 * 
	 * @param value Boolean value.
	 */
	@EntityFieldAttribute
	public final void setUpdateNeeded(boolean value)
	{
		this.setValue(Boolean.class, Asn.UPDATE_NEEDED.Clone(), value);
	}

	/**
	 * Gets the VAC field defined for an assignment.
	 */
	@EntityFieldAttribute
	public final double getVAC()
	{
		return (double)(Double)getValue(Double.class, Asn.VAC.Clone());
	}

	/**
	 * Sets the VAC field defined for an assignment.
	 * 
	 * @param value Double value.
	 */
	@EntityFieldAttribute
	public final void setVAC(double value)
	{
		this.setValue(Double.class, Asn.VAC.Clone(), Double.valueOf(value));
	}

	/**
	 * Gets the amount of work to be performed on a task by a resource.
	 */
	@EntityFieldAttribute
	public final Duration getWork()
	{
		return ((Duration)this.getValue(Duration.class, Asn.WORK.Clone())).Clone();
	}
	
	final byte[] getWorkBytes()
	{
		return this.workBytes;
	}
	
	private void setWorkBytes(byte[] value)
	{
		this.workBytes = value;
	}

	/**
	 * Gets value that indicates how work is distributed for an assignment.
	 */
	@EntityFieldAttribute
	public final int getWorkContour()
	{
		return (Integer)this.getValue(Integer.class, Asn.WORK_CONTOUR.Clone());
	}
	
	/**
	 * Sets value that indicates how work is distributed for an assignment.
	 * 
	 * @param value Integer value.
	 */
	@EntityFieldAttribute
	public final void setWorkContour(int value)
	{
		this.setValue(Integer.class, Asn.WORK_CONTOUR.Clone(), value);
	}
	
	final byte[] getCostBytes()
	{
		return this.costBytes;
	}
	
	private void setCostBytes(byte[] value)
	{
		this.costBytes = value;
	}

	/**
	 * The non-approximate form of getScheduleInfoFor, so no filler segment is ever added for a
	 * stop-to-resume gap.
	 */
	final TaskScheduleInfo getScheduleInfo()
	{
		return this.getScheduleInfoFor(false);
	}

	/**
	 * Picks a schedule cursor. Both segment kinds, with at least one type 2 segment, give the
	 * chained cursor. Only type 1 segments give a single range cursor. Otherwise the stored items
	 * of types 1 and 2 are walked with the calendar.
	 */
	final TaskScheduleInfo getScheduleInfoFor(boolean approximate)
	{
		if (this.getType1Segments() != null && this.getType2Segments() != null &&
			this.getType2Segments().getSegmentCount() > 0)
		{
			return this.buildScheduleInfo(approximate);
		}
		if (this.getType1Segments() != null)
		{
			return new RangeCursor(this.getType1Segments());
		}


		Iterable<TimephasedData> datas = EnumerableHelper.where(this.getTimephasedData(),
			new FilterPredicate<TimephasedData>()
		{
			@Override
			public boolean test(TimephasedData obj)
			{
				return obj.getTimephasedDataType() == 1 || obj.getTimephasedDataType() == 2;
			}
		});

		return new TimephasedDataIterator2(this.getCalendar(), datas.iterator());
	}
	
	final byte[] getRateBytes()
	{
		return this.rateBytes;
	}

	private void setRateBytes(byte[] value)
	{
		this.rateBytes = value;
	}
	
	/**
	 * Gets The amount of work variance for an assignment, in hours.
	 */
	@EntityFieldAttribute
	public final Duration getWorkVariance()
	{
		return (Duration)this.getValue(Duration.class, Asn.WORK_VARIANCE.Clone());
	}
	
	/**
	 * Sets The amount of work variance for an assignment, in hours.
	 * 
	 * @param value Duration value.
	 */
	@EntityFieldAttribute
	public final void setWorkVariance(Duration value)
	{
		this.setValue(Duration.class, Asn.WORK_VARIANCE.Clone(), value.copy());
	}

	/**
	 * Work used for timephasing. An unassigned placeholder with zero work takes the task work, or
	 * the task duration when that work is zero.
	 */
	final Duration getWorkForTimephase()
	{
		Duration val = this.getValue(Duration.class, Asn.WORK.Clone());
		if (this.getResource() == null &&
			ValueAccumulator.areEqual(
				((Duration)this.getValue(Duration.class, Asn.WORK.Clone())).getTimeSpanValue(),
				ValueAccumulator.ZERO.copy()))
		{
			Task task = this.getTask();
			if (task != null)
			{
				Duration work = task.getValue(Duration.class, Tsk.WORK.Clone());
				val = work.isZero() ?
						((Duration)task.getValue(Duration.class, Tsk.DURATION.Clone())).Clone() :
						work.Clone();
			}
		}
		return val;
	}

	final byte[] getAvailBytes()
	{
		return this.availBytes;
	}
	
	private void setAvailBytes(byte[] value)
	{
		this.availBytes = value;
	}
	
	/**
	 * Each call returns a new provider. It reads this assignment's current calendar, START and UID
	 * whenever it is asked, not at creation.
	 */
	final DateRangeProvider newDateRangeProvider()
	{
		return new AssignmentDateProvider();
	}
	
	@Override
	public final boolean hasChildren()
	{
		return false;
	}
	
	/**
	 * Gets a value that indicates whether the material resource, assigned using 
	 * item resource rates, is to use fixed units when the assignment is tracked as
	 * a work assignment.
	 */
	@EntityFieldAttribute
	public final boolean hasFixedRateUnits()
	{
		return (Boolean)this.getValue(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone());
	}

	/**
	 * True when either the type 1 or the type 2 builder is present. The type 3 builder alone does
	 * not count.
	 */
	private boolean hasSegments()
	{
		return this.getType1Segments() != null || this.getType2Segments() != null;
	}

	/**
	 * Hashes the task, and the resource when one is set, so assignments that equals calls equal
	 * get the same hash. With neither set: 17*31+17 = 544, and 544*31 = 16864.
	 */
	@Override
	public int hashCode()
	{
		int result = 17;
		result = result * 31 + 17;
		result = result * 31;
		Task task = this.getTask();
		result += (task != null) ? task.hashCode() : 0;
		Resource resource = this.getResource();
		if (resource != null)
		{
			result = result * 31 + resource.hashCode();
		}
		return result;
	}
	
	/**
	 * Filters the full timephased collection with the predicate and summarizes the matches into a
	 * new segment builder over the current calendar. The result is not stored.
	 */
	final CalendarSegmentBuilder filterSegments(DelegateFilter<TimephasedData> dt)
	{
		AssignmentList<TimephasedData> timephasedData =
			TaskHelper2.filter(this.getTimephasedData(), dt);
		return this.summarizeSegments(timephasedData);
	}
	
	private CalendarSegmentBuilder summarizeSegments(Iterable<TimephasedData> timephasedData)
	{
		return AssignmentTimephasedHelper2.summarize(timephasedData, this.getCalendar());
	}
	
	final CalendarSegmentBuilder getType2Only()
	{
		return this.filterSegments(new DelegateFilter<TimephasedData>()
		{
			@Override
			public boolean test(TimephasedData timephasedData)
			{
				return timephasedData.getTimephasedDataType() == 2;
			}
		});
	}

	final CalendarSegmentBuilder getType12()
	{
		return this.filterSegments(new DelegateFilter<TimephasedData>()
		{
			@Override
			public boolean test(TimephasedData timephasedData)
			{
				return timephasedData.getTimephasedDataType() == 1 ||
					timephasedData.getTimephasedDataType() == 2;
			}
		});
	}
	
	final CalendarSegmentBuilder getType1Only()
	{
		return this.filterSegments(new DelegateFilter<TimephasedData>()
		{
			@Override
			public boolean test(TimephasedData timephasedData)
			{
				return timephasedData.getTimephasedDataType() == 1;
			}
		});
	}
	
	/**
	 * True only for exactly 100 percent work complete.
	 */
	final boolean isFullyComplete()
	{
		return (Integer)this.getValue(Integer.class, Asn.PERCENT_WORK_COMPLETE.Clone())
				== 100;
	}
	
	final boolean isWorkResource()
	{
		Resource resource = this.getResource();
		return resource != null &&
			(Integer)resource.getValue(Integer.class, Rsc.TYPE.Clone()) == 2;
	}
	
	@EntityFieldAttribute
	public final void setCost(BigDecimal value)
	{
		this.setCostRaw(CostValue.fromBigDecimal(value));
	}
	
	/**
	 * Contour 0, the default, and contour -1 both count as flat.
	 */
	final boolean isWorkContourFlat()
	{
		int contour = (Integer)this.getValue(Integer.class, Asn.WORK_CONTOUR.Clone());
		return (contour == 0 || contour == -1);
	}
	
	/**
	 * These types bypass the timephased cache in computeTimephasedData.
	 */
	private static boolean isCumulativeType(byte value)
	{
		return value == 81 || value == 82 || value == 6;
	}
	
	final boolean isMaterial()
	{
		Resource resource = getResource();
		return resource != null &&
			(Integer)resource.getValue(Integer.class, Rsc.TYPE.Clone()) == 0;
	}
	
	final boolean isDirty()
	{
		return this.dirty;
	}

	final void setDirty(boolean value)
	{
		this.dirty = value;
	}

	final boolean hasTimephasedCache()
	{
		return this.timephasedCache != null;
	}
	
	final boolean isUpdating()
	{
		return this.updating;
	}
	
	private void setUpdating(boolean value)
	{
		this.updating = value;
	}
	
	/**
	 * True when the resource exists and is not flagged IS_NULL, and a task is set.
	 */
	final boolean hasResourceAndTask()
	{
		Resource resource = this.getResource();
		return resource != null &&
			!((NullableBool)resource.getValue(NullableBool.class, Rsc.IS_NULL.Clone()))
			.getValue() &&
			this.getTask() != null;
	}

	/**
	 * The same check as hasResourceAndTask, with the extra requirement that the resource type is
	 * 1.
	 */
	final boolean isWorkResourceWithTask()
	{
		Resource resource = this.getResource();
		if (resource == null)
		{
			return false;
		}
		return this.getTask() != null &&
			!((NullableBool)resource.getValue(NullableBool.class, Rsc.IS_NULL.Clone()))
				.getValue() &&
			(Integer)resource.getValue(Integer.class, Rsc.TYPE.Clone()) ==
				1;
	}
	
	/**
	 * True for no resource or a type 1 resource. updateFinishDate and updateStartDate only
	 * recompute dates in these cases.
	 */
	final boolean isWorkOrNoResource()
	{
		Resource local = getResource();
		return local == null || (Integer)local.getValue(Integer.class, Rsc.TYPE.Clone()) == 1;
	}

	@EntityFieldAttribute
	public final void setWork(Duration value)
	{
		this.setValue(Duration.class, Asn.WORK.Clone(), value.copy());
	}
	
	final boolean isPending()
	{
		return this.pending;
	}

	final void setPending(boolean value)
	{
		this.pending = value;
	}
	
	/**
	 * Public Date-based wrapper around computeTimephasedDate. It returns the date reached after
	 * the given time has been laid out from the start.
	 */
	public final Date makeTPs(Date start, double time, Calendar calendar,
		List<TimephasedData> list, boolean isWorking, int type)
	{
		DateTimeValue date = DateTimeValue.fromDate(start);
		ValueAccumulator timeSpan = ValueAccumulator.fromTime(time);
		return DateTimeValue.toDate(this.computeTimephasedDate(date, timeSpan, calendar,
			ItemList.fromList(list), isWorking, type));
	}

	DateTimeValue computeTimephasedDate(DateTimeValue dt, ValueAccumulator span, Calendar calendar,
		ItemList<TimephasedData> target, boolean doAdd, int type)
	{
		return TimephasedGenerator.makeTimephased(this, dt.copy(), span.copy(), calendar, target,
			doAdd, type);
	}
	
	/**
	 * Splits the stored segments into items. The type 1, 2 and 3 builders each go to their own
	 * list, with calendar caching on during the splits. Overtime is then added into the type 2
	 * values, and the results are inserted in the order type 2, type 1, type 3.
	 */
	private void fillFromBaselines(TimephasedDataCollection result)
	{
		this.getCalendar().setCaching(true);

		ItemList<TimephasedData> wcs = new ItemList<TimephasedData>();
		{
			TimephasedDataSplitter.split(this.newDateRangeProvider(), this.getType1Segments(),
				(byte)1, wcs);
		}

		ItemList<TimephasedData> ftm = new ItemList<TimephasedData>();
		{
			TimephasedDataSplitter.split(this.newDateRangeProvider(), this.getType2Segments(),
				(byte)2, ftm);
		}

		ItemList<TimephasedData> ots = new ItemList<TimephasedData>();
		{
			TimephasedDataSplitter.split(this.newDateRangeProvider(), this.getType3Segments(),
				(byte)3, ots);
		}

		this.getCalendar().setCaching(false);

		// The merge must run before insertion, because it changes the type 2 items in place.
		this.mergeTimephasedValues(ftm, ots);

		result.insertAll(ftm);
		result.insertAll(wcs);
		result.insertAll(ots);
	}

	/**
	 * Generates items from the task's progress dates. It first fills in a missing STOP and RESUME
	 * and stores them back into the assignment. It then collects type 2 over START..STOP, type 1
	 * over RESUME..FINISH and type 3 over START..FINISH.
	 */
	private void fillFromTaskSeries(TimephasedDataCollection output)
	{
		if (this.getCalendar() == null)
		{
			this.updateCalendar(this.getTask().getParentProject());
		}
		// Contour 8 adds nothing here. clearCachedValues also leaves contour 8 assignments
		// untouched.
		if ((Integer)this.getValue(Integer.class, Asn.WORK_CONTOUR.Clone()) == 8)
		{
			return;
		}
		DateTimeValue actualFinish = this.getStructValue(DateTimeValue.class, Asn.STOP.Clone()).copy();
		// A missing STOP becomes START plus the task's actual duration in working time, or START
		// itself without a task. It is written back into the assignment.
		if (DateTimeValue.areEqual(actualFinish, DateTimeValue.MIN_VALUE))
		{
			Task task = this.getTask();
			ValueAccumulator actualDuration = ((task == null) ?
				ValueAccumulator.ZERO :
				task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()).copy();
			this.getCalendar().addUnits(this.getStructValue(DateTimeValue.class, Asn.START.Clone()).copy(),
				actualDuration.copy()).copyTo(actualFinish);
			this.setValue(DateTimeValue.class, Asn.STOP.Clone(), actualFinish.copy());
		}
		if (DateTimeValue.areEqual(this.getStructValue(DateTimeValue.class, Asn.RESUME.Clone()), DateTimeValue.MIN_VALUE))
		{
			// A missing RESUME becomes STOP, or the next working start when STOP is the last
			// working moment of its period. A stop at the end of a workday therefore resumes at
			// the next workday's start.
			DateTimeValue addDays = (this.getCalendar().isLastWorkingMoment(actualFinish.copy()) ?
				this.getCalendar().getNextWorkStart(actualFinish.copy()) :
				actualFinish).copy();
			this.setValue(DateTimeValue.class, Asn.RESUME.Clone(), addDays.copy());
		}

		// These calls are not type 81, 82 or 6, so when a timephased cache is installed they
		// filter it instead of generating.
		TimephasedDataCollection collection1 = this.computeTimephasedData(
				this.getStructValue(DateTimeValue.class, Asn.START.Clone()).copy(), actualFinish.copy(), (byte)2);
		TimephasedDataCollection collection2 = this.computeTimephasedData(
				this.getStructValue(DateTimeValue.class, Asn.RESUME.Clone()).copy(),
				this.getStructValue(DateTimeValue.class, Asn.FINISH.Clone()).copy(), (byte)1);
		TimephasedDataCollection collection3 = this.computeTimephasedData(
				this.getStructValue(DateTimeValue.class, Asn.START.Clone()).copy(),
				this.getStructValue(DateTimeValue.class, Asn.FINISH.Clone()).copy(), (byte)3);
		output.copyFrom(collection1);
		output.copyFrom(collection2);
		output.copyFrom(collection3);
	}

	/**
	 * Splits the assignment forward from the date and keeps the new parts. The task's split parts
	 * are reset so the task rebuilds them.
	 */
	final void splitAt(DateTimeValue date)
	{
		this.setSplitParts(new AssignmentSplitter(this).splitForward(date.copy()));
		if (getTask() != null) {
			getTask().setSplitParts((SplitPartCollection)null);
		}
	}
	
	/**
	 * Hands all five serialized arrays to the loader in one call. After the change listener has
	 * run, each of them is null.
	 */
	final void loadTimephasedBytes()
	{
		TimephasedDataLoader.load(this.getParentProject(), this,
			this.getWorkBytes(), this.getCostBytes(), this.getRateBytes(),
			this.getAvailBytes(), this.getCachedBytes());
	}
	
	/**
	 * Rebuilds the full collection, baselines included, and installs it as the cache, even if a
	 * cache already exists.
	 */
	final void resetTimephasedData()
	{
		TimephasedDataCollection collection = new ResourceAssignmentTimephasedCollection(this);
		this.fillTimephased(collection, true);
		this.setTimephasedData(collection);
	}

	/**
	 * Does nothing when no exception map exists.
	 */
	final void removeExceptionAt(DateTimeValue date)
	{
		if (this.getExceptionMap() == null) {
			return;
		}
		this.getExceptionMap().removeExceptionAt(date.copy());
	}
	
	final void clearCalendar()
	{
		this.calendar = null;
	}
	
	final void clearTimephasedData()
	{
		this.setTimephasedData((TimephasedDataCollection)null);
	}
	
	/**
	 * Drops the cache, all three segment builders (which also resets the work, cost and rate
	 * bytes) and the exception map. Contour 8 assignments keep everything, and the resolved
	 * calendar is kept in all cases.
	 */
	final void clearCachedValues()
	{
		if ((Integer)this.getValue(Integer.class, Asn.WORK_CONTOUR.Clone()) == 8)
		{
			return;
		}
		this.setTimephasedData((TimephasedDataCollection)null);
		this.setType1Segments((CalendarSegmentBuilder)null);
		this.setType2Segments((CalendarSegmentBuilder)null);
		this.setType3Segments((CalendarSegmentBuilder)null);
		this.setExceptionMap((CalendarExceptionMap)null);
	}
	
	/**
	 * Public typed write. The key's mapping converts the value to its stored form before
	 * setKeyedValue runs.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final <T> void set(Key<T, Byte> key, T val)
	{
		ValueKeyMapping cKey = key.getMapping();
		setKeyedValue(cKey, cKey.toValue(val));
	}

	/**
	 * Writes a raw field. Codes 2 and 3 also update the task or resource reference. The project
	 * calculation mode may then take the value; if it does not, the value is stored and code 52
	 * marks the assignment pending.
	 */
	@Override
	final <T> void setKeyedValue(ValueKeyMapping<T, Byte, ?> key, T value)
	{
		if (key.getKey().byteValue() == 2)
		{
			this.setTask((Task)value);
		}
		if (key.getKey().byteValue() == 3)
		{
			this.setResource((Resource)value);
		}
		if (this.tryGetFromProjectValue(key.getKey().byteValue(), value))
		{
			return;
		}
		this.valueStore.setValue(key, value);
		if (key.getKey().byteValue() == 52)
		{
			this.setPending(true);
		}
	}
	
	/**
	 * Takes a snapshot of the current fields and timephased data as the baseline with this number.
	 * Any earlier baseline with the same number is removed before the new one is added.
	 */
	final void createBaseline(int number)
	{
		AssignmentBaseline baseline = new AssignmentBaseline();
		baseline.setBaselineNumber(number);
		baseline.setAssignment(this);
		this.fillBaselineFields(baseline);
		this.getBaselines().removeBaselineByNumber(number);
		this.getBaselines().addBaseline(baseline);
		this.getBaselines().clearBaselines();
	}
	
	/**
	 * Converts the current items of types 2, 3 and 1 into the baseline's finish type and
	 * cumulative type, which both depend on the baseline number.
	 */
	private void fillBaselineData(AssignmentBaseline baseline)
	{
		baseline.setTimephasedData(new ResourceAssignmentTimephasedCollection(this));
		
		byte finishType = FieldCodeTable.baselineTypeFor(baseline.getBaselineNumber());
		ItemList<TimephasedData> resourceCost = this.getTimephasedData().selectByType((byte)2);
		ItemList<TimephasedData> resourceOvertimeCost = this.getTimephasedData().selectByType((byte)3);
		ItemList<TimephasedData> resourceWork = this.getTimephasedData().selectByType((byte)1);

		baseline.getTimephasedData().insertAll(
			TimephasedGenerator.toBaselineData(resourceCost, finishType));
		baseline.getTimephasedData().insertAll(
			TimephasedGenerator.toBaselineData(resourceOvertimeCost, finishType));
		baseline.getTimephasedData().insertAll(
			TimephasedGenerator.toBaselineData(resourceWork, finishType));

		byte taype = FieldCodeTable.cumulativeTypeFor(baseline.getBaselineNumber());
		baseline.getTimephasedData().insertAll(
			TimephasedGenerator.toBaselineCumulative(this, resourceCost, false, taype));
		baseline.getTimephasedData().insertAll(
			TimephasedGenerator.toBaselineCumulative(this, resourceOvertimeCost, true, taype));
		baseline.getTimephasedData().insertAll(
			TimephasedGenerator.toBaselineCumulative(this, resourceWork, false, taype));

		// The assignment's own items of those two baseline types are then replaced by the new
		// baseline copy.
		this.getTimephasedData().removeByTypes(finishType, taype);
		this.getTimephasedData().copyFrom(baseline.getTimephasedData());
	}

	/**
	 * Copies START, FINISH, work, cost, BCWP and BCWS into the baseline before its timephased data
	 * is built.
	 */
	private void fillBaselineFields(AssignmentBaseline baseline)
	{
		baseline.setStartField(new Optional<DateTimeValue>(
			this.getStructValue(DateTimeValue.class, Asn.START.Clone()).copy()));
		baseline.setFinishField(new Optional<DateTimeValue>(
			this.getStructValue(DateTimeValue.class, Asn.FINISH.Clone()).copy()));
		baseline.setWork(((Duration)this.getValue(Duration.class, Asn.WORK.Clone())).Clone());
		baseline.setCostField(this.getDecimalValue(CostValue.class, Asn.COST.Clone()).copy());
		baseline.setBcwp((Double)this.getValue(Double.class, Asn.BCWP.Clone()));
		baseline.setBcws((Double)this.getValue(Double.class, Asn.BCWS.Clone()));
		this.fillBaselineData(baseline);
	}
	
	/**
	 * Lets the project calculation mode take a write. It returns false when there is no parent
	 * project, so the value goes to the store.
	 */
	private boolean tryGetFromProjectValue(byte key, Object value)
	{
		return this.getParentProject() != null ?
			this.getParentProject().getCalcMode().trySetValue(this, key, value) :
			false;
	}

	/**
	 * Writes straight to the value store. The project calculation mode is skipped and the pending
	 * flag is never set.
	 */
	final <T> void putTypedValue(Class<T> klass, Key<T, Byte> key, T value)
	{
		this.valueStore.setValueTyped(klass, key.Clone(), value);
	}
	
	/**
	 * Recomputes FINISH from START. An elapsed task duration is added as plain time. Otherwise
	 * work is added in working time, and only for an assignment with no resource or a type 1
	 * resource; for other resource types FINISH is left as it is. A task must be set.
	 */
	final void updateFinishDate()
	{
		DateTimeValue date = new DateTimeValue();
		Duration storedDuration = this.getTask().get(Tsk.DURATION.Clone());
		Duration duration = storedDuration.Clone();
		if (duration.isElapsed())
		{
			DateTimeValue.add(this.getStructValue(DateTimeValue.class, Asn.START.Clone()), duration.getTimeSpanValue()).
				copyTo(date);
		}
		else
		{
			if (!this.isWorkOrNoResource())
			{
				return;
			}
			// With a live resource and a task, the work comes from the generator. Otherwise the
			// task duration is used.
			ValueAccumulator workAmount = this.hasResourceAndTask() ?
				TimephasedGenerator.getAssignmentWork(this) : 
				duration.getTimeSpanValue();
			date = this.getCalendar().addUnits(this.getStructValue(DateTimeValue.class, Asn.START.Clone()).copy(),
				workAmount.copy());
		}
		this.setValue(DateTimeValue.class, Asn.FINISH.Clone(), date.copy());
	}

	/**
	 * Sets a value that indicates whether the material resource, assigned using 
	 * item resource rates, is to use fixed units when the assignment is tracked as
	 * a work assignment.
	 * 
	 * @param value Boolean value.
	 */
	@EntityFieldAttribute
	public final void setFixedRateUnits(boolean value)
	{
		this.setValue(Boolean.class, Asn.HAS_FIXED_RATE_UNITS.Clone(), value);
	}
	
	/**
	 * Sets the units of a material resource assignment together with the rate scale they are given in.
	 * 
	 * @param units units value in the given rate scale.
	 * @param rateScaleType rate scale of the units.
	 */
	public final void setMaterialResourceUnits(double units, int rateScaleType)
	{
		// Only material assignments accept this call; any other assignment throws
		// InvalidOperationException.
		if (!this.isMaterial())
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		this.setValue(Integer.class, Asn.RATE_SCALE.Clone(), rateScaleType);
		// The units are rescaled to the stored scale before saving. Scale 1 multiplies by 60, and
		// scales 3, 4, 5, 6 and 7 divide by 8, 40, 160, 480 and 2080. Other scales keep the value.
		// For example, 16 at scale 3 is stored as 2.0.
		switch (rateScaleType)
		{
		case 1:
			units = units * 60.;
			break;
		case 3:
			units = units / 8.;
			break;
		case 4:
			units = units / 40.;
			break;
		case 5:
			units = units / 160.;
			break;
		case 6:
			units = units / 480.;
			break;
		case 7:
			units = units / 2080.;
			break;
		}
		this.setValue(Double.class, Asn.UNITS.Clone(), units);
	}
	
	/**
	 * Stores all five serialized arrays together. The segment builders are not touched.
	 */
	final void setTimephasedBytes(byte[] workBytes, byte[] costBytes, byte[] rateBytes,
		byte[] availBytes, byte[] cachedBytes)
	{
		this.setAvailBytes(availBytes);
		this.setWorkBytes(workBytes);
		this.setCostBytes(costBytes);
		this.setRateBytes(rateBytes);
		this.setCachedBytes(cachedBytes);
	}
	
	/**
	 * Assigns the builders directly rather than through their setters, so byte arrays set by
	 * setTimephasedBytes are kept.
	 */
	final void setSegments(CalendarSegmentBuilder type2, CalendarSegmentBuilder type1, 
		CalendarSegmentBuilder type3, CalendarExceptionMap exceptionMap)
	{
		this.type2Segments = type2;
		this.type1Segments = type1;
		this.type3Segments = type3;
		this.setExceptionMap(exceptionMap);
	}

	/**
	 * Removes split parts.
	 */
	final void trimSplitParts(DateTimeValue after)
	{
		// Only acts on split parts already built and cached. It does nothing when none exist yet.
		if (splitParts != null) {
			splitParts.removeAfter(after.copy());
		}
	}

	/**
	 * Mirror of updateFinishDate. START is recomputed from FINISH by subtracting the elapsed
	 * duration or the working-time work, under the same resource-type rule.
	 */
	final void updateStartDate()
	{
		DateTimeValue start = new DateTimeValue();
		Duration storedDuration = this.getTask().get(Tsk.DURATION.Clone());
		Duration duration = storedDuration.Clone();
		if (duration.isElapsed())
		{
			DateTimeValue.subtract(this.getStructValue(DateTimeValue.class, Asn.FINISH.Clone()), (duration.getTimeSpanValue())).
				copyTo(start);
		}
		else
		{
			if (!this.isWorkOrNoResource())
			{
				return;
			}
			ValueAccumulator workAmount = this.hasResourceAndTask() ?
				TimephasedGenerator.getAssignmentWork(this) : 
				(duration.getTimeSpanValue());
			start = this.getCalendar().subtractUnits(
					this.getStructValue(DateTimeValue.class, Asn.FINISH.Clone()).copy(), workAmount.copy());
		}
		this.setValue(DateTimeValue.class, Asn.START.Clone(), start.copy());
	}

	/**
	 * Clears the serialized availability bytes.
	 */
	final void clearCostBytes()
	{
		setAvailBytes((byte[])null);
	}
	
	/**
	 * Writes the contour inside a project scope. Try-with-resources closes the scope even if the
	 * write throws.
	 */
	final void setWorkContourScoped(int value)
	{
		try (ProjectScope projectStateScope = new ProjectScope(this.getParentProject()))
		{
			this.setValue(Integer.class, Asn.WORK_CONTOUR.Clone(), value);
		}
	}
	
	/**
	 * Splits the timephased data of every assignment on this assignment's task, not only this one.
	 */
	public final void splitTask(Date start, Date finish, Calendar calendar)
	{
		DateTimeValue splitStart = DateTimeValue.fromDate(start);
		DateTimeValue splitFinish = DateTimeValue.fromDate(finish);
		this.splitAssignments(splitStart, splitFinish, calendar);
	}

	void splitAssignments(DateTimeValue start, DateTimeValue finish, Calendar calendar)
	{
		AssignmentTimephasedHelper helper = new AssignmentTimephasedHelper();
		// The iterator is disposed in finally if it is closable, so a failing split still releases
		// it.
		Iterator iterator = this.getTask().getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				helper.splitTimephasedData((ResourceAssignment)iterator.next(), calendar, start.copy(), finish.copy());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}
	
	/**
	 * Replaces the cache with items generated from the task durations. Without a task nothing
	 * happens.
	 */
	public final void timephasedDataFromTaskDuration(Calendar calendar)
	{
		Task task = this.getTask();
		if (task == null)
		{
			return;
		}
		ItemList<TimephasedData> collection = new ItemList<TimephasedData>();
		DateTimeValue start = task.getDateField(Tsk.START).copy();
		// A positive actual duration is laid out first as type 2 items from the task start, and
		// the start moves to where they end. For example, 1 day actual and 2 days remaining give
		// one day of type 2 items followed by two days of type 1 items.
		if (task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()
			.getTotal() > 0)
		{
			this.computeTimephasedDate(
				start.copy(),
				task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()
					.copy(),
				calendar, collection, true, 2)
				.copyTo(start);
		}
		this.computeTimephasedDate(
			start.copy(),
			task.get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue()
				.copy(),
			calendar, collection, true, 1);

		this.setTimephasedData(new ResourceAssignmentTimephasedCollection(this, collection));
	}
	
	/**
	 * Formats the task, a line break, the resource and the stored work into one string.
	 */
	@Override
	public String toString()
	{
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {
			this.getTask(),
			Environment.getNewLine(),
			StringDecoder.decode(new byte[]{}) + this.getResource(),
			StringUtil.concat(new Object[] {
				StringDecoder.decode(new byte[]{}),
				this.getValue(Duration.class, Asn.WORK.Clone()),
				StringDecoder.decode(new byte[]{}) })
		});
	}

	/**
	 * Sums the work of the baseline that matches the type into the holder's first slot. It returns
	 * false, leaving zero in the slot, when the type has no baseline number or that baseline is
	 * missing.
	 */
	private boolean findBaselineWork(DateTimeValue start, DateTimeValue finish, byte timephasedDataType,
			ValueAccumulator[] resultHolder)
		{
			int number = FieldCodeTable.baselineNumberOf(timephasedDataType);
			resultHolder[0] = ValueAccumulator.ZERO.copy();
			if (number == -1)
			{
				return false;
			}
			AssignmentBaseline baseline = this.getBaselines().getBaselineByNumber(number);
			if (baseline == null)
			{
				return false;
			}
			resultHolder[0] = TimephasedMath.sumWork(baseline.getWorkSegments(), baseline.getTimephasedData(),
				timephasedDataType, this.getCalendar(), start.copy(), finish.copy());
			return true;
		}
	
	/**
	 * Resource part of calendar resolution. With no resource it returns null. A type 0 resource
	 * borrows the calendar of the task's only type 1 resource, or else the project calendar. Any
	 * other resource uses its own calendar.
	 */
	private Calendar getResourceCalendar(Project src)
	{
		Resource resource = this.getResource();
		if (resource == null)
		{
			return null;
		}
		if ((int)(Integer)resource.getValue(Integer.class, Rsc.TYPE.Clone()) == 0)
		{
			Resource firstResource = findSingleResource(this.getTask());
			return (firstResource != null) ? 
				firstResource.getCalendar() :
					src.getValue(Calendar.class, Prj.CALENDAR.Clone());
		}
		return resource.getValue(Calendar.class, Rsc.CALENDAR.Clone());
	}
	
	/**
	 * Task part of calendar resolution. It returns null without a task, and the default 24-hour
	 * calendar for an elapsed duration. Otherwise it returns the task's own calendar, which may be
	 * null.
	 */
	private Calendar getTaskCalendar()
	{
		Task task = this.getTask();
		if (task == null)
		{
			return null;
		}
		if (task.getDuration().isElapsed())
		{
			return Calendar.getDefault24HourCalendar();
		}
		Calendar calendar;
		if ((calendar = task.get(Tsk.CALENDAR.Clone())) != null)
		{
			return calendar;
		}
		return null;
	}
	
	/**
	 * For each type 2 item, adds the value of every overtime item lying entirely within its range,
	 * as long as both values are non-empty. An 8 h item covering Monday with a 2 h overtime item
	 * inside Monday becomes 10 h. The overtime items themselves are not changed.
	 */
	private void mergeTimephasedValues(AssignmentList<TimephasedData> timephasedData, 
		AssignmentList<TimephasedData> timphasedOvertime)
	{
		// The overtime items are iterated through their own list, so the nested loop only reads
		// them.
		ItemList<TimephasedData> arrayList = new ItemList<TimephasedData>(timphasedOvertime);
		Iterator iterator = timephasedData.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TimephasedData timephasedData2 = (TimephasedData)iterator.next();
				Iterator iterator1 = arrayList.iterator();
				try
				{
					while (iterator1.hasNext())
					{
						TimephasedData otTimePhasedData = (TimephasedData)iterator1.next();
						if (DateTimeValue.greaterOrEqual(otTimePhasedData.getStartValue(), timephasedData2.getStartValue()) &&
							DateTimeValue.lessOrEqual(otTimePhasedData.getFinishValue(), timephasedData2.getFinishValue()) &&
							!StringUtil.isNullOrEmpty(otTimePhasedData.getValue()) &&
							!StringUtil.isNullOrEmpty(timephasedData2.getValue()))
						{
							timephasedData2.setValueRaw(
								ValueAccumulator.add(
									timephasedData2.getValueRaw(),
									otTimePhasedData.getValueRaw()).
								copy()
									.copy());
						}
					}
				}
				finally
				{
					if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
					{
						((ClosableIterator)iterator1).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}
	
	/**
	 * Overlays the assignment's exception map only when the map is non-empty and the base
	 * calendar's uid is 0 or more. In every other case the base calendar is returned unchanged.
	 */
	private Calendar applyExceptions(Calendar baseCalendar)
	{
		if (this.getExceptionMap() != null &&
			!this.getExceptionMap().isEmpty() && baseCalendar.getUid() >= 0)
		{
			return Calendar.createCalendarWithBase(baseCalendar, this.getExceptionMap());
		}
		return baseCalendar;
	}
	
	/**
	 * Inner view of this assignment given to the splitters: its current calendar, the assignment
	 * itself as payload, START as timestamp and UID as offset, each read again on every call.
	 */
	private class AssignmentDateProvider
			implements
				DateRangeProvider
		{
			@Override
			public final Calendar getCalendar2()
			{
				return ResourceAssignment.this.getCalendar();
			}
			
			@Override
			public Object getPayload()
			{
				return ResourceAssignment.this;
			}
			
			@Override
			public DateTimeValue getTimestamp()
			{
				return ResourceAssignment.this.getStartRaw();
			}
			
			@Override
			public int getOffset()
			{
				return ResourceAssignment.this.getUid();
			}
		}
}
