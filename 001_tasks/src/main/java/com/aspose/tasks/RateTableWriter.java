/*
 * Writes one Rate entry through a FieldWriter in a fixed order: start and end dates, rate table
 * label, standard rate, overtime rate, then cost per use. Integer codes held by the rate become
 * strings through two static lookup tables, built once when the class loads. process stores the
 * rate and writer in fields that the two private helpers read, so the helpers depend on process
 * having set them first. Two concurrent calls on one instance would overwrite each other's fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class RateTableWriter implements EntryProcessor<Rate>
{
	/**
	 * Format codes 0 to 6 map to rateFormats labels; rate table codes 0 to 4 map to rateTables
	 * labels.
	 */
	private static final GenericDictionary<java.lang.Integer, java.lang.String> rateFormats;
	private static final GenericDictionary<java.lang.Integer, java.lang.String> rateTables;

	static
	{
		rateTables = new Dictionary<java.lang.Integer, java.lang.String>();
		rateTables.addItem(0, StringDecoder.decode(new byte[]{}));
		rateTables.addItem(1, StringDecoder.decode(new byte[]{}));
		rateTables.addItem(2, StringDecoder.decode(new byte[]{}));
		rateTables.addItem(3, StringDecoder.decode(new byte[]{}));
		rateTables.addItem(4, StringDecoder.decode(new byte[]{}));

		rateFormats = new Dictionary<java.lang.Integer, java.lang.String>();
		rateFormats.addItem(0, StringDecoder.decode(new byte[]{}));
		rateFormats.addItem(1, StringDecoder.decode(new byte[]{}));
		rateFormats.addItem(2, StringDecoder.decode(new byte[]{}));
		rateFormats.addItem(3, StringDecoder.decode(new byte[]{}));
		rateFormats.addItem(4, StringDecoder.decode(new byte[]{}));
		rateFormats.addItem(5, StringDecoder.decode(new byte[]{}));
		rateFormats.addItem(6, StringDecoder.decode(new byte[]{}));
	}

	private Rate rate;
	private FieldWriter writer;

	@Override
	public final void process(Rate instance, final FieldWriter writer)
	{
		rate = instance;
		this.writer = writer;
		writer.writeDate(StringDecoder.decode(new byte[]{}), rate.getRatesFromValue());
		writer.writeDate(StringDecoder.decode(new byte[]{}), rate.getRatesToValue());
		// The rate's table number picks its label from rateTables, keyed by the boxed integer
		// code.
		writer.writeStringElement(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(java.lang.Integer.class, java.lang.String.class, rateTables, java.lang.Integer.valueOf(rate.getRateTable())));
		// Standard rate is written before overtime rate, each followed by its own optional format
		// element, so the element order stays fixed.
		writeStandardRate();
		writeOvertimeRate();
		// Cost per use is multiplied by 100 before writing, so a value of 2.5 is written as 250.
		writer.writeDecimal(StringDecoder.decode(new byte[]{}), CostValue.multiply(rate.getCostPerUseValue(), TypeUtil.toDecimal(java.lang.Integer.valueOf(100), 9)).copy());

	}

	private void writeOvertimeRate()
	{
		writer.writeDecimal(StringDecoder.decode(new byte[]{}), rate.getOvertimeRateValue().copy());
		// A format code of -1 skips the format element entirely, leaving only the rate value
		// written above.
		if (rate.getOvertimeRateFormat() != -1)
		{
			writer.writeStringElement(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(java.lang.Integer.class, java.lang.String.class, rateFormats, java.lang.Integer.valueOf(rate.getOvertimeRateFormat())));
		}
	}

	private void writeStandardRate()
	{
		writer.writeDecimal(StringDecoder.decode(new byte[]{}), rate.getStandardRateValue().copy());
		if (rate.getStandardRateFormat() != -1)
		{
			writer.writeStringElement(StringDecoder.decode(new byte[]{}), DictionaryUtils.getValue(java.lang.Integer.class, java.lang.String.class, rateFormats, java.lang.Integer.valueOf(rate.getStandardRateFormat())));
		}
	}

}
