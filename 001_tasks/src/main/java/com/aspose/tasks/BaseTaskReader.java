package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Date;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/** 
 Base class for readers which process task information.
*/
abstract class BaseTaskReader
{
	/** 
	 Const that given a task time unit field returns a time unit.
	
	*/
	private static final GenericDictionary<Integer, Byte> timeUnitMap = ByteConverter.getIntToByteMap();
	
	/** 
	 Field ID map.
	
	*/
	private static GenericDictionary<Integer, Integer> fieldMap;
	
	/** 
	 Layout information of the task fields.
	
	*/
	private BaselineContext calendars;
	
	/** 
	 Field map.
	
	*/
	private ItemValueMap attributeMap;
	
	/** 
	 Parent project.
	
	*/
	private Project project;
	
	/** 
	 Value map.
	
	*/
	private static GenericDictionary<Integer, Integer> valueMap;
	
	/** 
	 Calendars indexed by ID.
	
	*/
	private GenericDictionary<Integer, Calendar> calendarMap;
	
	/** 
	 Reader used to retrieve user defined field values.
	
	*/
	private MPPExtendedAttributeReader extendedAttributeReader;
	
	/** 
	 Reader used to retrieve recurrence information.
	
	*/
	private final RecurringTaskReader recurrenceReader;
	
	static
	{
		setFieldMap(createFieldMap());
		setValueMap(createValueMap());
	}
	
	/** 
	 Initialize the class.
	
	 @param project The parent project.
	*/
	protected BaseTaskReader(Project project)
	{
		setProject(project);
		setCalendars(new BaselineContext(project.getExtraSettings().getFirst()));
		this.recurrenceReader = new RecurringTaskReader();
	}
	
	/** 
	 Finalizes the values of all baselines of a task.
	
	 @param task A task.
	*/
	protected static void finalizeBaselines(Task task)
	{
		for (int i = 0; i < task.getBaselines().size(); i++)
		{
			task.getBaselines().get(i).refresh();
		}
	}
	
