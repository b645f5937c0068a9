/*
 * Writes project fields as XML elements through an XmlWriter, skipping values that count as unset:
 * empty strings, minimum dates, zero durations and costs, NaN doubles, a byte of -1 and
 * Integer.MIN_VALUE. Most typed writers pass through writeStringElement, so its empty-content rule
 * applies to them as well. writeInt writes through writeValue directly. writeEach wraps each item
 * of a sequence in its own element and passes this writer to a callback that fills it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.xml.XmlWriter;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class FieldWriter {
    private final XmlWriter writer;

    public FieldWriter(XmlWriter writer) {
        this.writer = writer;
    }

    public final void startElement(String name) {
        writer.writeStartElement(name);
    }

    public final void endElement() {
        writer.writeEndElement();
    }

    /**
     * The start tag is written before the callback and the end tag after it, so the callback
     * writes only the element's content. An empty sequence writes nothing.
     */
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
            // Disposal sits in finally, so a closable iterator is released even when the callback
            // throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final void writeStringElement(String name, String content) {
        // Null and empty content both produce no element at all, not an empty one.
        if (StringUtil.isNullOrEmpty(content))
            return;

        writer.writeElementString(name, content);
    }

    public final void writeDateElementIfSet(String name, DateTimeValue value, String dateFormat) {
        // DateTimeValue.MIN_VALUE marks an unset date and is not written.
        if (DateTimeValue.notEqual(value, DateTimeValue.MIN_VALUE))
            writeFormattedDate(name, value.copy(), dateFormat);
    }

    public final void writeDate(String name, DateTimeValue value) {
        writeDateElementIfSet(name, value.copy(), StringDecoder.decode(new byte[]{}));
    }

    public final void writeBoolean(String name, boolean value) {
        writeStringElement(name, value ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
    }

    public final void writeNullableBoolean(String name, NullableBool value) {
        // An undefined value writes nothing; a defined one is written as one of two strings.
        if (value.isDefined())
            writeStringElement(name, value.getValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
    }

    public final void writeDuration(String name, Duration value) {
        writeDurationValue(name, value.getTimeSpanValue().copy());
    }

    private void writeDurationValue(String name, ValueAccumulator value) {
        // A zero duration is omitted; any other value, negative included, is written in signed
        // form.
        if (ValueAccumulator.areEqual(value, ValueAccumulator.ZERO))
            return;

        writeStringElement(name, DurationFormat.formatSigned(value.copy()));
    }

    public final void writeDouble(String name, double value) {
        if (!DoubleUtils.isNaN(value))
            writeStringElement(name, XmlConvert.toString(value));
    }

    public final void writeDecimal(String name, CostValue value) {
        if (CostValue.notEqual(value, CostValue.ZERO))
            writeStringElement(name, XmlConvert.toString(value.copy()));
    }

    public final void writeByte(String name, byte value) {
        // -1 marks an unset byte.
        if (value == -1)
            return;
        writeStringElement(name, XmlConvert.toString(value));
    }

    public final void writeFormattedDate(String name, DateTimeValue value, String format) {
        writeStringElement(name, XmlConvert.toString(value.copy(), format));
    }

    public final void writeDurationInTenths(String name, ValueAccumulator value) {
        // The duration is written in tenths of a minute, so 90 minutes becomes 900. Unlike
        // writeDuration, a zero value is still written, because writeInt skips only
        // Integer.MIN_VALUE.
        writeInt(name, TypeUtil.toInt(Double.valueOf(value.getTotalMinutes() * 10.0), 14));
    }

    public final void writeInt(String name, int value) {
        // No int is below Integer.MIN_VALUE, so only that exact value is skipped as unset.
        if (value <= Integer.MIN_VALUE)
            return;

        writer.writeStartElement(name);
        writer.writeValue(value);
        writer.writeEndElement();
    }
}
