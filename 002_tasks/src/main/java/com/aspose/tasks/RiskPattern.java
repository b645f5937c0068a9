package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

/**
 * Specifies a risk pattern for a task.
 */
public class RiskPattern {
    private final Task task;
    private int confidenceLevel;
    private int distribution;
    private int optimistic = 75;
    private int pessimistic = 125;


    public RiskPattern(Task task) {
        this.task = task;
        setDistribution(1);
        setConfidenceLevel(99);
    }

    /**
     * Gets the confidence level of the task completion estimate.
     */
    public final int getConfidenceLevel() {
        return confidenceLevel;
    }

    /**
     * Sets the confidence level of the task completion estimate.
     */
    public final void setConfidenceLevel(int value) {
        confidenceLevel = value;
    }

    /**
     * Gets the probability distribution used to forecast the task completion.
     */
    public final int getDistribution() {
        return distribution;
    }

    /**
     * Sets the probability distribution used to forecast the task completion.
     */
    public final void setDistribution(int value) {
        distribution = value;
    }


    /**
     * Gets the standard deviation for the task completion estimate.
     * <p>
     * The value is calculated based on the Optimistic Duration and Pessimistic Duration the user sets.
     *
     * @return The standard deviation
     */
    final double getStandardDeviation() {
        double taskDuration = task.get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalDays();
        double standardDurationInDays = taskDuration * optimistic / 100;
        double pessimisticDurationInDays = taskDuration * pessimistic / 100;
        return (pessimisticDurationInDays - standardDurationInDays) / 2;
    }

    /**
     * Gets the average (the mean) task duration.
     *
     * @return The average (the mean) duration
     */
    final double getAverage() {
        double taskDuration = task.get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalDays();
        double optimisticDurationInDays = taskDuration * optimistic / 100;
        double pessimisticDurationInDays = taskDuration * pessimistic / 100;
        return (optimisticDurationInDays + pessimisticDurationInDays) / 2;
    }

    double getDuration() {
        return task.get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalDays();
    }

    /**
     * Gets the optimistic duration value as the percentage of the task's {@link Tsk#DURATION}. The value ranges
     * from from 0% to the value of <b>Pessimistic</b>. The default value is 75.
     */
    public final int getOptimistic() {
        return optimistic;
    }

    /**
     * Sets the optimistic duration value as the percentage of the task's {@link Tsk#DURATION}. The value ranges
     * from from 0% to the value of <b>Pessimistic</b>. The default value is 75.
     */
    public final void setOptimistic(int value) {
        checkNonNegative(value);
        if (value > pessimistic)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        optimistic = value;
    }

    /**
     * Gets value of optimistic duration of the task.
     *
     * @return The optimistic duration
     */
    final double getOptimisticDuration() {
        return getDuration() * optimistic / 100;
    }

    /**
     * Gets the pessimistic duration value as the percentage of the task's {@link Tsk#DURATION}. The value
     * is not less than the <b>Optimistic</b> value. The default value is 125.
     */
    public final int getPessimistic() {
        return pessimistic;
    }

    /**
     * Sets the pessimistic duration value as the percentage of the task's {@link Tsk#DURATION}. The value
     * is not less than the <b>Optimistic</b> value. The default value is 125.
     */
    public final void setPessimistic(int value) {
        checkNonNegative(value);
        if (value < optimistic)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        pessimistic = value;
    }

    /**
     * Gets the value of the pessimistic duration of the task.
     *
     * @return The pessimistic duration
     */
    final double getPessimisticDuration() {
        return getDuration() * pessimistic / 100;
    }

    /**
     * Gets the {@link Task} to which this risk pattern belongs.
     *
     * @return The task to which this risk pattern belongs to.
     */
    public final Task getTask() {
        return task;
    }

    private void checkNonNegative(int value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
    }
}
