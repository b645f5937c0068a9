/*
 * Orders the active tasks under a root into levels. It repeatedly releases tasks whose remaining
 * links have all been followed, going forward along successor links or backward along predecessor
 * links. accept stores the root and its child tasks; finish takes links touching summary tasks out
 * of play, seeds a queue with ready tasks and drains it, filling scheduled, scheduledUids and
 * levelsByUid. visitedLinks records links already followed, which makes them inactive for later
 * readiness checks. The detached and disabled links stay that way until restoreLinks puts them
 * back.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.collection.RingBuffer;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Scheduler used to sequence task links.
 */
final class TaskGraphScheduler implements ItemSink<Task> {
    /**
     * Helper holder containing scheduled task and level.
     */
    static final class ScheduleNode {

        /**
         * For a seed this is 0; otherwise it is one more than the level of the node whose
         * expansion released the task.
         */
        private int level;

        /**
         * Both fields are set only here, so a node never changes after construction.
         */
        public ScheduleNode(Task task, int level) {
            setTask(task);
            setLevel(level);
        }

        public final int getLevel() {
            return level;
        }

        private void setLevel(int value) {
            level = value;
        }

        private Task task;

        public final Task getTask() {
            return task;
        }

        private void setTask(Task value) {
            task = value;
        }
    }

    private boolean backward;
    /**
     * When false, manual tasks are left out of the results, but their links are still followed.
     */
    private boolean includeManual;

    /**
     * Holds each scheduled task's ID attribute, not its Uid, in the order the tasks were
     * scheduled.
     */
    private final ItemList<Integer> scheduledUids = new ItemList<Integer>();
    TaskGraphScheduler() {
        setScheduled(new ItemList<Task>());
        setLevelsByUid(new Dictionary<Integer, ScheduleNode>());
    }



    /**
     * Filled by accept with the root's child tasks, or with the root alone when it has none.
     */
    private ItemList<Task> rootTasks;

    final boolean isBackward() {
        return backward;
    }



    final boolean isIncludeManual() {
        return includeManual;
    }

    final void setIncludeManual(boolean value) {
        includeManual = value;
    }
    private ItemList<Task> scheduled;

    /**
     * Scheduled nodes in execution order.
     */
    public final ItemList<Task> getScheduled() {
        return scheduled;
    }

    private void setScheduled(ItemList<Task> value) {
        scheduled = value;
    }
    /**
     * IDs of the scheduled tasks in scheduling order.
     */
    public final ItemList<Integer> getScheduledUids() {
        return scheduledUids;
    }

    private Dictionary<Integer, ScheduleNode> levelsByUid;

    /**
     * Dictionary mapping task uid to schedule node.
     */
    public final Dictionary<Integer, ScheduleNode> getLevelsByUid() {
        return levelsByUid;
    }

    private void setLevelsByUid(Dictionary<Integer, ScheduleNode> value) {
        levelsByUid = value;
    }

