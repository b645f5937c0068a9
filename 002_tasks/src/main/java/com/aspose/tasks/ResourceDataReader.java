/*
 * Fills a Resource from two binary sources: a fixed-layout record (resourceData), whose field
 * positions come from the offset map given to setOffsets, and a varData dictionary of
 * variable-length blocks whose integer keys also come from that map or from fixed keys. Subclasses
 * call the protected read methods, and every method that reads offsets needs setOffsets to have
 * been called first. readResourceValues stores the calendar, cost and work that
 * readResourceProperties later uses for calendar naming and variances. readBaselineSet fills the
 * baseline collection and the per-index binary override and value maps. updateBaselineVariances
 * and applyBaselineValues then read them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Base class for reading resource data, providing common logic and field access.
 */
abstract class ResourceDataReader {
	/**
	 * Shared lookup tables that map 0..4 and 0..3 to themselves, built once in the static
	 * initializer and exposed through the package-level getters.
	 */
	private static final GenericDictionary<Integer, Integer> identityMapUpTo4;
	private static final GenericDictionary<Integer, Integer> identityMapUpTo3;
	/**
	 * Maps field keys to byte positions (getSize) or counts and keys (getCount) in the record
	 * layout; it stays null until setOffsets is called.
	 */
	private ItemValueMap offsets;
	private final Project project;

	protected ResourceDataReader(Project project) {
		this.project = project;
	}

	/**
	 * Uses the resource calendar's base calendar when its UID is -1 or more, and otherwise falls
	 * back to the project calendar; the result is false only when that chosen calendar is null.
	 */
	private boolean hasBaseCalendar(Resource resource) {
		Calendar calendar = resource.get(Rsc.CALENDAR.Clone());
		Calendar baseCalendar;
		if (calendar != null && calendar.getBaseCalendar() != null
				&& calendar.getBaseCalendar().getUid() >= -1) {
			baseCalendar = calendar.getBaseCalendar();
		} else {
			baseCalendar = getProject().get(Prj.CALENDAR.Clone());
		}
		return baseCalendar != null;
	}

	final ItemValueMap getOffsets() {
		return offsets;
	}

	final void setOffsets(ItemValueMap value) {
		offsets = value;
	}

	protected final Project getProject() {
		return project;
	}

	static GenericDictionary<Integer, Integer> getIdentityMapUpTo4() {
		return identityMapUpTo4;
	}

	static GenericDictionary<Integer, Integer> getIdentityMapUpTo3() {
		return identityMapUpTo3;
	}

	private static GenericDictionary<Integer, Integer> createIdentityMapUpTo4() {
		GenericDictionary<Integer, Integer> dictionary = new Dictionary<Integer, Integer>();
		dictionary.addItem(0, 0);
		dictionary.addItem(1, 1);
		dictionary.addItem(2, 2);
		dictionary.addItem(3, 3);
		dictionary.addItem(4, 4);
		return dictionary;
	}

	private static GenericDictionary<Integer, Integer> createIdentityMapUpTo3() {
		GenericDictionary<Integer, Integer> dictionary = new Dictionary<Integer, Integer>();
		dictionary.addItem(0, 0);
		dictionary.addItem(1, 1);
		dictionary.addItem(2, 2);
		dictionary.addItem(3, 3);
		return dictionary;
	}

	static {
		identityMapUpTo4 = createIdentityMapUpTo4();
		identityMapUpTo3 = createIdentityMapUpTo3();
	}

