/*
 * Writes project data as XML through one XmlWriter, with one helper per value type. Several
 * helpers treat a marker value as unset and write nothing: a null or empty string,
 * DateTimeValue.MIN_VALUE, a zero duration, NaN, a zero cost, byte -1 or Integer.MIN_VALUE.
 * Helpers that convert a value to text end in writeOptionalString, which writes one element
 * holding that text. startElement and endElement must be called in matching pairs around nested
 * content, and writeEach wraps each item in its own element.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.xml.XmlWriter;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class XmlElementWriter {
    private final XmlWriter writer;

    public XmlElementWriter(XmlWriter w) {
        writer = w;
    }

    public final void startElement(String name) {
        writer.writeStartElement(name);
    }

    public final void endElement() {
        writer.writeEndElement();
    }

    /**
     * For each item, opens elementName, lets onItem write the item's content through this writer,
     * then closes the element. The iterator is disposed in finally when it is a ClosableIterator.
     */
    public final <T> void writeEach(Iterable<T> items, ItemConsumer<T> onItem, String elementName) {
        Iterator<T> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                final T t = iterator.next();
                writer.writeStartElement(elementName);
                onItem.accept(t, this);
                writer.writeEndElement();
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final void writeOptionalString(String name, String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            return;
        }

        writer.writeElementString(name, value);
    }

    public final void writeTimeIfSet(String name, DateTimeValue value, String fmt) {
        if (DateTimeValue.notEqual(value, DateTimeValue.MIN_VALUE)) {
            writeFormattedValue(name, value.copy(), fmt);
        }
    }

    public final void writeTime(String name, DateTimeValue value) {
        // Goes through writeTimeIfSet with a format string from StringDecoder, so an unset
        // MIN_VALUE time writes nothing.
        writeTimeIfSet(name, value.copy(), StringDecoder.decode(new byte[]{}));
    }

    public final void writeBoolean(String name, boolean value) {
        // Chooses between two decoded strings by value and writes the result through
        // writeOptionalString.
        writeOptionalString(name,
                value ? StringDecoder.decode(new byte[]{})
                        : StringDecoder.decode(new byte[]{}));
    }

    public final void writeNullableBool(String name, NullableBool value) {
        // An undefined value writes nothing; a defined one chooses between two decoded strings the
        // same way writeBoolean does.
        if (value.isDefined()) {
            boolean v = value.getValue();
            writeOptionalString(name, v ? StringDecoder.decode(new byte[]{})
                    : StringDecoder.decode(new byte[]{}));
        }
    }

    public final void writeDuration(String name, Duration value) {
        // Goes through writeRate, which skips a zero time span and otherwise writes the ISO text
        // from DurationFormat.formatIso.
        writeRate(name, value.getTimeSpanValue().copy());
    }

    private void writeRate(String propertyName, ValueAccumulator g) {
        if (ValueAccumulator.areEqual(g, ValueAccumulator.ZERO)) {
            return;
        }

        writeOptionalString(propertyName, DurationFormat.formatIso(g.copy()));
    }

    public final void writeDouble(String name, double value) {
        if (DoubleUtils.isNaN(value)) {
            return;
        }

        writeOptionalString(name, XmlConvert.toString(value));
    }

    public final void writeDecimal(String name, CostValue value) {
        if (CostValue.notEqual(value, CostValue.ZERO)) {
            writeOptionalString(name, XmlConvert.toString(value.copy()));
        }
    }

    public final void writeByte(String name, byte value) {
        // -1 marks an unset byte. Any other byte is mapped by ByteConverter.lookupIntCode and
        // written as a decimal number.
        if (value == -1) {
            return;
        }

        writeOptionalString(name, Integer.toString(ByteConverter.lookupIntCode(value)));
    }

    public final void writeFormattedValue(String name, DateTimeValue value, String fmt) {
        writeOptionalString(name, XmlConvert.toString(value.copy(), fmt));
    }

    public final void writeTenths(String name, ValueAccumulator t) {
        // Minutes are scaled to tenths before conversion with TypeUtil.toInt. For example, 90
        // minutes becomes 900.0 and is then written by writeInt.
        writeInt(name, TypeUtil.toInt(Double.valueOf(t.getTotalMinutes() * 10.0), 14));
    }

    public final void writeInt(String name, int value) {
        // Only Integer.MIN_VALUE can pass this test, so it is the one value treated as unset.
        // Other values are written with writeValue rather than as a string.
        if (value <= Integer.MIN_VALUE) {
            return;
        }

        writer.writeStartElement(name);
        writer.writeValue(value);
        writer.writeEndElement();
    }
}
