/*
 * Produces a template copy of a project. apply copies the source project into a private Project
 * and strips baselines, actuals, fixed costs and resource rates as the SaveTemplateOptions
 * request. It then adjusts a stored product name for the file format and writes the copy to the
 * output stream. Each clearing step walks the tasks under the root, then the resources and
 * assignments of the private copy. Every iterator is disposed in a finally block when it is a
 * ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.CostValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ProjectCleaner implements ProjectAction {
    private final SaveTemplateOptions options;
    /**
     * Target of the copy in apply; every clearing method works on this instance, not on the
     * project passed to apply.
     */
    private final Project project = new Project();

    public ProjectCleaner(SaveTemplateOptions options) {
        this.options = options;
    }

    /**
     * Resets actual values on each task, then each resource, then each assignment.
     */
    private void clearActuals() {
        Iterator iterator = Task.collectChildTasks(project.getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                ((Task) iterator.next()).resetActuals();
            }
        } finally {
            // Disposal runs even when a reset throws, but only for iterators that are
            // ClosableIterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        Iterator iterator1 = project.getResources().iterator();
        try {
            while (iterator1.hasNext()) {
                ((Resource) iterator1.next()).initActualDefaults();
            }
        } finally {
            if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                ((ClosableIterator) iterator1).dispose();
            }
        }
        Iterator iterator2 = project.getResourceAssignments().iterator();
        try {
            while (iterator2.hasNext()) {
                ((ResourceAssignment) iterator2.next()).resetActualValues();
            }
        } finally {
            if (TypeUtil.isInstance(iterator2, ClosableIterator.class)) {
                ((ClosableIterator) iterator2).dispose();
            }
        }
    }

    /**
     * Gives tasks and resources new empty baseline collections, sets assignment baselines to null,
     * and sets each one's BCWS field to 0.
     */
    private void clearBaselines() {
        Iterator iterator = Task.collectChildTasks(project.getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                Task activity = (Task) iterator.next();
                activity.setBaselines(new TaskBaselineCollection());
                activity.set(Tsk.BCWS.Clone(), 0.0);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        Iterator iterator1 = project.getResources().iterator();
        try {
            while (iterator1.hasNext()) {
                Resource resource = (Resource) iterator1.next();
                resource.setBaselines(new BaselineCollection(resource));
                resource.setField(Double.class, Rsc.BCWS.Clone(), (double) 0);
            }
        } finally {
            if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                ((ClosableIterator) iterator1).dispose();
            }
        }
        Iterator iterator2 = project.getResourceAssignments().iterator();
        try {
            while (iterator2.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator2.next();
                assignment.setBaselines((AssignmentBaselineCollection) null);
                assignment.setField(Double.class, Asn.BCWS.Clone(), 0.0);
            }
        } finally {
            if (TypeUtil.isInstance(iterator2, ClosableIterator.class)) {
                ((ClosableIterator) iterator2).dispose();
            }
        }
    }

    private void clearFixedCosts() {
        Iterator iterator = Task.collectChildTasks(project.getRootTask()).iterator();
        try {
            while (iterator.hasNext()) {
                ((Task) iterator.next()).set(Tsk.FIXED_COST.Clone(), 0.0);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // The root task's fixed cost is zeroed separately, outside the loop over
        // collectChildTasks.
        project.getRootTask().set(Tsk.FIXED_COST.Clone(), 0.0);
    }

    private void clearResourceRates() {
        Iterator iterator = project.getResources().iterator();
        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                // Drops the rate table, then resets standard and overtime rates to the project
                // defaults rounded to 14 decimal places.
                resource.setRates((RateCollection) null);
                resource.setField(CostValue.class, Rsc.STANDARD_RATE.Clone(), TypeUtil.toDecimal(project.get(Prj.DEFAULT_STANDARD_RATE.Clone()), 14).copy());
                resource.setField(CostValue.class, Rsc.OVERTIME_RATE.Clone(), TypeUtil.toDecimal(project.get(Prj.DEFAULT_OVERTIME_RATE.Clone()), 14).copy());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * The steps run in a fixed order: copy, clear as the options request, update the product name,
     * write. Any option left false keeps that data in the written copy.
     */
    @Override
    public final void apply(Project project, InputStream2 output) {
        // The scope on the source project is closed after writing, even when a step throws.
        try (ProjectScope scope = new ProjectScope(project)) {
            project.copyAllTo(this.project);
            if (options.getRemoveBaselineValues()) {
                clearBaselines();
            }
            if (options.getRemoveActualValues()) {
                clearActuals();
            }
            if (options.getRemoveFixedCosts()) {
                clearFixedCosts();
            }
            if (options.getRemoveResourceRates()) {
                clearResourceRates();
            }
            updateFileFormat();
            this.project.writeFormatTo(output, 0);
        }
    }

    /**
     * Overwrites the product name inside a stored blob in place, right after its CompObjHeader. It
     * does so only when the new ANSI name plus one terminator byte is exactly as long as the
     * stored text; for example, a 10-character name needs a stored length of 11. A missing entry
     * or any other length leaves the blob unchanged.
     */
    private void writeSummaryTag(String productName) {
        DynamicByteBlob entry = (DynamicByteBlob) project.getOutlineSettings().getOutput().findChild(StringUtil.concat(new String[]{"", StringDecoder.decode(new byte[]{})}));
        if (entry != null) {
            byte[] data = entry.getData();
            CompObjHeader header = new CompObjHeader(data);
            byte[] nativeName = ByteWriter.stringToAnsiBytes(productName);
            int headerSize = header.getSize();
            int newNameLength = nativeName.length + 1;
            if (newNameLength == header.getTextLength()) {
                ByteWriter.copyBytes(nativeName, data, headerSize);
            }
        }
    }

    /**
     * Formats below 3 are left alone. Formats above 6 use their own index into StringTable5, and
     * formats 3 to 6 use format + 3, so format 4 reads entry 7.
     */
    private void updateFileFormat() {
        int format = project.getFileInfo().getProjectFileFormat();
        if (format < 3) {
            return;
        }
        if (format > 6) {
            writeSummaryTag(StringTable5.getString(format));
        } else {
            writeSummaryTag(StringTable5.getString(format + 3));
        }
    }
}
