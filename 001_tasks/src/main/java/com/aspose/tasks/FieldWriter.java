package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.ClosableIterator;
import com.aspose.tasks.private_.system.CostValue;
import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.DoubleFormatter;
import com.aspose.tasks.private_.system.StringUtil;
import com.aspose.tasks.private_.system.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlFormat;
import com.aspose.tasks.private_.xml.XmlOutput;

import java.util.Iterator;

class FieldWriter {
    private final XmlOutput writer;

    public FieldWriter(XmlOutput writer) {
        this.writer = writer;
    }

    public final void startElement(String name) {
        writer.writeStartElement(name);
    }

    public final void endElement() {
        writer.writeEndElement();
    }

    public final <T> void writeEach(Iterable<T> elements, EntryProcessor<T> writeFunction, String tagName) {
        Iterator<T> iterator = elements.iterator();
        try {
            while (iterator.hasNext()) {
                T item = iterator.next();
                this.writer.writeStartElement(tagName);
                writeFunction.process(item, this);
                this.writer.writeEndElement();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final void writeStringElement(String name, String content) {
        if (StringUtil.isNullOrEmpty(content))
            return;

        writer.writeElementString(name, content);
    }

    public final void writeDateElementIfSet(String name, DateTimeValue value, String dateFormat) {
        if (DateTimeValue.notEquals(value, DateTimeValue.MIN_VALUE))
            writeFormattedDate(name, value.copy(), dateFormat);
    }

    public final void writeDate(String name, DateTimeValue value) {
        writeDateElementIfSet(name, value.copy(), ByteArrays.decode(new byte[]{}));
    }

    public final void writeBoolean(String name, boolean value) {
        writeStringElement(name, value ? ByteArrays.decode(new byte[]{}) : ByteArrays.decode(new byte[]{}));
    }

    public final void writeNullableBoolean(String name, NullableBool value) {
        if (value.isDefined())
            writeStringElement(name, value.getValue() ? ByteArrays.decode(new byte[]{}) : ByteArrays.decode(new byte[]{}));
    }

    public final void writeDuration(String name, Duration value) {
        writeDurationValue(name, value.toValueAccumulator().copy());
    }

    private void writeDurationValue(String name, ValueAccumulator value) {
        if (ValueAccumulator.areEqual(value, ValueAccumulator.EMPTY))
            return;

        writeStringElement(name, DurationFormat.formatSigned(value.copy()));
    }

    public final void writeDouble(String name, double value) {
        if (!DoubleFormatter.isNaN(value))
            writeStringElement(name, XmlFormat.formatDouble(value));
    }

    public final void writeDecimal(String name, CostValue value) {
        if (CostValue.notEquals(value, CostValue.ZERO))
            writeStringElement(name, XmlFormat.formatDecimal(value.copy()));
    }

    public final void writeByte(String name, byte value) {
        if (value == -1)
            return;
        writeStringElement(name, ByteConverter.toText(value));
    }

    public final void writeFormattedDate(String name, DateTimeValue value, String format) {
        writeStringElement(name, XmlFormat.formatDate(value.copy(), format));
    }

    public final void writeDurationInTenths(String name, ValueAccumulator value) {
        writeInt(name, TypeUtil.toInt(Double.valueOf(value.getValue() * 10.0), 14));
    }

    public final void writeInt(String name, int value) {
        if (value <= Integer.MIN_VALUE)
            return;

        writer.writeStartElement(name);
        writer.writeValue(value);
        writer.writeEndElement();
    }
}
