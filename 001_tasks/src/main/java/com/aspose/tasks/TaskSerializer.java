/*
 * Writes a custom field definition through a FieldWriter as a series of named elements. The order
 * is identifiers, name and aliases, flags, the data type when it is positive, then optional nested
 * groups of outline masks and of value-list entries. Each nested group is written by its own
 * nested serializer. Both serializers map integer type codes to labels through a dictionary filled
 * in their constructors. Value entries of types 3 and 4 are reformatted as cost values in the
 * current culture before they are written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class TaskSerializer implements EntryProcessor<FieldDefinition2>
{
	@Override
	public final void process(FieldDefinition2 value, FieldWriter writer)
	{
		FieldDefinition2 fd = value;
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), fd.getLookupUid());
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), fd.getFieldId());
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), fd.getFieldName());
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), fd.getAlias());
		writer.writeStringElement(StringDecoder.decode(new byte[] {}), fd.getPhoneticAlias());
		writer.writeBoolean(StringDecoder.decode(new byte[] {}), fd.isLeafOnly());
		writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), fd.getAllLevelsRequired().Clone());
		// Written only for a data type above zero; zero or a negative value leaves the element
		// out.
		if (fd.getDataType() > 0) writer.writeInt(StringDecoder.decode(new byte[] {}), fd.getDataType());
		writer.writeBoolean(StringDecoder.decode(new byte[] {}), fd.isResourceSubstitutionEnabled());
		writer.writeBoolean(StringDecoder.decode(new byte[] {}), fd.isRequired());
		writer.writeBoolean(StringDecoder.decode(new byte[] {}), fd.isEnterprise());
		writer.writeBoolean(StringDecoder.decode(new byte[] {}), fd.isOnlyTableValuesAllowed());
		// The masks group is written only when there is at least one mask; a null or empty list
		// writes no element at all.
		if (fd.getMasks() != null && fd.getMasks().size() > 0)
		{
			writer.startElement(StringDecoder.decode(new byte[] {}));
			writer.writeEach(fd.getMasks(), new OutlineMaskSerializer(), StringDecoder.decode(new byte[] {}));
			writer.endElement();
		}

		// Same rule for the value list: no group when it is null or empty.
		if (fd.getValues() != null && fd.getValues().size() > 0)
		{
			writer.startElement(StringDecoder.decode(new byte[] {}));
			writer.writeEach(fd.getValues(), new PredecessorSerializer(), StringDecoder.decode(new byte[] {}));
			writer.endElement();
		}
	}

	private static class PredecessorSerializer implements EntryProcessor<OutlineValueRecord>
	{
		/**
		 * Maps an entry's type code to the label that is written for it.
		 */
		private final GenericDictionary<Integer, String> labels = new Dictionary<Integer, String>();

		public PredecessorSerializer()
		{
			// Code 0 is registered with a null label.
			labels.addItem(0, null);
			labels.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[] {}));
		}

		@Override
		public final void process(OutlineValueRecord value, FieldWriter writer)
		{
			OutlineValueRecord n = value;
			writer.writeInt(StringDecoder.decode(new byte[] {}), n.getValueId());
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), StringUtil.normalize(n.getAttributes().getAttribute(StringDecoder.decode(new byte[] {}))));
			writer.writeInt(StringDecoder.decode(new byte[] {}), n.getParentValueId());
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, labels, n.getType()));
			// Type 2 entries also get a time-unit code: 7 when no duration is present, otherwise
			// the code of the duration's time unit.
			if (n.getType() == 2)
			{
				int dc = 7;
				if (n.getDurations().isPresent())
				{
					Duration duration = n.getDurations().get();
					dc = ByteConverter.toCode(duration.getTimeUnit());
				}
				writer.writeInt(StringDecoder.decode(new byte[] {}), dc);
			}

			writer.writeNullableBoolean(StringDecoder.decode(new byte[] {}), n.getFlag().Clone());
			String val = n.getValue();
			if (n.getType() == 3 || n.getType() == 4)
			{
				// A format CostValue is chosen by whether the type is 3 or 4.
				CostValue d = (n.getType() == 3 ? new CostValue(StringDecoder.decode(new byte[] {})) : new CostValue(StringDecoder.decode(new byte[] {}))).copy();
				try
				{
					// The value is parsed as a time, parsed again with format d and then formatted
					// in the current culture; val changes only if every step succeeds.
					val = CostValue.parseWithFormat(LocalizedParser.parseTime(n.getValue()), d).format(CultureInfo.getCurrentCulture());
				}
				catch (ArgumentNullException e)
				{
					// If any step throws ArgumentNullException, an empty string is written.
					val = StringUtil.EMPTY;
				}
				catch (FormatException e)
				{
				}
			}

			// After a FormatException, val still holds the raw value, so input that cannot be
			// parsed is written unchanged.
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), val);
			// The description element is left out when the description is null or empty.
			if (!StringUtil.isNullOrEmpty(n.getDescription())) writer.writeStringElement(StringDecoder.decode(new byte[] {}), n.getDescription());
		}
	}

	private final static class OutlineMaskSerializer implements EntryProcessor<OutlineMask>
	{
		/**
		 * Mask type codes 0 to 10, with 0 again mapped to null.
		 */
		private final GenericDictionary<Integer, String> labels = new Dictionary<Integer, String>();

		public OutlineMaskSerializer()
		{
			labels.addItem(0, null);
			labels.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(8), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(9), StringDecoder.decode(new byte[] {}));
			labels.addItem(Integer.valueOf(10), StringDecoder.decode(new byte[] {}));
		}

		@Override
		public final void process(OutlineMask value, FieldWriter writer)
		{
			OutlineMask root = value;
			// Each mask writes its level, type label, length and separator in that order.
			writer.writeInt(StringDecoder.decode(new byte[] {}), root.getLevel());
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), DictionaryUtils.getValue(Integer.class, String.class, labels, root.getType()));
			writer.writeInt(StringDecoder.decode(new byte[] {}), root.getLength());
			writer.writeStringElement(StringDecoder.decode(new byte[] {}), root.getSeparator());
		}
	}
}
