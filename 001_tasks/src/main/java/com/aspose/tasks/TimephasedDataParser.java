/*
 * Reads timephased entries from XML nodes and adjusts lists of them against a calendar. readValue
 * fills an entry's type, uid, start, finish, unit and value. Before reading, it puts the entry and
 * a text holder into the inherited settings, and it clears them before returning.
 * buildTimephasedState first sums type-2 entries and takes their latest finish as a cutoff. It
 * then walks the type-1 entries, moving them in working time when one starts before that cutoff,
 * and totals their values into a TimephasedAccumulator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Reads timephased data entries and aligns actual work entries with the
 * calendar.
 */
final class TimephasedDataParser extends TypedRecordStore<TimephasedData> {

	/**
	 * Maps unit names to timephased data unit codes.
	 */
	private static final GenericDictionary<String, Byte> typeCodes = new Dictionary<String, Byte>();

	public TimephasedDataParser(Project project, ExpressionBuilder expressionBuilder) {

		super(TimephasedData.class, project, expressionBuilder, 8L);

	}

	static {
		// Unit names that are absent from this table are stored as unit -1 by readValue.
		typeCodes.addItem(StringDecoder.decode(new byte[] {}), (byte) 0);
		typeCodes.addItem(StringDecoder.decode(new byte[] {}), (byte) 2);
		typeCodes.addItem(StringDecoder.decode(new byte[] {}), (byte) 4);
		typeCodes.addItem(StringDecoder.decode(new byte[] {}), (byte) 6);
		typeCodes.addItem(StringDecoder.decode(new byte[] {}), (byte) 8);
		typeCodes.addItem(StringDecoder.decode(new byte[] {}), (byte) 25);

	}

	/**
	 * Sums the values of type-2 entries into state's work and stores their latest finish as
	 * state's start date. With no type-2 entries, the start date stays MIN_VALUE.
	 */
	private static void accumulateWork(TimephasedAccumulator state, Collection2<TimephasedData> items)

