package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

/**
 * Describes Gantt bar conditions.
 */
public final class GanttBarShowFor extends EnumBase {
    /**
     * This bar will be displayed if a task is normal.
     */
    public static final int Normal = 0;

    /**
     * This bar will be displayed if a task is a milestone.
     */
    public static final int Milestone = 1;

    /**
     * This bar will be displayed if a task is a summary.
     *
     */
    public static final int Summary = 2;

    /**
     * This bar will be displayed if a task is critical.
     */
    public static final int Critical = 3;

    /**
     * This bar will be displayed if a task is Non-critical.
     *
     */
    public static final int Noncritical = 4;


    /**
     * This bar will be displayed if a task is marked.
     */

    public static final int Marked = 5;

    /**
     * This bar will be displayed if a task is finished.
     */
    public static final int Finished = 6;

    /**
     * This bar will be displayed if a task is in progress.
     */
    public static final int InProgress = 7;

    /**
     * This bar will be displayed if a task is not finished.
     */
    public static final int NotFinished = 8;

    /**
     * This bar will be displayed if a task is not started.
     */
    public static final int NotStarted = 9;

    /**
     * This bar will be displayed if a task is started late.
     */
    public static final int StartedLate = 10;

    /**
     * This bar will be displayed if a task is finished late.
     */
    public static final int FinishedLate = 11;

    /**
     * This bar will be displayed if a task is started early.
     */
    public static final int StartedEarly = 12;

    /**
     * This bar will be displayed if a task is finished early.
     */
    public static final int FinishedEarly = 13;


    /**
     * This bar will be displayed if a task is started on time.
     */
    public static final int StartedOnTime = 14;

    /**
     * This bar will be displayed if a task is finished on time.
     */
    public static final int FinishedOnTime = 15;

    /**
     * Display the Gantt bar with flag1.
     */
    public static final int Flag1 = 16;

    /**
     * Display the Gantt bar with flag2.
     */
    public static final int Flag2 = 17;

    /**
     * Display the Gantt bar with flag3.
     */
    public static final int Flag3 = 18;

    /**
     * Display the Gantt bar with flag4.
     */
    public static final int Flag4 = 19;

    /**
     * Display the Gantt bar with flag5.
     */
    public static final int Flag5 = 20;

    /**
     * Display the Gantt bar with flag6.
     */
    public static final int Flag6 = 21;

    /**
     * Display the Gantt bar with flag7.
     */
    public static final int Flag7 = 22;

    /**
     * Display the Gantt bar with flag8.
     */
    public static final int Flag8 = 23;

    /**
     * Display the Gantt bar with flag9.
     */
    public static final int Flag9 = 24;

    /**
     * Display the Gantt bar with flag10.
     */
    public static final int Flag10 = 25;

    /**
     * Display Rolled up Gantt Chart bars.
     */
    public static final int RolledUp = 26;

    /**
     * Display Project summary.
     */
    public static final int ProjectSummary = 27;

    /**
     * This bar will be displayed if a task is split.
     */
    public static final int Split = 28;

    /**
     * This bar will be displayed if a task is external.
     */
    public static final int ExternalTasks = 29;

    /**
     * Display the Gantt bar with flag11.
     */
    public static final int Flag11 = 30;

    /**
     * Display the Gantt bar with flag12.
     */
    public static final int Flag12 = 31;

    /**
     * Display the Gantt bar with flag13.
     */
    public static final int Flag13 = 32;

    /**
     * Display the Gantt bar with flag14.
     */
    public static final int Flag14 = 33;

    /**
     * Display the Gantt bar with flag15.
     */
    public static final int Flag15 = 34;

    /**
     * Display the Gantt bar with flag16.
     */
    public static final int Flag16 = 35;

    /**
     * Display the Gantt bar with flag17.
     */
    public static final int Flag17 = 36;

    /**
     * Display the Gantt bar with flag18.
     */
    public static final int Flag18 = 37;

    /**
     * Display the Gantt bar with flag19.
     */
    public static final int Flag19 = 38;

