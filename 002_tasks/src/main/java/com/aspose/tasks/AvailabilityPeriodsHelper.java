/*
 * Turns a resource's availability periods into a byte array. It first sorts the resource's own
 * collection, then validates it, throwing one exception that gathers every problem found. It then
 * normalizes the periods into a sequence running from ProjectDates.MIN_DATE to
 * ProjectDates.MAX_DATE, adding derived periods where needed. Finally it writes a 16-byte header
 * and one 20-byte record per normalized period. The header holds the record count. Each record
 * holds the units and a derived flag, but only the period's end date, not its start.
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

class AvailabilityPeriodsHelper {
    /**
     * Threshold for the first period: if it starts on or before this date, its start is stretched
     * to MIN_DATE and no leading derived period is added.
     */
    private static final DateTimeValue BASE_DATE = new DateTimeValue(1984, 1, 1);
    /**
     * A zero-length source, so copying it into a record changes no bytes; the eight flag bytes
     * keep the zeros of the freshly allocated buffer unless the derived marker is set.
     */
    private static final byte[] EMPTY_BYTES = new byte[]{};

    static byte[] serializeAvailability(Resource r) {
        // A null or empty collection serializes to an empty array, and the collection is then
        // neither sorted nor validated.
        if (r.getAvailabilityPeriods() == null || r.getAvailabilityPeriods().size() == 0) {
            return ArrayUtils.emptyBytes();
        }
        // Sorting comes before validation and normalization, because normalization takes the first
        // list element as the earliest start and the last as the latest end.
        r.getAvailabilityPeriods().sortPeriods();
        validatePeriods(r);
        ItemList<AvailabilityPeriod> normalized = normalizePeriods(r.getAvailabilityPeriods());
        // The count covers the normalized list, including derived periods, so for three normalized
        // periods the buffer is 16 + 3 * 20 = 76 bytes.
        int elementCount = normalized.size();
        // 16-byte header followed by one 20-byte record per period
        byte[] buffer = new byte[16 + 20 * elementCount];
        int offset = 16;
        // Header layout: the record count as int16 at offset 0, the constants 4 and 16 at offsets
        // 2 and 4, and an encoded date at offset 6.
        ByteWriter.writeInt16(elementCount, buffer, 0);
        ByteWriter.writeInt16(4, buffer, 2);
        ByteWriter.writeInt16(16, buffer, 4);
        byte[] epochBase = ByteWriter.dateToMinuteBytes(new DateTimeValue(1983, 12, 31));
        ByteWriter.copyBytes(epochBase, buffer, 6);
        Iterator<AvailabilityPeriod> iterator = normalized.iterator();
        try {
            while (iterator.hasNext()) {
                AvailabilityPeriod p = iterator.next();
                // Record layout from the current offset: the units times 10000 as a double at +0
                // (0.5 units gives 5000.0), the flag area at +8 and the encoded end date at +16.
                ByteWriter.writeDouble((p.getAvailableUnits() * 10000.00D), buffer, offset);
                ByteWriter.copyBytes(EMPTY_BYTES, buffer, offset + 8);
                if (p.isDerived()) {
                    // Only derived periods get the marker byte -2 at the start of the flag area;
                    // other records leave it zero.
                    buffer[offset + 8] = -2;
                }
                byte[] encodedDate = BinaryConverter.encodeMinuteDate(p.getTo().copy());
                ByteWriter.copyBytes(encodedDate, buffer, offset + 16);
                offset += 20;
            }
        } finally {
            // The iterator is disposed in finally even if encoding throws, but only when it is a
            // ClosableIterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return buffer;
    }

    /**
     * Requires a non-empty list, since src.get(0) is read unconditionally. The capacity leaves
     * room for one leading and one trailing derived period. Apart from possibly changing the first
     * element's start, it builds new period objects and leaves the input's items alone.
     */
    static ItemList<AvailabilityPeriod> normalizePeriods(List<AvailabilityPeriod> src) {
        ItemList<AvailabilityPeriod> items = new ItemList<AvailabilityPeriod>(src.size() + 2);
        DateTimeValue startFirstPeriod = src.get(0).getFrom().copy();
        if (DateTimeValue.lessOrEqual(startFirstPeriod, BASE_DATE)) {
            // This changes the caller's first period in place before the copy loop runs, so the
            // copied first period also starts at MIN_DATE.
            src.get(0).setFrom(ProjectDates.MIN_DATE.copy());
        } else {
            items.addItem(AvailabilityPeriod.createDerived(ProjectDates.MIN_DATE.copy(), startFirstPeriod.copy()));
        }

        Iterator<AvailabilityPeriod> iterator = src.iterator();
        try {
            while (iterator.hasNext()) {
                AvailabilityPeriod p = iterator.next();
                DateTimeValue start = p.getFrom().copy();
                DateTimeValue end = p.getTo().copy();
                // End dates strictly between MIN_DATE and MAX_DATE move forward one day, so an end
                // on day D becomes D+1. The open bounds are kept as they are.
                if (DateTimeValue.greaterThan(end, ProjectDates.MIN_DATE) && DateTimeValue.lessThan(end, ProjectDates.MAX_DATE)) {
                    end.getDate().addDays(1.0D).copyTo(end);
                }
                // The copies keep the source units but are never marked derived, even if the
                // source period was.
                items.addItem(new AvailabilityPeriod(start.copy(), end.copy(), p.getAvailableUnits()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        DateTimeValue endLastPeriod = items.get(items.size() - 1).getTo().copy();
        // A last end equal to DateTimeValue.MIN_VALUE counts as unset and is widened to MAX_DATE.
        // An end before MAX_DATE gets a trailing derived period. An end at or after MAX_DATE is
        // left as is.
        if (DateTimeValue.areEqual(endLastPeriod, DateTimeValue.MIN_VALUE)) {
            items.get(items.size() - 1).setTo(ProjectDates.MAX_DATE.copy());
        } else if (DateTimeValue.lessThan(endLastPeriod, ProjectDates.MAX_DATE)) {
            items.addItem(AvailabilityPeriod.createDerived(endLastPeriod.copy(), ProjectDates.MAX_DATE.copy()));
        }
        // Gaps between neighbouring periods are filled with derived periods.
        int i = 0;
        while (i < items.size() - 1) {
            AvailabilityPeriod current = items.get(i);
            AvailabilityPeriod next = items.get(i + 1);
            // When the ends differ, the derived period is written over slot i+1 rather than
            // inserted, and i then moves two places, so the new derived item is not compared with
            // its successor.
            if (DateTimeValue.notEqual(current.getTo(), next.getFrom())) {
                items.setItem(i + 1, AvailabilityPeriod.createDerived(current.getTo().copy(), next.getFrom().copy()));
                i++;
            }
            i++;
        }
        return items;
    }

    /**
     * Checks each period in turn. A period whose start is after its end adds one message.
     * Otherwise, every later period for which matchesRange returns true adds one message naming
     * both ranges. Messages use the invariant culture and include the resource name.
     */
    private static void validatePeriods(Resource r) {
        AvailabilityPeriodCollection periods = r.getAvailabilityPeriods();
        ItemList<String> messages = new ItemList<String>();
        for (int i = 0; i < periods.size(); i++) {
            AvailabilityPeriod p1 = periods.getItem(i);
            if (DateTimeValue.greaterThan(p1.getFrom(), p1.getTo())) {
                messages.addItem(StringUtil.format(
                        CultureInfo.getInvariantCulture(),
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{r.getName(), AvailabilityPeriod.formatDate(p1.getFrom().copy()),
                                AvailabilityPeriod.formatDate(p1.getTo().copy())}));
            } else {
                for (int j = i + 1; j < periods.size(); j++) {
                    AvailabilityPeriod p2 = periods.getItem(j);
                    if (p1.matchesRange(p2))
                        messages.addItem(StringUtil.format(
                                CultureInfo.getInvariantCulture(),
                                StringDecoder.decode(new byte[]{}),
                                new Object[]{r.getName(), AvailabilityPeriod.formatDate(p1.getFrom().copy()),
                                        AvailabilityPeriod.formatDate(p1.getTo().copy()), AvailabilityPeriod.formatDate(p2.getFrom().copy()),
                                        AvailabilityPeriod.formatDate(p2.getTo().copy())}));
                }
            }
        }
        if (messages.size() == 0)
            return;
        // Before the messages are joined, the first entry is overwritten with a separate fixed
        // text.
        messages.set(0, StringDecoder.decode(new byte[]{}));
        // Throws once, with every message joined by the platform line separator; with no messages
        // the method returns silently.
        throw new ResourceValidationException(
                r,
                StringUtil.join(
                        Environment.getNewLine(),
                        messages.toArray(new String[0])));
    }
}
