/*
 * Recomputes a project's derived values in place. saveAll updates actual costs for every resource
 * assignment, then costs for every resource, then actual costs for each non-summary task, all
 * inside one ProjectScope. updateAll sums assignment work per resource and updates work on
 * non-summary tasks. refresh runs updateAll and then saveAll, deferring recalculation in both, and
 * calls applyWorkFormat once at the end. save runs saveAll with the recalculation included.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ProjectUpdater
{
    private final Project project;
    /**
     * The three calculators are created once per updater and reused for every entity on each pass.
     */
    private final AssignmentCostCalculator assignments = new AssignmentCostCalculator();
    private final ResourceCostCalculator resources = new ResourceCostCalculator();
    /**
     * Despite the field name tasks, ResourceAssignmentUpdater2 is what updates actual costs and
     * work for non-summary tasks.
     */
    private final ResourceAssignmentUpdater2 tasks = new ResourceAssignmentUpdater2();

    ProjectUpdater(Project source)
    {
        project = source;
    }

    /**
     Updates assignment, resource and non-summary task costs, then recalculates the project.
    */
    final void save()
    {
        // Unlike refresh, save updates no work totals; it only runs the cost pass followed by the
        // recalculation.
        saveAll(true);
    }

    /**
     Updates all computations.
     
     @param asBatch value indicating whether to recalculate the project afterwards.
     <remarks>Calling this method with asBatch set false leaves computations incomplete.</remarks>
    */
    final void saveAll(boolean asBatch)
    {
        // Try-with-resources closes the scope when the block exits, even if a calculator throws,
        // so all three loops run under this one scope.
        try (ProjectScope accessor = new ProjectScope(project))
        {
            Iterator assignmentIterator = project.getResourceAssignments().iterator();
            try
            {
                while (assignmentIterator.hasNext())
                {
                    ResourceAssignment a = (ResourceAssignment) assignmentIterator.next();
                    assignments.updateActualCosts(a);
                }
            }
            finally
            {
                if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class))
                {
                    ((ClosableIterator) assignmentIterator).dispose();
                }
            }

            Iterator resourceIterator = project.getResources().iterator();
            try
            {
                while (resourceIterator.hasNext())
                {
                    Resource r = (Resource) resourceIterator.next();
                    resources.calculateCosts(r);
                }
            }
            finally
            {
                if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class))
                {
                    ((ClosableIterator) resourceIterator).dispose();
                }
            }

            // Tasks are reached by walking from the project's root task rather than from a flat
            // list, and tasks whose IS_SUMMARY value is true are skipped.
            Iterator taskIterator = Task.createTreeWalker(project.getRootTask()).iterator();
            try
            {
                while (taskIterator.hasNext())
                {
                    Task t = (Task) taskIterator.next();
                    if (!t.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
                    {
                        tasks.updateActualCosts(t);
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
                {
                    ((ClosableIterator) taskIterator).dispose();
                }
            }

            // With asBatch false the caller must call applyWorkFormat itself, as refresh does.
            if (asBatch)
            {
                project.applyWorkFormat();
            }
        }
    }

    /**
     Updates work and costs, then recalculates the project.
    */
    final void refresh()
    {
        // Work is updated for all entities before any cost pass starts, and both passes defer
        // applyWorkFormat so it runs once, after both.
        updateAll(false);
        saveAll(false);
        project.applyWorkFormat();
    }

    /**
     Updates all work.
     
     @param asBatch value indicating whether to recalculate the project afterwards.
     <remarks>Calling this method with asBatch set false leaves updates incomplete.</remarks>
    */
    private void updateAll(boolean asBatch)
    {
        // Opens its own ProjectScope, separate from the one saveAll opens, so refresh enters and
        // leaves a scope twice.
        try (ProjectScope accessor = new ProjectScope(project))
        {
            Iterator resourceIterator = project.getResources().iterator();
            try
            {
                while (resourceIterator.hasNext())
                {
                    Resource r = (Resource) resourceIterator.next();
                    // Each resource's work is summed from the assignments that getAssignmentsFor
                    // returns for that resource.
                    ResourceWorkTotals.sumAssignmentWork(r, project.getAssignmentsFor(r));
                }
            }
            finally
            {
                if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class))
                {
                    ((ClosableIterator) resourceIterator).dispose();
                }
            }
            Iterator taskIterator = Task.createTreeWalker(project.getRootTask()).iterator();
            try
            {
                while (taskIterator.hasNext())
                {
                    Task t = (Task) taskIterator.next();
                    if (!t.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
                    {
                        tasks.updateWork(t);
                    }
                }
            }
            finally
            {
                if (TypeUtil.isInstance(taskIterator, ClosableIterator.class))
                {
                    ((ClosableIterator) taskIterator).dispose();
                }
            }
            if (asBatch)
            {
                project.applyWorkFormat();
            }
        }

    }
}
