/*
 * Serialises the graphical indicator criteria of an extended attribute definition into a byte
 * sink. writeGraphicalIndicator walks the non-summary, summary and project-summary lists in that
 * order. It passes each non-empty list to writeCriteria and records running lengths in a header
 * buffer supplied by the caller. Each criterion becomes an 8-byte header plus values from
 * writeCriteriaValue, which emits either a field-link id or a tagged record from writeValue.
 * writeValue reads cfType from the constructor's definition, not from the one passed to
 * writeGraphicalIndicator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class GraphicalIndicatorWriter
{
	private final ExtendedAttributeDefinition definition;

	public GraphicalIndicatorWriter(ExtendedAttributeDefinition definition)
	{
		this.definition = definition;
	}

	/**
	 * Each record is a 2-byte tag followed by a payload: 5 with a double for cost and Double
	 * values, 3 with a time value and unit code for durations, 8 with encoded text for strings, 19
	 * with a serial short for dates, and 11 with 1 or 0 for booleans.
	 */
	private void writeValue(ByteChunkBuffer sink, java.lang.Object value)
	{
		if (TypeUtil.isInstance(value, com.aspose.tasks.private_.runtime.CostValue.class))
		{
			byte[] buffer = new byte[10];
			ByteWriter.writeShort((short)5, buffer, 0);
			double cost = TypeUtil.toDouble((com.aspose.tasks.private_.runtime.CostValue) value, 15);
			// Costs are scaled by 100 only when cfType is 1, so 12.5 is written as 1250.0. Plain
			// Double values are always scaled, so 0.25 is written as 25.0.
			if(definition.getCfType() == 1)
				cost *= 100;
			ByteWriter.writeDouble(cost, buffer, 2);
			sink.append(buffer);
		}
		else if (TypeUtil.isInstance(value, Double.class))
		{
			byte[] buffer = new byte[10];
			ByteWriter.writeShort((short)5, buffer, 0);
			double floatingValue = 100 * TypeUtil.cast(value, double.class);
			ByteWriter.writeDouble(floatingValue, buffer, 2);
			sink.append(buffer);
		}
		else if(TypeUtil.isInstance(value, Duration.class) || TypeUtil.isInstance(value, ValueAccumulator.class))
		{
			ValueAccumulator accumulator = (TypeUtil.isInstance(value, ValueAccumulator.class) ?
					TypeUtil.cast(value, ValueAccumulator.class) : TypeUtil.cast(value, Duration.class).toTimeValue()).normalize();
			// A ValueAccumulator always gets unit 2, while a Duration passes its own time unit to
			// toUnitCode for the short at offset 6.
			byte durationType = TypeUtil.isInstance(value, ValueAccumulator.class) ? 2 :
				TypeUtil.cast(value, Duration.class).getTimeUnit();
			
			byte[] buffer = new byte[8];
			ByteWriter.writeShort((short)3, buffer, 0);
			ByteWriter.writeTimeValue(accumulator.normalize(), buffer, 2);
			ByteWriter.writeShort((short)ByteConverter.toUnitCode(durationType), buffer, 6);
			sink.append(buffer);
		}
		else if (TypeUtil.isInstance(value, String.class))
		{
			sink.appendShort((short)8);
			sink.append(ByteWriter.encodeString((String)value));
			
			// Only cfType 3 adds a trailing zero short after the text.
			if(this.definition.getCfType() == 3)
				sink.appendShort((short)0);
		}
		else if (TypeUtil.isInstance(value, com.aspose.tasks.private_.runtime.DateTimeValue.class))
		{
			byte[] buffer = new byte[6];
			ByteWriter.writeShort((short)19, buffer, 0);
			ByteWriter.writeShort(TypeUtil.cast(value, com.aspose.tasks.private_.runtime.DateTimeValue.class).toSerialValue(), buffer, 2);
			sink.append(buffer);
		}
		else if (TypeUtil.isInstance(value,Boolean.class))
		{
			byte[] buffer = new byte[4];
			ByteWriter.writeShort((short)11, buffer, 0);
			ByteWriter.writeShort(TypeUtil.cast(value, boolean.class) ? (short)1 : (short)0, buffer, 2);
			sink.append(buffer);
		}
		else
		{
			// Any other type, null included, ends in an InvalidOperationException whose message
			// carries the runtime type name when there is a value.
			throw new InvalidOperationException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), value != null ? ObjectEquality.getType(value).getName() : StringDecoder.decode(new byte[0])}));
		}
	}

	final void writeCriteria(com.aspose.tasks.private_.collection.AssignmentList<GraphicalIndicatorCriteria> list, ByteChunkBuffer sink)
	{
		Iterator iterator = list.iterator();
		try
		{
			while (iterator.hasNext())
			{
				GraphicalIndicatorCriteria criteria = (GraphicalIndicatorCriteria) iterator.next();
				byte[] buffer = new byte[8];
				sink.append(buffer);

				ByteWriter.writeInt(criteria.getImageIndex(), buffer, 0);
				// Test 255 is stored as 0 and writes no values. Other tests are offset by 999, so
				// test 3 is stored as 1002. Tests 1 and 9 take two values, and every other test
				// takes one.
				ByteWriter.writeInt(criteria.getTest() == 255 ? 0 : 999 + criteria.getTest(), buffer, 4);
				switch (criteria.getTest())
				{
				case 255:
					break;
				case 1:
				case 9:
					writeCriteriaValue(sink, criteria.getValue1());
					writeCriteriaValue(sink, criteria.getValue2());
					break;
				default:
					writeCriteriaValue(sink, criteria.getValue1());
					break;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	protected void writeIndicatorFlags(GraphicalIndicatorsInfo info, byte[] buffer)
	{
		// Mask 1 follows the tooltip setting, while masks 4 and 8 receive the negated inheritance
		// settings for summary and project-summary rows.
		buffer[0] = CollectionUtil.combineBits(buffer[0], (byte)1, info.getShowDataValuesInTooltip());
		buffer[0] = CollectionUtil.combineBits(buffer[0], (byte)4, !info.getSummaryRowsInheritFromNonSummaryRows());
		buffer[0] = CollectionUtil.combineBits(buffer[0], (byte)8, !info.getProjectSummaryInheritFromNonSummaryRows());
	}

	public final void writeGraphicalIndicator(ByteChunkBuffer sink, ExtendedAttributeDefinition definition, byte[] buffer, int startOffset)
	{
		if (definition.getGraphicalIndicator() == null)
		{
			return;
		}

		GraphicalIndicatorsInfo.CriteriaLists tuple = definition.getGraphicalIndicator().getCriteriaLists();
		// After the non-summary block, offsets 24 and 28 both receive the bytes written since
		// startOffset, and the summary block then moves offset 28 forward. With startOffset 100
		// and sink sizes 140 and 170, offset 24 holds 40 and offset 28 holds 70. An empty list
		// leaves its offsets untouched.
		if (tuple.getNonSummaryCriteria().size() > 0)
		{
			buffer[0] = (byte)(buffer[0] & 255 | 3);
			writeCriteria(tuple.getNonSummaryCriteria(), sink);
			ByteWriter.writeInt(sink.getSize() - startOffset, buffer, 24);
			ByteWriter.writeInt(sink.getSize() - startOffset, buffer, 28);
		}

		if (tuple.getSummaryCriteria().size() > 0)
		{
			buffer[0] = (byte)(buffer[0] & 255 | 3);
			writeCriteria(tuple.getSummaryCriteria(), sink);
			ByteWriter.writeInt(sink.getSize() - startOffset, buffer, 28);
		}

		if (tuple.getProjectSummaryCriteria().size() > 0)
		{
			buffer[0] = (byte)(buffer[0] & 255 | 3);
			writeCriteria(tuple.getProjectSummaryCriteria(), sink);
		}

		writeIndicatorFlags(definition.getGraphicalIndicator(), buffer);
	}

	private void writeCriteriaValue(ByteChunkBuffer sink, GraphicalIndicatorCriteriaValue value)
	{
		// A field link is written as 7 followed by its raw value, which must be an Integer. Any
		// other value is written as 1 followed by writeValue's tagged record.
		sink.appendInt(value.isFieldLink() ? 7 : 1);
		if (value.isFieldLink())
		{
			sink.appendInt(((Integer)value.getRawValue()));
		}
		else
		{
			writeValue(sink, value.getRawValue());
		}
	}
}
