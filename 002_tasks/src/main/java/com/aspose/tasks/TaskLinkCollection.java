/*
 * Keeps a project's task links in an ordered list and creates new links through the add overloads.
 * Each overload builds a TaskLink and passes it to addLink, which attaches every link with both
 * tasks set to those tasks. get, size and the iterator all read that same list, in the order links
 * were added.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

import java.util.Iterator;

/**
 * The links between the tasks of a project.
 */
public class TaskLinkCollection implements Iterable<TaskLink> {
    private final Project parentProject;
    private final ItemList<TaskLink> links;

    TaskLinkCollection(Project project) {
        this(project, new ItemList<TaskLink>());
    }

    /**
     * Shares the other collection's list object rather than copying it, so links added through
     * either collection are seen by both.
     */
    TaskLinkCollection(Project project, TaskLinkCollection links) {
        this(project, links.links);
    }

    TaskLinkCollection(Project project, ItemList<TaskLink> links) {
        this.parentProject = project;
        this.links = links;
    }

    /**
     * Links two tasks with a finish-start link.
     *
     * @param predTask the predecessor task.
     * @param succTask the successor task.
     * @return the new link.
     */
    public final TaskLink add(Task predTask, Task succTask) {
        // Type 1 is finish-start by TaskLink's type list.
        return add(predTask, succTask, 1);
    }

    /**
     * Links two tasks.
     *
     * @param predTask the predecessor task.
     * @param succTask the successor task.
     * @param linkType the type of the link.
     * @return the new link.
     */
    public final TaskLink add(Task predTask, Task succTask, int linkType) {
        TaskLink link = new TaskLink(predTask, succTask, linkType);
        addLink(link);
        return link;
    }

    /**
     * Links two tasks with a lag.
     *
     * @param predTask the predecessor task.
     * @param succTask the successor task.
     * @param linkType the type of the link.
     * @param lag the lag of the link.
     * @return the new link.
     */
    public final TaskLink add(Task predTask, Task succTask, int linkType, Duration lag) {
        TaskLink link = new TaskLink(predTask, succTask, linkType);
        // The unit only affects how the lag is shown, while setLagValue stores the span in tenths
        // of a minute; a 90-minute lag stores 900.
        link.setLagFormat(lag.getTimeUnit());
        link.setLagValue(lag.getTimeSpanValue());
        addLink(link);
        return link;
    }

    /**
     * Adds a link that is read or built elsewhere and registers it with its tasks.
     */
    final void addLink(TaskLink link) {
        // The link is listed even when a task is missing, but it is attached only when both tasks
        // are set. Until then it stays out of the tasks' link lists and sets.
        links.addItem(link);
        if (link.getPredTask() != null && link.getSuccTask() != null) {
            link.attach();
        }
    }

    public final TaskLink get(int index) {
        return links.get(index);
    }

    public final int size() {
        return links.size();
    }

    @Override
    public final Iterator<TaskLink> iterator() {
        return links.iterator();
    }
}
