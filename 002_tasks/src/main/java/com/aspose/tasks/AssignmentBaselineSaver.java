/*
 * Reads one assignment baseline from a record of indexed byte slices and attaches it to a resource
 * assignment. The constructor builds the fixed-data instance of the given type. When the project
 * settings are a TaskFieldMapping that reports itself available, the mapping writes its fields
 * into that instance. readBaseline finds column positions through the mapping's view and requires
 * a real start date and nonzero work. It then fills finish, cost and amount where present and
 * passes the remaining values to BaselineUtils.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

class AssignmentBaselineSaver<T extends FieldOffsetTable3> extends
	ResourceAssignmentReader2
{
	public AssignmentBaselineSaver(final Class<T> cls, final Project project)
	{
		super(project);
		itemType = cls;
		// Fixed data must exist before the mapping writes into it, because writeFields receives
		// getFixedData().
		setFixedData(TypeUtil.newInstance(cls));
		final TaskFieldMapping tingTable = TypeUtil.as(getProject().getSettings(), TaskFieldMapping.class);
		if (tingTable != null && tingTable.isAvailable())
		{
			tingTable.writeFields(getFixedData(), null);
		}
	}

	private Class<T> itemType;

	@Override
	protected OutlineCodeWriter4 buildDefaultIndexMap()
	{
		return new ExtendedAttributeWriter6(getProject());
	}

	@Override
	protected boolean readBaseline(final ResourceAssignment assignment,
		final ByteSlice segment, final IndexedItems<ByteSlice> rawData)
	{
		// A null record means there is no baseline, so nothing is added and false is returned.
		if (rawData == null)
		{
			return false;
		}

		// Start defaults to the minimum date and work defaults to zero. If either slice is empty,
		// these defaults make the check below reject the record.
		final Optional<DateTimeValue> start = new
			Optional<DateTimeValue>(DateTimeValue.MIN_VALUE.copy());
		final ValueAccumulator work = ValueAccumulator.ZERO.copy();

		final ProjectDataBuffer indexMap = getMapping().getView();

		final ByteSlice startIndex = rawData.valueAt(indexMap.getFlagIndex().getColumns());

		final ByteSlice durIndex = rawData.valueAt(indexMap.getTextIndex().getColumns());

		// read start and work only when both entries have data
		if (startIndex.getLength() > 0 && durIndex.getLength() > 0)
		{
			BinaryConverter.readOptionalDateReader(startIndex.copy(), 0).copyTo(start);
			BinaryConverter.readDurationTenths(durIndex.copy(), 0).copyTo(work);
		}

		// Rejected when start has no value, start equals the minimum date, or work is zero. For
		// example, an empty duration slice leaves work at ZERO, so b3 is true.
		final boolean b1 = !start.hasValue();
		final boolean b2 = start.hasValue() && DateTimeValue.areEqual(start.getValue(DateTimeValue.class),
			DateTimeValue.MIN_VALUE);
		final boolean b3 = ValueAccumulator.areEqual(work, ValueAccumulator.ZERO);

		if (b1 || b2 || b3)
		{
			// if Start or Work are absent or empty - skip this baseline
			return false;
		}

		final AssignmentBaseline baseline = new AssignmentBaseline();
		baseline.setAssignment(assignment);
		// The baseline is always stored as number 0.
		baseline.setBaselineNumber(0);
		baseline.setStartValue(start.copy());
		baseline.setWork(getProject().toProjectWork(work.copy()).Clone());

		{
			final ByteSlice any = new ByteSlice();
			// readInto reports through a one-element array. The slot is reset to any before each
			// call and its result is copied back, so each optional field reuses one slice.
			final ByteSlice[] anyContainer =
			{
				any
			};

			boolean gotAny = rawData.readInto(indexMap.getDurationIndex().getColumns(),
				anyContainer);
			anyContainer[0].copyTo(any);
			if (gotAny)
			{
				baseline.setFinishValue(new Optional<DateTimeValue>(BinaryConverter.readDateRecordReader(any.copy(), 0).copy()));
			}

			anyContainer[0] = any;
			gotAny = rawData.readInto(indexMap.getStringIndex().getColumns(), anyContainer);
			anyContainer[0].copyTo(any);
			if (gotAny)
			{
				baseline.setCostValue(BinaryConverter.readNumberValueChecked(any.copy(), 0).copy());
			}

			anyContainer[0] = any;
			gotAny = rawData.readInto(indexMap.getNumberIndex().getColumns(), anyContainer);
			anyContainer[0].copyTo(any);
			if (gotAny)
			{
				// The stored double is scaled down by 100, so a raw 2500.0 becomes an amount of
				// 25.0.
				baseline.setAmount(BinaryConverter.readRawDouble(any.copy(), 0) / 100.0);
			}
		}

		BaselineUtils.setFinishValues(baseline, rawData, indexMap.getCount());
		BaselineUtils.setStartValues(baseline, rawData, indexMap.getVersion());

		// Reached only after the checks pass, so a baseline is added only when start and work are
		// valid.
		assignment.getBaselines().add(baseline);
		return true;
	}
}
