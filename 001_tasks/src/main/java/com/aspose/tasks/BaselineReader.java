package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.xml.XmlElement;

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
        scope.setValue(ByteArrays.decode(new byte[]{}));

        taskBaseline.setRemainingDuration(getTimeSpan(source, ByteArrays.decode(new byte[]{})).Clone());

        scope.setValue(ByteArrays.decode(new byte[]{}));
        taskBaseline.setStart(getDateTime(source, ByteArrays.decode(new byte[]{})).copy());

        scope.setValue(ByteArrays.decode(new byte[]{}));
        taskBaseline.setFinish(getDateTime(source, ByteArrays.decode(new byte[]{})).copy());

        scope.setValue(ByteArrays.decode(new byte[]{}));
        String durationFormatStr = getText(source, ByteArrays.decode(new byte[]{}));
        byte targetDurationFormat = DictionaryUtils.getByteValueByName(durationFormatMap, durationFormatStr, getProject().getDurationFormat());

        scope.setValue(ByteArrays.decode(new byte[]{}));
        taskBaseline.setDuration(task.getParentProject().toDuration(getEnumValue(source, ByteArrays.decode(new byte[]{})).getValue(), targetDurationFormat)
                .Clone());

        scope.setValue(ByteArrays.decode(new byte[]{}));
        taskBaseline.setFixedCost(getDouble(source, ByteArrays.decode(new byte[]{})));

        scope.setValue(ByteArrays.decode(new byte[]{}));
        taskBaseline.setWork(getTimeSpan(source, ByteArrays.decode(new byte[]{})).Clone());

        settings.clear();
        return taskBaseline;
    }
}
