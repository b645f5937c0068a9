package com.aspose.tasks;

class TaskHolder extends CostCalculator {
    public TaskHolder(Task task) {
        super(task);
    }
}
