package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class BaselineReader extends ProjectValueReader<TaskBaseline> {
    private static final GenericDictionary<String, Byte> durationFormatMap = ByteConverter.createDurationFormatMap();
    private final BaselineReader2 baselineWriter;
    private final Task task;

    public BaselineReader(Project parentProject, Task task, ExpressionBuilder builder) {
        super(parentProject, builder, 8L);
        this.task = task;
        baselineWriter = new BaselineReader2(parentProject, builder);
    }

    @Override
    public TaskBaseline readValue(XmlElement source, TaskBaseline readTo) {
        TaskBaseline taskBaseline = readTo;
        baselineWriter.readBaseline(source, taskBaseline);
        GroupSettingsScope scope = settings.addGroup();
        scope.setValue(StringDecoder.decode(new byte[]{}));

        taskBaseline.setRemainingDuration(getTimeSpan(source, StringDecoder.decode(new byte[]{})).Clone());

        scope.setValue(StringDecoder.decode(new byte[]{}));
        taskBaseline.setStart(getDateTime(source, StringDecoder.decode(new byte[]{})).copy());

        scope.setValue(StringDecoder.decode(new byte[]{}));
        taskBaseline.setFinish(getDateTime(source, StringDecoder.decode(new byte[]{})).copy());

        scope.setValue(StringDecoder.decode(new byte[]{}));
        String durationFormatStr = getText(source, StringDecoder.decode(new byte[]{}));
        byte targetDurationFormat = DictionaryUtils.getByteValueByName(durationFormatMap, durationFormatStr, getProject().getDurationFormat());

        scope.setValue(StringDecoder.decode(new byte[]{}));
        taskBaseline.setDuration(task.getParentProject().toDuration(getEnumValue(source, StringDecoder.decode(new byte[]{})).getValue(), targetDurationFormat)
                .Clone());

        scope.setValue(StringDecoder.decode(new byte[]{}));
        taskBaseline.setFixedCost(getDouble(source, StringDecoder.decode(new byte[]{})));

        scope.setValue(StringDecoder.decode(new byte[]{}));
        taskBaseline.setWork(getTimeSpan(source, StringDecoder.decode(new byte[]{})).Clone());

        settings.clear();
        return taskBaseline;
    }
}
