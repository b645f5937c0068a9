/*
 * Builds the string rows of the task-link table for Primavera output. prepareData asks
 * buildTaskLinks for a combined list. That list first holds the links that TaskLinkCollector
 * gathers from non-null summary tasks, then the project's links where neither end is a summary
 * task. Each link fills one row: a sequence number, the successor and predecessor task UIDs, the
 * successor and predecessor project UIDs, a link type name and the lag in hours. TaskLinkCollector
 * appends into the same list that buildTaskLinks returns.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Writer for the table of task links.
 */
class PrimaveraTaskLinkTable extends PrimaveraTableWriter {
    public PrimaveraTaskLinkTable(Project project, PrimaveraSaveOptions options) {
        super(project, options);
        setTitle(StringDecoder.decode(new byte[]{}));
        setHeaders(new String[]{});
    }

    @Override
    protected void prepareData() {
        ItemList<TaskLink> links = buildTaskLinks(getProject());
        // With no links the rows are never assigned, so the table keeps whatever rows it had
        // before.
        if (links.size() == 0) {
            return;
        }
        setRows(new String[links.size()][]);

        for (int i = 0; i < links.size(); i++) {
            TaskLink e = links.get(i);
            this.getRows()[i] = new String[getHeaders().length];
            // The first column is a 1-based sequence number taken from the list position, so the
            // link at index 0 gets "1".
            this.getRows()[i][0] = IntParser.format(i + 1);
            this.getRows()[i][1] = IntParser.format(e.getSuccTask().get(Tsk.UID.Clone()).intValue());
            this.getRows()[i][2] = IntParser.format(e.getPredTask().get(Tsk.UID.Clone()).intValue());
            this.getRows()[i][3] =
                    e.getSuccTask().getParentProject().get(
                            Prj.UID.Clone());
            // A cross-project link leaves the predecessor project column as an empty string;
            // otherwise it holds the predecessor's project UID.
            this.getRows()[i][4] =
                    !e.isCrossProject() ?

                            e.getPredTask().getParentProject()
                                    .get(Prj.UID.Clone())
                            : StringUtil.EMPTY;

            // The link type is looked up in the status-name table, and the result is cast to
            // String.
            this.getRows()[i][5] = (String) ProjectTextHelper.getStatusNames().get_Item(e.getLinkType());
            // The lag is written as total hours in the invariant culture, so a 90-minute lag
            // becomes 1.5.
            this.getRows()[i][6] = DoubleUtils.format(e.getLagDuration().getTimeSpanValue().getTotalHours(),
                    CultureInfo.getInvariantCulture());
        }
    }

    /**
     * Collects the links of summary tasks and the links between non-summary tasks.
     */
    static ItemList<TaskLink> buildTaskLinks(Project project) {
        // Takes every descendant of the root task and keeps those that are summaries and whose
        // isNull flag is not true.
        Iterable<Task> summaries = EnumerableHelper.where(
                ListUtils.toNodeList(Task.collectChildTasks(project.getRootTask())),
                new Predicate<Task>() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});
                    }

                    @Override
                    public boolean test(Task task) {
                        return task.isSummary() && !
                                NullableBool.to_Boolean(task.isNull());
                    }
                });
        ItemList<TaskLink> processedList = new ItemList();
        // Order matters for row numbering: summary-task links come first, then the remaining
        // links, all in one list.
        collectLinks(summaries, processedList);
        collectNonSummaryLinks(project, processedList);
        return processedList;
    }

    /**
     * Collects the links of the given summary tasks.
     */
    private static void collectLinks(Iterable<Task> summaries, ItemList<TaskLink> links) {
        // The collector is built with admitAllLinks set to true, and every link it passes to
        // applyLink is appended to the shared list.
        TaskLinkCollector collector = new TaskLinkCollector(links, true);
        Iterator<Task> iterator = summaries.iterator();
        try {
            while (iterator.hasNext()) {
                collector.processTaskLinks(iterator.next());
            }
        } finally {
            if (iterator instanceof ClosableIterator) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Collects non-summary links.
     */
    private static void collectNonSummaryLinks(Project project, ItemList<TaskLink> links) {
        Iterator<TaskLink> iterator = project.getTaskLinks().iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = iterator.next();
                // A link is skipped when either end has the summary flag set, so links that touch
                // summary tasks come only from the summary pass.
                if ((Boolean) link.getPredTask().getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())
                        || (Boolean) link.getSuccTask().getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
                    continue;
                }
                links.addItem(link);
            }
        } finally {
            if (iterator instanceof ClosableIterator) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }


    /**
     * Adapts TaskLinkPropagator so that each applied link is appended to the output list it was
     * given, instead of being acted on.
     */
    private static final class TaskLinkCollector extends TaskLinkPropagator {
        private ItemList<TaskLink> links;

        public TaskLinkCollector(ItemList<TaskLink> output, boolean admitAllLinks) {
            super(admitAllLinks);
            this.links = output;
        }

        @Override
        protected void applyLink(TaskLink val) {
            this.links.addItem(val);
        }
    }
}