	/**
	 * Skips a 24-byte header, then reads three strings with a 12-byte gap before the second and
	 * third. Each read advances two bytes per character plus a two-byte terminator. Example:
	 * hyperlink "abc" at 24 moves the index to 32, and the gap puts the address at 44.
	 */
	private void readHyperlinks(Resource resource, byte[] dataBlock) {
		if (dataBlock == null) {
			return;
		}

		int startIndex = 12;
		startIndex += 12;

		String hyperlink = null;
		try {
			hyperlink = BinaryConverter.readStringRange(new ByteSlice(dataBlock), startIndex, dataBlock.length);
			startIndex += ((hyperlink == null ? 0 : hyperlink.length()) + 1) * 2;
		} catch (com.aspose.tasks.exceptions.IndexOutOfRangeException e) {
			hyperlink = null;
		}

		startIndex += 12;

		String address = null;
		try {
			String addr = BinaryConverter.readStringRange(new ByteSlice(dataBlock), startIndex, dataBlock.length);
			// A missing address becomes an empty string, so the index still advances past the
			// two-byte terminator and the stored address is empty rather than null.
			if (addr == null) {
				addr = StringUtil.EMPTY;
			}
			address = addr;
			startIndex += (address.length() + 1) * 2;
		} catch (com.aspose.tasks.exceptions.IndexOutOfRangeException e) {
			address = null;
		}

		startIndex += 12;

		String subAddress = null;
		try {
			subAddress = BinaryConverter.readStringRange(new ByteSlice(dataBlock), startIndex, dataBlock.length);
		} catch (com.aspose.tasks.exceptions.IndexOutOfRangeException e) {
			subAddress = null;
		}

		resource.set(Rsc.HYPERLINK.Clone(), hyperlink);
		resource.set(Rsc.HYPERLINK_ADDRESS.Clone(), address);
		resource.set(Rsc.HYPERLINK_SUB_ADDRESS.Clone(), subAddress);
	}

	/**
	 * Existing periods are cleared before the null check, so a resource with no variable data ends
	 * up with an empty availability list.
	 */
	protected final void readAvailabilityPeriods(Resource resource,
			GenericDictionary<Integer, byte[]> varData) {
		int fieldKey = 142;

		resource.getAvailabilityPeriods().clear();

		if (varData == null) {
			return;
		}

		int projectFileFormat = getProject().getFileInfo().getProjectFileFormat();
		// Project file formats 5 and 6 keep the availability block under key 276 instead of 142.
		if (projectFileFormat == 5 || projectFileFormat == 6) {
			fieldKey = 276;
		}

		// The one-element array serves as the out-parameter of tryGetValue.
		byte[][] dataHolder = new byte[][] { null };
		boolean hasData = varData.tryGetValue(fieldKey, dataHolder);
		byte[] availabilityData = dataHolder[0];

		if (hasData) {
			AvailabilityReader availabilityReader = new AvailabilityReader(resource, availabilityData);
			availabilityReader.readAvailabilityPeriods();
		}
	}

	/**
	 * Builds baseline 0 from the fixed record and reloads the index-0 binary override and value
	 * entries from varData. Unlike readRates, it calls varData without a null check, so varData
	 * must not be null here.
	 */
	protected void readBaselines(Resource resource, GenericDictionary<Integer, byte[]> varData,
			byte[] resourceData) {
		Baseline baseline0 = new Baseline();
		baseline0.setBaselineNumber(0);
		baseline0.setCostValue(
				BinaryConverter.readNumberValueChecked(new ByteSlice(resourceData), offsets.getSize(205520913)).copy());
		// Work is stored in hundredths of minutes: a raw value of 48000 becomes 480 minutes, or 8
		// hours, before conversion to project work.
		baseline0.setWork(this.getProject().toProjectWork(BinaryConverter.durationFromMinutes(
				TypeUtil.toLong(
						(Double) (BinaryConverter.readDoubleFromBytes(resourceData, offsets.getSize(205520911))
								/ 100.0),
						14)))
				.Clone());

		// Baseline 0 is added only when its cost is nonzero or its work is positive, so an
		// all-zero baseline leaves the collection without a number-0 entry.
		if (CostValue.notEqual(baseline0.copyCostValue(),
				TypeUtil.toDecimal(0, 9)) || baseline0.getWork().getTimeSpanValue().getTotalMilliseconds() > 0) {
			resource.getBaselines().addBaseline(baseline0);
		}

		// Old index-0 entries are removed first so that addItem does not meet an existing key when
		// a resource is read again.
		if (resource.getBinaryOverrides().containsKey(0)) {
			resource.getBinaryOverrides().removeItemByKey(0);
		}

		if (resource.getBinaryValues().containsKey(0)) {
			resource.getBinaryValues().removeItemByKey(0);
		}

		if (varData.containsKey(offsets.getCount(157))) {
			resource.getBinaryOverrides().addItem(0, varData.get_Item(offsets.getCount(157)));
		}

		if (varData.containsKey(offsets.getCount(158))) {
			resource.getBinaryValues().addItem(0, varData.get_Item(offsets.getCount(158)));
		}
	}

