/*
 * Prepares formula-based extended attributes on a project's tasks and resources.
 * applyAllDefinitions passes each definition to applyDefinition, which either adds missing
 * attribute instances to resources or hands the root task to TaskUtils.apply with an
 * ExtendedAttributeInitializer. applySummaryDefinition does the same with the initializer's flag
 * set to true. hasSummaryValues checks whether the root task already carries a value for any
 * qualifying definition, and each loop disposes its iterator in a finally block when it is a
 * ClosableIterator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class ExtendedAttributeHelper2 {

	static void applyAllDefinitions(Project p) {
		Iterator iterator = p.getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				applyDefinition(p, (ExtendedAttributeDefinition) iterator.next());
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	static void applyDefinition(Project p, ExtendedAttributeDefinition eaDef) {
		// Definitions whose calculation type is not 2, or whose formula text is null or empty, are
		// ignored.
		if (eaDef.getCalculationType() != 2)
			return;

		int elementType = eaDef.getElementType();
		if (StringUtil.isNullOrEmpty(eaDef.getFormulaText()))
			return;

		switch (elementType) {
		case 2: {
			Iterator iterator = p.getResources().iterator();
			try {
				while (iterator.hasNext()) {
					Resource res = (Resource) iterator.next();
					// A new attribute is added only when no attribute with the definition's field
					// id is found, so a resource that already has one is left alone.
					ExtendedAttribute ea = ListUtils.findOfClass(ExtendedAttribute.class, res.getExtendedAttributes(),
							new FieldIdCondition(eaDef.getFieldId()));
					if (ea == null)
						res.getExtendedAttributes().add(eaDef.createExtendedAttribute());
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
			return;
		}

		case 1:
			// Passes 0 and a false flag to the initializer; applySummaryDefinition differs only in
			// passing true.
			TaskUtils.apply(p.getRootTask(), new ExtendedAttributeInitializer(eaDef, false), 0);
			break;

		default:
			break;
		}

	}

	static void applySummaryDefinition(Project p, ExtendedAttributeDefinition eaDef) {
		TaskUtils.apply(p.getRootTask(), new ExtendedAttributeInitializer(eaDef, true), 0);
	}

	static boolean hasSummaryValues(Project p) {
		boolean hasValues = false;
		Iterator iterator = p.getExtendedAttributes().iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttributeDefinition def = (ExtendedAttributeDefinition) iterator.next();
				// Only definitions with summary-rows calculation type 1 and element type 1 are
				// checked, and only against the root task's attribute.
				if (def.getSummaryRowsCalculationType() != 1 || def.getElementType() != 1)
					continue;

				ExtendedAttribute ea = p.getRootTask().getExtendedAttributes().getByFieldId(def.getFieldId());
				if (ea == null)
					continue;

				Object value = null;
				// The cf type picks which store is read: 1 and 6 numeric, 2, 4 and 7 date, 3
				// duration, 5 flag, 8 text; any other type leaves value null and counts as no
				// value.
				switch (def.getCfType()) {
				case 1:
				case 6:
					value = ea.getNumericStore();
					break;
				case 2:
				case 7:
				case 4:
					value = ea.getDateStore();
					break;
				case 3:
					value = ea.getDurationValue();
					break;
				case 5:
					value = ea.getFlagValue();
					break;
				case 8:
					value = ea.getTextValue();
					break;
				}

				// The loop does not stop at the first hit, so every qualifying definition is
				// visited.
				if (value != null)
					hasValues = true;
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return hasValues;
	}
}
