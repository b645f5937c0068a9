/*
 * Number converter whose hooks parse values directly. toIntPlusOne returns the integer as parsed,
 * convertPercent subtracts one (5 becomes 4), and duration ticks parse as a long.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class ProjectNumberingAlgorithm extends NumberConverter {
    public ProjectNumberingAlgorithm(Project project) {
        super(project);
    }

    @Override
    protected Object toIntPlusOne(Type convertTo, Object value) {
        return NumericParser.toInt(value);
    }

    @Override
    protected Object convertPercent(Type convertTo, Object value) {
        return NumericParser.toInt(value) - 1;
    }

    @Override
    protected Object toDurationTicks(Type convertTo, Object value) {
        return NumericParser.toLong(value);
    }
}