	/**
	 * The parent project is set before either early return, so it is set even when no baseline
	 * data is applied.
	 */
	protected final void applyBaselineValues(Resource resource) {
		resource.setParentProject(getProject());
		if (!hasBaseCalendar(resource)) {
			return;
		}
		BaselineCollection baselines = resource.getBaselines();
		if (baselines.size() <= 0) {
			return;
		}

		int remainingItems = baselines.size();
		// Baselines are paired with binary keys by position in the collection, not by baseline
		// number, and at most 11 are handled. If baseline 0 was skipped, the first entry (baseline
		// 1) receives the bytes stored under key 0.
		for (int index = 0; index < 11 && remainingItems != 0; remainingItems--, index++) {
			int index2 = index;
			Baseline baseline = resource.getBaselines().get(baselines.size() - remainingItems);

			if (resource.getBinaryOverrides().containsKey(index2)) {
				baseline.setBaselineBytes(
						resource.getBinaryOverrides().get_Item(index2));
			}

			// The work block (key 157) and the cost block (key 158) are kept as the baseline's raw
			// start and finish data.
			if (resource.getBinaryValues().containsKey(index2)) {
				baseline.setInterimBaselineBytes(
						resource.getBinaryValues().get_Item(index2));
			}
		}
	}

	/**
	 * Baseline 0 is read before the numbered baselines, so it comes first in the collection;
	 * applyBaselineValues relies on this when it matches positions to keys.
	 */
	protected final void readBaselineSet(Resource resource, byte[] resourceData,
			GenericDictionary<Integer, byte[]> varData) {
		readBaselines(resource, varData, resourceData);
		readNumberedBaselines(resource, varData);
	}

	private void readNumberedBaselines(Resource resource, GenericDictionary<Integer, byte[]> varData) {
		// baselines 1..10, each stored at its own offset step
		for (int baselineIndex = 0; baselineIndex < 10; baselineIndex++) {
			// Each numbered baseline's blocks lie at the base keys plus the index times the step
			// from offsets.getCount(192). Example: with step 3, baseline 4 (index 3) adds 9 to
			// every base key.
			int baselineOffset = baselineIndex * offsets.getCount(192);

			// The override and value entries for keys 1..10 are cleared and reloaded even when no
			// baseline object is created for that index.
			if (resource.getBinaryOverrides().containsKey(baselineIndex + 1)) {
				resource.getBinaryOverrides().removeItemByKey(baselineIndex + 1);
			}

			if (resource.getBinaryValues().containsKey(baselineIndex + 1)) {
				resource.getBinaryValues().removeItemByKey(baselineIndex + 1);
			}

			// A numbered baseline is created only when both its cost block and its work block are
			// present; a lone cost or work block is ignored.
			if (varData.containsKey(
					offsets.getSize(205521239) + baselineOffset)
					&& varData
							.containsKey(
									offsets.getSize(205521238)
											+ baselineOffset)) {
				Baseline baseline = new Baseline();
				baseline.setBaselineNumber(baselineIndex + 1);
				baseline.setCostValue(
						BinaryConverter.readNumberValueChecked(
								new ByteSlice(varData.get_Item(offsets.getSize(205521239) + baselineOffset)),
								0).copy());
				// Here the raw work is converted to a long before the division by 100, so the
				// minutes are truncated: 4850 gives 48, not 48.5.
				baseline.setWork(this.getProject().toProjectWork(BinaryConverter.durationFromMinutes(
						TypeUtil.toLong(
								(Double) (BinaryConverter.readDoubleFromBytes(
										varData.get_Item(offsets.getSize(205521238) + baselineOffset),
										0)),
								14) / 100L))
						.Clone());
				resource.getBaselines().addBaseline(baseline);
			}

			if (varData.containsKey(offsets.getCount(160) + baselineOffset)) {
				resource.getBinaryOverrides().addItem(baselineIndex + 1,
						varData.get_Item(offsets.getCount(160) + baselineOffset));
			}

			if (varData.containsKey(offsets.getCount(161) + baselineOffset)) {
				resource.getBinaryValues().addItem(baselineIndex + 1,
						varData.get_Item(offsets.getCount(161) + baselineOffset));
			}
		}
	}

