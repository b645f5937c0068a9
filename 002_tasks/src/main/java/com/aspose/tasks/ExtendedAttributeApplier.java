package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class ExtendedAttributeApplier<T> {
    private int type;
    private int fieldId;
    private int index;
    private T value;

    /**
     Applies a custom field to a task
     @param task
     */
    protected void applyToTask(Task task) {
        // Get the extended attribute
        ExtendedAttribute item = createAttribute(task.getParentProject(), 1);
        if (item != null)
        {
            // Set the extended attribute
            item.setRow(task);
            task.getExtendedAttributes().add(item);
        }
    }

    /**
     Applies a custom field to a resource
     @param resource
     */
    protected void applyToResource(Resource resource) {
        // Get the extended attribute
        ExtendedAttribute item = createAttribute(resource.getParentProject(), 2);
        if (item != null)
        {
            // Set the extended attribute
            item.setRow(resource);
            resource.getExtendedAttributes().add(item);
        }
    }

    /**
     Applies a custom field to an assignment
     @param assignment
     */
    protected void applyToAssignment(ResourceAssignment assignment) {
        // Get the extended attribute
        ExtendedAttribute item = createAttribute(assignment.getParentProject(), 4);
        if (item != null)
        {
            // Set the extended attribute
            item.setRow(assignment);
            assignment.getExtendedAttributes().add(item);
        }
    }

    /**
     Configures the extended attribute.
     @param attr
     Extended attribute definition.
     */
    protected abstract void configure(ExtendedAttribute attr);

    private ExtendedAttribute createAttribute(Project project, int taskResourceAssignment) {
        int fieldId = this.getFieldId();
        ExtendedAttributeDefinition definition = null;
        if (taskResourceAssignment == 4 && FieldIdMapping.getInstance().getCodeById(this.getFieldId()) != 0)
            fieldId = FieldIdMapping.getInstance().getCodeById(this.getFieldId());
        if (taskResourceAssignment == 1 || taskResourceAssignment == 4)
        {
            boolean isCustomTaskField = EnumHelper.isDefined(TypeUtil.typeOf(ExtendedAttributeTask.class), fieldId);
            if (isCustomTaskField)
            {
                //Try to fetch existing field
                definition = project.getExtendedAttributes().getById(fieldId);
                //Field is not present, create new one
                if (definition == null)
                    definition = ExtendedAttributeDefinition.createTaskDefinition(fieldId, null);
            }
        }
        if (definition == null && (taskResourceAssignment == 2 || taskResourceAssignment == 4))
        {
            boolean isResourceField = EnumHelper.isDefined(TypeUtil.typeOf(ExtendedAttributeResource.class), fieldId);
            if (isResourceField)
            {
                definition = project.getExtendedAttributes().getById(fieldId);
                if (definition == null)
                    definition = ExtendedAttributeDefinition.createResourceDefinition(fieldId, null);
            }
        }

        // Attribute has no definition
        if (definition == null)
        {
            return null;
        }

        // Create the extended attribute
        ExtendedAttribute item = definition.createExtendedAttribute();
        item.setFieldId(IntParser.format(fieldId));

        // Configure the extended attribute
        configure(item);

        // Return the extended attribute
        return item;
    }

    /**
     Type of object which extended attribute applies to.
     */
    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    /**
     Field identifier.
     */
    public final int getFieldId() {
        return fieldId;
    }

    public final void setFieldId(int value) {
        fieldId = value;
    }

    /**
     Index.
     */
    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    /**
     Value for extended attribute.
     */
    public final T getValue() {
        return value;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    /**
     Applies the extended attribute to the given target.
     @param project
     Target project.
     */
    public final void applyToProject(Project project) {
        switch (getType()) {
            case 0:
                applyToTask(project.getRootTask().getChildren().getByUid(getIndex()));
                break;
            case 1:
                applyToResource(project.getResources().getByUid(getIndex()));
                break;
            case 3:
                applyToAssignment(project.getResourceAssignments().getByUid(getIndex()));
                break;
        }
    }
}
