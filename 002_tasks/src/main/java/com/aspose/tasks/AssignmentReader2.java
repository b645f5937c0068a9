/*
 * Reads a resource assignment's extended data from binary input. readAssignment stores the
 * assignment first, then lets the subclass read the extra-data block, applies the flag mappings
 * through the mapper, and finally checks the attributes. Subclasses build attribute values through
 * readExtendedAttribute, which can add definitions to the parent project as a side effect.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class AssignmentReader2 {
	private ResourceAssignment assignment;

	private void setAssignment(ResourceAssignment value) {
		assignment = value;
	}

	protected final ResourceAssignment getAssignment() {
		return assignment;
	}

	protected ExtendedAttributeMapper getMapper() {
		return FieldTypeRegistry.getInstance();
	}

	protected abstract void readExtraData(GenericDictionary<Integer, byte[]> block);

	private void applyData(byte[] flags) {
		getMapper().applyMappings(getAssignment(), flags);
	}

	private final OutlineAttributeApplier attributeSet = new OutlineAttributeApplier(true);

	/**
	 * Looks up the definition by field id in the parent project. A missing one is created and
	 * registered there, so a later read of the same id reuses it. The value comes from the
	 * project's outline codes only when the definition has a lookup and that apply succeeds;
	 * otherwise the raw bytes are used.
	 */
	protected final ExtendedAttribute readExtendedAttribute(int fieldId, byte[] var,
			GenericDictionary<Integer, byte[]> block) {
		ExtendedAttributeDefinition def = getAssignment().getParentProject()
				.getExtendedAttributes().getById(fieldId);
		if (def == null) {
			def = ExtendedAttributeDefinition.create(getAssignment().getParentProject(), fieldId);
			getAssignment().getParentProject().getExtendedAttributes().add(def);
		}

		ExtendedAttribute attr = def.createExtendedAttribute();

		if (!def.hasLookup() || !attributeSet.applyFromCollection(getAssignment().
				getParentProject().getOutlineCodes(), attr, var, block)) {
			attributeSet.applyBytes(attr, var, block);
		}

		return attr;
	}

	/**
	 * Throws InvalidOperationException on the first attribute without a definition. The finally
	 * block disposes a closable iterator even when that exception is thrown.
	 */
	private void validateAttributes() {
		Iterator<ExtendedAttribute> iterator = getAssignment().
				getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttribute attr = iterator.next();
				if (attr.getAttributeDefinition() == null) {
					throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * The assignment must be set before readExtraData, because the subclass and the mapper both
	 * reach it through getAssignment. Validation runs last so that it sees attributes from both
	 * the block and the flags.
	 */
	public final void readAssignment(ResourceAssignment resourceAssignment, byte[] flags,
			GenericDictionary<Integer, byte[]> extra) {
		setAssignment(resourceAssignment);
		readExtraData(extra);
		applyData(flags);
		validateAttributes();
	}

}