    /**
     * Display the Gantt bar with flag20.
     */
    public static final int Flag20 = 39;

    /**
     * Display Group by summary.
     */
    public static final int GroupBySummary = 40;

    /**
     * Display deliverable.
     */
    public static final int Deliverable = 41;

    /**
     * Display task dependencies.
     */
    public static final int Dependency = 42;

    /**
     * Display active tasks.
     */
    public static final int Active = 43;

    /**
     * Display manually scheduled tasks.
     */
    public static final int ManuallyScheduled = 44;

    /**
     * Display tasks warnings.
     */
    public static final int Warning = 45;

    /**
     * This bar will be displayed if a task is Placeholder start.
     */
    public static final int PlaceholderStart = 46;

    /**
     * This bar will be displayed if a task is Placeholder finish.
     */
    public static final int PlaceholderFinish = 47;

    /**
     * This bar will be displayed if a task is Placeholder duration.
     */
    public static final int PlaceholderDuration = 48;

    /**
     * This bar will be displayed if a task is Placeholder.
     */
    public static final int Placeholder = 49;

    /**
     * This bar will be displayed if a task is late.
     */
    public static final int Late = 50;

    /**
     * This bar will be displayed if a task is not normal.
     */
    public static final int NotNormal = 64;

    /**
     * This bar will be displayed if a task is not a milestone.
     *
     */
    public static final int NotMilestone = 65;

    /**
     * This bar will be displayed if a task is not a summary.
     *
     */
    public static final int NotSummary = 66;

    /**
     * This bar will be displayed if a task is not critical.
     */
    public static final int NotCritical = 67;

    /**
     * This bar will be displayed if a task is not marked.
     */

    public static final int NotMarked = 69;

    /**
     * This bar will be displayed if a task is not in progress.
     */
    public static final int NotInProgress = 71;

    /**
     * This bar will be displayed if a task is not started late.
     */
    public static final int NotStartedLate = 74;

    /**
     * This bar will be displayed if a task is not finished late.
     */
    public static final int NotFinishedLate = 75;

    /**
     * This bar will be displayed if a task is not started early.
     */
    public static final int NotStartedEarly = 76;

    /**
     * This bar will be displayed if a task is not finished early.
     */
    public static final int NotFinishedEarly = 77;

    /**
     * This bar will be displayed if a task is not started on time.
     */
    public static final int NotStartedOnTime = 78;

    /**
     * This bar will be displayed if a task is not finished on time.
     */
    public static final int NotFinishedOnTime = 79;

    /**
     * Display the Gantt bar without flag1.
     */
    public static final int NotFlag1 = 80;

    /**
     * Display the Gantt bar without flag2.
     */
    public static final int NotFlag2 = 81;

    /**
     * Display the Gantt bar without flag3.
     */
    public static final int NotFlag3 = 82;

    /**
     * Display the Gantt bar without flag4.
     */
    public static final int NotFlag4 = 83;

    /**
     * Display the Gantt bar without flag5.
     */
    public static final int NotFlag5 = 84;

    /**
     * Display the Gantt bar without flag6.
     */
    public static final int NotFlag6 = 85;

    /**
     * Display the Gantt bar without flag7.
     */
    public static final int NotFlag7 = 86;

    /**
     * Display the Gantt bar without flag8.
     */
    public static final int NotFlag8 = 87;

    /**
     * Display the Gantt bar without flag9.
     */
    public static final int NotFlag9 = 88;

    /**
     * Display the Gantt bar without flag10.
     */
    public static final int NotFlag10 = 89;

    /**
     * Display no rolled up Gantt Chart bars.
     */
    public static final int NotRolledUp = 90;

    /**
     * Not display Project summary.
     */
    public static final int NotProjectSummary = 91;

    /**
     * This bar will be displayed if a task is not split.
     */
    public static final int NotSplit = 92;

    /**
     * This bar will be displayed if a task is not external.
     */
    public static final int NotExternalTasks = 93;

    /**
     * Display the Gantt bar without flag11.
     */
    public static final int NotFlag11 = 94;

