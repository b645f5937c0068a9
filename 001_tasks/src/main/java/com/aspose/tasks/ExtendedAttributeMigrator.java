/*
 * Gives a definition to every task, resource and assignment extended attribute that lacks one.
 * countValues first sets nextId to the total number of values across the existing definitions.
 * Tasks (walked from the root), then resources, then assignments are processed in that order. An
 * unresolved attribute is matched first by numeric field id, then through the field name mapping,
 * and only after both fail does it get a newly built definition that holds its formatted text as
 * its single value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ExtendedAttributeMigrator {
    private final Project project;

    /**
     * Running value id: after countValues it equals the number of existing values, and each
     * created definition takes the next number, so with 3 and 2 existing values the first new
     * value gets id 6.
     */
    private int nextId;

    public ExtendedAttributeMigrator(Project project) {
        this.project = project;
    }

    public final void updateExtendedAttributes() {
        countValues();
        processAllExtendedAttributes();
    }

    private void processAllExtendedAttributes() {
        processTasks();
        processResources();
        processAssignments();
    }

    private void processAssignments() {
        Iterator iterator = project.getResourceAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                processAttributes(((ResourceAssignment) iterator.next()).getExtendedAttributes());
            }
        } finally {
            // Iterators that are ClosableIterator are disposed even when processing throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void processAttributes(Iterable<ExtendedAttribute> attrs) {
        for (ExtendedAttribute attr : attrs) {
            // Attributes that already have a definition are left untouched.
            if (attr.getAttributeDefinition() == null) {
                attr.setAttributeDefinition(resolveDefinition(attr));
            }
        }
    }

    private void processResources() {
        Iterator iterator = project.getResources().iterator();
        try {
            while (iterator.hasNext()) {
                processAttributes(((Resource) iterator.next()).getExtendedAttributes());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void processTasks() {
        Iterator iterator = project.getRootTask().walkTree().iterator();
        try {
            while (iterator.hasNext()) {
                processAttributes(((Task) iterator.next()).getExtendedAttributes());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private ExtendedAttributeDefinition createDefinition(ExtendedAttribute a) {
        ExtendedAttributeDefinition d = new ExtendedAttributeDefinition();
        d.setParentProject(project);
        d.setFieldId(a.getFieldId());
        d.getValues().addItem(createValue(++nextId, a.getFormattedText()));
        return d;
    }

    private static ExtendedAttributeDefinition findDefinition(Project project, ExtendedAttribute a) {
        // Fallback lookup: the field id is turned into a code through FieldIdMapping, and that
        // code is used as the definition id.
        int code = FieldIdMapping.getInstance().getCodeByName(a.getFieldId());
        return project.getExtendedAttributes().getById(code);
    }

    private ExtendedAttributeDefinition resolveDefinition(ExtendedAttribute a) {
        ExtendedAttributeDefinition d
                = project.getExtendedAttributes().getById(IntParser.parse(a.getFieldId()));
        if (d == null) {
            d = findDefinition(project, a);
        }
        if (d == null) {
            d = createDefinition(a);
        }
        return d;
    }

    private Value createValue(int id, String v) {
        Value value = new Value();
        value.setId(id);
        value.setVal(v);
        return value;
    }

    /**
     * Must run before any definition is created, since createDefinition numbers its values from
     * this total.
     */
    private void countValues() {
        Iterator iterator = project.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttributeDefinition d = (ExtendedAttributeDefinition) iterator.next();
                if (d.getValues() != null) {
                    nextId += d.getValues().size();
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
