/*
 * Produces column text for a task by calling each converter of the outer column in order and
 * keeping only the last result.
 */
package com.aspose.tasks;

class ChainedColumnTextConverter implements TaskToColumnTextConverter {

    final com.aspose.tasks.GanttChartColumn$1 outer;

    ChainedColumnTextConverter(GanttChartColumn$1 outer) {
        this.outer = outer;
    }

    @Override
    public String invoke(Task task) {
        // Stays null when the outer column has no converters.
        String text = null;
        for (TaskToColumnTextConverter converter : this.outer.converters) {
            text = converter.invoke(task);
        }
        return text;
    }
}
