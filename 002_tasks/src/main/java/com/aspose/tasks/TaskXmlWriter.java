/*
 * Writes an extended field definition as XML child elements through an XmlElementWriter, in a
 * fixed order. Plain properties come first, then two optional collections, outline masks and
 * lookup values, each wrapped in one container element and written item by item by a nested
 * consumer. The nested consumers map integer type codes to labels through lookup tables built in
 * their constructors. The value writer also scales cost values and, for one type, writes a
 * duration unit code.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TaskXmlWriter implements ItemConsumer<ExtendedFieldDefinition>
{
	@Override
	public final void accept(ExtendedFieldDefinition item, XmlElementWriter output)
	{
		ExtendedFieldDefinition field = item;

		output.writeOptionalString(StringDecoder.decode(new byte[]{}), field.getGuid());
		output.writeOptionalString(StringDecoder.decode(new byte[]{}), field.getFieldId());
		output.writeOptionalString(StringDecoder.decode(new byte[]{}), field.getFieldName());
		output.writeOptionalString(StringDecoder.decode(new byte[]{}), field.getName());
		output.writeOptionalString(StringDecoder.decode(new byte[]{}), field.getPhoneticAlias());
		output.writeBoolean(StringDecoder.decode(new byte[]{}), field.isLeafOnly());
		output.writeNullableBool(StringDecoder.decode(new byte[]{}), field.getAllLevelsRequired().Clone());

		// The lookup uid is written only when it is positive; zero or a negative value leaves the
		// element out.
		if (field.getLookupUid() > 0)
		{
			output.writeInt(StringDecoder.decode(new byte[]{}), field.getLookupUid());
		}

		output.writeBoolean(StringDecoder.decode(new byte[]{}), field.isEnterpriseFlag());
		output.writeBoolean(StringDecoder.decode(new byte[]{}), field.isResourceSubstitutionEnabled());
		output.writeBoolean(StringDecoder.decode(new byte[]{}), field.isEnterprise());
		output.writeBoolean(StringDecoder.decode(new byte[]{}), field.isOnlyTableValuesAllowed());

		// The container is written only for a non-null, non-empty mask list, so an empty list
		// produces no empty element.
		if (field.getMasks() != null && field.getMasks().size() > 0)
		{
			output.startElement(StringDecoder.decode(new byte[]{}));
			// A new mask writer, with its label table, is built for each definition written.
			output.writeEach(field.getMasks(), new OutlineMaskWriter(), StringDecoder.decode(new byte[]{}));
			output.endElement();
		}

		if (field.getValues() != null && field.getValues().size() > 0)
		{
			// Values follow the same rule as masks: no container unless at least one value exists.
			output.startElement(StringDecoder.decode(new byte[]{}));
			output.writeEach(field.getValues(), new ConstraintWriter(), StringDecoder.decode(new byte[]{}));
			output.endElement();
		}
	}

	/**
	 * Writes one outline mask: its level, type label, length and separator, in that order.
	 */
	private static final class OutlineMaskWriter implements ItemConsumer<OutlineMask>
	{
		private final GenericDictionary<Integer, String> labels = new Dictionary<Integer, String>();

		public OutlineMaskWriter()
		{
			// Type code 0 maps to null rather than to a label.
			labels.addItem(0, null);
			labels.addItem(1, StringDecoder.decode(new byte[]{}));
			labels.addItem(2, StringDecoder.decode(new byte[]{}));
			labels.addItem(3, StringDecoder.decode(new byte[]{}));
			labels.addItem(4, StringDecoder.decode(new byte[]{}));
			labels.addItem(5, StringDecoder.decode(new byte[]{}));
			labels.addItem(6, StringDecoder.decode(new byte[]{}));
			labels.addItem(7, StringDecoder.decode(new byte[]{}));
			labels.addItem(8, StringDecoder.decode(new byte[]{}));
			labels.addItem(9, StringDecoder.decode(new byte[]{}));
			labels.addItem(10, StringDecoder.decode(new byte[]{}));
		}

		@Override
		public final void accept(OutlineMask mask, XmlElementWriter output)
		{
			OutlineMask m = mask;

			output.writeInt(StringDecoder.decode(new byte[]{}), m.getLevel());
			output.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class,
				String.class, labels, m.getType()));
			output.writeInt(StringDecoder.decode(new byte[]{}), m.getLength());
			output.writeOptionalString(StringDecoder.decode(new byte[]{}), m.getSeparator());
		}
	}

	/**
	 * Writes one lookup value: id, formatted amount, parent id and type label, then type-dependent
	 * data, the flag, the value and an optional description.
	 */
	private static class ConstraintWriter implements ItemConsumer<OutlineValueData>
	{
		private final GenericDictionary<Integer, String> labels = new Dictionary<Integer, String>();

		public ConstraintWriter()
		{
			labels.addItem(0, null);
			labels.addItem(1, StringDecoder.decode(new byte[]{}));
			labels.addItem(2, StringDecoder.decode(new byte[]{}));
			labels.addItem(3, StringDecoder.decode(new byte[]{}));
			labels.addItem(4, StringDecoder.decode(new byte[]{}));
			labels.addItem(5, StringDecoder.decode(new byte[]{}));
			labels.addItem(6, StringDecoder.decode(new byte[]{}));
			labels.addItem(7, StringDecoder.decode(new byte[]{}));
		}

		@Override
		public final void accept(OutlineValueData o, XmlElementWriter output)
		{
			OutlineValueData ov = o;

			output.writeInt(StringDecoder.decode(new byte[]{}), ov.getValueId());
			output.writeOptionalString(StringDecoder.decode(new byte[]{}), StringUtil.normalize(ov.getAmount().toString(StringDecoder.decode(new byte[]{}))));
			output.writeInt(StringDecoder.decode(new byte[]{}), ov.getParentValueId());
			output.writeOptionalString(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(Integer.class, String.class,
				labels, ov.getType()));

			// Only type 2 values carry a unit code, and the code falls back to 7 when the value
			// has no duration.
			if (ov.getType() == 2)
			{
				int value = 7;
				if (ov.getDuration().hasValue())
				{
					value = ByteConverter.lookupIntCode(((Duration) ov.getDuration().getValue()).getTimeUnit());
				}
				output.writeInt(StringDecoder.decode(new byte[]{}), value);
			}

			output.writeNullableBool(StringDecoder.decode(new byte[]{}), ov.getNullableFlag().Clone());

			String value = ov.getValue();
			// Types 3 and 4 are multiplied by a fixed cost factor chosen by type, and the product
			// is formatted for the current culture.
			if (ov.getType() == 3 || ov.getType() == 4)
			{
				CostValue cost = (ov.getType() == 3 ? new CostValue(StringDecoder.decode(new byte[]{})) :
					new CostValue(StringDecoder.decode(new byte[]{}))).copy();
				try
				{
					value = CostValue.multiply(NumberParsing.parseValue(ov.getValue()), cost).toString(CultureInfo.getCurrentCulture());
				}
				catch (ArgumentNullException e)
				{
					value = StringUtil.EMPTY;
				}
				catch (FormatException e)
				{
					// an unparsable value is written unchanged
				}
			}
			output.writeOptionalString(StringDecoder.decode(new byte[]{}), value);

			// The description element is written only when the description is non-empty.
			if (!StringUtil.isNullOrEmpty(ov.getDescription()))
			{
				output.writeOptionalString(StringDecoder.decode(new byte[]{}), ov.getDescription());
			}
		}
	}
}
