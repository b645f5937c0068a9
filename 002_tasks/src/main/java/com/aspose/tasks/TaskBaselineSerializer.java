package com.aspose.tasks;

class TaskBaselineSerializer implements ItemConsumer<TaskBaseline> {
    private final BaselineWriter2 fieldWriter = new BaselineWriter2();

    @Override
    public final void accept(TaskBaseline baseline, XmlElementWriter writer) {
        fieldWriter.write(baseline, writer);
        TaskBaseline taskBaseline = baseline;
        if (taskBaseline.getInterim()) {
            writer.writeDuration(elv.a(new byte[]{}), taskBaseline.getInterimValue().Clone());
        }

        writer.writeTime(elv.a(new byte[]{}), taskBaseline.getStartValue().copy());
        writer.writeTime(elv.a(new byte[]{}), taskBaseline.getFinishValue().copy());
        writer.writeDuration(elv.a(new byte[]{}), taskBaseline.getDuration().Clone());
        if (taskBaseline.getDuration().getTimeUnit() != -1) {
            writer.writeInt(elv.a(new byte[]{}), taskBaseline.getDuration().getTimeUnit());
        }

        if (taskBaseline.getEstimatedDuration()) {
            writer.writeNullableBool(elv.a(new byte[]{}), taskBaseline.getEstimatedDurationValue().Clone());
        }

        if (!DoubleComparer.isEqual(taskBaseline.getFixedCost(), 0.0)) {
            writer.writeDouble(elv.a(new byte[]{}), taskBaseline.getFixedCost());
        }

    }
}