	/**
	 * A null varData returns without touching the existing rates. Otherwise the rate collection is
	 * replaced and each of the five rate tables is read when present.
	 */
	protected final void readRates(Resource resource, GenericDictionary<Integer, byte[]> varData) {
		int fieldKey = 135;

		if (varData == null) {
			return;
		}

		int projectFileFormat = getProject().getFileInfo().getProjectFileFormat();
		// Formats 5 and 6 keep the rate tables under keys 61..65 instead of 135..139. The loop
		// index is both the key offset and the rate type passed to the reader.
		if (projectFileFormat == 5 || projectFileFormat == 6) {
			fieldKey = 61;
		}

		resource.setRates(new RateCollection(resource));
		ResourceRatesReader rateTableReader = new ResourceRatesReader();

		for (int rateType = 0; rateType < 5; rateType++) {
			if (varData.containsKey(fieldKey + rateType)) {
				rateTableReader.readRateBlock(resource, new ByteSlice(varData.get_Item(fieldKey + rateType)),
						rateType);
			}
		}
	}

	/**
	 * ID and UID are stored before the null-resource check, so even a null resource keeps its
	 * identifiers.
	 */
	protected final void readResourceValues(Resource resource, byte[] flags, byte[] resourceData) {
		resource.set(Rsc.ID.Clone(), BinaryConverter.readInt32FromBytes(resourceData,
				offsets.getSize(205520896)));
		resource.set(Rsc.UID.Clone(), BinaryConverter.readInt32FromBytes(resourceData,
				offsets.getSize(205520923)));

		// a flag value of 4 marks a null resource
		resource.set(Rsc.IS_NULL.Clone(),
				new NullableBool(flags[0] == 4));
		// A null resource gets no other fixed-record fields and skips the overtime cost read.
		if (flags[0] == 4) {
			return;
		}

		// The accrual type falls back to 3 when the stored id cannot be read.
		int accrueType = IdConverter.readIdWithDefault(new ByteSlice(resourceData),
				offsets.getSize(205520915), 3);
		resource.set(Rsc.ACCRUE_AT.Clone(), accrueType);

		resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), BinaryConverter.readNumberValueChecked(new ByteSlice(resourceData),
				offsets.getSize(205520907)).copy());
		// As with numbered baselines, the division by 100 here follows the conversion to long, so
		// fractional minutes are dropped.
		resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), this.getProject()
				.toProjectWork(BinaryConverter.durationFromMinutes(
						TypeUtil.toLong(
								(Double) (BinaryConverter.readDoubleFromBytes(resourceData,
										offsets.getSize(205520935))),
								14)
								/ 100L)
						)
				.Clone());
		resource.set(Rsc.ACTUAL_WORK.Clone(), this.getProject()
				.toProjectWork(BinaryConverter.durationFromMinutes(
						TypeUtil.toLong(
								(Double) (BinaryConverter.readDoubleFromBytes(resourceData,
										offsets.getSize(205520910))
										/ 100.0),
								14))
						)
				.Clone());

		resource.setDateAttribute(Rsc.AVAILABLE_FROM.Clone(), BinaryConverter.readDateFromBytes(resourceData,
				offsets.getSize(205520953)).copy());
		resource.setDateAttribute(Rsc.AVAILABLE_TO.Clone(), BinaryConverter.readDateFromBytes(resourceData,
				offsets.getSize(205520954)).copy());

		resource.setCostAttribute(Rsc.COST.Clone(), BinaryConverter.readNumberValueChecked(new ByteSlice(resourceData),
				offsets.getSize(205520908)).copy());
		resource.setCostAttribute(Rsc.COST_PER_USE.Clone(), BinaryConverter.readNumberValueChecked(new ByteSlice(resourceData),
				offsets.getSize(205520914)).copy());

		// Units are stored scaled by 10000, so 10000 becomes 1.0 and 5000 becomes 0.5.
		resource.set(Rsc.MAX_UNITS.Clone(),
				(BinaryConverter.readDoubleFromBytes(resourceData, offsets.getSize(205520900)) / 10000.0));
		resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), BinaryConverter.readNumberValue(new ByteSlice(resourceData),
				offsets.getSize(205520903)).copy());
		// The 16-bit value is masked with 65535 to read it as unsigned before the lookup; unknown
		// values fall back to format 1.
		resource.set(Rsc.OVERTIME_RATE_FORMAT.Clone(), RateFormatIndexMap.lookupOrDefault(
				BinaryConverter.readInt16FromBytes(resourceData, offsets.getCount(154)) & 65535, 1));
		resource.set(Rsc.OVERTIME_WORK.Clone(), this.getProject()
				.toProjectWork(BinaryConverter.durationFromMinutes(TypeUtil.toLong(
						(Double) (BinaryConverter.readDoubleFromBytes(resourceData,
								offsets.getSize(205520912))
								/ 100.0),
						14)))
				.Clone());

		resource.set(Rsc.PEAK_UNITS.Clone(),
				(BinaryConverter.readDoubleFromBytes(resourceData, offsets.getSize(205520922)) / 10000.0));
		resource.set(Rsc.REGULAR_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter.durationFromMinutes(
				TypeUtil.toLong(
						(Double) (BinaryConverter.readDoubleFromBytes(resourceData,
								offsets.getSize(205520934))
								/ 100.0),
						14)))
				.Clone());

		resource.setCostAttribute(Rsc.REMAINING_COST.Clone(), BinaryConverter.readNumberValueChecked(
				new ByteSlice(resourceData), offsets.getSize(205520917)).copy());
		resource.set(Rsc.REMAINING_WORK.Clone(), this.getProject()
				.toProjectWork(BinaryConverter.durationFromMinutes(TypeUtil.toLong(
						(Double) (BinaryConverter.readDoubleFromBytes(resourceData,
								offsets.getSize(205520918))
								/ 100.0),
						14)))
				.Clone());
		resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), this.getProject().toProjectWork(
				BinaryConverter.durationFromMinutes(
						TypeUtil.toLong(
								(Double) (BinaryConverter.readDoubleFromBytes(resourceData,
										offsets.getSize(205520936))
										/ 100.0),
								14)))
				.Clone());

		resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), BinaryConverter.readNumberValue(new ByteSlice(resourceData),
				offsets.getSize(205520902)).copy());

		// The calendar is found by the UID in the record, and a found calendar is linked back to
		// this resource.
		Calendar calendar = this.getProject().getCalendars()
				.getByUid(BinaryConverter.readInt32FromBytes(resourceData, offsets.getCount(155)));
		resource.set(Rsc.CALENDAR.Clone(), calendar);
		if (calendar != null) {
			calendar.setResource(resource);
		}

		// Type is 1 when the flag bytes match the extra entry under key 166, and 0 otherwise.
		resource.set(Rsc.TYPE.Clone(),
				offsets.matchesExtra(166, new ByteSlice(flags)) ? 1 : 0);
		resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), RateFormatIndexMap.lookupOrDefault(
				BinaryConverter.readInt16FromBytes(resourceData, offsets.getCount(153)) & 65535, 1));
		resource.set(Rsc.WORK.Clone(), this.getProject().toProjectWork(BinaryConverter.durationFromMinutes(
				TypeUtil.toLong(
						(Double) (BinaryConverter.readDoubleFromBytes(resourceData,
								offsets.getSize(205520909))
								/ 100.0),
						14)))
				.Clone());
		resource.set(Rsc.CAN_LEVEL.Clone(),
				new NullableBool(offsets.matchesExtra(169, new ByteSlice(flags))));

		// Overtime costs are read last because part of that step may return early on short
		// records.
		readOvertimeCosts(resource, resourceData);
	}

	private void readOvertimeCosts(Resource resource, byte[] resourceData) {
		resource.setCostAttribute(Rsc.OVERTIME_COST.Clone(), BinaryConverter.readNumberValueChecked(new ByteSlice(resourceData),
				offsets.getSize(205520943)).copy());
		// Records too short to hold 8 bytes at either offset keep whatever remaining and actual
		// overtime costs the resource already had; overtime cost itself is always read.
		if (resourceData.length < offsets.getSize(205520945) + 8
				|| resourceData.length < offsets.getSize(205520944) + 8) {
			return;
		}

		resource.setCostAttribute(Rsc.REMAINING_OVERTIME_COST.Clone(),
				BinaryConverter.readNumberValueChecked(new ByteSlice(resourceData), offsets.getSize(205520945)).copy());
		resource.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST.Clone(),
				BinaryConverter.readNumberValueChecked(new ByteSlice(resourceData), offsets.getSize(205520944)).copy());
	}

	/**
	 * An absent key leaves the resource's current value unchanged rather than clearing it.
	 */
	private void readStringField(Resource resource, Key<String, Byte> fieldId,
			GenericDictionary<Integer, byte[]> varData, int fieldType) {
		byte[][] dataHolder = new byte[][] { null };
		boolean hasData = varData.tryGetValue(offsets.getSize(fieldType), dataHolder);
		byte[] fieldData = dataHolder[0];

		if (hasData) {
			resource.set(fieldId.Clone(), BinaryConverter.decodeString(fieldData));
		}
	}

	protected final void readResourceProperties(Resource resource,
			GenericDictionary<Integer, byte[]> varData) {
		byte[][] dataHolder;
		boolean hasData;
		byte[] fieldData;
		// The name is read first so that the resource's calendar can take it when the calendar has
		// no name of its own.
		readStringField(resource, Rsc.NAME.Clone(), varData, 205520897);
		Calendar calendar = resource.get(Rsc.CALENDAR.Clone());
		if (calendar != null && StringUtil.isNullOrEmpty(calendar.getName())) {
			calendar.setName(resource.getStringValue(Rsc.NAME.Clone()));
		}
		readStringField(resource, Rsc.CODE.Clone(), varData, 205520906);
		readStringField(resource, Rsc.E_MAIL_ADDRESS.Clone(), varData, 205520931);
		readStringField(resource, Rsc.GROUP.Clone(), varData, 205520899);
		readStringField(resource, Rsc.INITIALS.Clone(), varData, 205520898);
		readStringField(resource, Rsc.MATERIAL_LABEL.Clone(), varData, 205521195);
		readStringField(resource, Rsc.PHONETICS.Clone(), varData, 205521148);
		readStringField(resource, Rsc.WINDOWS_USER_ACCOUNT.Clone(),
				varData, 205521207);
		dataHolder = new byte[][] { null };
		hasData = varData.tryGetValue(
				offsets.getSize(205520916), dataHolder);
		fieldData = dataHolder[0];
		if (hasData) {
			String rawNotes = BinaryConverter.decodeString(fieldData);
			String notesText;
			// Null characters are trimmed from the notes and the RTF is reduced to plain text,
			// stored as both notes and notes text. The RTF field still receives the raw value,
			// even when it is empty.
			if (!StringUtil.isNullOrEmpty(rawNotes)) {
				rawNotes = StringUtil.trim(rawNotes, new char[] { 0 });
				notesText = RtfTextExtractor.extractPlainText(rawNotes);
				resource.set(Rsc.NOTES.Clone(), notesText);
				resource.set(Rsc.NOTES_TEXT.Clone(), notesText);
			}

			resource.set(Rsc.NOTES_RTF.Clone(), rawNotes);
		}
		// dataHolder is reset to the last found block before each lookup, so a failed lookup
		// leaves fieldData at the earlier block instead of null.
		dataHolder[0] = fieldData;
		hasData = false;
		if (offsets.hasSize(205521595)
				&& varData.tryGetValue(
						offsets.getSize(205521595), dataHolder)) {
			byte[] bookingTypeData = dataHolder[0];
			// Booking type is set to 1 only when the block's first unsigned 16-bit value equals 1;
			// other values leave the booking type as it was.
			hasData = (BinaryConverter.readInt16FromBytes(bookingTypeData, 0) & 65535) == 1;
		}

		fieldData = dataHolder[0];
		if (hasData) {
			resource.set(Rsc.BOOKING_TYPE.Clone(), 1);
		}

		// Cost variance starts as the full cost, which is the variance against a zero baseline.
		// Work variance is in hours: 480 minutes gives 8.0. updateBaselineVariances replaces both
		// when baseline 0 exists.
		resource.set(Rsc.COST_VARIANCE.Clone(), (double) TypeUtil
				.toDouble(resource.getCostValue(Rsc.COST), 15));
		resource.set(Rsc.WORK_VARIANCE.Clone(),
				(resource.get(Rsc.WORK.Clone()).getTimeSpanValue().getTotalMinutes()) / 60.0);

		dataHolder[0] = fieldData;
		hasData = offsets.hasSize(205521697)
				&& varData.tryGetValue(offsets.getSize(205521697),
						dataHolder);
		fieldData = dataHolder[0];

		if (hasData) {
			resource.set(Rsc.COST_CENTER.Clone(), BinaryConverter.decodeString(fieldData));
		}

		// Variances are updated here, after the cost and work defaults, and rely on
		// readBaselineSet having already added baseline 0.
		updateBaselineVariances(resource);
		dataHolder[0] = fieldData;
		hasData = varData.tryGetValue(
				offsets.getSize(205521034), dataHolder);
		fieldData = dataHolder[0];

		if (hasData) {
			readHyperlinks(resource, fieldData);
		}

		dataHolder[0] = fieldData;
		hasData = offsets.hasSize(205521622)
				&& varData.tryGetValue(offsets.getSize(205521622),
						dataHolder);
		fieldData = dataHolder[0];

		if (hasData) {
			resource.setDateAttribute(Rsc.CREATED.Clone(),
					BinaryConverter.readDateFromBytes(fieldData, 0).copy());
		}
	}

	/**
	 * Uses the first baseline numbered 0. Example: cost 150 against baseline cost 100 gives a cost
	 * variance of 50, and 600 work minutes against 480 gives 2.0 hours.
	 */
	private void updateBaselineVariances(Resource resource) {
		Baseline baseline = null;
		Iterator iterator = resource.getBaselines().iterator();
		try {
			while (iterator.hasNext()) {
				Baseline b = (Baseline) iterator.next();
				if (b.getBaselineNumber() == 0) {
					baseline = b;
					break;
				}
			}
		} finally {
			// The iterator is disposed in finally, so it is released whether the search breaks
			// early, runs to the end or throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		boolean hasBaseline = baseline != null;
		Baseline currentBaseline = baseline;
		if (hasBaseline) {
			Baseline baseline2 = currentBaseline;
			resource.set(Rsc.COST_VARIANCE.Clone(),
					(double) TypeUtil
							.toDouble(CostValue.subtract(resource.getCostValue(Rsc.COST), baseline2.copyCostValue()),
									15));
			resource.set(Rsc.WORK_VARIANCE.Clone(), ValueAccumulator
					.subtract(resource.get(Rsc.WORK.Clone()).getTimeSpanValue(), baseline2.getWork().getTimeSpanValue())
					.getTotalMinutes() / 60.0);
		}
	}
}