    /**
     * Display the Gantt bar without flag12.
     */
    public static final int NotFlag12 = 95;

    /**
     * Display the Gantt bar without flag13.
     */
    public static final int NotFlag13 = 96;

    /**
     * Display the Gantt bar without flag14.
     */
    public static final int NotFlag14 = 97;

    /**
     * Display the Gantt bar without flag15.
     */
    public static final int NotFlag15 = 98;

    /**
     * Display the Gantt bar without flag16.
     */
    public static final int NotFlag16 = 99;

    /**
     * Display the Gantt bar without flag17.
     */
    public static final int NotFlag17 = 100;

    /**
     * Display the Gantt bar without flag18.
     */
    public static final int NotFlag18 = 101;

    /**
     * Display the Gantt bar without flag19.
     */
    public static final int NotFlag19 = 102;

    /**
     * Display the Gantt bar without flag20.
     */
    public static final int NotFlag20 = 103;

    /**
     * Not display Group by summary.
     */
    public static final int NotGroupBySummary = 104;

    /**
     * Display not deliverable.
     */
    public static final int NotDeliverable = 105;

    /**
     * Display no task dependencies.
     */
    public static final int NotDependency = 106;

    /**
     * Display no active tasks.
     */
    public static final int NotActive = 107;

    /**
     * Display no manually scheduled tasks.
     */
    public static final int NotManuallyScheduled = 108;

    /**
     * Display no tasks warnings.
     */
    public static final int NotWarning = 109;

    /**
     * This bar will be displayed if a task is not Placeholder start.
     */
    public static final int NotPlaceholderStart = 110;

    /**
     * This bar will be displayed if a task is not Placeholder finish.
     */
    public static final int NotPlaceholderFinish = 111;

    /**
     * This bar will be displayed if a task is not Placeholder duration.
     */
    public static final int NotPlaceholderDuration = 112;

    /**
     * This bar will be displayed if a task is not placeholder.
     */
    public static final int NotPlaceholder = 113;

    /**
     * This bar will be displayed if a task is not late.
     */
    public static final int NotLate = 114;

    private GanttBarShowFor() {
    }
    static {
        register(new PlainInfo(GanttBarShowFor.class, Integer.class) {{
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Normal);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Milestone);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Summary);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Critical);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Noncritical);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Marked);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Finished);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.InProgress);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFinished);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotStarted);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.StartedLate);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.FinishedLate);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.StartedEarly);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.FinishedEarly);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.StartedOnTime);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.FinishedOnTime);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag1);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag2);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag3);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag4);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag5);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag6);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag7);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag8);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag9);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag10);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.RolledUp);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.ProjectSummary);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Split);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.ExternalTasks);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag11);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag12);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag13);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag14);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag15);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag16);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag17);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag18);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag19);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Flag20);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.GroupBySummary);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Deliverable);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Dependency);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Active);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.ManuallyScheduled);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Warning);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.PlaceholderStart);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.PlaceholderFinish);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.PlaceholderDuration);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Placeholder);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.Late);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotNormal);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotMilestone);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotSummary);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotCritical);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotMarked);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotInProgress);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotStartedLate);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFinishedLate);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotStartedEarly);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFinishedEarly);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotStartedOnTime);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFinishedOnTime);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag1);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag2);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag3);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag4);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag5);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag6);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag7);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag8);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag9);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag10);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotRolledUp);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotProjectSummary);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotSplit);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotExternalTasks);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag11);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag12);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag13);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag14);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag15);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag16);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag17);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag18);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag19);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag20);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotGroupBySummary);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotDeliverable);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotDependency);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotActive);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotManuallyScheduled);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotWarning);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotPlaceholderStart);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotPlaceholderFinish);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotPlaceholderDuration);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotPlaceholder);
            addValue(EncodedText.decode(new byte[]{}), (long) GanttBarShowFor.NotLate);
        }});
    }
}
