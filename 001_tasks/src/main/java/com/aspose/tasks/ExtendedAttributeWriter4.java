/*
 * Holds one extended attribute value with its entity type, UID and attribute id, and attaches it
 * to a task, resource or assignment. applyToEntity finds the entity by type and UID and calls the
 * matching apply method. That method gets a new attribute from createAttribute, links it to the
 * entity and adds it to the entity's list. createAttribute finds or creates the definition, and
 * the subclass fills in the value through applyAttribute.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class ExtendedAttributeWriter4<T> {
	private int entityType;
	private int attributeId;
	private int _uid;
	private T _value;

	protected void applyToTask(Task task) {
		ExtendedAttribute v = createAttribute(task.getParentProject(), 1);
		if (v != null) {
			v.setTask(task);
			task.getExtendedAttributes().add((v));
		}
	}

	protected void applyToResource(Resource resource) {
		ExtendedAttribute v = createAttribute(resource.getParentProject(), 2);
		if (v != null) {
			v.setResource(resource);
			resource.getExtendedAttributes().add((v));
		}
	}

	protected void applyToAssignment(ResourceAssignment assignment) {
		ExtendedAttribute v = createAttribute(assignment.getParentProject(), 4);
		if (v != null) {
			v.setAssignment(assignment);
			assignment.getExtendedAttributes().add((v));
		}
	}

	protected abstract void applyAttribute(ExtendedAttribute v);

	private ExtendedAttribute createAttribute(Project project, int entityType) {
		int attrId = getAttributeId();
		// For code 4, the one applyToAssignment passes, a nonzero code from FieldIdMapping
		// replaces the attribute id; a zero result keeps the id.
		if (entityType == 4 && FieldIdMapping.getInstance().getCodeById(getAttributeId()) != 0)
			attrId = FieldIdMapping.getInstance().getCodeById(getAttributeId());

		ExtendedAttributeDefinition aDef = null;
		// Codes 1 and 4 try task attribute ids first, and codes 2 and 4 fall back to resource ids.
		// An assignment id valid in both therefore gets the task definition. A definition already
		// in the project is preferred over a new one.
		if (entityType == 1 || entityType == 4) {
			if (EnumHelper.isDefined(TypeUtil.typeOf(ExtendedAttributeTask.class), attrId)) {
				aDef = project.getExtendedAttributes().getById(attrId);
				if (aDef == null)
					aDef = ExtendedAttributeDefinition.createTaskDefinition(attrId, null);
			}
		}

		if (aDef == null && (entityType == 2 || entityType == 4)) {
			if (EnumHelper.isDefined(TypeUtil.typeOf(ExtendedAttributeResource.class), attrId)) {
				aDef = project.getExtendedAttributes().getById(attrId);
				if (aDef == null)
					aDef = ExtendedAttributeDefinition.createResourceDefinition(attrId, null);
			}
		}

		// An id found in neither enum yields null, and the calling apply method then adds nothing.
		if (aDef == null)
			return null;

		ExtendedAttribute v = aDef.createExtendedAttribute();
		// The field id is the id, possibly mapped, written as a number string.
		v.setFieldIdInternal((IntParser.format(attrId)));

		applyAttribute(v);

		return v;
	}

	public final int getEntityType() {
		return entityType;
	}

	public final void setEntityType(int value) {
		entityType = value;
	}

	public final int getAttributeId() {
		return attributeId;
	}

	public final void setAttributeId(int value) {
		attributeId = value;
	}

	public final int getUid() {
		return _uid;
	}

	public final void setUid(int value) {
		_uid = value;
	}

	public final T getValue() {
		return _value;
	}

	public final void setValue(T value) {
		_value = value;
	}

	public final void applyToEntity(Project project) {
		// Here 0 selects a task among the root task's children by UID, 1 a resource and 3 an
		// assignment. Any other value does nothing.
		switch (getEntityType()) {
		case 0:
			applyToTask(project.getRootTask().getChildren().getByUid(getUid()));
			break;
		case 1:
			applyToResource(project.getResources().getByUid(getUid()));
			break;
		case 3:
			applyToAssignment(project.getResourceAssignments().getByUid(getUid()));
			break;
		}
	}
}
