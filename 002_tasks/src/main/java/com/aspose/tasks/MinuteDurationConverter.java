package com.aspose.tasks;

/// <summary>
/// Calendar week reader that scales each value by 60.
/// </summary>
class MinuteDurationConverter extends CalendarWeekReader {
    /// <summary>
    /// Creates new instance of the object.
    /// </summary>
    /// <param name="owner">Parent project instance.</param>
    public MinuteDurationConverter(Project owner) {
        super(owner);
    }

    /// <summary>
    /// Calculates the offset for the given value.
    /// </summary>
    /// <param name="value">The value.</param>
    /// <returns>The value multiplied by 60.</returns>
    @Override
    protected int getDayOffset(int value) {
        return 60 * value;
    }

    /// <summary>
    /// Gets the size of the data of a work week.
    /// </summary>
    /// <returns>Data size.</returns>
    @Override
    protected int getWeekDataSize() {
        return 420;
    }
}
