/*
 * Saves a project as a template. apply copies the source project into a private Project, strips
 * the kinds of data the SaveTemplateOptions ask to remove, patches a version tag, and writes the
 * copy to the destination. The clear methods work only on that copy, so none of them change the
 * project passed to apply. Each clear method walks tasks, resources or assignments with an
 * iterator, and that iterator is disposed in a finally block whenever it is a ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.io.IOException;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ProjectTemplateWriter implements ProjectAction {

    private final SaveTemplateOptions options;
    /**
     * Target of copyAllTo in apply; there is one instance per writer, reused on every apply call.
     */
    private final Project project = new Project();

    public ProjectTemplateWriter(SaveTemplateOptions options0) {
        options = options0;
    }

    /**
     * Resets actual values on every task in the tree under the root, on every resource and on
     * every resource assignment.
     */
    private void clearActualValues() {
        Iterator taskIterator = Task.createTreeWalker(project.getRootTask()).iterator();
        try {
            while (taskIterator.hasNext()) {
                ((Task) taskIterator.next()).resetActuals();
            }
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                ((ClosableIterator) taskIterator).dispose();
            }
        }

        Iterator resourceIterator = project.getResources().iterator();
        try {
            while (resourceIterator.hasNext()) {
                ((Resource) resourceIterator.next()).initActualDefaults();
            }
        } finally {
            if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class)) {
                ((ClosableIterator) resourceIterator).dispose();
            }
        }

        Iterator assignmentIterator = project.getResourceAssignments().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ((ResourceAssignment) assignmentIterator.next()).resetActualValues();
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ((ClosableIterator) assignmentIterator).dispose();
            }
        }
    }

    private void clearBaselines() {
        Iterator taskIterator = Task.createTreeWalker(project.getRootTask()).iterator();
        try {
            while (taskIterator.hasNext()) {
                Task task = (Task) taskIterator.next();
                // Each task gets a new empty baseline collection and its BCWS is set to zero.
                // Resources and assignments below get the same treatment through their own
                // collection types and setters.
                task.setBaselines(new TaskBaselineCollection());
                task.set(Tsk.BCWS.Clone(), 0.0);
            }
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                ((ClosableIterator) taskIterator).dispose();
            }
        }

        Iterator resourceIterator = project.getResources().iterator();
        try {
            while (resourceIterator.hasNext()) {
                Resource resource1 = (Resource) resourceIterator.next();
                resource1.setBaselines(new BaselineCollection(resource1));
                resource1.set(Double.class, Rsc.BCWS.Clone(), 0d);
            }
        } finally {
            if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class)) {
                ((ClosableIterator) resourceIterator).dispose();
            }
        }

        Iterator assignmentIterator = project.getResourceAssignments().iterator();
        try {
            while (assignmentIterator.hasNext()) {
                ResourceAssignment assignment1 = (ResourceAssignment) assignmentIterator.next();
                assignment1.setBaselines(new AssignmentBaselineCollection(assignment1));
                assignment1.setField(Double.class, Asn.BCWS.Clone(), 0d);
            }
        } finally {
            if (TypeUtil.isInstance(assignmentIterator, ClosableIterator.class)) {
                ((ClosableIterator) assignmentIterator).dispose();
            }
        }
    }

    private void clearFixedCosts() {
        Iterator taskIterator = Task.createTreeWalker(project.getRootTask()).iterator();
        try {
            while (taskIterator.hasNext()) {
                ((Task) taskIterator.next()).set(Tsk.FIXED_COST.Clone(), 0.0);
            }
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                ((ClosableIterator) taskIterator).dispose();
            }
        }

        // The root task is also set explicitly after the walk.
        project.getRootTask().set(Tsk.FIXED_COST.Clone(), 0.0);
    }

    private void clearResourceRates() {
        Iterator resourceIterator = project.getResources().iterator();
        try {
            while (resourceIterator.hasNext()) {
                Resource resource2 = (Resource) resourceIterator.next();
                // Rate tables are dropped, and the standard and overtime rates are reset to the
                // project-wide default rates converted to decimals.
                resource2.setRates((RateCollection) null);
                resource2.setCostAttributeTyped(CostValue.class, Rsc.STANDARD_RATE.Clone(), TypeUtil.toDecimal(project.get(Prj.DEFAULT_STANDARD_RATE.Clone()), 14).copy());
                resource2.setCostAttributeTyped(CostValue.class, Rsc.OVERTIME_RATE.Clone(), TypeUtil.toDecimal(project.get(Prj.DEFAULT_OVERTIME_RATE.Clone()), 14).copy());
            }
        } finally {
            if (TypeUtil.isInstance(resourceIterator, ClosableIterator.class)) {
                ((ClosableIterator) resourceIterator).dispose();
            }
        }
    }

    @Override
    public final void apply(Project prj, InputStream2 destinationOwner) {
        // The scope wraps the source project for the whole copy-and-write sequence.
        ProjectScope scope = new ProjectScope(prj);
        Throwable primaryError = null;
        try {
            // The copy must come first, because every clear step and the version patch below read
            // and modify project, not prj.
            prj.copyAllTo(project);
            if (options.getRemoveBaselineValues()) {
                clearBaselines();
            }

            if (options.getRemoveActualValues()) {
                clearActualValues();
            }

            if (options.getRemoveFixedCosts()) {
                clearFixedCosts();
            }

            if (options.getRemoveResourceRates()) {
                clearResourceRates();
            }

            // The tag is patched after all clearing and before writing, so the write sees the
            // patched data.
            patchFileFormatVersion();
            project.writeFormatTo(destinationOwner, 0);
        } catch (Throwable t) {
            // Keeping the first failure lets an exception from scope.close be attached as
            // suppressed instead of replacing it.
            primaryError = t;
            throw t;
        } finally {
            if (scope != null) {
                if (primaryError != null) {
                    try {
                        scope.close();
                    } catch (Throwable closeError) {
                        primaryError.addSuppressed(closeError);
                    }
                } else {
                    scope.close();
                }
            }
        }
    }

    /**
     * Overwrites a text tag inside the blob found under a fixed name in the output settings, and
     * does nothing if that blob is missing.
     */
    private void patchTag(String tag) {
        DynamicByteBlob entry = (DynamicByteBlob) project.getOutlineSettings().getOutput().findChild(StringUtil.concat(new String[] {"", StringDecoder.decode(new byte[]{})}));
        if (entry != null) {
            byte[] data = entry.getData();
            CompObjHeader flags = new CompObjHeader(data);
            byte[] tagData = Encoding.getUTF8().getBytes(tag);
            // The tag is copied only when its UTF-8 length plus one matches the text length in the
            // header, so the blob size stays the same; otherwise the data is left as it is.
            // Copying starts at the offset returned by getSize.
            if (tagData.length + 1 == flags.getTextLength()) {
                BinaryConverter.copyBytes(tagData, data, flags.getSize());
            }
        }
    }

    private void patchFileFormatVersion() {
        int fileFormatVersion;
        // Formats below 3 leave the tag untouched. The index is the format itself above 6 and the
        // format plus 3 otherwise, so 3 maps to 6, 6 to 9 and 7 to 7.
        if ((fileFormatVersion = project.getFileInfo().getProjectFileFormat()) >= 3) {
            int tagIndex = fileFormatVersion > 6 ? fileFormatVersion : fileFormatVersion + 3;
            String tag = StringTable.getName(tagIndex);
            patchTag(tag);
        }

    }
}
