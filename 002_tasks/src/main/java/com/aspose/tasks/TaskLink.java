/*
 * Represents a dependency between a predecessor task and a successor task. It holds the link type,
 * the lag in tenths of a minute with its display unit, cross-project data, internal identifiers
 * and flags. attach and detach keep the link registered in both tasks' link lists and link sets,
 * while isValid decides whether the link counts. The lag converts to a Duration, a time span and
 * text through the owning project, which getProject takes from the successor first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * A link between two tasks: the successor task starts or finishes according to the start or finish
 * of the predecessor task, shifted by the link's lag.
 */
public class TaskLink {
    private Task predTask;
    private Task succTask;
    private int linkType;
    /**
     * The lag in tenths of a minute.
     */
    private int linkLag;
    /**
     * This display unit for the lag stays until setLagFormat changes it, as TaskLinkCollection.add
     * does when given a lag.
     */
    private byte lagFormat = 4;
    private boolean crossProject;
    private String crossProjectName;
    /**
     * Starts as CalendarUid.EMPTY rather than null.
     */
    private CalendarUid linkGuid = CalendarUid.EMPTY;
    private int linkId;
    private int linkFlags;
    /**
     * Starts as a fresh NullableBool, so getLinkFlag returns null only after setLinkFlag(null).
     */
    private NullableBool linkFlag = new NullableBool();
    /**
     * New links start enabled; a disabled link fails isValid.
     */
    private boolean enabled = true;
    /**
     * Fixed at construction; the shorter constructors pass false.
     */
    private final boolean usesActiveChildren;

    TaskLink(Task predTask, Task succTask) {
        // Type 1, which is finish-start by the type list on getLinkType.
        this(predTask, succTask, 1);
    }

    TaskLink(Task predTask, Task succTask, int linkType) {
        this(predTask, succTask, linkType, false);
    }

    TaskLink(Task predTask, Task succTask, int linkType, boolean usesActiveChildren) {
        this.predTask = predTask;
        this.succTask = succTask;
        this.linkType = linkType;
        this.usesActiveChildren = usesActiveChildren;
    }

    /**
     * The predecessor task.
     */
    public final Task getPredTask() {
        return predTask;
    }

    public final void setPredTask(Task value) {
        predTask = value;
    }

    /**
     * The successor task.
     */
    public final Task getSuccTask() {
        return succTask;
    }

    public final void setSuccTask(Task value) {
        succTask = value;
    }

    /**
     * The type of the link (0 finish-finish, 1 finish-start, 2 start-finish, 3 start-start).
     */
    public final int getLinkType() {
        return linkType;
    }

    public final void setLinkType(int value) {
        linkType = value;
    }

    /**
     * The lag in tenths of a minute.
     */
    public final int getLinkLag() {
        return linkLag;
    }

    public final void setLinkLag(int value) {
        linkLag = value;
    }

    /**
     * The time unit the lag is shown in.
     */
    public final byte getLagFormat() {
        return lagFormat;
    }

    public final void setLagFormat(byte value) {
        lagFormat = value;
    }

    /**
     * The lag as a duration in the link's lag format.
     */
    public final Duration getLagDuration() {
        // Duration.fromTenths receives the project from getProject, which is null when neither
        // task has a parent project.
        return Duration.fromTenths(getProject(), linkLag, lagFormat);
    }

    /**
     * The lag as a time span.
     */
    final ValueAccumulator getLagValue() {
        // Dividing by 10.0 keeps odd tenths: a lag of 4805 tenths gives 480.5 minutes.
        return ValueAccumulator.fromMinutes(linkLag / 10.0);
    }

    final void setLagValue(ValueAccumulator value) {
        // Rounds to the nearest tenth: 12.34 minutes becomes 123.4 tenths and is stored as 123.
        linkLag = (int) Math.round(value.getTotalMinutes() * 10);
    }

