/*
 * Turns a stored record of object type, uid, field id and value into an ExtendedAttribute on a
 * task, resource or assignment of a project. attach picks the owner by objectType and uid. The
 * attachTo methods then build the attribute through createAttribute and add it to the owner's
 * list, and subclasses supply the value through applyValue. The owner codes 0, 1 and 3 that attach
 * uses become the kind codes 1, 2 and 4 passed to createAttribute.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class ExtendedAttributeBinding<T> {
	/**
	 * The task must be non-null, because its parent project is read before any check.
	 */
	protected void attachToTask(Task task) {
		ExtendedAttribute extendedAttribute = createAttribute(task.getParentProject(), 1);
		if (extendedAttribute != null) {
			extendedAttribute.setOwner(task);

			task.getExtendedAttributes().add(extendedAttribute);
		}
	}

	protected void attachToResource(Resource resource) {
		ExtendedAttribute extendedAttribute = createAttribute(resource.getParentProject(), 2);
		if (extendedAttribute != null) {
			extendedAttribute.setOwner(resource);

			resource.getExtendedAttributes().add(extendedAttribute);
		}
	}

	protected void attachToAssignment(ResourceAssignment assignment) {
		ExtendedAttribute extendedAttribute = createAttribute(assignment.getParentProject(), 4);
		if (extendedAttribute != null) {
			extendedAttribute.setOwner(assignment);

			assignment.getExtendedAttributes().add(extendedAttribute);
		}
	}

	private int objectType;

	private int fieldId;

	private int uid;

	private T value;

	protected abstract void applyValue(ExtendedAttribute extendedAttribute);

	/**
	 * Resolves a definition for the field id. Kinds 1 and 4 try the ExtendedAttributeTask enum,
	 * and kinds 2 and 4 try the ExtendedAttributeResource enum only when no task definition was
	 * found. Each path reuses the project's definition with that id or builds a new one. For
	 * example, kind 4 with an id defined in both enums gets the task definition. Null is returned
	 * when neither enum defines the id, so the attachTo callers add nothing.
	 */
	private ExtendedAttribute createAttribute(Project project, int type) {
		int taskFieldId = ((getFieldId()));
		// Assignment attributes may use a translated field id.
		if ((type == 4) && IdTranslator.getInstance().mapForward(((getFieldId()))) != 0) {
			taskFieldId = IdTranslator.getInstance().mapForward(((getFieldId())));
		}

		ExtendedAttributeDefinition definition = null;
		if (((type == 1) || (type == 4))
				&& EnumHelper.isDefined(TypeUtil.typeOf(ExtendedAttributeTask.class), taskFieldId)) {
			ExtendedAttributeDefinition def = project.getExtendedAttributes().getById((taskFieldId));
			if (def == null) {
				def = ExtendedAttributeDefinition.createTaskDefinition(taskFieldId, null);
			}

			definition = def;
		}

		if (definition == null && ((type == 2) || (type == 4))
				&& EnumHelper.isDefined(TypeUtil.typeOf(ExtendedAttributeResource.class), taskFieldId)) {
			ExtendedAttributeDefinition def2 = project.getExtendedAttributes().getById((taskFieldId));
			if (def2 == null) {
				def2 = ExtendedAttributeDefinition.createResourceDefinition(taskFieldId, null);
			}

			definition = def2;
		}

		if (definition == null) {
			return null;
		}

		ExtendedAttribute result = definition.createExtendedAttribute();
		result.setFieldId((IntParser.format(taskFieldId)));
		applyValue(result);
		return result;
	}

	public final int getObjectType() {
		return objectType;
	}

	public final void setObjectType(int value) {
		objectType = value;
	}

	public final int getFieldId() {
		return fieldId;
	}

	public final void setFieldId(int value) {
		fieldId = value;
	}

	public final int getUid() {
		return uid;
	}

	public final void setUid(int value) {
		uid = value;
	}

	public final T getValue() {
		return value;
	}

	public final void setValue(T value) {
		this.value = value;
	}

	public final void attach(Project project) {
		switch (getObjectType()) {
		case 0:
			attachToTask(project.getRootTask().getChildren().getByUid(getUid()));
			break;
		case 1:
			attachToResource(project.getResources().getByUid(getUid()));
			break;
		case 3:
			attachToAssignment(project.getResourceAssignments().getByUid(getUid()));
			break;
		default:
			break;
		}
	}
}