    /**
     * Yields the enabled, not yet visited links among the task's predecessor links.
     * hasNoActivePredecessors and expandPredecessors walk these toward predecessor tasks.
     */
    private Iterable<TaskLink> successorLinks(Task task) {
        return EnumerableHelper.where(task.getPredecessorLinks(), new Predicate<TaskLink>() {
            // Keeps a reference to the enclosing scheduler so that test can reach isActiveLink.
            private TaskGraphScheduler[] selfRef = { TaskGraphScheduler.this };

            @Override
            public String getDelegateId() {
                // The delegate id is built from the scheduler's identity hash code.
                return System.identityHashCode(selfRef[0]) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public boolean test(TaskLink pair) {
                return selfRef[0].isActiveLink(pair);
            }
        });
    }

    /**
     * Mirror of successorLinks over the task's successor links, walked by hasNoActiveSuccessors
     * and expandSuccessors.
     */
    private Iterable<TaskLink> predecessorLinks(Task task) {
        return EnumerableHelper.where(task.getSuccessorLinks(), new Predicate<TaskLink>() {
            private TaskGraphScheduler[] selfRef = { TaskGraphScheduler.this };

            @Override
            public String getDelegateId() {
                return System.identityHashCode(selfRef[0]) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public boolean test(TaskLink pair) {
                return selfRef[0].isActiveLink(pair);
            }
        });
    }

    /**
     * Work list of released nodes, seeded by resetState and drained by processQueue.
     */
    private RingBuffer<ScheduleNode> queue = new RingBuffer<ScheduleNode>();


    private Task rootTask;

    /**
     * Returns true when none of the task's active incoming links comes from an active task, so a
     * link from an inactive predecessor does not hold the task back.
     */
    private boolean hasNoActivePredecessors(Task task) {
        Iterator iterator = successorLinks(task).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink pair = (TaskLink) iterator.next();
                if (pair.getPredTask().getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue())
                    return false;
            }
            return true;
        } finally {
            if (iterator != null) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Same rule as hasNoActivePredecessors, applied to outgoing links and their successor tasks.
     */
    private boolean hasNoActiveSuccessors(Task task) {
        Iterator iterator = predecessorLinks(task).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink pair = (TaskLink) iterator.next();
                if (pair.getSuccTask().getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue())
                    return false;
            }
            return true;
        } finally {
            if (iterator != null) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Only seeds get level 0; every later node takes its level from expansion.
     */
    private void scheduleIfReady(Task task) {
        if (!isBackward()) {
            if (hasNoActivePredecessors(task))
                queue.enqueue(new ScheduleNode(task, 0));
        } else {
            if (hasNoActiveSuccessors(task))
                queue.enqueue(new ScheduleNode(task, 0));
        }
    }

    /**
     * Must run after buildSchedule, which fills tasks and disables links to summaries, and while
     * visitedLinks is empty, so that seeding sees every enabled link.
     */
    private void resetState() {
        queue.clear();
        getLevelsByUid().clear();
        getScheduled().clear();
        scheduledUids.clear();
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                scheduleIfReady((Task) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Links already followed during expansion; isActiveLink treats them as gone, which is how
     * expansion removes edges from the graph.
     */
    private LinkKeySet visitedLinks = new LinkKeySet();

    /**
     * Collects the links it applies, detaching each of them.
     */
    private static final class LinkCollector extends TaskLinkPropagator {

        /**
         * includeManual is handed to TaskLinkPropagator, whose processTaskLinks decides which
         * links reach applyLink.
         */
        public LinkCollector(boolean includeManual) {
            super(includeManual);
            setLinks(new ItemList<TaskLink>());
        }

        private ItemList<TaskLink> links;

        final ItemList<TaskLink> getLinks() {
            return links;
        }

        private void setLinks(ItemList<TaskLink> value) {
            links = value;
        }

        @Override
        protected void applyLink(TaskLink pair) {
            // Detached links are kept in links so that restoreLinks can attach them again.
            pair.detach();
            getLinks().addItem(pair);
        }
    }

    /**
     * Links that LinkCollector detached from summary tasks; assigned by buildSchedule and
     * reattached by restoreLinks.
     */
    private ItemList<TaskLink> summaryLinks;
    /**
     * Links touching a summary task that were disabled rather than detached; restoreLinks
     * re-enables them.
     */
    private ItemList<TaskLink> pendingLinks = new ItemList<TaskLink>();

    @Override
    public final void finish() {
        // With no root accepted, the results of an earlier run are left untouched.
        if (rootTask == null)
            return;
        // Clears state left by an earlier run. The order build, seed, drain matters because
        // seeding reads the links that buildSchedule disables.
        visitedLinks.clear2();
        pendingLinks.clear();
        buildSchedule();
        resetState();
        processQueue();
    }

    /**
     * Active non-summary tasks taken from rootTasks; only these can seed the queue.
     */
    private final ItemList<Task> tasks = new ItemList<Task>();

    private boolean isActiveLink(TaskLink pair) {
        // Visited links are matched by their predecessor and successor Uids, so two links between
        // the same pair of tasks count as one.
        return pair.isEnabled() && !visitedLinks.contains(pair);
    }

    /**
     * For each task in tasks, disables every link whose other end is a summary task and remembers
     * it in pendingLinks. This way summaries neither hold tasks back nor lead expansion into them.
     */
    private void collectSummaryLinks() {
        Iterator iterator = tasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                Iterator predIterator = task.getPredecessorSet().iterateLinks().iterator();
                try {
                    while (predIterator.hasNext()) {
                        TaskLink pair = (TaskLink) predIterator.next();
                        if ((Boolean) pair.getPredTask().getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
                            pair.setEnabled(false);
                            pendingLinks.addItem(pair);
                        }
                    }
                } finally {
                    if (predIterator != null) {
                        ((ClosableIterator) predIterator).dispose();
                    }
                }
                Iterator succIterator = task.getSuccessorSet().iterateLinks().iterator();
                try {
                    while (succIterator.hasNext()) {
                        TaskLink pair = (TaskLink) succIterator.next();
                        if ((Boolean) pair.getSuccTask().getTypedAttribute(Boolean.class, Tsk.IS_SUMMARY.Clone())) {
                            pair.setEnabled(false);
                            pendingLinks.addItem(pair);
                        }
                    }
                } finally {
                    if (succIterator != null) {
                        ((ClosableIterator) succIterator).dispose();
                    }
                }
            }
        } finally {
            if (iterator != null) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Each dequeued node is recorded first and then expanded, so a task appears in scheduled
     * before any task it releases.
     */
    private void processQueue() {
        while (queue.size() > 0) {
            ScheduleNode node = queue.dequeue();
            // A manual task that addScheduledNode filters out is still expanded, so its neighbours
            // are released as usual.
            addScheduledNode(node);
            expandNode(node);
        }
    }

    private void addScheduledNode(ScheduleNode node) {
        if (!isIncludeManual() && NullableBool.to_Boolean(node.getTask().isManual()))
            return;
        getScheduled().addItem(node.getTask());
        // Only the first node recorded for a Uid is kept in levelsByUid.
        if (!getLevelsByUid().containsKey(node.getTask().getUid()))
            getLevelsByUid().addItem(node.getTask().getUid(), node);
        scheduledUids.addItem((Integer) node.getTask().getTypedAttribute(Integer.class, Tsk.ID.Clone()));
    }

    private void expandNode(ScheduleNode node) {
        if (!isBackward()) {
            expandSuccessors(node);
        } else {
            expandPredecessors(node);
        }
    }

    /**
     * For links A→B, A→C and B→C, A is seeded at level 0. Expanding A marks A→B and A→C visited
     * and releases B at level 1, while C still has B→C. Expanding B then releases C at level 2.
     */
    private void expandSuccessors(ScheduleNode node) {
        Iterator iterator = predecessorLinks(node.getTask()).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink pair = (TaskLink) iterator.next();
                Task succ = pair.getSuccTask();
                // The link is marked before counting so that the last incoming link releases its
                // successor; if it were counted first, the count would never reach zero.
                visitedLinks.add(pair);
                if (EnumerableHelper.count(successorLinks(succ)) == 0)
                    queue.enqueue(new ScheduleNode(succ, node.getLevel() + 1));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void expandPredecessors(ScheduleNode node) {
        Iterator iterator = successorLinks(node.getTask()).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink pair = (TaskLink) iterator.next();
                visitedLinks.add(pair);
                Task pred = pair.getPredTask();
                // The count covers the predecessor's still active outgoing links, excluding the
                // link just marked.
                if (EnumerableHelper.count(predecessorLinks(pred)) == 0)
                    queue.enqueue(new ScheduleNode(pred, node.getLevel() + 1));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Set of (predecessor Uid, successor Uid) pairs; add and contains build a fresh key from the
     * link each time.
     */
    private static final class LinkKeySet {
        /**
         * Compact representation of a link endpoints.
         */
        private static final class LinkKey extends StructBase {

            public LinkKey(int predUid, int succUid) {
                this();
                setPredUid(predUid);
                setSuccUid(succUid);
            }

            public LinkKey() {

            }

            private int predUid;

            private int getPredUid() {
                return predUid;
            }

            private void setPredUid(int value) {
                predUid = value;
            }

            private int succUid;

            private int getSuccUid() {
                return succUid;
            }

            private void setSuccUid(int value) {
                succUid = value;
            }

            /**
             * copy, copyTo, Clone and CloneTo give the StructBase value semantics, with the copy
             * holding both uids.
             */
            public LinkKey copy() {
                LinkKey t = new LinkKey();
                copyTo(t);
                return t;
            }

            public void copyTo(LinkKey t) {
                t.predUid = predUid;
                t.succUid = succUid;
            }

            @Override
            public boolean equals(Object other) {
                if (ObjectEquality.referenceEquals(other, null)) {
                    return false;
                }
                if (ObjectEquality.referenceEquals(other, this)) {
                    return true;
                }
                if (!TypeUtil.isInstance(other, LinkKey.class)) {
                    return false;
                }
                return matches((LinkKey) other);
            }

            private boolean matches(LinkKey other) {
                return other.predUid == predUid && other.succUid == succUid;
            }

            @Override
            public int hashCode() {
                // Operator precedence makes this ((pred << 5) + pred) ^ succ, that is 33 * pred
                // XOR succ. For example, pred 2 and succ 3 give 66 ^ 3 = 65.
                return (getPredUid() << 5) + getPredUid() ^ getSuccUid();
            }

            @Override
            public Object Clone() {
                return copy();
            }

            @Override
            public void CloneTo(Object t) {
                copyTo((LinkKey) t);
            }
        }

        private HashSet<LinkKey> keys = new HashSet<LinkKey>();

        public final void add(TaskLink pair) {
            keys.add(new LinkKey(pair.getPredTask().getUid(), pair.getSuccTask().getUid()));
        }

        /**
         * Empties the set so that a new run starts with every link unvisited.
         */
        public final void clear2() {
            keys.clear();
        }

        public final boolean contains(TaskLink pair) {
            return keys.contains(new LinkKey(pair.getPredTask().getUid(), pair.getSuccTask().getUid()));
        }
    }

    /**
     * With a null item rootTask becomes null, and finish then does nothing.
     */
    @Override
    public final void accept(Task item) {
        rootTask = item;
        if (rootTask != null) {
            // The project's task id map is reset to null before the children are collected.
            rootTask.getParentProject().setTaskIdMap((GenericDictionary<Integer, Task>) null);
            rootTasks = Task.collectChildTasks(rootTask);
        }
        // A root without children is scheduled as the only task.
        if (rootTasks.size() == 0 && rootTask != null) {
            rootTasks.addItem(rootTask);
        }
    }

    private void buildSchedule() {
        tasks.clear();
        ItemList<Task> sums = new ItemList<Task>();
        Iterator iterator = rootTasks.iterator();
        try {
            while (iterator.hasNext()) {
                Task root = (Task) iterator.next();
                // Inactive tasks are dropped, and summary tasks go to sums instead of tasks.
                if (!root.getTypedAttribute(NullableBool.class, Tsk.IS_ACTIVE.Clone()).getValue())
                    continue;
                if (root.isSummary()) {
                    sums.addItem(root);
                    continue;
                }
                tasks.addItem(root);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        LinkCollector t = new LinkCollector(isIncludeManual());
        Iterator sumIterator = sums.iterator();
        try {
            while (sumIterator.hasNext()) {
                t.processTaskLinks((Task) sumIterator.next());
            }
        } finally {
            if (sumIterator != null) {
                ((ClosableIterator) sumIterator).dispose();
            }
        }
        // The links the collector detached from summaries are kept for restoreLinks.
        summaryLinks = t.getLinks();
        collectSummaryLinks();
    }

    /**
     * Reattaches the detached summary links, re-enables the disabled ones, and then empties both
     * lists. It needs an earlier finish that reached buildSchedule, since summaryLinks is assigned
     * only there.
     */
    final void restoreLinks() {
        Iterator summaryIterator = summaryLinks.iterator();
        try {
            while (summaryIterator.hasNext()) {
                ((TaskLink) summaryIterator.next()).attach();
            }
        } finally {
            if (summaryIterator != null) {
                ((ClosableIterator) summaryIterator).dispose();
            }
        }
        Iterator pendingIterator = pendingLinks.iterator();
        try {
            while (pendingIterator.hasNext()) {
                ((TaskLink) pendingIterator.next()).setEnabled(true);
            }
        } finally {
            if (pendingIterator != null) {
                ((ClosableIterator) pendingIterator).dispose();
            }
        }
        summaryLinks.clear();
        pendingLinks.clear();
    }
}
