/*
 * Writes a task baseline as XML. The shared baseline fields come first, then the task-specific
 * elements, several of which are written only when they hold a non-default value.
 */
package com.aspose.tasks;

class TaskBaselineSerializer implements ItemConsumer<TaskBaseline> {
    private final BaselineWriter2 fieldWriter = new BaselineWriter2();

    @Override
    public final void accept(TaskBaseline baseline, XmlElementWriter writer) {
        // Everything BaselineWriter2 writes comes before every element written below.
        fieldWriter.accept(baseline, writer);
        TaskBaseline taskBaseline = baseline;
        if (taskBaseline.getInterim()) {
            writer.writeNullableBool(StringDecoder.decode(new byte[]{}), taskBaseline.getInterimFlag().Clone());
        }

        writer.writeTime(StringDecoder.decode(new byte[]{}), taskBaseline.copyStart().copy());
        writer.writeTime(StringDecoder.decode(new byte[]{}), taskBaseline.copyFinish().copy());
        writer.writeDuration(StringDecoder.decode(new byte[]{}), taskBaseline.getDuration().Clone());
        // A time unit of -1 writes no unit element. The interim and estimated flags appear only
        // when true, and fixed cost only when it is not equal to 0.0 by TaskHelper2.isEqual.
        if (taskBaseline.getDuration().getTimeUnit() != -1) {
            writer.writeInt(StringDecoder.decode(new byte[]{}), taskBaseline.getDuration().getTimeUnit());
        }

        if (taskBaseline.getEstimatedDuration()) {
            writer.writeNullableBool(StringDecoder.decode(new byte[]{}), taskBaseline.getEstimatedDurationFlag().Clone());
        }

        if (!TaskHelper2.isEqual(taskBaseline.getFixedCost(), 0.0)) {
            writer.writeDouble(StringDecoder.decode(new byte[]{}), taskBaseline.getFixedCost());
        }

    }
}
