/*
 * Shared base for readers that fill a Resource from binary data: a fixed-layout byte record, a
 * bit-flag record and an indexed block of variable entries. Subclasses supply the
 * extended-attribute reader, and the schedule and calendar map must be set before the read methods
 * run. readResource decodes fixed fields at offsets looked up in the schedule, readResourceFields
 * reads indexed text and optional entries, and readBaselines, readRates and readAvailability fill
 * their collections. The layout and timephased helpers come from a context built from the
 * project's extra settings, and both sub-readers are created lazily and reused.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class ResourceReaderBase
{
	/**
	 * Identity maps: every key 0 to 4, or 0 to 3, maps to itself.
	 */
	private static final GenericDictionary<Integer, Integer> fiveValueMap = createFiveValueMap();
	private static final GenericDictionary<Integer, Integer> fourValueMap = createFourValueMap();
	private ConstraintSet context;
	private ItemValueMap schedule;
	private GenericDictionary<Integer, Calendar> calendarsById;
	private MPPExtendedAttributeReader extendedAttributeReader;
	private final Project project;
	private ResourceRatesReader ratesReader;
	
	protected ResourceReaderBase(Project project)
	{
		this.project = project;
		setContext(new ConstraintSet(project.getExtraSettings().getSecond()));
	}
	
	private Calendar findBaseCalendar(Resource resource)
	{
		// Uses the resource calendar's base calendar when it exists with a uid of -1 or more;
		// otherwise it falls back to the project calendar. readFinishResource stops when the
		// result is null.
		Calendar calendar = resource.get(Rsc.CALENDAR.Clone());
		Calendar baseCalendar;
		if (calendar != null && calendar.getBaseCalendar() != null && calendar.getBaseCalendar().getUid() >= -1)
		{
			baseCalendar = calendar.getBaseCalendar();
		}
		else
		{
			baseCalendar = getProject().get(Prj.CALENDAR.Clone());
		}
		return baseCalendar;
	}
	
	private Calendar getCalendarById(int index)
	{
		// The slot starts as null, so when tryGetValue writes nothing for an unknown id the method
		// returns null.
		Calendar [] calendarById = new Calendar [] {null};
		calendarsById.tryGetValue(index, calendarById);
		return calendarById[0];
	}
	
	private MPPExtendedAttributeReader getExtendedAttributeReader()
	{
		// The subclass hook is called on first use, and the result is cached for later calls.
		if (extendedAttributeReader == null)
			extendedAttributeReader = createExtendedAttributeReader();
		return extendedAttributeReader;
	}
	
	protected abstract MPPExtendedAttributeReader createExtendedAttributeReader();
	
	protected final TimephasedFieldSet getTimephasedHelper()
	{
		return getContext().getEnd();
	}
	
	protected final ConstraintSet getContext()
	{
		return context;
	}
	
	protected final void setContext(ConstraintSet value)
	{
		context = value;
	}
	
	final ItemValueMap getSchedule()
	{
		return schedule;
	}
	
	final void setSchedule(ItemValueMap value)
	{
		schedule = value;
	}
	
	protected final Project getProject()
	{
		return project;
	}
	
	static GenericDictionary<Integer, Integer> getFiveValueMap()
	{
		return fiveValueMap;
	}
	
	private ResourceRatesReader getRatesReader()
	{
		ResourceRatesReader cache = ratesReader;
		if (cache == null)
		{
			ResourceRatesReader created = new ResourceRatesReader();
			ratesReader = created;
			cache = created;
		}
		return cache;
	}
	
	protected final ResourceAttributes getLayoutHelper()
	{
		return getContext().getInterval();
	}
	
	static GenericDictionary<Integer, Integer> getFourValueMap()
	{
		return fourValueMap;
	}
	
	private static GenericDictionary<Integer, Integer> createFiveValueMap()
	{
		GenericDictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
		map.addItem(0, 0);
		map.addItem(1, 1);
		map.addItem(2, 2);
		map.addItem(3, 3);
		map.addItem(4, 4);
		return map;
	}
	
	private static GenericDictionary<Integer, Integer> createFourValueMap()
	{
		GenericDictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
		map.addItem(0, 0);
		map.addItem(1, 1);
		map.addItem(2, 2);
		map.addItem(3, 3);
		return map;
	}
	
	protected final void setCalendarsById(GenericDictionary<Integer, Calendar> value)
	{
		calendarsById = value;
	}
	
	protected final void readAvailability(Resource resource, IndexedItems<ByteSlice> index)
	{
		// Existing periods are cleared first, so a null index or a failed read leaves the resource
		// with no availability periods.
		resource.getAvailabilityPeriods().clear();
		if (index == null)
			return;
		ByteSlice arr = new ByteSlice();
		ByteSlice [] lh = null;
		// readInto reports success through its return value and hands back the entry through the
		// one-element array, which is why lh is read right after.
		boolean isError = !index.readInto(getLayoutHelper().getTimeUnit(), lh = new ByteSlice [] {(arr)});
		arr = lh[0];
		if (isError)
			return;
		AvailabilityReader reader = new AvailabilityReader(resource, arr.toArray());
		reader.readAvailabilityPeriods();
	}
	
	private void readBaselineEntry(Resource resource, IndexedItems<ByteSlice> index, ByteSlice baselineBytes)
	{
		CostValue cost = new CostValue();
		ValueAccumulator work = new ValueAccumulator();
		CostValue [] refCost = null;
		ValueAccumulator [] refWork = null;
		// Cost and work come back through single-element arrays: cost is taken back by reference,
		// while work is copied into the local.
		readBaselineValues(index, baselineBytes.copy(), refCost = new CostValue [] {cost}, refWork = new ValueAccumulator [] {work});
		cost = refCost[0];
		refWork[0].copyTo(work);
		// A baseline with zero cost and zero work is dropped entirely, including its start and
		// finish values.
		if (CostValue.areEqual(cost, TypeUtil.toDecimal(Integer.valueOf(0), 9)) && ValueAccumulator.areEqual(work, ValueAccumulator.ZERO))
			return;
		Baseline baseline = new Baseline();
		baseline.setBaselineNumber(0);
		baseline.setCostValue(cost.copy());
		baseline.setWork(getProject().toProjectDuration(work).Clone());
		resource.getBaselines().addBaseline(baseline);
		// With fixed offsets a baseline can be built without an index, but its dates can only be
		// read when an index exists.
		if (index == null)
			return;
		BaselineUtils.setFinishValues(baseline, index, getLayoutHelper().getActualFinish());
		BaselineUtils.setStartValues(baseline, index, getLayoutHelper().getLag());
	}
	
	protected final void readFinishResource(Resource resource)
	{
		resource.setParentProject(getProject());
		// A resource without a base calendar, either its own or the project's, keeps its baselines
		// unrefreshed.
		if (findBaseCalendar(resource) == null)
			return;
		BaselineUtils.refreshBaselines(resource.getBaselines());
	}
	
	private void readBaselineValues(IndexedItems<ByteSlice> indexedBlock, ByteSlice baselineBytes, CostValue [] refCost, ValueAccumulator [] refWork)
	{
		// Fixed offsets take precedence over the indexed entries.
		boolean hasFixedOffsets = getContext().getStart().getSecondId() != -1;
		(new CostValue(StringDecoder.decode(new byte []{(byte)75}))).copyTo(refCost[0]);
		(ValueAccumulator.ZERO).copyTo(refWork[0]);
		// A second id other than -1 selects the raw baseline bytes at the first and second ids,
		// and the indexed block is then ignored even when present.
		if (hasFixedOffsets)
		{
			ByteWriter.readDecimalFromDouble(baselineBytes.copy(), getContext().getStart().getFirstId()).copyTo(refCost[0]);
			ByteWriter.readSpanFromDouble(baselineBytes.copy(), getContext().getStart().getSecondId()).copyTo(refWork[0]);
			return;
		}
		if (indexedBlock == null)
			return;
		int index = 0;
		ByteSlice arr = new ByteSlice();
		ByteSlice [] lh = null;
		boolean isError = !indexedBlock.readInto(getLayoutHelper().getActualStart(), lh = new ByteSlice [] {(arr)});
		lh[0].copyTo(arr);
		if (!isError)
		{
			// The stored double is divided by 100 before becoming a span through longToMinuteSpan,
			// so 48000.0 becomes 480. A failed read keeps the zero work set above.
			ByteWriter.longToMinuteSpan(TypeUtil.toLong((ByteWriter.readRawDouble(arr.copy(), index) / 100.0), 14)).copyTo(refWork[0]);
		}
		index = 0;
		// The cost read does not depend on the work read. If it fails, the default cost set at the
		// start is kept.
		boolean isError2 = !indexedBlock.readInto(getLayoutHelper().getPercentComplete(), lh = new ByteSlice [] {(arr)});
		lh[0].copyTo(arr);
		if (!isError2)
		{
			ByteWriter.readDecimalFromDouble(arr.copy(), index).copyTo(refCost[0]);
		}
	}
	
	protected final void readBaselines(Resource resource, ByteSlice baselineBytes, IndexedItems<ByteSlice> index)
	{
		// The unnumbered baseline is attempted even without an index; numbered baselines need one.
		readBaselineEntry(resource, index, baselineBytes.copy());
		if (index == null)
			return;
		readNumberedBaselines(resource, index);
	}
	
	private void readNumberedBaselines(Resource resource, IndexedItems<ByteSlice> index)
	{
		// Numbered baselines are read only when the layout helper reports getHasChildren.
		if (!getLayoutHelper().getHasChildren())
		{
			return;
		}
		
		// Reads baselines 1 to 10 using the same entry ids, each shifted by i times getSlack. For
		// example, with a stride of 4, baseline 3 (i = 2) reads the entries at getDuration()+8 and
		// getChildCount()+8.
		for (int i = 0; i < 10; i++)
		{
			int offset = i * getLayoutHelper().getSlack();
			int baselineNumber = i + 1;
			ByteSlice arr = new ByteSlice();
			ByteSlice arr2 = new ByteSlice();
			ByteSlice [] lh = new ByteSlice [] {(arr)};
			ByteSlice [] lh2 = new ByteSlice [] {(arr2)};
			// Both the cost entry and the work entry must exist, or that baseline number is
			// skipped. Because of short-circuiting, the work entry is not read when the cost read
			// fails.
			boolean isError = !index.readInto(getLayoutHelper().getDuration() + offset, lh) || !index.readInto(getLayoutHelper().getChildCount() + offset, lh2);
			arr = lh[0];
			arr2 = lh2[0];
			if (isError)
			{
				continue;
			}
		
			Baseline baseline = new Baseline();
			baseline.setBaselineNumber(baselineNumber);
			baseline.setCostValue(ByteWriter.readDecimalFromDouble(arr.copy(), 0).copy());
			baseline.setWork(getProject().toProjectDuration(ByteWriter.readSpanFromDouble(arr2.copy(), 0)).Clone());
			resource.getBaselines().addBaseline(baseline);
			BaselineUtils.setFinishValues(baseline, index, getLayoutHelper().getPriority() + offset);
			BaselineUtils.setStartValues(baseline, index, getLayoutHelper().getWork() + offset);
		}
	}
	
	private CostValue readCurrencyValue(ByteSlice data, int id)
	{
		// Reads a double at the schedule offset for id, converts it to a decimal and rounds it to
		// two decimal places.
		return MathHelper.round(ByteWriter.readDecimalFromDouble(data.copy(), getSchedule().getSize(id)).copy().copy(), 2);
	}
	
	protected final void readRates(Resource resource, IndexedItems<ByteSlice> index)
	{
		if (index == null)
			return;
		// Rates are replaced with a fresh collection only when an index exists. Up to five
		// consecutive entries starting at getResourceFlag are then read, each as the rate table
		// for its position 0 to 4, and missing entries are skipped.
		resource.setRates(new RateCollection(resource));
		int startIndex = getLayoutHelper().getResourceFlag();
		for (int i = 0; i < 5; i++)
		{
			ByteSlice arr = new ByteSlice();
			ByteSlice [] lh = null;
			boolean isError = !index.readInto(startIndex + i, lh = new ByteSlice [] {(arr)});
			arr = lh[0];
			if (isError)
				continue;
			getRatesReader().readRateBlock(resource, arr.copy(), i);
		}
	}
	
	protected final void readExtendedAttributes(Resource resource, ByteSlice resourceBytes, IndexedItems<ByteSlice> index)
	{
		getExtendedAttributeReader().addExtendedAttributes(resource.getExtendedAttributes(), index);
		getExtendedAttributeReader().addResourceAttributes(resource.getExtendedAttributes(), resourceBytes.copy());
	}
	
	protected final void readResource(Resource resource, ByteSlice resourceBits, ByteSlice resourceBytes)
	{
		// Offsets are looked up in the schedule by numeric id. ID and UID are set before the null
		// check, so even null resources keep them.
		resource.set(Rsc.ID.Clone(), Integer.valueOf(ByteWriter.readInt32At(resourceBytes.copy(), getSchedule().getSize(205520896))));
		resource.set(Rsc.UID.Clone(), Integer.valueOf(ByteWriter.readInt32At(resourceBytes.copy(), getSchedule().getSize(205520923))));
		// A leading byte of 4 marks a null resource.
		resource.set(Rsc.IS_NULL.Clone(), new NullableBool((resourceBits.byteAt(0) & 255) == 4));
		// For a null resource every remaining fixed field is left unset.
		if ((resourceBits.byteAt(0) & 255) == 4)
			return;
		// 3 is passed as the default accrual value.
		int accrueAt = IdConverter.readIdWithDefault(resourceBytes.copy(), getSchedule().getSize(205520915), 3);
		resource.set(Rsc.ACCRUE_AT.Clone(), Integer.valueOf(accrueAt));
		resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), readCurrencyValue(resourceBytes.copy(), 205520907).copy());
		resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), readDuration(resourceBytes.copy(), 205520935).Clone());
		resource.set(Rsc.ACTUAL_WORK.Clone(), readDuration(resourceBytes.copy(), 205520910).Clone());
		resource.setDateAttribute(Rsc.AVAILABLE_FROM.Clone(), ByteWriter.readDateIfPresent(resourceBytes.copy(), getSchedule().getSize(205520953)).copy());
		resource.setDateAttribute(Rsc.AVAILABLE_TO.Clone(), ByteWriter.readDateIfPresent(resourceBytes.copy(), getSchedule().getSize(205520954)).copy());
		resource.setCostAttribute(Rsc.COST.Clone(), readCurrencyValue(resourceBytes.copy(), 205520908).copy());
		resource.setCostAttribute(Rsc.COST_PER_USE.Clone(), ByteWriter.readDecimalFromDouble(resourceBytes.copy(), getSchedule().getSize(205520914)).copy());
		// Units are stored scaled by 10000, so a stored 10000.0 becomes 1.0 and 5000.0 becomes
		// 0.5.
		resource.set(Rsc.MAX_UNITS.Clone(), Double.valueOf(ByteWriter.readRawDouble(resourceBytes.copy(), getSchedule().getSize(205520900)) / 10000.0));
		resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), ByteWriter.readDecimalChecked(resourceBytes.copy(), getSchedule().getSize(205520903)).copy());
		// The format is read as an unsigned 16-bit value through the & 65535 mask, then mapped
		// through table 1. Its offset comes from getCount, not getSize.
		resource.set(Rsc.OVERTIME_RATE_FORMAT.Clone(), Integer.valueOf(ValueMappingTables.mapValue(ByteWriter.readUInt16At(resourceBytes.copy(), getSchedule().getCount(154)) & 65535, 1)));
		resource.set(Rsc.OVERTIME_WORK.Clone(), readDuration(resourceBytes.copy(), 205520912).Clone());
		resource.set(Rsc.PEAK_UNITS.Clone(), Double.valueOf(ByteWriter.readRawDouble(resourceBytes.copy(), getSchedule().getSize(205520922)) / 10000.0));
		resource.set(Rsc.REGULAR_WORK.Clone(), readDuration(resourceBytes.copy(), 205520934).Clone());
		resource.setCostAttribute(Rsc.REMAINING_COST.Clone(), readCurrencyValue(resourceBytes.copy(), 205520917).copy());
		resource.set(Rsc.REMAINING_WORK.Clone(), readDuration(resourceBytes.copy(), 205520918).Clone());
		resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), readDuration(resourceBytes.copy(), 205520936).Clone());
		resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), ByteWriter.readDecimalChecked(resourceBytes.copy(), getSchedule().getSize(205520902)).copy());
		resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), Integer.valueOf(ValueMappingTables.mapValue(ByteWriter.readUInt16At(resourceBytes.copy(), getSchedule().getCount(153)) & 65535, 1)));
		// An id that is not in the calendar map gives null. A calendar that is found is linked
		// back to this resource.
		Calendar calendar = getCalendarById(ByteWriter.readInt32At(resourceBytes.copy(), getSchedule().getCount(155)));
		resource.set(Rsc.CALENDAR.Clone(), calendar);
		if (calendar != null)
			calendar.setResource(resource);
		// Type is 1 when schedule entry 166 matches the resource bits, and 0 otherwise.
		resource.set(Rsc.TYPE.Clone(), Integer.valueOf((getSchedule().matchesExtra(166, resourceBits.copy()) ? 1 : 0)));
		resource.set(Rsc.WORK.Clone(), readDuration(resourceBytes.copy(), 205520909).Clone());
		resource.set(Rsc.CAN_LEVEL.Clone(), new NullableBool(getTimephasedHelper().getStandardRate().testBit(resourceBits.copy())));
		// Overtime costs come last because two of them may lie beyond the end of a shorter record.
		readOvertimeCosts(resource, resourceBytes.copy());
	}
	
	private void readNotes(Resource resource, IndexedItems<ByteSlice> index)
	{
		ByteSlice arr = new ByteSlice();
		// The notes entry id comes from the project's options, not from the layout helper.
		int notesPath = getProject().getExtraSettings().getSecond().getOptions().getValue(205520916);
		ByteSlice [] lh = null;
		boolean isError = !index.readInto(notesPath, lh = new ByteSlice [] {(arr)});
		lh[0].copyTo(arr);
		if (isError)
			return;
		String notes = arr.toTrimmedString();
		resource.set(Rsc.NOTES_RTF.Clone(), notes);
	}
	
	private void readOvertimeCosts(Resource resource, ByteSlice resourceBytes)
	{
		resource.setCostAttribute(Rsc.OVERTIME_COST.Clone(), readCurrencyValue(resourceBytes.copy(), 205520943).copy());
		// Remaining and actual overtime cost are read only when 8 bytes exist at both of their
		// offsets; otherwise they are left untouched.
		if (resourceBytes.getLength() >= getSchedule().getSize(205520945) + 8 && resourceBytes.getLength() >= getSchedule().getSize(205520944) + 8)
		{
			resource.setCostAttribute(Rsc.REMAINING_OVERTIME_COST.Clone(), readCurrencyValue(resourceBytes.copy(), 205520945).copy());
			resource.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST.Clone(), readCurrencyValue(resourceBytes.copy(), 205520944).copy());
		}
	}
	
	private static void readTextField(Resource resource, Key<String, Byte> key, IndexedItems<ByteSlice> index, int pathKey)
	{
		ByteSlice arr = new ByteSlice();
		ByteSlice [] lh = null;
		boolean isError = !index.readInto(pathKey, lh = new ByteSlice [] {(arr)});
		arr = lh[0];
		if (isError)
			return;
		// A missing entry returns before this line, so a field that is already set keeps its
		// value.
		resource.set(key.Clone(), ByteWriter.readString(arr.copy()));
	}
	
	protected final void readResourceFields(Resource resource, IndexedItems<ByteSlice> index)
	{
		if (index == null)
			return;
		ByteSlice arr = new ByteSlice();
		// The name is read first, so a calendar linked in readResource that has no name can take
		// the resource's name.
		readTextField(resource, Rsc.NAME.Clone(), index, getLayoutHelper().getId());
		Calendar calendar = resource.get(Rsc.CALENDAR.Clone());
		if (calendar != null && StringUtil.isNullOrEmpty(calendar.getName()))
		{
			calendar.setName(resource.get(Rsc.NAME.Clone()));
		}
		
		readTextField(resource, Rsc.CODE.Clone(), index, getLayoutHelper().getConstraintType());
		readTextField(resource, Rsc.E_MAIL_ADDRESS.Clone(), index, getLayoutHelper().getCalendarId());
		readTextField(resource, Rsc.GROUP.Clone(), index, getLayoutHelper().getUniqueId());
		readTextField(resource, Rsc.INITIALS.Clone(), index, getLayoutHelper().getWbs());
		readTextField(resource, Rsc.MATERIAL_LABEL.Clone(), index, getLayoutHelper().getRemainingWork());
		readTextField(resource, Rsc.PHONETICS.Clone(), index, getLayoutHelper().getNotes());
		readTextField(resource, Rsc.WINDOWS_USER_ACCOUNT.Clone(), index, getLayoutHelper().getSortKey());
		readNotes(resource, index);
		ByteSlice [] lh = new ByteSlice [] {(arr)};
		// Booking type is set to 1 only when the schedule knows id 205521595, the entry exists and
		// its first unsigned 16-bit value is 1. Otherwise it stays unset.
		boolean hasBookingType = getSchedule().hasSize(205521595) && index.readInto(getSchedule().getSize(205521595), lh = new ByteSlice [] {(arr)}) && (ByteWriter.readUInt16At(lh[0].copy(), 0) & 65535) == 1;
		arr = lh[0];
		if (hasBookingType)
		{
			resource.set(Rsc.BOOKING_TYPE.Clone(), Integer.valueOf(1));
		}
		
		// Variances start as the total cost and the total work in hours (150 minutes gives 2.5).
		// updateBaselineVariances replaces them when a baseline 0 exists.
		resource.set(Rsc.COST_VARIANCE.Clone(), Double.valueOf(TypeUtil.toDouble(resource.getCostValue(Rsc.COST), 15)));
		resource.set(Rsc.WORK_VARIANCE.Clone(), Double.valueOf(resource.get(Rsc.WORK.Clone()).getTimeSpanValue().getTotalMinutes() / 60.0));
		boolean hasCostCenter = getSchedule().hasSize(205521697) && index.readInto(getSchedule().getSize(205521697), lh = new ByteSlice [] {(arr)});
		arr = lh[0];
		if (hasCostCenter)
		{
			resource.set(Rsc.COST_CENTER.Clone(), ByteWriter.readString(arr.copy()));
		}
		
		// Only baselines already loaded, for example by readBaselines, can affect the variances
		// computed here.
		updateBaselineVariances(resource);
		// The hyperlink entry id comes from getOutlineLevel; the hyperlink is parsed only when
		// that entry exists.
		boolean readHyperlinks = index.readInto(getLayoutHelper().getOutlineLevel(), lh = new ByteSlice [] {(arr)});
		arr = lh[0];
		if (readHyperlinks)
		{
			HyperlinkSerializer.parseHyperlink(resource, arr.copy());
		}
		
		boolean hasCreated = getSchedule().hasSize(205521622) && index.readInto(getSchedule().getSize(205521622), lh = new ByteSlice [] {(arr)});
		arr = lh[0];
		if (hasCreated)
		{
			resource.setDateAttribute(Rsc.CREATED.Clone(), ByteWriter.readDateIfPresent(arr.copy(), 0).copy());
		}
		
	}
	
	private Duration readDuration(ByteSlice resourceBytes, int index)
	{
		// Reads a scaled span at the schedule offset for index and converts it to a project
		// duration.
		return getProject().toProjectDuration(ByteWriter.readScaledSpan(resourceBytes.copy(), getSchedule().getSize(index)));
	}
	
	private void updateBaselineVariances(Resource resource)
	{
		Baseline baseline = null;
		Iterator<Baseline> listIt = resource.getBaselines().iterator();
		try
		{
			while (listIt.hasNext())
			{
				Baseline current = listIt.next();
				// The first baseline numbered 0 is used, and the loop stops there; the iterator is
				// released in finally.
				if (current.getBaselineNumber() == 0)
				{
					baseline = current;
					break;
				}
				
			}
		}
		finally
		{
			if (TypeUtil.isInstance(listIt, ClosableIterator.class))
				((ClosableIterator)listIt).dispose();
		}
		if (baseline != null)
		{
			// For example, a cost of 1000 against a baseline cost of 800 gives 200.0, and 600 work
			// minutes against 480 gives 2.0 hours.
			resource.set(Rsc.COST_VARIANCE.Clone(), Double.valueOf(TypeUtil.toDouble(CostValue.subtract(resource.getCostValue(Rsc.COST), baseline.copyCostValue()), 15)));
			resource.set(Rsc.WORK_VARIANCE.Clone(), Double.valueOf(ValueAccumulator.subtract(resource.get(Rsc.WORK.Clone()).getTimeSpanValue(), baseline.getWork().getTimeSpanValue()).getTotalMinutes() / 60.0));
		}
		
	}
}
