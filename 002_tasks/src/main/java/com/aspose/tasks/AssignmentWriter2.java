/*
 * Writes an assignment's extended attributes into a shared flags array and a block dictionary.
 * writeAssignment stores the assignment and then makes two passes. The first pass takes each
 * attribute that has no entry in getMapper's table, serializes it into the block under
 * getAttributeId, and sets its getLookup bit. The second pass takes each attribute that does have
 * a getMapper entry and only sets that bit in flags. Both passes mutate the caller's flags array
 * in place.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class AssignmentWriter2 {
	private ResourceAssignment assignment;

	protected ExtendedAttributesWriter createDataWriter() {
		return new ViewFieldsReader(getAssignment().getParentProject());
	}

	protected MappingLookup getMapper() {
		return ExtendedFieldTable2.getInstance();
	}

	protected abstract int getAttributeId(ExtendedAttribute attribute);

	protected MappingLookup getLookup() {
		return FieldMaskCatalog.getInstance();
	}

	/**
	 * A mapping counts only when findMapping returns something other than the empty mask;
	 * findMapping never returns null. The attribute must have a definition, or getFieldNumber is
	 * called on null.
	 */
	private boolean isMapped(ExtendedAttribute attribute) {
		ExtendedAttributeDefinition def = attribute.getAttributeDefinition();
		return !BitFlagMask.empty().equals(getMapper().findMapping(def.getFieldNumber()));
	}

	private void writeUnmappedAttributes(byte[] flags) {
		MappingLookup mapper = getMapper();
		Iterator<ExtendedAttribute> iterator = getAssignment().
				getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttribute attr = iterator.next();
				if (!isMapped(attr)) {
					continue;
				}

				BitFlagMask key = mapper.findMapping(attr.getAttributeDefinition().getFieldNumber());
				key.setBit(flags);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * An attribute with an empty value adds nothing to the block and sets no bit, even though its
	 * key has already been looked up.
	 */
	private void writeAttribute(ExtendedAttribute attr, byte[] flags,
			GenericDictionary<Integer, byte[]> block) {
		MappingLookup lookup = getLookup();
		ExtendedAttributesWriter dataWriter = createDataWriter();

		BitFlagMask key = lookup.findMapping(attr.getAttributeDefinition().getFieldNumber());

		if (attr.isEmptyValue()) {
			return;
		}

		byte[] bytes = dataWriter.serializeAttribute(attr);

		block.addItem(getAttributeId(attr), bytes);
		key.setBit(flags);
	}

	private void writeMappedAttributes(byte[] flags,
			GenericDictionary<Integer, byte[]> block) {
		Iterator<ExtendedAttribute> iterator = getAssignment().
				getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttribute attr = iterator.next();
				if (isMapped(attr)) {
					continue;
				}

				writeAttribute(attr, flags, block);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private void setAssignment(ResourceAssignment v) {
		assignment = v;
	}

	protected final ResourceAssignment getAssignment() {
		return assignment;
	}

	/**
	 * The block receives only attributes absent from getMapper's table, while flags collects bits
	 * from both passes.
	 */
	public final void writeAssignment(ResourceAssignment asg, byte[] flags,
			GenericDictionary<Integer, byte[]> block) {
		setAssignment(asg);
		writeMappedAttributes(flags, block);
		writeUnmappedAttributes(flags);
	}
}
