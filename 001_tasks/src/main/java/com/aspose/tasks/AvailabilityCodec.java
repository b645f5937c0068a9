/*
 * Serializes a resource's availability periods into a binary block. The periods are sorted in
 * place and checked for reversed or overlapping ranges. They are then expanded into a gap-free
 * sequence from DateShiftUtil.minDate to DateShiftUtil.maxDate and written as a header plus one
 * 20-byte record per period. encodeAvailability calls validateOverlaps before normalizePeriods,
 * because normalization expects a sorted, non-empty list without overlaps.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class AvailabilityCodec {
	private static final DateTimeValue startDate = new DateTimeValue(1984, 1, 1);
	private static final byte[] emptyBytes = new byte[0];

	static byte[] encodeAvailability(Resource resource) {
		// A null or empty collection yields an empty array, so normalizePeriods never receives an
		// empty list.
		if (resource.getAvailabilityPeriods() == null || resource.getAvailabilityPeriods().size() == 0) {
			return ArrayUtils.emptyBytes();
		}
		resource.getAvailabilityPeriods().sortPeriods();
		AvailabilityCodec.validateOverlaps(resource);
		ItemList<AvailabilityPeriod> periods = AvailabilityCodec.normalizePeriods(resource.getAvailabilityPeriods());
		int unitsCount = periods.size();
		// 16-byte header followed by one 20-byte record per period
		byte[] data = new byte[16 + 20 * unitsCount];
		int offset = 16;
		// The header holds the record count, the constant 4, the offset of the first record and a
		// fixed date in minutes; for example, two periods plus a lead-in and a tail filler give
		// four records and a 96-byte array.
		ByteWriter.writeInt16(unitsCount, data, 0);
		ByteWriter.writeInt16(4, data, 2);
		ByteWriter.writeInt16(offset, data, 4);
		ByteWriter.writeDateMinutes(new DateTimeValue(1983, 12, 31), data, 6);
		Iterator iterator = periods.iterator();
		try {
			while (iterator.hasNext()) {
				AvailabilityPeriod period = (AvailabilityPeriod) iterator.next();
				// Units are scaled by 10000, so 0.5 is stored as 10000 × 0.5 = 5000.0.
				ByteWriter.writeDouble(10000.0 * (double) period.getAvailableUnits(), data, offset);
				ByteWriter.copyBytes(emptyBytes, data, offset + 8);
				if (period.isDerived()) {
					data[offset + 8] = (byte) -2;
				}
				// Only the end date is stored, in the record's last four bytes; each start is
				// implied by the previous record's end, which is why the sequence must be
				// contiguous.
				ByteWriter.writeDateMinutes(period.getTo().copy(), data, offset + 16);
				offset += 20;
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		return data;
	}

	static ItemList<AvailabilityPeriod> normalizePeriods(List<AvailabilityPeriod> periods) {
		ItemList<AvailabilityPeriod> normalized = new ItemList<>(periods.size() + 2);
		// A first period starting at or before startDate has its start overwritten with minDate in
		// the caller's own list; otherwise a derived period covers minDate up to that start.
		DateTimeValue firstPeriodStart = periods.get(0).getFrom().copy();
		if (DateTimeValue.lessOrEqual(firstPeriodStart, startDate)) {
			periods.get(0).setFrom(DateShiftUtil.minDate.copy());
		} else {
			normalized.addItem(AvailabilityPeriod.createDerived(DateShiftUtil.minDate.copy(), firstPeriodStart.copy()));
		}
		Iterator iterator = periods.iterator();
		try {
			while (iterator.hasNext()) {
				AvailabilityPeriod period = (AvailabilityPeriod) iterator.next();
				DateTimeValue startDate = period.getFrom().copy();
				DateTimeValue endDate = period.getTo().copy();
				// Finite end dates become the date part plus one day; for example, a period ending
				// on the 5th and a period starting at midnight on the 6th then meet exactly, so no
				// gap filler is inserted between them.
				if (DateTimeValue.greaterThan(endDate, DateShiftUtil.minDate) && DateTimeValue.lessThan(endDate, DateShiftUtil.maxDate)) {
					endDate.getDate().addDays(1.0).copyTo(endDate);
				}
				normalized.addItem(new AvailabilityPeriod(startDate.copy(), endDate.copy(), period.getAvailableUnits()));
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		DateTimeValue finish = normalized.get(normalized.size() - 1).getTo().copy();
		// An end of MAX_VALUE is clamped to maxDate, and an earlier end gets a derived tail up to
		// maxDate; a later end is left unchanged.
		if (DateTimeValue.areEqual(finish, DateTimeValue.MAX_VALUE)) {
			normalized.get(normalized.size() - 1).setTo(DateShiftUtil.maxDate.copy());
		} else if (DateTimeValue.lessThan(finish, DateShiftUtil.maxDate)) {
			normalized.addItem(AvailabilityPeriod.createDerived(finish.copy(), DateShiftUtil.maxDate.copy()));
		}
		// fill the gaps between consecutive periods
		for (int i = 0; i < normalized.size() - 1; ++i) {
			AvailabilityPeriod current = normalized.get(i);
			AvailabilityPeriod next = normalized.get(i + 1);
			if (!DateTimeValue.notEqual(current.getTo(), next.getFrom())) continue;
			// The pre-increment moves i onto the inserted filler, which meets both neighbours, so
			// the next check starts from the original next period; the bound rereads the growing
			// size.
			normalized.insertItem(++i, AvailabilityPeriod.createDerived(current.getTo().copy(), next.getFrom().copy()));
		}
		return normalized;
	}

	private static void validateOverlaps(Resource resource) {
		AvailabilityPeriodCollection periodCollection = resource.getAvailabilityPeriods();
		ItemList<String> messages = new ItemList<>();
		for (int i = 0; i < periodCollection.size(); ++i) {
			String message;
			AvailabilityPeriod period = periodCollection.getAt(i);
			// A reversed period gets one message and skips its own overlap checks, but earlier
			// periods are still compared against it.
			if (DateTimeValue.greaterThan(period.getFrom(), period.getTo())) {
				message = StringUtil.format(CultureInfo.getCurrentCulture(), StringDecoder.decode(new byte[]{}),
						new Object[]{resource.getName(), AvailabilityPeriod.formatDate(period.getFrom().copy()), AvailabilityPeriod.formatDate(period.getTo().copy())});
				messages.addItem(message);
				continue;
			}
			for (int n = i + 1; n < periodCollection.size(); ++n) {
				AvailabilityPeriod previous = periodCollection.getAt(n);
				if (!period.matchesRange(previous)) continue;
				message = StringUtil.format(CultureInfo.getCurrentCulture(), StringDecoder.decode(new byte[]{}),
						new Object[]{resource.getName(), AvailabilityPeriod.formatDate(period.getFrom().copy()), AvailabilityPeriod.formatDate(period.getTo().copy()), AvailabilityPeriod.formatDate(previous.getFrom().copy()), AvailabilityPeriod.formatDate(previous.getTo().copy())});
				messages.addItem(message);
			}
		}
		// Problems are collected first, so one exception lists all of them: a header message goes
		// first, and lines are joined with the platform newline.
		if (messages.size() == 0) {
			return;
		}
		messages.insertItem(0, StringDecoder.decode(new byte[]{}));
		throw new ResourceValidationException(resource, StringUtil.join(Environment.getNewLine(), (String[]) messages.toArray(new String[0])));
	}
}
