package com.aspose.tasks;

import com.aspose.tasks.private_.budget.TargetType;
import com.aspose.tasks.private_.budget.ValueConverter;

class ProjectNumberingAlgorithm extends NumberConverter {
    public ProjectNumberingAlgorithm(Project project) {
        super(project);
    }

    @Override
    protected Object toIntPlusOne(TargetType convertTo, Object value) {
        return ValueConverter.toInt32(value);
    }

    @Override
    protected Object convertPercent(TargetType convertTo, Object value) {
        return ValueConverter.toInt32(value) - 1;
    }

    @Override
    protected Object toDurationTicks(TargetType convertTo, Object value) {
        return ValueConverter.toInt64(value);
    }
}