    /**
     * Whether the predecessor is in another project.
     */
    public final boolean isCrossProject() {
        return crossProject;
    }

    public final void setCrossProject(boolean value) {
        crossProject = value;
    }

    /**
     * The project of the external predecessor.
     */
    public final String getCrossProjectName() {
        return crossProjectName;
    }

    public final void setCrossProjectName(String value) {
        crossProjectName = value;
    }

    final CalendarUid getLinkGuid() {
        return linkGuid;
    }

    final void setLinkGuid(CalendarUid value) {
        linkGuid = value;
    }

    final int getLinkId() {
        return linkId;
    }

    final void setLinkId(int value) {
        linkId = value;
    }

    final int getLinkFlags() {
        return linkFlags;
    }

    final void setLinkFlags(int value) {
        linkFlags = value;
    }

    final NullableBool getLinkFlag() {
        return linkFlag;
    }

    final void setLinkFlag(NullableBool value) {
        linkFlag = value;
    }

    final boolean isEnabled() {
        return enabled;
    }

    final void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * A link takes part in scheduling and is written when both its tasks are known and it is enabled.
     */
    final boolean isValid() {
        return predTask != null && succTask != null && enabled;
    }

    /**
     * Whether the successor's end of the link lies before the predecessor's end in time (finish or
     * start by the link type, compared as ManualLinkChecker compares them): the Gantt link router
     * draws such a link back towards the earlier pages.
     */
    final boolean isForward() {
        // Both tasks must be set. Example: a start-start link (type 3) whose predecessor starts on
        // day 10 and whose successor starts on day 8 compares the two starts and returns true.
        DateTimeValue from = linkType == 2 || linkType == 3 ? predTask.getDateValue(Tsk.START) : predTask.getDateValue(Tsk.FINISH);
        DateTimeValue to = linkType == 1 || linkType == 3 ? succTask.getDateValue(Tsk.START) : succTask.getDateValue(Tsk.FINISH);
        return DateTimeValue.lessThan(to, from);
    }

    final boolean usesActiveChildren() {
        return usesActiveChildren;
    }

    /**
     * Registers the link with its predecessor and successor tasks.
     */
    final void attach() {
        // The list is checked before adding, so repeated attach calls leave one entry in it, while
        // the set add needs no check. Both tasks must be non-null here; addLink checks this before
        // calling.
        if (!predTask.getSuccessorLinks().containsItem(this)) {
            predTask.getSuccessorLinks().addItem(this);
        }
        predTask.getSuccessorSet().add(this);
        if (!succTask.getPredecessorLinks().containsItem(this)) {
            succTask.getPredecessorLinks().addItem(this);
        }
        succTask.getPredecessorSet().add(this);
    }

    /**
     * Removes the link from its predecessor and successor tasks.
     */
    final void detach() {
        // Each side is skipped when its task is null, so detach also works on a link with only one
        // task set.
        if (predTask != null) {
            predTask.getSuccessorLinks().removeItem(this);
            predTask.getSuccessorSet().remove(this);
        }
        if (succTask != null) {
            succTask.getPredecessorLinks().removeItem(this);
            succTask.getPredecessorSet().remove(this);
        }
    }

    // the link's text for the given task id, as ProjectFieldFormatter.formatTaskLinks writes each link
    final String toLinkText(int id) {
        // A zero lag uses the shorter predecessor text, which needs neither the lag format nor the
        // project.
        return linkLag != 0 ? ProjectFieldFormatter.formatLink(linkType, lagFormat, linkLag, id, getProject())
                : ProjectFieldFormatter.formatPredecessorLink(id, linkType);
    }

    private Project getProject() {
        // The successor's project wins; the predecessor's project is used only when the successor
        // is missing or has no parent project.
        if (succTask != null && succTask.getParentProject() != null) {
            return succTask.getParentProject();
        }
        return predTask == null ? null : predTask.getParentProject();
    }
}
