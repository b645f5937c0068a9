package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;

class TaskSerializer implements EntryProcessor<FieldDefinition2>
{
	@Override
	public final void process(FieldDefinition2 value, FieldWriter writer)
	{
		FieldDefinition2 fd = value;
		writer.writeStringElement(ByteArrays.decode(new byte[] {}), fd.getLookupUid());
		writer.writeStringElement(ByteArrays.decode(new byte[] {}), fd.getFieldId());
		writer.writeStringElement(ByteArrays.decode(new byte[] {}), fd.getFieldName());
		writer.writeStringElement(ByteArrays.decode(new byte[] {}), fd.getAlias());
		writer.writeStringElement(ByteArrays.decode(new byte[] {}), fd.getPhoneticAlias());
		writer.writeBoolean(ByteArrays.decode(new byte[] {}), fd.isLeafOnly());
		writer.writeNullableBoolean(ByteArrays.decode(new byte[] {}), fd.getAllLevelsRequired().Clone());
		if (fd.getDataType() > 0) writer.writeInt(ByteArrays.decode(new byte[] {}), fd.getDataType());
		writer.writeBoolean(ByteArrays.decode(new byte[] {}), fd.isResourceSubstitutionEnabled());
		writer.writeBoolean(ByteArrays.decode(new byte[] {}), fd.isRequired());
		writer.writeBoolean(ByteArrays.decode(new byte[] {}), fd.isEnterprise());
		writer.writeBoolean(ByteArrays.decode(new byte[] {}), fd.isOnlyTableValuesAllowed());
		if (fd.getMasks() != null && fd.getMasks().size() > 0)
		{
			writer.startElement(ByteArrays.decode(new byte[] {}));
			writer.writeEach(fd.getMasks(), new OutlineMaskSerializer(), ByteArrays.decode(new byte[] {}));
			writer.endElement();
		}

		if (fd.getValues() != null && fd.getValues().size() > 0)
		{
			writer.startElement(ByteArrays.decode(new byte[] {}));
			writer.writeEach(fd.getValues(), new PredecessorSerializer(), ByteArrays.decode(new byte[] {}));
			writer.endElement();
		}
	}

	private static class PredecessorSerializer implements EntryProcessor<OutlineValueRecord>
	{
		private final GenericDictionary<Integer, String> labels = new ItemMap<Integer, String>();

		public PredecessorSerializer()
		{
			labels.addItem(0, null);
			labels.addItem(Integer.valueOf(1), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(2), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(3), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(4), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(5), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(6), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(7), ByteArrays.decode(new byte[] {}));
		}

		@Override
		public final void process(OutlineValueRecord value, FieldWriter writer)
		{
			OutlineValueRecord n = value;
			writer.writeInt(ByteArrays.decode(new byte[] {}), n.getValueId());
			writer.writeStringElement(ByteArrays.decode(new byte[] {}), StringUtil.normalize(n.getAttributes().getAttribute(ByteArrays.decode(new byte[] {}))));
			writer.writeInt(ByteArrays.decode(new byte[] {}), n.getParentValueId());
			writer.writeStringElement(ByteArrays.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, labels, n.getType()));
			if (n.getType() == 2)
			{
				int dc = 7;
				if (n.getDurations().isPresent())
				{
					Duration duration = n.getDurations().get();
					dc = ByteConverter.toCode(duration.getTimeUnit());
				}
				writer.writeInt(ByteArrays.decode(new byte[] {}), dc);
			}

			writer.writeNullableBoolean(ByteArrays.decode(new byte[] {}), n.getFlag().Clone());
			String val = n.getValue();
			if (n.getType() == 3 || n.getType() == 4)
			{
				CostValue d = (n.getType() == 3 ? new CostValue(ByteArrays.decode(new byte[] {})) : new CostValue(ByteArrays.decode(new byte[] {}))).copy();
				try
				{
					val = CostValue.parseWithFormat(LocalizedParser.parseTime(n.getValue()), d).format(CharsetProvider.getCurrent());
				}
				catch (ArgumentNullException e)
				{
					val = StringUtil.EMPTY;
				}
				catch (FormatException e)
				{
				}
			}

			writer.writeStringElement(ByteArrays.decode(new byte[] {}), val);
			if (!StringUtil.isEmpty(n.getDescription())) writer.writeStringElement(ByteArrays.decode(new byte[] {}), n.getDescription());
		}
	}

	private final static class OutlineMaskSerializer implements EntryProcessor<OutlineMask>
	{
		private final GenericDictionary<Integer, String> labels = new ItemMap<Integer, String>();

		public OutlineMaskSerializer()
		{
			labels.addItem(0, null);
			labels.addItem(Integer.valueOf(1), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(2), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(3), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(4), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(5), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(6), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(7), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(8), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(9), ByteArrays.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(10), ByteArrays.decode(new byte[] {}));
		}

		@Override
		public final void process(OutlineMask value, FieldWriter writer)
		{
			OutlineMask root = value;
			writer.writeInt(ByteArrays.decode(new byte[] {}), root.getLevel());
			writer.writeStringElement(ByteArrays.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, labels, root.getType()));
			writer.writeInt(ByteArrays.decode(new byte[] {}), root.getLength());
			writer.writeStringElement(ByteArrays.decode(new byte[] {}), root.getSeparator());
		}
	}
}
