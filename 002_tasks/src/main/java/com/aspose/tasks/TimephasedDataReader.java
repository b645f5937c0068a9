package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.formatting.FormatProviders;
import com.aspose.tasks.private_.io.MppRecord;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.CostFormatter;
import com.aspose.tasks.private_.system.DateValue;
import com.aspose.tasks.private_.system.TimeSpan;

import java.util.Iterator;

final class TimephasedDataReader
        extends ObjectReader<TimephasedData> {
    private static final AccessorMap<String, Byte> unitCodes = new Dictionary<String, Byte>();

    static {
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 0);
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 2);
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 4);
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 6);
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 8);
        unitCodes.addItem(StringDecoder.decode(new byte[]{}), (byte) 25);
    }

    public TimephasedDataReader(final Project project, final TokenStack stack) {
        super(TimephasedData.class, project, stack, 8L);
    }

    // Sums the work of type-2 items and records their combined finish date.
    private static void addTimephasedWork(final TimephasedState state, final Collection2<TimephasedData> collection) {
        DateValue finishDate;

        finishDate = DateValue.MIN_VALUE.copy();
        final Iterator iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                final TimephasedData data = (TimephasedData) iterator.next();
                if (data.getTimephasedDataType() == 2) {
                    ProjectDates.earlier(finishDate.copy(), data.getFinishRaw()
                                                                .copy())
                                .copyTo(finishDate);
                    state.setWork(TimeSpan.add(state.getWork(), data.getValueRaw())
                                          .copy());
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        state.setFinishDate(finishDate.copy());
    }

    public final TimephasedState splitTimephasedData(final ItemList<TimephasedData> data, final Calendar calendar) {


        final TimephasedState state = new TimephasedState();
        if (data.size() < 2) {
            return state;
        }
        addTimephasedWork(state, data);
        if (DateValue.areEqual(state.getFinishDate(), DateValue.MIN_VALUE)) {
            return state;
        }
        final ItemList<TimephasedData> work = TaskHelper2.filter(data, new DelegateFilter<TimephasedData>() {
            @Override
            public boolean matches(final TimephasedData item) {
                return item.getTimephasedDataType() == 1;
            }
        });
        for (int i = 0; i < work.size(); i++) {
            splitTimephasedItem(calendar, state, work.itemAt(i), i == work.size() - 1);
        }
        if (state.isStarted()) {
            data.sort(new TimephasedDataCollection.StartComparator());
        }
        return state;
    }

    private static void splitTimephasedItem(final Calendar calendar, final TimephasedState state, final TimephasedData timephasedData, final boolean isLast) {
        TimeSpan totalDuration;

        if (state.isStarted() || !DateValue.isBefore(timephasedData.getStartRaw(), state.getFinishDate())) {
            if (TimeSpan.notEquals(state.getStartAmount(), TimeSpan.ZERO)) {
                totalDuration = calendar.getWorkTimeSpan(timephasedData.getStartRaw()
                                                                .copy(), timephasedData.getFinishRaw()
                                                                                    .copy())
                                        .copy();
                timephasedData.setStartRaw(calendar.addWorkDuration(timephasedData.getStartRaw()
                                                                          .copy(), state.getStartAmount()
                                                                                     .copy(), false, false)
                                                   .copy());
                timephasedData.setFinishRaw(calendar.addWorkDuration(timephasedData.getStartRaw()
                                                                        .copy(), totalDuration.copy(), isLast, false)
                                                    .copy());
            }
        } else {
            state.setStarted(true);
            state.setStartAmount(calendar.getWorkTimeSpan(timephasedData.getStartRaw()
                                                                 .copy(), state.getFinishDate()
                                                                            .copy())
                                         .copy());
            totalDuration = calendar.getWorkTimeSpan(timephasedData.getStartRaw()
                                                             .copy(), timephasedData.getFinishRaw()
                                                                                 .copy())
                                     .copy();
            state.setStartDate(calendar.findWorkStart(state.getFinishDate()
                                                             .copy())
                                       .copy());
            timephasedData.setStartRaw(state.getStartDate()
                                             .copy());
            timephasedData.setFinishRaw(calendar.addWorkDuration(timephasedData.getStartRaw()
                                                                    .copy(), totalDuration.copy(), isLast, false)
                                                .copy());
        }
        switch (timephasedData.getTimephasedDataType()) {
            case 1:
                state.setFinishAmount(TimeSpan.add(state.getFinishAmount(), timephasedData.getValueRaw())
                                              .copy());
                break;
            case 2:
                state.setWork(TimeSpan.add(state.getWork(), timephasedData.getValueRaw())
                                      .copy());
                break;
            default:
                break;
        }
    }

    @Override
    public TimephasedData readTimephasedData(final MppRecord record, final TimephasedData data) {
        stack.setValueObject(data);
        final NameHolder2 location = stack.addNumber();
        location.setName(StringDecoder.decode(new byte[]{}));
        data.setTimephasedDataType((byte) readInt(record, StringDecoder.decode(new byte[]{})));
        location.setName(StringDecoder.decode(new byte[]{}));
        data.setUid(readInt(record, StringDecoder.decode(new byte[]{})));
        location.setName(StringDecoder.decode(new byte[]{}));
        data.setStartRaw(readDate(record, StringDecoder.decode(new byte[]{})).copy());
        location.setName(StringDecoder.decode(new byte[]{}));
        data.setFinishRaw(readDate(record, StringDecoder.decode(new byte[]{})).copy());
        location.setName(StringDecoder.decode(new byte[]{}));
        data.setUnit(DictionaryUtils.getByteOrDefault(unitCodes, readString(record, StringDecoder.decode(new byte[]{})), (byte) -1));
        location.setName(StringDecoder.decode(new byte[]{}));

        final String name = StringDecoder.decode(new byte[]{});
        final String value = RecordReaderUtils.readOptionalString(record, name);
        if (value != null) {
            try {
                parseTimephasedValue(data, value);
            } catch (final RuntimeException e) {
                if (getParseErrorHandler() == null) {
                    stack.clear();
                    return null;
                }
                parseTimephasedValue(data, (String) getParseErrorHandler()
                        .invoke(data,
                                new ParseErrorArgs(e, name, TypeUtil.typeOf(String.class),
                                        value)));
            }
        }
        stack.clear();
        return data;
    }

    private static void parseTimephasedValue(final TimephasedData data, final String value) {
        if (TypeCodeTable.isCostType(data.getTimephasedDataType())) {
            data.setValueToCost(CostFormatter.parse(value, FormatProviders.getDefault()));
        } else {
            final TimeSpan duration = new TimeSpan();
            final TimeSpan[] result = {duration};
            final boolean res = AmountMath.tryParse(value, result);
            result[0].copyTo(duration);
            if (res)
                data.setValueRaw(duration.copy());
        }
    }

    static final class TimephasedState {
        private TimeSpan work;
        private boolean started;
        private TimeSpan startAmount;
        private TimeSpan finishAmount;
        private DateValue startDate;
        private DateValue finishDate;

        public TimephasedState() {
            this.work = new TimeSpan();
            this.startAmount = new TimeSpan();
            this.finishAmount = new TimeSpan();
            this.startDate = new DateValue();
            this.finishDate = new DateValue();
        }

        public final TimeSpan getWork() {
            return this.work.copy();
        }

        public final void setWork(final TimeSpan value) {
            this.work = value.copy();
        }

        public final boolean isStarted() {
            return this.started;
        }

        public final void setStarted(final boolean value) {
            this.started = value;
        }

        public final TimeSpan getStartAmount() {
            return this.startAmount.copy();
        }

        public final void setStartAmount(final TimeSpan value) {
            this.startAmount = value.copy();
        }

        public final TimeSpan getFinishAmount() {
            return this.finishAmount.copy();
        }

        public final void setFinishAmount(final TimeSpan value) {
            this.finishAmount = value.copy();
        }

        public final DateValue getStartDate() {
            return this.startDate.copy();
        }

        public final void setStartDate(final DateValue value) {
            this.startDate = value.copy();
        }

        public final DateValue getFinishDate() {
            return this.finishDate.copy();
        }

        public final void setFinishDate(final DateValue value) {
            this.finishDate = value.copy();
        }
    }
}
