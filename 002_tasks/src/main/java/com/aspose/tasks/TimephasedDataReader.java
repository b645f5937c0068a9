/*
 * Reads timephased data items from XML records and shifts the dates of a list of such items around
 * a split point. readItem fills each item's fields from named child elements, setting a location
 * value on a group in owner before each read. It then parses the value as a cost or a duration
 * depending on the item's type. splitTimephasedData first totals the type-2 items through
 * addTimephasedWork, then passes each type-1 item in list order to splitTimephasedItem. A
 * TimephasedState carries the totals, the started flag and the split dates between those calls.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TimephasedDataReader
        extends ObjectReader<TimephasedData> {
    /**
     * Maps six decoded unit names to byte codes; readItem stores -1 for a name with no entry.
     */
    private static final GenericDictionary<String, Byte> unitCodes = new Dictionary<String, Byte>();

    static {
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 0);
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 2);
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 4);
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 6);
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 8);
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 25);
    }

    public TimephasedDataReader(final Project project, final ExpressionBuilder stack) {
        super(TimephasedData.class, project, stack, 8L);
    }

    // Sums the work of type-2 items and records their combined finish date.
    private static void addTimephasedWork(final TimephasedState state, final Collection2<TimephasedData> collection) {
        DateTimeValue finishDate;

        // Starts at MIN_VALUE and is combined with each type-2 finish through
        // ProjectDates.earlier. If the list has no type-2 items it stays MIN_VALUE, which makes
        // splitTimephasedData stop early.
        finishDate = DateTimeValue.MIN_VALUE.copy();
        final Iterator iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                final TimephasedData data = (TimephasedData) iterator.next();
                if (data.getTimephasedDataType() == 2) {
                    ProjectDates.earlier(finishDate.copy(), data.getFinishRaw()
                                                                .copy())
                                .copyTo(finishDate);
                    state.setWork(ValueAccumulator.add(state.getWork(), data.getValueRaw())
                                          .copy());
                }
            }
        } finally {
            // Runs even when the loop throws, so a closable iterator is disposed in every case.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        state.setFinishDate(finishDate.copy());
    }

    /**
     * Returns a fresh state unchanged when the list has fewer than two items or when the summed
     * finish date is still MIN_VALUE. Otherwise each type-1 item is adjusted in list order. The
     * list is re-sorted by start only when one item became the split item, because only then have
     * start dates moved.
     */
    public final TimephasedState splitTimephasedData(final ItemList<TimephasedData> data, final Calendar calendar) {


        final TimephasedState state = new TimephasedState();
        if (data.size() < 2) {
            return state;
        }
        addTimephasedWork(state, data);
        if (DateTimeValue.areEqual(state.getFinishDate(), DateTimeValue.MIN_VALUE)) {
            return state;
        }
        final ItemList<TimephasedData> work = TaskHelper2.filter(data, new DelegateFilter<TimephasedData>() {
            @Override
            public boolean accept(final TimephasedData item) {
                return item.getTimephasedDataType() == 1;
            }
        });
        for (int i = 0; i < work.size(); i++) {
            // isLast is true only for the final type-1 item and is handed to addWorkUnits when
            // that item's finish is recomputed.
            splitTimephasedItem(calendar, state, work.get(i), i == work.size() - 1);
        }
        if (state.isStarted()) {
            data.sort(new TimephasedDataCollection.StartComparator());
        }
        return state;
    }

    /**
     * Before the split, the first item starting earlier than the state's finish date becomes the
     * split item. startAmount becomes the work time from its start to that finish date, startDate
     * comes from calendar.findWorkStart of the finish date, and the item moves to startDate with
     * its finish recomputed from its original work time. Each later item is moved forward by
     * startAmount through addWorkUnits and keeps its own work time between start and finish.
     */
    private static void splitTimephasedItem(final Calendar calendar, final TimephasedState state, final TimephasedData timephasedData, final boolean isLast) {
        ValueAccumulator totalDuration;

        // Example: with a finish date of 10:00 and no split yet, an item starting at 08:00 takes
        // the else branch. One starting at 10:00 or later takes this branch and keeps its dates,
        // because startAmount is still zero.
        if (state.isStarted() || !DateTimeValue.lessThan(timephasedData.getStartRaw(), state.getFinishDate())) {
            if (ValueAccumulator.notEqual(state.getStartAmount(), ValueAccumulator.ZERO)) {
                // Measured before the start moves, so the recomputed finish keeps the item's
                // original work time.
                totalDuration = calendar.getWorkTimeBetween(timephasedData.getStartRaw()
                                                                .copy(), timephasedData.getFinishRaw()
                                                                                    .copy())
                                        .copy();
                timephasedData.setStartRaw(calendar.addWorkUnits(timephasedData.getStartRaw()
                                                                          .copy(), state.getStartAmount()
                                                                                     .copy(), false, false)
                                                   .copy());
                timephasedData.setFinishRaw(calendar.addWorkUnits(timephasedData.getStartRaw()
                                                                        .copy(), totalDuration.copy(), isLast, false)
                                                    .copy());
            }
        } else {
            state.setStarted(true);
            // Example: for an item from 08:00 to 12:00, on a calendar that works through those
            // hours, with a finish date of 10:00, startAmount is the work time between 08:00 and
            // 10:00.
            state.setStartAmount(calendar.getWorkTimeBetween(timephasedData.getStartRaw()
                                                                 .copy(), state.getFinishDate()
                                                                            .copy())
                                         .copy());
            totalDuration = calendar.getWorkTimeBetween(timephasedData.getStartRaw()
                                                             .copy(), timephasedData.getFinishRaw()
                                                                                 .copy())
                                     .copy();
            state.setStartDate(calendar.findWorkStart(state.getFinishDate()
                                                             .copy())
                                       .copy());
            timephasedData.setStartRaw(state.getStartDate()
                                             .copy());
            timephasedData.setFinishRaw(calendar.addWorkUnits(timephasedData.getStartRaw()
                                                                    .copy(), totalDuration.copy(), isLast, false)
                                                .copy());
        }
        // After its dates are set, a type-1 item's value is added to finishAmount and a type-2
        // item's value is added to work; other types change no totals.
        switch (timephasedData.getTimephasedDataType()) {
            case 1:
                state.setFinishAmount(ValueAccumulator.add(state.getFinishAmount(), timephasedData.getValueRaw())
                                              .copy());
                break;
            case 2:
                state.setWork(ValueAccumulator.add(state.getWork(), timephasedData.getValueRaw())
                                      .copy());
                break;
            default:
                break;
        }
    }

    /**
     * Each field read is preceded by a location value on the group added to owner, and owner is
     * cleared on both return paths. If the value fails to parse and no error handler is set, the
     * item is dropped by returning null. With a handler, the string it returns is parsed once
     * more, and a second failure is not caught here.
     */
    @Override
    public TimephasedData readItem(final XmlElement record, final TimephasedData data) {
        owner.setValue(data);
        final TextHolder location = owner.addGroup();
        location.setValue(StringDecoder.decode(new byte[]{}));
        data.setTimephasedDataType((byte) readInt(record, StringDecoder.decode(new byte[]{})));
        location.setValue(StringDecoder.decode(new byte[]{}));
        data.setUid(readInt(record, StringDecoder.decode(new byte[]{})));
        location.setValue(StringDecoder.decode(new byte[]{}));
        data.setStartRaw(readDate(record, StringDecoder.decode(new byte[]{})).copy());
        location.setValue(StringDecoder.decode(new byte[]{}));
        data.setFinishRaw(readDate(record, StringDecoder.decode(new byte[]{})).copy());
        location.setValue(StringDecoder.decode(new byte[]{}));
        data.setUnit(DictionaryUtils.getByteValueByName(unitCodes, readString(record, StringDecoder.decode(new byte[]{})), (byte) -1));
        location.setValue(StringDecoder.decode(new byte[]{}));

        final String name = StringDecoder.decode(new byte[]{});
        final String value = ProjectAttributeHelper.getChildText(record, name);
        // A record without the value element leaves the item's value unset.
        if (value != null) {
            try {
                parseTimephasedValue(data, value);
            } catch (final RuntimeException e) {
                if (getErrorHandler() == null) {
                    owner.clear();
                    return null;
                }
                parseTimephasedValue(data, (String) getErrorHandler()
                        .invoke(data,
                                new ParseErrorArgs(e, name, TypeUtil.typeOf(String.class),
                                        value)));
            }
        }
        owner.clear();
        return data;
    }

    /**
     * Types accepted by TypeCodeTable.isCommonType are parsed as a number with the current culture
     * and stored as cost. All other types go through tryParseDuration, and a failed duration parse
     * leaves the existing value in place instead of throwing.
     */
    private static void parseTimephasedValue(final TimephasedData data, final String value) {
        if (TypeCodeTable.isCommonType(data.getTimephasedDataType())) {
            data.setValueToCost(DoubleUtils.parse(value, CultureInfo.getCurrentCulture()));
        } else {
            final ValueAccumulator duration = new ValueAccumulator();
            // A one-element array serves as the out parameter of tryParseDuration; its content is
            // copied back into duration afterwards.
            final ValueAccumulator[] result = {duration};
            final boolean res = DurationFormat.tryParseDuration(value, result);
            result[0].copyTo(duration);
            if (res)
                data.setValueRaw(duration.copy());
        }
    }

    /**
     * Holds the working state of one splitTimephasedData call. Each getter and setter copies its
     * value, so callers and the state never hold the same instance. Fields start as new instances
     * with started false.
     */
    static final class TimephasedState {
        private ValueAccumulator work;
        private boolean started;
        private ValueAccumulator startAmount;
        private ValueAccumulator finishAmount;
        private DateTimeValue startDate;
        private DateTimeValue finishDate;

        public TimephasedState() {
            this.work = new ValueAccumulator();
            this.startAmount = new ValueAccumulator();
            this.finishAmount = new ValueAccumulator();
            this.startDate = new DateTimeValue();
            this.finishDate = new DateTimeValue();
        }

        public final ValueAccumulator getWork() {
            return this.work.copy();
        }

        public final void setWork(final ValueAccumulator value) {
            this.work = value.copy();
        }

        public final boolean isStarted() {
            return this.started;
        }

        public final void setStarted(final boolean value) {
            this.started = value;
        }

        public final ValueAccumulator getStartAmount() {
            return this.startAmount.copy();
        }

        public final void setStartAmount(final ValueAccumulator value) {
            this.startAmount = value.copy();
        }

        public final ValueAccumulator getFinishAmount() {
            return this.finishAmount.copy();
        }

        public final void setFinishAmount(final ValueAccumulator value) {
            this.finishAmount = value.copy();
        }

        public final DateTimeValue getStartDate() {
            return this.startDate.copy();
        }

        public final void setStartDate(final DateTimeValue value) {
            this.startDate = value.copy();
        }

        public final DateTimeValue getFinishDate() {
            return this.finishDate.copy();
        }

        public final void setFinishDate(final DateTimeValue value) {
            this.finishDate = value.copy();
        }
    }
}