	/** 
	 Check a baseline's values make sense and adjust an associated start if necessary.
	
	 @param task A task.
	 @param baseline A baseline.
	 @return False if neither start nor finish is set, otherwise true.
	*/
	private boolean adjustBaseline(Task task, TaskBaseline baseline)
	{
		DateTimeValue start = baseline.copyStart().copy();
		DateTimeValue finish = baseline.copyFinish().copy();
		
		if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE) && DateTimeValue.notEqual(finish, DateTimeValue.MIN_VALUE))
		{
			return true;
		}
		
		if (DateTimeValue.notEqual(start, DateTimeValue.MIN_VALUE) && DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE))
		{
			return true;
		}
		
		if (DateTimeValue.areEqual(start, DateTimeValue.MIN_VALUE) && DateTimeValue.areEqual(finish, DateTimeValue.MIN_VALUE))
		{
			return false;
		}
		
		baseline.setStartValue(task.getEffectiveCalendar().subtractDuration(baseline.copyFinish().copy(), baseline.getDuration().Clone()).copy());
		
		return true;
	}
	
	/** 
	 Given a calendar ID return the corresponding {@link Calendar}.
	
	 @param id The required calendar ID.
	 @return The requested calendar.
	*/
	protected final Calendar getCalendar(int id)
	{
		Calendar[] calendar = { null };

		calendarMap.tryGetValue(id, calendar);

		return calendar[0];
	}
	
	/** 
	 Field ID map.
	
	 @return The field ID map.
	*/
	static GenericDictionary<Integer, Integer> getFieldMap()
	{
		return fieldMap;
	}
	
	private static void setFieldMap(GenericDictionary<Integer, Integer> value)
	{
		fieldMap = value;
	}
	
	/** 
	 Retrieves a reader used to retrieve user defined field values.
	
	 @return The extended attribute reader.
	*/
	protected final MPPExtendedAttributeReader getExtendedAttributeReader()
	{
		// created lazily on first use
		if (extendedAttributeReader == null)
		{
			extendedAttributeReader = createExtendedAttributeReader();
		}

		return extendedAttributeReader;
	}

	protected MPPExtendedAttributeReader createExtendedAttributeReader()
	{
		return new MPPExtendedAttributeReader(getProject(), 1);
	}
	
	/** 
	 Layout information of the task fields.
	
	 @return The layout information.
	*/
	protected final BaselineContext getCalendars()
	{
		return calendars;
	}
	
	private void setCalendars(BaselineContext value)
	{
		calendars = value;
	}
	
	/** 
	 Map of field attributes.
	
	 @return The field attribute map.
	*/
	final ItemValueMap getAttributeMap()
	{
		return attributeMap;
	}
	
	final void setAttributeMap(ItemValueMap value)
	{
		attributeMap = value;
	}
	
	/** 
	 Parent project.
	
	 @return The parent project.
	*/
	protected final Project getProject()
	{
		return project;
	}
	
	private void setProject(Project value)
	{
		project = value;
	}
	
	/** 
	 Flag indicating if the ID field has been swapped.
	
	 Flag is used for UID and IS_NULL ID retrieval.
	
	 @return Swapped IDs flag. 
	*/
	protected boolean isIdSwapped()
	{
		// default - false
		return false;
	}
	
	/** 
	 Retrieves a time unit map.
	
	 @return The time unit map.
	*/
	final GenericDictionary<Integer, Byte> getTimeUnitMap()
	{
		return timeUnitMap;
	}
	
	/** 
	 Value map.
	
	 @return The value map.
	*/
	static GenericDictionary<Integer, Integer> getValueMap()
	{
		return valueMap;
	}
	
	private static void setValueMap(GenericDictionary<Integer, Integer> value)
	{
		valueMap = value;
	}
	
	/** 
	 Creates the field ID map.
	
	 @return The created dictionary;
	*/
	private static GenericDictionary<Integer, Integer> createFieldMap()
	{
		GenericDictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
		
		map.addItem(0, 0);
		map.addItem(1, 1);
		map.addItem(2, 2);
		map.addItem(3, 3);
		map.addItem(4, 4);
		map.addItem(5, 5);
		map.addItem(6, 6);
		map.addItem(7, 7);
		
		return map;
	}
	
	/** 
	 Creates the value map.
	
	 @return The created dictionary;
	*/
	private static GenericDictionary<Integer, Integer> createValueMap()
	{
		GenericDictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
		
		map.addItem(0, 0);
		map.addItem(1, 1);
		map.addItem(2, 2);
		
		return map;
	}
	
	/** 
	 Populates a given task.
	
	 @param task A task.
	 @param values Sets of values.
	 @param maps Sets of maps.
	 @param calendarMap Calendars indexed by ID.
	*/
	final void populateTask(Task task, ValueSet values, TaskMapHolder maps, GenericDictionary<Integer, Calendar> calendarMap)
	{
		this.calendarMap = calendarMap;
		task.setParentProject(getProject());
		task.set(Tsk.OUTLINE_LEVEL.Clone(), 1);
		readIds(task, values);
		computeWork(task, values);
		readAssignmentData(task, values);
		readSubprojects(task, maps);
		readExtendedAttributes(task, values.getFourth().copy(), values.getCallback());
		readOptionalData(task, values);
		readProjectData(task, values);
		readOptionalFields(task, values);
		readPreleveledDates(task, values);
		BaseTaskReader.updateWorkFields(task);
	}
	
	/** 
	 Creates a baseline with data from the byte table.
	
	 @param task A task.
	 @param data Data.
	 @param layout Print layout data.
	 @return A created baseline.
	*/
	private TaskBaseline createBaseline(Task task, ByteSlice data, SixBufferState layout)
	{
		ValueAccumulator duration = ByteWriter.readSpan(data.copy(), layout.getWorkOffset()).copy();
		DateTimeValue start = ByteWriter.readDateIfPresent(data.copy(), layout.getDurationFormatOffset()).copy();
		
		if (duration.getTotalMinutes() < 1.0 && start.getYear() <= 1983)
		{
			return null;
		}
		
		TaskBaseline baseline = new TaskBaseline(task);
		baseline.setBaselineNumber(0);
		baseline.setCostValue(ByteWriter.readDecimal(data.copy(), layout.getCostOffset()).copy());
		baseline.setFixedCost(ByteWriter.readPercent(data.copy(), layout.getFinishOffset()));
		
		int rawDuration = ByteWriter.readUInt16At(data.copy(), layout.getDurationOffset());
		
		byte timeUnit = DictionaryUtils.getByteValue(getTimeUnitMap(), (Integer)(rawDuration & 0xFFFF),(byte)(int) getProject().get(Prj.DURATION_FORMAT.Clone()));
		
		baseline.setDuration(getProject().toProjectDuration(duration.copy(), timeUnit).Clone());
		baseline.setFinishValue(ByteWriter.readDateIfPresent(data.copy(), layout.getFixedCostOffset()).copy());
		baseline.setStartValue(start.copy());
		baseline.setWork(ByteWriter.readProjectDuration(getProject(), data.copy(), layout.getStartOffset()).Clone());
		
		return baseline;
	}
	
	/** 
	 Gets baseline from another set of values.
	
	 @param task The task containing the baseline.
	 @param data Byte block for the baseline data.
	 @param items A view on the var data.
	 @param layout Print layout data for each field.
	 @return The created baseline.
	*/
	private TaskBaseline createBaselineFromRange(Task task, ByteSlice data, IndexedItems<ByteSlice> items, SixBufferState layout)
	{
		ByteSlice dummy = new ByteSlice();
		
		if (items == null)
		{
			return null;
		}
		
		ValueAccumulator duration = new ValueAccumulator();
		DateTimeValue start = new DateTimeValue();
		DateTimeValue finish = new DateTimeValue();
		ValueAccumulator work = new ValueAccumulator();
		CostValue cost = TypeUtil.toDecimal(0, 9);
		
		DateTimeValue[] tempRef_start = { start };
		boolean readStart = IndexedValueReader.readDate(items, layout.getDurationFormatOffset(), tempRef_start) && tempRef_start[0].getYear() > 1983;

		DateTimeValue startTemp = tempRef_start[0].copy();
		
		DateTimeValue[] tempRef_finish = { finish };
		boolean readFinish = IndexedValueReader.readDate(items, layout.getFixedCostOffset(), tempRef_finish) && tempRef_finish[0].getYear() > 1983;

		DateTimeValue finishTemp = tempRef_finish[0].copy();
		
		ValueAccumulator[] tempRef_duration = { duration };
		boolean readDuration = IndexedValueReader.readSpan(items, layout.getWorkOffset(), tempRef_duration) && ValueAccumulator.notEqual(tempRef_duration[0], ValueAccumulator.ZERO);

		ValueAccumulator durationTemp = tempRef_duration[0].copy();
		
		ValueAccumulator[] tempRef_work = { work };
		boolean readWork = IndexedValueReader.readSpanFromDouble(items, layout.getStartOffset(), tempRef_work) && ValueAccumulator.notEqual(tempRef_work[0], ValueAccumulator.ZERO);

		ValueAccumulator workTemp = tempRef_work[0].copy();
		
		CostValue[] tempRef_cost = { cost };
		boolean readCost = IndexedValueReader.readCost(items, layout.getCostOffset(), tempRef_cost) && CostValue.notEqual(tempRef_cost[0], TypeUtil.toDecimal(Integer.valueOf(0), 9));

		CostValue costTemp = tempRef_cost[0].copy();
		
		if (!readStart && !readFinish && !readDuration && !readCost && !readWork)
		{
			return null;
		}
		
		TaskBaseline baseline = new TaskBaseline(task);
		baseline.setBaselineNumber(0);
		
		baseline.setStartValue(startTemp.copy());
		baseline.setFinishValue(finishTemp.copy());
		
		if (readCost)
		{
			baseline.setCostValue(CostValue.divide(costTemp, (new CostValue(StringDecoder.decode(new byte[0]))).copy()));
		}
		
		if (layout.isFinishFixed())
		{
			baseline.setFixedCost(ByteWriter.readPercent(data, layout.getFinishOffset()));
		}
		else
		{
			ByteSlice[] tempRef_dummy = { dummy };
			boolean read = items.readInto(layout.getFinishOffset(), tempRef_dummy);
			dummy = tempRef_dummy[0].copy();

			if (read)
			{
				baseline.setFixedCost(ByteWriter.readPercent(dummy, 0));
			}
		}
		
		if (readWork)
		{
			baseline.setWork(getProject().toProjectWork(workTemp));
		}
		
		byte timeUnit = -1;
		ByteSlice[] tempRef_dummy2 = { dummy };
		boolean readUnit = items.readInto(layout.getDurationOffset(), tempRef_dummy2);
		dummy = tempRef_dummy2[0].copy();

		if (readUnit)
		{
			timeUnit = DictionaryUtils.getByteValue(getTimeUnitMap(), (Integer)(ByteWriter.readUInt16At(dummy.copy(), 0) & 0xFFFF),(byte)(-1));
		}
		
		if (readDuration)
		{
			baseline.setDuration(getProject().toProjectDuration(durationTemp.copy(), timeUnit).Clone());
		}
		
		return baseline;
	}
	
	/** 
	 Reads base line elements.
	
	 @param task The task to read.
	 @param items View on the var data block.
	 @param data Current byte block.
	*/
	protected void readBaselines(Task task, IndexedItems<ByteSlice> items, ByteSlice data)
	{
		TaskBaseline baseline = readBaseline(task, data.copy(), items);
		
		if (baseline != null)
		{
			task.getBaselines().addBaseline(baseline);
		}
		
		if (items == null)
		{
			return;
		}
		
		// read the 10 numbered baselines
		for (int i = 0; i < 10; i++)
		{
			readNumberedBaseline(task, i + 1, items);
		}
		
		// finalize all baselines
		BaseTaskReader.finalizeBaselines(task);
	}
	
	/** 
	 Read the appropriate date data.
	
	 @param task A task object.
	 @param key An attribute key.
	 @param id Task attribute id.
	 @param values Var data set.
	*/
	private void readLevelingDate(Task task, Key<Date, Byte> key, int id, ValueSet values)
	{
		int columnIndex = 0;
		int variableDataFileIndex = 0;
		
		Integer[] tempRef_columnIndex = { columnIndex };
		boolean rootIndexExists = getProject().getExtraSettings().getFirst().getRightKey().tryGetValue(id, tempRef_columnIndex);
		columnIndex = tempRef_columnIndex[0];
		
		if (rootIndexExists)
		{
			DateTimeValue date = ByteWriter.readDateIfPresent(values.getThird().copy(), columnIndex).copy();
			
			task.setDateAttribute(key.Clone(), date.copy());
		}
		else
		{
			Integer[] tempRef_variableDataFileIndex = { variableDataFileIndex };
			boolean vdfIndexExists = getProject().getExtraSettings().getFirst().getOptions().tryGetValue(id, tempRef_variableDataFileIndex);
			variableDataFileIndex = tempRef_variableDataFileIndex[0];
			
			if (vdfIndexExists)
			{
				ByteSlice data = new ByteSlice();
				
				ByteSlice[] tempRef_data = { data };
				boolean hasData = values.getCallback() != null && values.getCallback().readInto(variableDataFileIndex, tempRef_data);
				data = tempRef_data[0];
				
				if (hasData)
				{
					DateTimeValue date = ByteWriter.readDateIfPresent(data.copy(), 0).copy();
					
					task.setDateAttribute(key.Clone(), date.copy());
				}
			}
			else
			{
				// the field wasn't found
				throw new InvalidOperationException(StringUtil.concat(new String[] { }));
			}
		}
	}
	
	/** 
	 Reads user-defined fields for this task object.
	
	 @param task Task object.
	 @param varData Current byte block.
	 @param items A view onto the var data block.
	*/
	private void readExtendedAttributes(Task task, ByteSlice varData, IndexedItems<ByteSlice> items)
	{
		getExtendedAttributeReader().addExtendedAttributes(task.getExtendedAttributes(), items);
		getExtendedAttributeReader().addTaskAttributes(task.getExtendedAttributes(), varData.copy());
	}
	
	/** 
	 Populates external task information.
	
	 @param task A task object.
	 @param meta Meta data.
	 @param varData Current byte block.
	*/
	protected final void readExternalTask(Task task, ByteSlice meta, IndexedItems<ByteSlice> varData)
	{
		boolean external = getCalendars().getResourceData().getOvertimeSet().testBit(meta.copy());
		
		task.setExternalTask(external);
		
		if (!external)
		{
			return;
		}
		
		ByteSlice data = new ByteSlice();
		
		ByteSlice[] tempRef_data = { data };
		boolean readTask = varData.readInto(getCalendars().getExtFields().getExtraFlags(), tempRef_data);
		tempRef_data[0].copyTo(data);

		if (readTask)
		{
			task.set(Tsk.EXTERNAL_ID.Clone(), Integer.valueOf(ByteWriter.readInt32At(data.copy(), 0)));
		}
		
		tempRef_data[0] = data;
		readTask = varData.readInto(getCalendars().getExtFields().getLookupOffset(), tempRef_data);
		tempRef_data[0].copyTo(data);

		if (readTask)
		{
			task.setExternalUid(ByteWriter.readInt32At(data.copy(), 0));
		}
	}
	
	/** 
	 Populates data fields for this object.
	
	 @param task A <c>Task</c> object to populate.
	 @param values Sets of values.
	*/
	protected void readOptionalFields(Task task, ValueSet values)
	{
		// do nothing
	}
	
	protected void readOptionalData(Task task, ValueSet values)
	{
		// do nothing
	}
	
	protected abstract void computeWork(Task task, ValueSet values);
	
	protected abstract void readAssignmentData(Task task, ValueSet values);
	
	/** 
	 Reads id, uid and relevant null flag.
	
	 @param task A task object.
	 @param values Sets of values.
	*/
	private void readIds(Task task, ValueSet values)
	{
		int id = ByteWriter.readInt32At(values.getThird().copy(), getAttributeMap().getSize(188743703));
			
		int uid = ByteWriter.readInt32At(values.getThird().copy(), getAttributeMap().getSize(188743766));
		
		int temp = uid;
				
		boolean isNull = getAttributeMap().matchesExtra(12, values.getFourth().copy());
		// swap ID and UID of null tasks when required
		if (isNull && isIdSwapped())
		{
			
			uid = id;
			id = temp;
		}
		
		task.set(Tsk.ID.Clone(), Integer.valueOf(id));
		task.set(Tsk.UID.Clone(), Integer.valueOf(uid));
		task.set(Tsk.IS_NULL.Clone(), new NullableBool(isNull));
	}
	
	/** 
	 Reads delay leveling from the byte block.
	
	 @param task Task to read into.
	 @param meta Meta data.
	*/
	protected final void readLevelingDelay(Task task, ByteSlice meta)
	{
		byte unit = ByteConverter.readByteAt(meta.copy(), getCalendars().getTaskData().getFourthValue());
		ValueAccumulator delay = ByteWriter.readSpan(meta.copy(), getCalendars().getTaskData().getThirdValue()).copy();
		task.set(Tsk.LEVELING_DELAY.Clone(), getProject().toProjectDuration(delay.copy(), unit).Clone());
	}
	
	/** 
	 Gets baseline from the var data block.
	
	 @param task The task containing the baseline.
	 @param baselineData Byte block for the baseline data.
	 @param items A view on the var data.
	 @return The created baseline.
	*/
	protected final TaskBaseline readBaseline(Task task, ByteSlice baselineData, IndexedItems<ByteSlice> items)
	{
		SixBufferState layout;
		
		TaskBaseline baseline;
		if (getCalendars().getPrimaryFields() != null)
		{
			layout = getCalendars().getPrimaryFields();
			baseline = createBaseline(task, baselineData.copy(), getCalendars().getPrimaryFields());
		}
		else
		{
			layout = getCalendars().getSecondaryFields();
			baseline = createBaselineFromRange(task, baselineData.copy(), items, getCalendars().getSecondaryFields());
		}
		
		if (baseline == null || !adjustBaseline(task, baseline))
		{
			return null;
		}
		
		BaselineUtils.setStartValues(baseline, items, layout.getSecondDataId());
		BaselineUtils.setFinishValues(baseline, items, layout.getFirstDataId());
		
		return baseline;
	}
	
	/** 
	 Reads numbered baselines.
	
	 @param task Tasks object.
	 @param index The index of the baseline.
	 @param view View on var data block.
	*/
	protected final void readNumberedBaseline(Task task, int index, IndexedItems<ByteSlice> view)
	{
		DateTimeValue start = new DateTimeValue();
		DateTimeValue finish = new DateTimeValue();
		ValueAccumulator duration = new ValueAccumulator();
		ValueAccumulator work = new ValueAccumulator();
		CostValue cost = TypeUtil.toDecimal(0, 9);
		
		DurationInfo info = getCalendars().getBaseline(index);
		
		DateTimeValue[] tempRef_start = { start };
		boolean readStart = IndexedValueReader.readDate(view, info.getStartColumn(), tempRef_start) && tempRef_start[0].getYear() > 1983;

		DateTimeValue startTemp = tempRef_start[0].copy();
		
		DateTimeValue[] tempRef_finish = { finish };
		boolean readFinish = IndexedValueReader.readDate(view, info.getGroupLevel(), tempRef_finish) && tempRef_finish[0].getYear() > 1983;

		DateTimeValue finishTemp = tempRef_finish[0].copy();
		
		ValueAccumulator[] tempRef_duration = { duration };
		boolean readDuration = IndexedValueReader.readSpan(view, info.getStartRow(), tempRef_duration) && ValueAccumulator.notEqual(tempRef_duration[0], ValueAccumulator.ZERO);

		ValueAccumulator durationTemp = tempRef_duration[0].copy();
		
		ValueAccumulator[] tempRef_work = { work };
		boolean readWork = IndexedValueReader.readSpanFromDouble(view, info.getIndentLevel(), tempRef_work) && ValueAccumulator.notEqual(tempRef_work[0], ValueAccumulator.ZERO);

		ValueAccumulator workTemp = tempRef_work[0].copy();
		
		CostValue[] tempRef_cost = { cost };
		boolean readCost = IndexedValueReader.readCost(view, info.getRowHeight(), tempRef_cost) && CostValue.notEqual(tempRef_cost[0], TypeUtil.toDecimal(Integer.valueOf(0), 9)); CostValue costTemp = tempRef_cost[0].copy();
		
		if (!readStart && !readFinish && !readDuration && !readCost && !readWork)
		{
			return;
		}
		
		TaskBaseline baseline = new TaskBaseline(task);
		baseline.setBaselineNumber(index);
		
		baseline.setStartValue(startTemp.copy());
		baseline.setFinishValue(finishTemp.copy());
		
		ByteSlice data = new ByteSlice();		
		byte timeUnit = baseline.getDuration().getTimeUnit();	
		ByteSlice[] tempRef_data = { data };
		boolean read = view.readInto(info.getEndRow(), tempRef_data);
		data = tempRef_data[0].copy();

		if (read)
		{
			timeUnit = ByteConverter.lookupByteCode(ByteWriter.readUInt16At(data.copy(), 0) & 0xFFFF);
		}
		
		baseline.setDuration(getProject().toProjectDuration(durationTemp.copy(), timeUnit).Clone());
		
		if (readCost)
		{
			baseline.setCostValue(CostValue.divide(costTemp, (new CostValue(StringDecoder.decode(new byte[0]))).copy()));
		}
		
		if (readWork)
		{
			baseline.setWork(getProject().toProjectWork(workTemp));
		}		
		{
			boolean read0;
			if (info.getEndColumn() > 0)
			{
				ByteSlice[] tempRef_data2 = { data };
				read0 = view.readInto(info.getEndColumn(), tempRef_data2);
				data = tempRef_data2[0].copy();
			}
			else
			{
				read0 = false;
			}
			if (read0)
			{
				baseline.setFixedCost(ByteWriter.readPercent(data, 0));
			}
		}
			
		{
			ByteSlice[] tempRef_data3 = { data };
			read = view.readInto(info.getColumnWidth(), tempRef_data3);
			data = tempRef_data3[0].copy();
			if (read)
			{
				baseline.setBaselineBytes(data.toArray());
			}
		}
			
		{
			ByteSlice[] tempRef_data4 = { data };
			read = view.readInto(info.getSortOrder(), tempRef_data4);
			data = tempRef_data4[0].copy();
			if (read)
			{
				baseline.setInterimBaselineBytes(data.toArray());
			}
		}
		
		task.getBaselines().addBaseline(baseline);
	}
	
	/** 
	 Reads outline codes for this task object.
	
	 @param task Task object.
	 @param view View of var data block.
	*/
	void readOutlineCodes(Task task, IndexedItems<ByteSlice> view)
	{
		Iterator iterator = TypeCodes.knownIds().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int fieldType = TypeUtil.cast(iterator.next(), int.class).intValue();
				ByteSlice data = new ByteSlice();
				
				ByteSlice[] tempRef_data = { data };
				if (!view.readInto(fieldType, tempRef_data) || tempRef_data[0].getLength() < 22)
				continue;
				data = tempRef_data[0];
				
				int fieldID = (Integer)TypeCodes.pairedIds().get_Item(fieldType);
				OutlineCode code = new OutlineCode();
				code.setFieldId(IntParser.format(fieldID));
				code.setValueId(ByteWriter.readInt32At(data.copy(), 2));
				code.setValueGuid(GuidUtil.formatGuid(ByteWriter.readGuid(data.copy(), 6).copy()));
				task.getOutlineCodes().add(code);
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
	 Reads the uid of the task's parent.
	
	 @param task Task object.
	 @param meta Mapped data.
	*/
	protected final void readFlags(Task task, ByteSlice meta)
	{
		task.setIndex(ByteWriter.readInt32At(meta.copy(), getAttributeMap().getSize(188743815)));
	}
	
	/** 
	 Read preleveled dates for this task.
	
	 @param task Task object to read.
	 @param values Block of data.
	*/
	private void readPreleveledDates(Task task, ValueSet values)
	{
		if (task.get(Tsk.IS_NULL.Clone()).getValue())
		{
			return;
		}
		
		readLevelingDate(task, Tsk.PRELEVELED_START.Clone(), 188744049, values);
		readLevelingDate(task, Tsk.PRELEVELED_FINISH.Clone(), 188744050, values);
	}
	
	/** 
	 Detects and processes recurrence data.
	
	 @param task A task.
	 @param view View on var data block.
	*/
	protected final void readRecurrence(Task task, IndexedItems<ByteSlice> view)
	{
		ByteSlice data = new ByteSlice();
		
		ByteSlice[] tempRef_data = { data };
		boolean read = view.readInto(getAttributeMap().getSize(188743809), tempRef_data);
		data = tempRef_data[0];
		task.set(Tsk.IS_RECURRING.Clone(), new NullableBool(read));
		
		if (read)
		{
			recurrenceReader.readRecurrence(task, data.copy());
		}
	}
	
	/** 
	 Read slack fields for this task.
	
	 @param task A task object.
	 @param meta Meta data byte block.
	*/
	protected final void readSlack(Task task, ByteSlice meta)
	{
		task.set(Tsk.FREE_SLACK_TIME_SPAN.Clone(), ByteWriter.readSpan(meta.copy(), getCalendars().getTaskData().getSecondValue()).copy());
		task.set(Tsk.START_SLACK_TIME_SPAN.Clone(), ByteWriter.readSpan(meta.copy(), getCalendars().getTaskData().getFifthValue()).copy());
		task.set(Tsk.FINISH_SLACK_TIME_SPAN.Clone(), ByteWriter.readSpan(meta.copy(), getCalendars().getTaskData().getFirstValue()).copy());
		BaseTaskReader.computeTotalSlack(task);
	}
	
	/** 
	 Read sub project data for the supplied task from the map.
	
	 @param task Task to process.
	 @param maps Maps to read from.
	*/
	private void readSubprojects(Task task, TaskMapHolder maps)
	{
		int taskID = task.getUid();
		StringPair[] tempRef_Value = { null };
		boolean found = maps.getSecondary().tryGetValue(taskID, tempRef_Value);
		StringPair sp = tempRef_Value[0];
		
		if (found)
		{
			task.set(Tsk.SUBPROJECT_NAME.Clone(),sp.getSecond());
			task.set(Tsk.IS_SUBPROJECT.Clone(), Boolean.valueOf(true));
		}
		
		StringPair[] tempRef_Value2 = { null };
		found = maps.getPrimary().tryGetValue(taskID, tempRef_Value2);
		sp = tempRef_Value2[0];
		
		if (found)
		{
			task.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(),sp.getSecond());
		}
	}
	
	/** 
	 Read strings for this task object.
	
	 @param task Task to read.
	 @param view Var data view.
	*/
	protected final void readTaskText(Task task, IndexedItems<ByteSlice> view)
	{
		BinaryFieldSet fieldSet = getCalendars().getExtFields();
		
		ByteSlice data = new ByteSlice();
		
		ByteSlice[] tempRef_data = { data };
		boolean read = view.readInto(fieldSet.getCount(), tempRef_data);
		data = tempRef_data[0];

		if (read)
		{
			task.set(Tsk.NAME.Clone(), ByteWriter.readString(data.copy()));
		}
		
		ByteSlice[] tempRef_data2 = { data };
		read = view.readInto(fieldSet.getVersion(), tempRef_data2);
		data = tempRef_data2[0];
		
		// notes field
		if (read)
		{
			task.set(Tsk.NOTES_RTF.Clone(), data.toTrimmedString());
		}
		
		ByteSlice[] tempRef_data3 = { data };
		read = view.readInto(fieldSet.getDataType(), tempRef_data3);
		data = tempRef_data3[0];
		
		// contact field
		if (read)
		{
			task.set(Tsk.CONTACT.Clone(), ByteWriter.readString(data.copy()));
		}
		
		ByteSlice[] tempRef_data4 = { data };
		read = view.readInto(fieldSet.getSize(), tempRef_data4);
		data = tempRef_data4[0];
		
		// wbs field
		if (read)
		{
			task.set(Tsk.WBS.Clone(), ByteWriter.readString(data.copy()));
		}
		
		ByteSlice[] tempRef_data5 = { data };
		read = view.readInto(fieldSet.getKind(), tempRef_data5);
		data = tempRef_data5[0];
		
		// wbs level field
		if (read)
		{
			task.set(Tsk.WBS_LEVEL.Clone(), ByteWriter.readString(data.copy()));
		}
		
		ByteSlice[] tempRef_data6 = { data };
		read = view.readInto(fieldSet.getStartIndex(), tempRef_data6);
		data = tempRef_data6[0];
		
		// hyperlink field
		if (read)
		{
			HyperlinkSerializer.parseHyperlink(task, data.copy());
		}
	}
	
	protected abstract void readProjectData(Task task, ValueSet values);
	
	/** 
	 Reads text, overtime and recurrence fields from the var data.
	
	 @param task Task to read.
	 @param items Var data view.
	*/
	protected void readTaskFields(Task task, IndexedItems<ByteSlice> items)
	{
		readTaskText(task, items);
		readOvertime(task, items);
		readRecurrence(task, items);
	}
	
	/** 
	 Reads overtime cost and work fields from the var data.
	
	 @param task Task to read.
	 @param items Var data view.
	*/
	private void readOvertime(Task task, IndexedItems<ByteSlice> items)
	{
		ByteSlice varData = new ByteSlice();
		
		ByteSlice[] tempRef_varData = { varData };
		boolean read = items.readInto(getAttributeMap().getSize(188743849), tempRef_varData);
		varData = tempRef_varData[0];

		if (read)
		{
			task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST.Clone(), ByteWriter.readDecimal(varData.copy(), 0).copy());
		}
		
		ByteSlice[] tempRef_varData2 = { varData };
		read = items.readInto(getAttributeMap().getSize(188743844), tempRef_varData2);
		varData = tempRef_varData2[0];

		if (read)
		{
			task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), ByteWriter.readProjectDuration(getProject(), varData.copy(), 0).Clone());
		}
		
		ByteSlice[] tempRef_varData3 = { varData };
		read = items.readInto(getAttributeMap().getSize(188743848), tempRef_varData3);
		varData = tempRef_varData3[0];

		if (read)
		{
			task.setCostAttribute(Tsk.OVERTIME_COST.Clone(), ByteWriter.readDecimal(varData.copy(), 0).copy());
		}
		
		ByteSlice[] tempRef_varData4 = { varData };
		read = items.readInto(getAttributeMap().getSize(188743850), tempRef_varData4);
		varData = tempRef_varData4[0];

		if (read)
		{
			task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), ByteWriter.readDecimal(varData.copy(), 0).copy());
		}
		
		ByteSlice[] tempRef_varData5 = { varData };
		read = items.readInto(getAttributeMap().getSize(188743845), tempRef_varData5);
		varData = tempRef_varData5[0];

		if (read)
		{
			task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), getProject().toProjectWork(ByteWriter.readSpanFromDouble(varData.copy(), 0).copy()).Clone());
		}
	}
	
	/** 
	 Derives overtime and regular work and updates the dependent values.
	
	 @param task Task to update.
	*/
	static void updateWorkFields(Task task)
	{
		task.set(Tsk.OVERTIME_WORK.Clone(), task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).add(task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone());
		task.set(Tsk.REGULAR_WORK.Clone(), task.get(Tsk.WORK.Clone()).subtract(task.get(Tsk.OVERTIME_WORK.Clone()).Clone()).Clone());
		TaskWorkRollup.resetTaskDates(task);
		TaskWorkRollup.calculateWorkVariance(task);
		TaskCostHelper.updateCostVariance(task);
	}
	
	/** 
	 Computes the total slack from the free, start and finish slack values.
	
	 @param task Task to update.
	*/
	static void computeTotalSlack(Task task)
	{
		ValueAccumulator finish = task.get(Tsk.FINISH_SLACK_TIME_SPAN).copy();
		
		if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE))
		{
			ValueAccumulator free = task.get(Tsk.FREE_SLACK_TIME_SPAN).copy();
			task.set(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), (ValueAccumulator.areEqual(free, ValueAccumulator.ZERO) ? finish : DurationFormat.maxOf(finish.copy(), task.get(Tsk.FREE_SLACK_TIME_SPAN).copy())).copy());
		}
		else
		{
			ValueAccumulator start = task.get(Tsk.START_SLACK_TIME_SPAN).copy();
			
			if (ValueAccumulator.lessThan(start, finish))
			{
				task.set(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), start.copy());
			}
			else if (ValueAccumulator.areEqual(start, finish) && ValueAccumulator.notEqual(task.get(Tsk.FREE_SLACK_TIME_SPAN), ValueAccumulator.ZERO) && !task.get(Tsk.IS_CRITICAL.Clone()).getValue())
			{
				task.set(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), DurationFormat.maxOf(task.get(Tsk.FREE_SLACK_TIME_SPAN).copy(), start.copy()).copy());
			}
			else
			{
				task.set(Tsk.TOTAL_SLACK_TIME_SPAN.Clone(), finish.copy());
			}
		}
	}
}
