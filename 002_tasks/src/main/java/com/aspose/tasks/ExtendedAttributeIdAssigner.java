/*
 * Gives each extended attribute on the project's tasks, resources and resource assignments a
 * definition when it has none. apply first sums the values already held by the project's
 * definitions into nextId, then visits tasks, resources and assignments in that order. For each
 * attribute lacking a definition, a definition is looked up by the field id parsed as an integer,
 * then by the code FieldIdMapping gives for that id. If both lookups return null, a new definition
 * is built with one value numbered from the running counter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ExtendedAttributeIdAssigner {
    /**
     * Running value counter: it starts at the total of existing definition values and is
     * incremented before each new value, so with 5 existing values the first created value gets id
     * 6.
     */
    private int nextId;
    private final Project project;

    public ExtendedAttributeIdAssigner(Project project) {
        this.project = project;
    }

    /**
     * Counting must run before assigning, or new value ids would start at 1 instead of after the
     * existing values.
     */
    public final void apply() {
        countValues();
        assignAll();
    }

    private void assignAll() {
        assignTasks();
        assignResources();
        assignResourceAssignments();
    }

    private void assignResourceAssignments() {
        Iterator it = project.getResourceAssignments().iterator();
        try {
            while (it.hasNext()) {
                assignDefinitions(((ResourceAssignment) it.next()).getExtendedAttributes());
            }
        } finally {
            // Disposal sits in finally so a closable iterator is released even if resolving a
            // definition throws.
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    private void assignDefinitions(Iterable<ExtendedAttribute> iterable) {
        for (ExtendedAttribute extendedAttribute : iterable) {
            // Attributes that already carry a definition are left as they are.
            if (extendedAttribute.getAttributeDefinition() == null) {
                extendedAttribute.setAttributeDefinition(resolveDefinition(extendedAttribute));
            }
        }
    }

    private void assignResources() {
        Iterator it = project.getResources().iterator();
        try {
            while (it.hasNext()) {
                assignDefinitions(((Resource) it.next()).getExtendedAttributes());
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    private void assignTasks() {
        // Tasks are reached by walking the tree under the root task.
        Iterator it = project.getRootTask().walkTree().iterator();
        try {
            while (it.hasNext()) {
                assignDefinitions(((Task) it.next()).getExtendedAttributes());
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    private ExtendedAttributeDefinition createDefinition(ExtendedAttribute extendedAttribute) {
        ExtendedAttributeDefinition extendedAttributeDefinition = new ExtendedAttributeDefinition();
        extendedAttributeDefinition.setParentProject(project);
        extendedAttributeDefinition.setFieldId(extendedAttribute.getFieldId());
        // The pre-increment gives the new value the id after the last one counted; its text is the
        // attribute's formatted text.
        extendedAttributeDefinition.getValues().addItem(createValue(++nextId, extendedAttribute.getFormattedText()));
        return extendedAttributeDefinition;
    }

    private static ExtendedAttributeDefinition findDefinition(Project project, ExtendedAttribute extendedAttribute) {
        // Fallback lookup: the field id is mapped to a code by FieldIdMapping and the definition
        // is fetched by that code.
        return project.getExtendedAttributes().getById(FieldIdMapping.getInstance().getCodeByName(extendedAttribute.getFieldId()));
    }

    private ExtendedAttributeDefinition resolveDefinition(ExtendedAttribute extendedAttribute) {
        ExtendedAttributeDefinition byId = project.getExtendedAttributes().getById(IntParser.parse(extendedAttribute.getFieldId()));
        if (byId == null) {
            byId = findDefinition(project, extendedAttribute);
        }
        // A definition is created only when neither the numeric lookup nor the mapped-code lookup
        // found one.
        return byId == null ? createDefinition(extendedAttribute) : byId;
    }

    private Value createValue(int i, String str) {
        Value value = new Value();
        value.setId(i);
        value.setVal(str);
        return value;
    }

    private void countValues() {
        Iterator it = project.getExtendedAttributes().iterator();
        try {
            while (it.hasNext()) {
                ExtendedAttributeDefinition extendedAttributeDefinition = (ExtendedAttributeDefinition) it.next();
                // A definition with a null value list adds nothing to the count.
                if (extendedAttributeDefinition.getValues() != null) {
                    this.nextId += extendedAttributeDefinition.getValues().size();
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }
}
