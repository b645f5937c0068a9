package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Describes Gantt bar conditions.
 */
public final class GanttBarShowFor extends EnumHelper {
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
        register(new SimpleEnum(GanttBarShowFor.class, Integer.class) {{
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Normal);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Milestone);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Summary);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Critical);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Noncritical);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Marked);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Finished);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.InProgress);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFinished);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotStarted);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.StartedLate);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.FinishedLate);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.StartedEarly);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.FinishedEarly);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.StartedOnTime);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.FinishedOnTime);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag1);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag2);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag3);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag4);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag5);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag6);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag7);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag8);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag9);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag10);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.RolledUp);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.ProjectSummary);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Split);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.ExternalTasks);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag11);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag12);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag13);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag14);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag15);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag16);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag17);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag18);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag19);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Flag20);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.GroupBySummary);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Deliverable);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Dependency);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Active);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.ManuallyScheduled);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Warning);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.PlaceholderStart);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.PlaceholderFinish);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.PlaceholderDuration);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Placeholder);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.Late);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotNormal);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotMilestone);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotSummary);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotCritical);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotMarked);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotInProgress);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotStartedLate);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFinishedLate);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotStartedEarly);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFinishedEarly);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotStartedOnTime);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFinishedOnTime);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag1);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag2);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag3);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag4);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag5);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag6);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag7);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag8);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag9);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag10);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotRolledUp);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotProjectSummary);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotSplit);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotExternalTasks);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag11);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag12);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag13);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag14);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag15);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag16);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag17);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag18);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag19);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotFlag20);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotGroupBySummary);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotDeliverable);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotDependency);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotActive);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotManuallyScheduled);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotWarning);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotPlaceholderStart);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotPlaceholderFinish);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotPlaceholderDuration);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotPlaceholder);
            add(StringDecoder.decode(new byte[]{}), (long) GanttBarShowFor.NotLate);
        }});
    }
}
