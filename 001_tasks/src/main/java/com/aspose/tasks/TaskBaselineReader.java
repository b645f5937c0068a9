/*
 * Reads one task baseline from an XML node into the TaskBaseline it is given and returns that same
 * object. BaselineReader2 reads the shared baseline fields first. The interim flag, start, finish,
 * duration, fixed cost and estimated flag are then read from the node, each after the scope text
 * is set. The duration format is read before the duration because the duration is converted with
 * it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TaskBaselineReader extends ProjectValueReader<TaskBaseline> {
    private static final GenericDictionary<String, Byte> durationFormatMap = ByteConverter.createStringKeyMap();
    private final BaselineReader2 baselineWriter;
    private final Task task;

    public TaskBaselineReader(Project parentProject, Task task, ExpressionBuilder builder) {
        super(parentProject, builder, 8L);
        this.task = task;
        baselineWriter = new BaselineReader2(parentProject, builder);
    }

    @Override
    public TaskBaseline readValue(XmlNode source, TaskBaseline readTo) {
        TaskBaseline taskBaseline = readTo;
        baselineWriter.readValue(source, taskBaseline);
        TextHolder scope = settings.addGroup();
        scope.setValue(StringDecoder.decode(new byte[]{}));

        taskBaseline.setInterimFlag(getBoolean(source, StringDecoder.decode(new byte[]{})).Clone());

        scope.setValue(StringDecoder.decode(new byte[]{}));
        taskBaseline.setStartValue(getDateTime(source, StringDecoder.decode(new byte[]{})).copy());

        scope.setValue(StringDecoder.decode(new byte[]{}));
        taskBaseline.setFinishValue(getDateTime(source, StringDecoder.decode(new byte[]{})).copy());

        scope.setValue(StringDecoder.decode(new byte[]{}));
        String durationFormatStr = getText(source, StringDecoder.decode(new byte[]{}));
        // The text is looked up in the static durationFormatMap, with the project's duration
        // format given as the fallback argument.
        byte targetDurationFormat = DictionaryUtils.getByteValueByName(durationFormatMap, durationFormatStr, getProject().getDurationFormat());

        scope.setValue(StringDecoder.decode(new byte[]{}));
        taskBaseline.setDuration(task.getParentProject().toProjectDuration(getEnumValue(source, StringDecoder.decode(new byte[]{})).copy(), targetDurationFormat)
                .Clone());

        scope.setValue(StringDecoder.decode(new byte[]{}));
        taskBaseline.setFixedCost(getDouble(source, StringDecoder.decode(new byte[]{})));

        scope.setValue(StringDecoder.decode(new byte[]{}));
        taskBaseline.setEstimatedDurationFlag(getBoolean(source, StringDecoder.decode(new byte[]{})).Clone());

        // settings.clear() is called once every field has been read; the group it holds was added
        // at the start of this method.
        settings.clear();
        return taskBaseline;
    }
}
