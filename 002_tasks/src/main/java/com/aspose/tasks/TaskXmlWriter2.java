/*
 * Renders groups of named items as text and writes the encoded bytes to a stream. writeTasks wraps
 * the output in fixed leading and trailing fragments. For each group it writes a header formatted
 * from the group's name and a line separator, then the body from buildTaskXml, then two closing
 * fragments. The body lists each item of the group and then each link with its nested notes. Every
 * fragment and format pattern comes from StringDecoder.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TaskXmlWriter2 {
    public static void writeTasks(com.aspose.tasks.private_.collection.AssignmentList<NamedItemGroup> tasks, InputStream2
                                          outputStream) {
        // The whole text is built in memory first, so nothing reaches the stream if iteration
        // fails part-way through.
        TextBuilder builder = new TextBuilder();
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}));
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                NamedItemGroup task = (NamedItemGroup) iterator.next();
                builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{task.getName(), Environment.getNewLine()}));
                builder.append(buildTaskXml(task));
                builder.append(StringDecoder.decode(new byte[]{}));
                builder.append(StringDecoder.decode(new byte[]{}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.append(StringDecoder.decode(new byte[]{}));
        // The finished string is encoded with the default encoding. It is passed through a
        // MemoryStream only to get the byte array written below.
        MemoryStream byteBuffer = new MemoryStream(Encoding.getDefault().getBytes(builder.toString()));
        byte[] bytes = byteBuffer.toArray();
        byteBuffer.dispose();
        outputStream.write(bytes, 0, bytes.length);
    }

    /**
     * Each item uses one of two patterns. With a value it formats the index and the value; without
     * one it formats the index alone, so items without a value still appear.
     */
    private static String formatCustomFields(NamedItemGroup task) {
        TextBuilder builder = new TextBuilder();
        Iterator iterator = task.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ValueHolder5 primaryData = (ValueHolder5) iterator.next();
                builder.append(primaryData.hasValue() ? StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{primaryData.getIndex(),
                        primaryData.getValue(),}) : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{primaryData.getIndex(),}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return builder.toString();
    }

    /**
     * Builds the body for one group, without the per-group framing that writeTasks adds. Items
     * come first, then links.
     */
    static String buildTaskXml(NamedItemGroup task) {
        TextBuilder builder = new TextBuilder();
        builder.append(formatCustomFields(task));
        Iterator iterator = task.getLinks().iterator();
        try {
            while (iterator.hasNext()) {
                CalendarDataHolder timephasedData = (CalendarDataHolder) iterator.next();
                // A link with info opens with a fragment naming that info; a link without info
                // opens with a fixed fragment instead.
                builder.append(timephasedData.hasInfo() ? StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{timephasedData.getInfo().getName(),}) : StringDecoder.decode(new byte[]{}));
                Iterator itemIterator = timephasedData.getItems().iterator();
                try {
                    while (itemIterator.hasNext()) {
                        ResourceNote item = (ResourceNote) itemIterator.next();
                        // A note with a target puts the target's name before its own name and
                        // description.
                        builder.append(item.hasTarget() ? StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{item.getTarget().getName(), item.getName(), item.getDescription()}) : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{item.getName(), item.getDescription()}));
                    }
                } finally {
                    if (TypeUtil.isInstance(itemIterator, ClosableIterator.class)) {
                        ((ClosableIterator) itemIterator).dispose();
                    }
                }
                // Each link ends with a fixed fragment after all of its notes.
                builder.append(StringDecoder.decode(new byte[]{}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return builder.toString();
    }
}
