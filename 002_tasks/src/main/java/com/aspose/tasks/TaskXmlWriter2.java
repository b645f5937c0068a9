package com.aspose.tasks;

import com.aspose.tasks.private_.io.ResponseStreams;
import com.aspose.tasks.private_.io.ByteBuffer;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.budget.CloseableIterator;

import java.util.Iterator;

class TaskXmlWriter2 {
    public static void writeTasks(com.aspose.tasks.private_.collections.ItemIterable<ObjectCollections> tasks, ResponseStreams
                                          outputStream) {
        com.aspose.tasks.private_.ms.System.Text.TextBuilder builder = new com.aspose.tasks.private_.ms.System.Text.TextBuilder();
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}));
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                ObjectCollections task = (ObjectCollections) iterator.next();
                builder.append(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{task.getName(), com.aspose.tasks.private_.budget.Environment.getNewLine()}));
                builder.append(buildTaskXml(task));
                builder.append(StringDecoder.decode(new byte[]{}));
                builder.append(StringDecoder.decode(new byte[]{}));
            }
        } finally {
            if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        builder.append(StringDecoder.decode(new byte[]{}));
        ByteBuffer byteBuffer = new ByteBuffer(com.aspose.tasks.private_.ms.System.Text.Encoding.getDefault().getBytes(builder.toString()));
        byte[] bytes = byteBuffer.toArray();
        byteBuffer.dispose();
        outputStream.write(bytes, 0, bytes.length);
    }

    private static String formatCustomFields(ObjectCollections task) {
        com.aspose.tasks.private_.ms.System.Text.TextBuilder builder = new com.aspose.tasks.private_.ms.System.Text.TextBuilder();
        Iterator iterator = task.getPrimaryItems().iterator();
        try {
            while (iterator.hasNext()) {
                ValueHolder5 primaryData = (ValueHolder5) iterator.next();
                builder.append(primaryData.hasValue() ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{primaryData.getIndex(),
                        primaryData.getValue(),}) : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{primaryData.getIndex(),}));
            }
        } finally {
            if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        return builder.toString();
    }

    static String buildTaskXml(ObjectCollections task) {
        com.aspose.tasks.private_.ms.System.Text.TextBuilder builder = new com.aspose.tasks.private_.ms.System.Text.TextBuilder();
        builder.appendString(formatCustomFields(task));
        Iterator iterator = task.getSecondaryItems().iterator();
        try {
            while (iterator.hasNext()) {
                CalendarDataHolder timephasedData = (CalendarDataHolder) iterator.next();
                builder.append(timephasedData.hasInfo() ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{timephasedData.getInfo().getText(),}) : StringDecoder.decode(new byte[]{}));
                Iterator itemIterator = timephasedData.getItems().iterator();
                try {
                    while (itemIterator.hasNext()) {
                        ResourceNote item = (ResourceNote) itemIterator.next();
                        builder.append(item.hasTarget() ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{item.getTarget().getText(), item.getName(), item.getDescription()}) : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{item.getName(), item.getDescription()}));
                    }
                } finally {
                    if (com.aspose.tasks.private_.util.TypeUtil.isInstance(itemIterator, CloseableIterator.class)) {
                        ((CloseableIterator) itemIterator).dispose();
                    }
                }
                builder.append(StringDecoder.decode(new byte[]{}));
            }
        } finally {
            if (com.aspose.tasks.private_.util.TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        return builder.toString();
    }
}
