/*
 * Reads rate entries from XML elements into Rate objects of a RateCollection. loadRates hands the
 * records to the inherited list reader together with a factory that makes each new item through
 * the collection's createDefaultRate. readItem then fills one Rate field by field. Two static
 * tables turn the text of the rate table and rate format elements into small integer indices.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class RateTableLoader extends AbstractValueReader<Rate> {
	private static final GenericDictionary<String, Integer> rateTableIndices;
	private static final GenericDictionary<String, Integer> rateFormatIndices;

	static {
		rateTableIndices = new Dictionary<String, Integer>();
		// Maps the decoded rate table names to the indices 0 to 4.
		rateTableIndices.addItem(StringDecoder.decode(new byte[] {}), 0);
		rateTableIndices.addItem(StringDecoder.decode(new byte[] {}), 1);
		rateTableIndices.addItem(StringDecoder.decode(new byte[] {}), 2);
		rateTableIndices.addItem(StringDecoder.decode(new byte[] {}), 3);
		rateTableIndices.addItem(StringDecoder.decode(new byte[] {}), 4);

		rateFormatIndices = new Dictionary<String, Integer>();
		// Maps the decoded format names to the indices 0 to 6.
		rateFormatIndices.addItem(StringDecoder.decode(new byte[] {}), 0);
		rateFormatIndices.addItem(StringDecoder.decode(new byte[] {}), 1);
		rateFormatIndices.addItem(StringDecoder.decode(new byte[] {}), 2);
		rateFormatIndices.addItem(StringDecoder.decode(new byte[] {}), 3);
		rateFormatIndices.addItem(StringDecoder.decode(new byte[] {}), 4);
		rateFormatIndices.addItem(StringDecoder.decode(new byte[] {}), 5);
		rateFormatIndices.addItem(StringDecoder.decode(new byte[] {}), 6);
	}

	public RateTableLoader(Project project, ExpressionBuilder handle) {
		super(project, handle, 8L);
	}

	public final ItemList<Rate> loadRates(AssignmentList<XmlElement> records, String area, RateCollection target) {
		// The target collection supplies every new Rate, so the items read belong to that
		// collection's default-rate creation.
		return readListFrom(records, area, new CollectionRateSource(target));
	}

	@Override
	public Rate readItem(XmlElement source, Rate value) {
		Rate rate = value;
		// readItem fills the passed-in rate and returns that same object. The owner receives the
		// rate first and is cleared after the last field, so these two calls bracket every read.
		this.owner.assignValue(rate);
		TextHolder holder = this.owner.addGroup();
		// The holder's text is replaced before each field read, in step with the reads that
		// follow.
		holder.setValue(StringDecoder.decode(new byte[] {}));

		rate.setRatesFromValue(ObjectParsers.parseDateTime(rate, StringDecoder.decode(new byte[] {}),
				readString(source, StringDecoder.decode(new byte[] {})), this.getErrorHandler())
						.copy());

		holder.setValue(StringDecoder.decode(new byte[] {}));
		rate.setRatesToValue(ObjectParsers.parseDateTime(rate, StringDecoder.decode(new byte[] {}),
				readString(source, StringDecoder.decode(new byte[] {})), this.getErrorHandler())
						.copy());
		holder.setValue(StringDecoder.decode(new byte[] {}));
		// The lookup gets 0 as its last argument here, and -1 for both format fields.
		rate.setRateTable(DictionaryUtils.getIntValueByName(rateTableIndices,
				readString(source, StringDecoder.decode(new byte[] {})), 0));
		holder.setValue(StringDecoder.decode(new byte[] {}));
		rate.setStandardRateValue(readDecimal(source, StringDecoder.decode(new byte[] {})).copy());
		holder.setValue(StringDecoder.decode(new byte[] {}));
		rate.setStandardRateFormat(DictionaryUtils.getIntValueByName(rateFormatIndices,
				readString(source, StringDecoder.decode(new byte[] {})), -1));

		holder.setValue(StringDecoder.decode(new byte[] {}));
		// Cost per use and the overtime rate go through normalizeMoney before being stored as
		// BigDecimal. The overtime rate is read as a string and parsed by parseMoneyValue, while
		// the standard rate and cost per use come from readDecimal.
		rate.setCostPerUse(TextValueHelper.normalizeMoney(
				readDecimal(source, StringDecoder.decode(new byte[] {})).copy()).toBigDecimal());
		holder.setValue(StringDecoder.decode(new byte[] {}));
		rate.setOvertimeRateFormat(DictionaryUtils.getIntValueByName(rateFormatIndices,
				readString(source, StringDecoder.decode(new byte[] {})), -1));
		holder.setValue(StringDecoder.decode(new byte[] {}));
		rate.setOvertimeRate(
				TextValueHelper.normalizeMoney(TextValueHelper
						.parseMoneyValue(
								readString(source, StringDecoder.decode(new byte[] {}))).copy())
						.toBigDecimal());
		this.owner.clear();

		return rate;
	}

	private static final class CollectionRateSource implements TextValueHelper.ValueFactory {
		private final RateCollection collection;

		public CollectionRateSource(RateCollection collection) {
			this.collection = collection;
		}

		public final Rate getRate(Project project) {
			// The project argument is ignored; every rate comes from the collection.
			return collection.createDefaultRate();
		}

		@Override
		public Object create(Project project) {
			return this.getRate(project);
		}
	}
}
