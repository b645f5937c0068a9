/*
 * Computes and stores WBS codes for tasks. getWbs and getWbsLevel return the stored value and fall
 * back to deriving one from the task's outline number and the project's WBS code definition. The
 * update methods compute codes and write them into the tasks' WBS field. Every public method calls
 * ensureCalcMode first and endChange on a FieldHandler at the end, and all but updateAllWbsCodes
 * do so in a finally block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

final class WbsCodeCalculator {
    /**
     * Builds a code only when the project has a definition with generation enabled; otherwise the
     * input is returned unchanged.
     */
    private static String applyWbsCode(Task task, Project project, String tmpWbs) {
        WBSCodeDefinition wDef = project.getWBSCodeDefinition();
        if (wDef != null && wDef.getGenerateWBSCode()) {
            tmpWbs = project.getWBSCodeDefinition().buildTaskCode(task).toString();
        }
        return tmpWbs;
    }

    /**
     * With generation enabled, the outline number is parsed through the definition, and a null
     * parse result gives null. Otherwise the outline number itself is the code, for example
     * "1.2.3".
     */
    private String computeWbsCode(Project project, Task task) {
        String outlineLevel = getOutlineNumber(project, task);
        String retword;
        WBSCodeDefinition wbsDef = project.getWBSCodeDefinition();
        if (wbsDef != null && wbsDef.getGenerateWBSCode()) {
            NameValuePair o = project.getWBSCodeDefinition().parseCode(outlineLevel);
            retword = o == null ? null : o.toString();
        } else {
            retword = outlineLevel;
        }
        return retword;
    }

    /**
     * An empty outline number makes the project rerun its post-load updates once before reading
     * again; the result can still be empty.
     */
    static String getOutlineNumber(Project project, Task task) {
        String outlineNumber = task.get(Tsk.OUTLINE_NUMBER.Clone());
        if (StringUtil.isNullOrEmpty(outlineNumber)) {
            project.runPostLoadUpdates();
            outlineNumber = task.get(Tsk.OUTLINE_NUMBER.Clone());
        }
        return outlineNumber;
    }

    /**
     * If both the stored WBS and the level are empty, the code is derived from the outline number.
     * If only the WBS is empty, it is built from the definition when generation is enabled. A
     * stored WBS is returned as is, and the caller's handler is ended either way.
     */
    final String getWbs(FieldHandler strategy, Task task) {
        try {
            Project project = task.getParentProject();
            project.ensureCalcMode();
            String wbs = task.getValueFlagged(Tsk.WBS.Clone(), false);
            String outlineLevel = task.get(Tsk.WBS_LEVEL.Clone());
            if (StringUtil.isNullOrEmpty(wbs) && StringUtil.isNullOrEmpty(outlineLevel)) {
                wbs = this.computeWbsCode(project, task);
            } else if (StringUtil.isNullOrEmpty(wbs)) {
                wbs = applyWbsCode(task, project, wbs);
            }
            return wbs;
        } finally {
            strategy.endChange();
        }
    }

    /**
     * Returns the stored level when present. Otherwise it returns the value part of the parsed
     * outline number when generation is enabled, and null when it is not.
     */
    final String getWbsLevel(FieldHandler strategy, Task task) {
        try {
            Project project = task.getParentProject();
            project.ensureCalcMode();
            String retword = task.get(Tsk.WBS_LEVEL.Clone());
            if (StringUtil.isNullOrEmpty(retword)) {
                String outlineLevel = getOutlineNumber(project, task);
                WBSCodeDefinition wbsDef = project.getWBSCodeDefinition();
                if (wbsDef != null && wbsDef.getGenerateWBSCode()) {
                    NameValuePair o = project.getWBSCodeDefinition().parseCode(outlineLevel);
                    retword = o == null ? null : o.getValue();
                } else {
                    retword = null;
                }
            }
            return retword;
        } finally {
            strategy.endChange();
        }
    }

    /**
     * Each id is looked up through the root task's children collection; ids with no match are
     * skipped and the rest get a freshly computed code.
     */
    final void updateWbsCodes(Project project, AssignmentList<Integer> assignmentIdToUpdate) {
        FieldHandler strategy = project.getCalcMode();
        try {
            project.ensureCalcMode();
            Iterator iterator = assignmentIdToUpdate.iterator();

            try {
                while (iterator.hasNext()) {
                    int id = TypeUtil.cast(iterator.next(), int.class).intValue();
                    Task task = project.getRootTask().getChildren().getById(id);
                    if (task != null) {
                        String wbsCode = this.computeWbsCode(project, task);
                        task.set(Tsk.WBS.Clone(), wbsCode);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }

            }
        } finally {
            strategy.endChange();
        }
    }

    /**
     * Recomputes and stores the code for every task the root's tree walk yields, overwriting any
     * stored value.
     */
    final void updateAllWbsCodes(Project project) {
        FieldHandler strategy = project.getCalcMode();
        project.ensureCalcMode();
        Iterator it = project.getRootTask().walkTree().iterator();
        try {
            while (it.hasNext()) {
                Task task = (Task) it.next();
                String wbs = computeWbsCode(project, task);
                task.set(Tsk.WBS.Clone(), wbs);
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
        strategy.endChange();
    }
}
