package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.core.ClosableIterator;
import com.aspose.tasks.private_.core.StringUtil;
import com.aspose.tasks.private_.core.ValueAccumulator;
import com.aspose.tasks.private_.core.ValueComparer;

import java.util.Iterator;

class GraphicalIndicatorWriter
{
	private final ExtendedAttributeDefinition definition;

	public GraphicalIndicatorWriter(ExtendedAttributeDefinition definition)
	{
		this.definition = definition;
	}

	private void writeValue(ByteChunkBuffer sink, java.lang.Object value)
	{
		if (com.aspose.tasks.private_.runtime.TypeUtil.isOfType(value, com.aspose.tasks.private_.core.CostValue.class))
		{
			byte[] buffer = new byte[10];
			MppValueCodec.writeShort((short)5, buffer, 0);
			double cost = com.aspose.tasks.private_.runtime.TypeUtil.toDouble((com.aspose.tasks.private_.core.CostValue) value, 15);
			if(definition.getCfType() == 1)
				cost *= 100;
			MppValueCodec.writeDouble(cost, buffer, 2);
			sink.append(buffer);
		}
		else if (com.aspose.tasks.private_.runtime.TypeUtil.isOfType(value, Double.class))
		{
			byte[] buffer = new byte[10];
			MppValueCodec.writeShort((short)5, buffer, 0);
			double floatingValue = 100 * com.aspose.tasks.private_.runtime.TypeUtil.castTo(value, double.class);
			MppValueCodec.writeDouble(floatingValue, buffer, 2);
			sink.append(buffer);
		}
		else if(com.aspose.tasks.private_.runtime.TypeUtil.isOfType(value, Duration.class) || com.aspose.tasks.private_.runtime.TypeUtil.isOfType(value, ValueAccumulator.class))
		{
			ValueAccumulator accumulator = (com.aspose.tasks.private_.runtime.TypeUtil.isOfType(value, ValueAccumulator.class) ?
					com.aspose.tasks.private_.runtime.TypeUtil.castTo(value, ValueAccumulator.class) : com.aspose.tasks.private_.runtime.TypeUtil.castTo(value, Duration.class).toTimeValue()).normalize();
			byte durationType = com.aspose.tasks.private_.runtime.TypeUtil.isOfType(value, ValueAccumulator.class) ? 2 :
				com.aspose.tasks.private_.runtime.TypeUtil.castTo(value, Duration.class).getTimeUnit();
			
			byte[] buffer = new byte[8];
			MppValueCodec.writeShort((short)3, buffer, 0);
			MppValueCodec.writeTimeValue(accumulator.normalize(), buffer, 2);
			MppValueCodec.writeShort((short)ByteConverter.toUnitCode(durationType), buffer, 6);
			sink.append(buffer);
		}
		else if (com.aspose.tasks.private_.runtime.TypeUtil.isOfType(value, String.class))
		{
			sink.appendShort((short)8);
			sink.append(MppValueCodec.encodeString((String)value));
			
			if(this.definition.getCfType() == 3)
				sink.appendShort((short)0);
		}
		else if (com.aspose.tasks.private_.runtime.TypeUtil.isOfType(value, com.aspose.tasks.private_.core.DateTimeValue.class))
		{
			byte[] buffer = new byte[6];
			MppValueCodec.writeShort((short)19, buffer, 0);
			MppValueCodec.writeShort(com.aspose.tasks.private_.runtime.TypeUtil.castTo(value, com.aspose.tasks.private_.core.DateTimeValue.class).toSerialValue(), buffer, 2);
			sink.append(buffer);
		}
		else if (com.aspose.tasks.private_.runtime.TypeUtil.isOfType(value,Boolean.class))
		{
			byte[] buffer = new byte[4];
			MppValueCodec.writeShort((short)11, buffer, 0);
			MppValueCodec.writeShort(com.aspose.tasks.private_.runtime.TypeUtil.castTo(value, boolean.class) ? (short)1 : (short)0, buffer, 2);
			sink.append(buffer);
		}
		else
		{
			throw new InvalidOperationException(StringUtil.concat(new String[]{qc0.a(new byte[]{}), value != null ? ValueComparer.typeOf(value).getName() : qc0.a(new byte[0])}));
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

				MppValueCodec.writeInt(criteria.getImageIndex(), buffer, 0);
				MppValueCodec.writeInt(criteria.getTest() == 255 ? 0 : 999 + criteria.getTest(), buffer, 4);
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
			if (com.aspose.tasks.private_.runtime.TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	protected void writeIndicatorFlags(GraphicalIndicatorsInfo info, byte[] buffer)
	{
		buffer[0] = ValueUtils.combineBits(buffer[0], (byte)1, info.getShowDataValuesInTooltip());
		buffer[0] = ValueUtils.combineBits(buffer[0], (byte)4, !info.getSummaryRowsInheritFromNonSummaryRows());
		buffer[0] = ValueUtils.combineBits(buffer[0], (byte)8, !info.getProjectSummaryInheritFromNonSummaryRows());
	}

	public final void writeGraphicalIndicator(ByteChunkBuffer sink, ExtendedAttributeDefinition definition, byte[] buffer, int startOffset)
	{
		if (definition.getGraphicalIndicator() == null)
		{
			return;
		}

		GraphicalIndicatorsInfo.CriteriaLists tuple = definition.getGraphicalIndicator().getCriteriaLists();
		if (tuple.getNonSummaryCriteria().size() > 0)
		{
			buffer[0] = (byte)(buffer[0] & 255 | 3);
			writeCriteria(tuple.getNonSummaryCriteria(), sink);
			MppValueCodec.writeInt(sink.getSize() - startOffset, buffer, 24);
			MppValueCodec.writeInt(sink.getSize() - startOffset, buffer, 28);
		}

		if (tuple.getSummaryCriteria().size() > 0)
		{
			buffer[0] = (byte)(buffer[0] & 255 | 3);
			writeCriteria(tuple.getSummaryCriteria(), sink);
			MppValueCodec.writeInt(sink.getSize() - startOffset, buffer, 28);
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