	{

		// Starts at MIN_VALUE so that the first type-2 finish always replaces it.
		DateTimeValue date = DateTimeValue.MIN_VALUE.copy();
		Iterator<TimephasedData> iterator = items.iterator();
		try {
			while (iterator.hasNext()) {

				TimephasedData item = iterator.next();
				if (item.getTimephasedDataType() == 2) {

					// keeps the latest finish of all work entries
					DateShiftUtil.max(date.copy(), item.getFinishRaw().copy()).copyTo(date);
					state.setWork(ValueAccumulator.add(state.getWork(), item.getValueRaw()).copy());

				}

			}

		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		state.setStartDate(date.copy());

	}

	public final TimephasedAccumulator buildTimephasedState(ItemList<TimephasedData> items, Calendar calendar) {

		TimephasedAccumulator state = new TimephasedAccumulator();
		// Lists of fewer than two entries return a fresh state and are left unchanged.
		if (items.size() < 2) {
			return state;
		}

		accumulateWork(state, items);

		// With no type-2 entries there is no cutoff, so the type-1 entries are not moved.
		if (DateTimeValue.areEqual(state.getStartDate(), DateTimeValue.MIN_VALUE)) {
			return state;
		}

		ItemList<TimephasedData> timephased = CollectionUtil.filterByPredicate(items,
				new Predicate<TimephasedData>() {

					@Override
					public boolean test(TimephasedData item) {
						return item.getTimephasedDataType() == 1;

					}

				});
		for (int i = 0; i < timephased.size(); i++) {

			TimephasedData item = timephased.get(i);
			// Only the final type-1 entry passes true, which reaches addWork as its third
			// argument.
			applyTimephasedInterval(calendar, state, item, i == timephased.size() - 1);

		}

		// The list is sorted with StartComparator only when an entry was moved.
		if (state.isStarted()) {

			items.sort(new TimephasedDataCollection.StartComparator());

		}

		return state;

	}

	/**
	 * The first unmoved type-1 entry that starts before the cutoff sets baseline to the working
	 * time from its start to the cutoff. It is then moved to the next working start after the
	 * cutoff, keeping its working length. Later entries, once baseline is above zero, are pushed
	 * forward by baseline working time. For example, an entry beginning 16 working hours before
	 * the cutoff sets baseline to 16 hours.
	 */
	private static void applyTimephasedInterval(Calendar calendar, TimephasedAccumulator state,
			TimephasedData item, boolean lastInterval) {

		if (!state.isStarted() && DateTimeValue.lessThan(item.getStartRaw(), state.getStartDate())) {

			state.setStarted(true);
			state.setBaseline(calendar.getWorkTimeBetween(item.getStartRaw().copy(), state.getStartDate().copy()).copy());
			ValueAccumulator work = calendar.getWorkTimeBetween(item.getStartRaw().copy(), item.getFinishRaw().copy()).copy();
			state.setEndDate(calendar.getNextWorkingStart(state.getStartDate().copy()).copy());
			// Start is set before finish because the finish is computed from the new start.
			item.setStartRaw(state.getEndDate().copy());
			item.setFinishRaw(calendar.addWork(item.getStartRaw().copy(), work.copy(), lastInterval, false).copy());

		} else if (ValueAccumulator.greaterThan(state.getBaseline(), ValueAccumulator.ZERO)) {
			ValueAccumulator work = calendar.getWorkTimeBetween(item.getStartRaw().copy(), item.getFinishRaw().copy()).copy();
			// Same order here: the pushed start is stored first, then the finish is added from it.
			item.setStartRaw(calendar.addWork(item.getStartRaw().copy(), state.getBaseline().copy(), false, false).copy());
			item.setFinishRaw(calendar.addWork(item.getStartRaw().copy(), work.copy(), lastInterval, false).copy());

		}

		// Only type-1 entries reach this method from buildTimephasedState, so their values add to
		// actual.
		switch (item.getTimephasedDataType()) {
		case 1: {
			state.setActual(ValueAccumulator.add(state.getActual(), item.getValueRaw()).copy());
			break;
		}
		case 2: {
			state.setWork(ValueAccumulator.add(state.getWork(), item.getValueRaw()).copy());
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Reads a timephased data entry from the node.
	 * 
	 * @param node
	 *            The node to read from.
	 * @param data
	 *            The entry to fill.
	 * @return The filled entry, or {@code null} if its value could not be
	 *         parsed and no error callback is set.
	 */
	@Override
	public TimephasedData readValue(XmlNode node, TimephasedData data) {

		TimephasedData obj = data;

		settings.setValue(obj);
		TextHolder th = settings.addGroup();
		th.setValue(StringDecoder.decode(new byte[] {}));

		obj.setTimephasedDataType((byte) getInt(node, StringDecoder.decode(new byte[] {})));
		th.setValue(StringDecoder.decode(new byte[] {}));

		obj.setUid(getInt(node, StringDecoder.decode(new byte[] {})));
		th.setValue(StringDecoder.decode(new byte[] {}));

		obj.setStartRaw(getDateTime(node, StringDecoder.decode(new byte[] {})).copy());
		th.setValue(StringDecoder.decode(new byte[] {}));

		obj.setFinishRaw(getDateTime(node, StringDecoder.decode(new byte[] {})).copy());
		th.setValue(StringDecoder.decode(new byte[] {}));

		// Unit names not found in typeCodes give -1.
		obj.setUnit(DictionaryUtils.getByteValue(typeCodes, getText(node, StringDecoder.decode(new byte[] {})),
				(byte) -1));

		th.setValue(StringDecoder.decode(new byte[] {}));
		String key = StringDecoder.decode(new byte[] {});
		String str = ProjectAttributeHelper.getChildText(node, key);

		try {

			parseValue(obj, str);

		} catch (RuntimeException e) {

			// Without an error callback, a failed value parse clears the settings and returns
			// null.
			if (getErrorCallback() == null) {
				settings.clear();
				return null;
			}
			// The callback's result is parsed as the replacement value; an exception from that
			// second parse propagates.
			Object bb = getErrorCallback()
					.invoke(obj, new ParseErrorArgs(e, key, TypeUtil.typeOf(String.class), str));

			parseValue(obj, (String) bb);

		}

		settings.clear();

		return obj;

	}

	/**
	 * Custom types parse the text as a number in the current culture and store it as cost. Other
	 * types parse it as a duration. A duration that fails to parse leaves the entry's value
	 * unchanged and throws nothing.
	 */
	private static void parseValue(TimephasedData item, String value) {

		if (MppFieldTables.isCustomType(item.getTimephasedDataType())) {

			item.setValueToCost(DoubleUtils.parse(value, CultureInfo.getCurrentCulture()));

		} else {
			ValueAccumulator duration = new ValueAccumulator();
			ValueAccumulator[] temp = new ValueAccumulator[] { duration };
			boolean parsed = DurationFormat.tryParseDuration(value, temp);
			// tryParseDuration returns its result through the array slot, so the slot is copied
			// back into duration.
			temp[0].copyTo(duration);
			if (parsed) {
				item.setValueRaw(duration.copy());
			}

		}

	}

	/**
	 * Holds the running totals and positions used by buildTimephasedState: work is the type-2 sum
	 * and actual the type-1 sum. startDate is the cutoff, endDate is the next working start after
	 * it, baseline is the shift amount, and started records whether a shift has begun.
	 */
	final static class TimephasedAccumulator {
		/// <summary>
		/// Holds mutable intermediate state for timephased data aggregation.
		/// </summary>

		private ValueAccumulator work = new ValueAccumulator();
		/// <summary>
		/// The work accumulated across the work entries.
		/// </summary>
		public final ValueAccumulator getWork() {
			return work.copy();
		}

		public final void setWork(ValueAccumulator value) {
			work = value.copy();
		}

		/**
		 * Set once, by the first entry found starting before the cutoff; later entries are then
		 * only pushed by baseline.
		 */
		private boolean started;

		public final boolean isStarted() {
			return started;
		}

		public final void setStarted(boolean value) {
			started = value;
		}

		/**
		 * Stays zero until an entry starts before the cutoff; while zero, later entries are not
		 * pushed.
		 */
		private ValueAccumulator baseline = new ValueAccumulator();

		public final ValueAccumulator getBaseline() {
			return baseline.copy();
		}

		public final void setBaseline(ValueAccumulator value) {
			baseline = value.copy();
		}

		private ValueAccumulator actual = new ValueAccumulator();
		/// <summary>
		/// The accumulated actual work.
		/// </summary>
		public final ValueAccumulator getActual() {
			return actual.copy();
		}

		public final void setActual(ValueAccumulator value) {
			actual = value.copy();
		}

		private DateTimeValue endDate = new DateTimeValue();

		public final DateTimeValue getEndDate() {
			return endDate.copy();
		}

		public final void setEndDate(DateTimeValue value) {
			endDate = value.copy();
		}

		private DateTimeValue startDate = new DateTimeValue();

		public final DateTimeValue getStartDate() {
			return startDate.copy();
		}

		public final void setStartDate(DateTimeValue value) {
			startDate = value.copy();
		}

	}
}
