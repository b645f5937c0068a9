/*
 * Applies formula-based extended attribute definitions to a project's tasks and resources.
 * applyAllDefinitions walks each definition of the project and passes it to applyDefinition.
 * applyDefinition acts only on definitions with calculation type 3 and a non-empty formula, then
 * dispatches on element type. applyDefinitionToTasks runs the task path directly, without those
 * checks.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Fills not defined extended attribute values.
 */
class ExtendedAttributeUpdater {
    /**
     * Refreshes formula driven extended attribute values in the specified project.
     */
    static void applyAllDefinitions(Project project) {
        // The finally block disposes a closable iterator even when applying a definition throws.
        Iterator iterator = project.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                applyDefinition(project, (ExtendedAttributeDefinition) iterator.next());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Updates the value of an extended attribute with the specified definition in the specified project
     */
    static void applyDefinition(Project project, ExtendedAttributeDefinition def) {
        // Definitions with any other calculation type, or with a null or empty formula, are left
        // untouched.
        if (def.getCalculationType() == 3 && !StringUtil.isNullOrEmpty(def.getFormulaText())) {
            switch (def.getElementType()) {
                case 1:
                    // Tasks go through TaskUtils.apply from the root task, using an
                    // AttributeCreator whose flag is false; applyDefinitionToTasks passes true
                    // instead.
                    TaskUtils.apply(project.getRootTask(), new AttributeCreator(def, false), 0);
                    break;
                case 2:
                    Iterator iterator = project.getResources().iterator();
                    try {
                        while (iterator.hasNext()) {
                            Resource resource = (Resource) iterator.next();
                            // Looks for an attribute matching the definition's field id. A new one
                            // is added only when none is found, so existing values stay and
                            // repeated runs add no duplicates.
                            ExtendedAttribute ea = (ExtendedAttribute) ListUtils.findOfClass(ExtendedAttribute.class, resource.getExtendedAttributes(), new FieldIdCondition(def.getFieldId()));
                            if (ea == null) {
                                resource.getExtendedAttributes().add(def.createExtendedAttribute());
                            }
                        }
                    } finally {
                        if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                            ((ClosableIterator) iterator).dispose();
                        }
                    }
                    break;
                // Element types other than 1 and 2 are ignored.
                default:
                    break;
            }
        }
    }

    static void applyDefinitionToTasks(Project project, ExtendedAttributeDefinition def) {
        // Unlike applyDefinition, this checks neither the calculation type nor the formula text.
        TaskUtils.apply(project.getRootTask(), new AttributeCreator(def, true), 0);
    }
}
