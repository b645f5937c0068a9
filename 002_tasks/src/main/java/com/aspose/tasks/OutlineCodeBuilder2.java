/*
 * Builds outline code definitions from the rows of a ProjectDataStore and adds them to the
 * project. For each dependency row not yet in the store's task map, createOutlineCodes picks a
 * free field id and registers a holder in the task map. It then turns the store's matching
 * ColumnSpec entries into outline values, derives each value's level from its parent link and adds
 * one mask per level. When asked, it also attaches the values to tasks through the assignment map.
 * The task map doubles as the record of rows already processed, and nextCodeId is the only state
 * kept between calls to the id allocator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class OutlineCodeBuilder2 {
	OutlineCodeBuilder2(Project aProject, ProjectDataStore aVarData, Dictionary<Integer, Task> hashTask) {
		this.hashTask = hashTask;
		project = aProject;
		source = aVarData;
	}

	public final void createOutlineCodes(boolean useAssignments) {
		int fieldCounter = 0;
		Iterator iterator = source.getDependencies().iterator();
		try {
			while (iterator.hasNext()) {
				IndexedName fieldName = (IndexedName) iterator.next();
				// Rows already in the task map are skipped, and the holder is added right below. A
				// row is therefore turned into a definition at most once per store, even when the
				// dependency list repeats it.
				if (source.getTaskMap().containsKey(fieldName.getRowIndex())) {
					continue;
				}

				// The id is chosen before this definition is added to the project at the end of
				// the loop, so ids taken by earlier rows are not offered again from the preset
				// set.
				fieldCounter = allocateCodeId();
				OutlineCodeDefinition ocDefinition = new OutlineCodeDefinition();
				ocDefinition.setFieldId(IntParser.format(fieldCounter));
				ocDefinition.setAlias(fieldName.getLabel());
				ocDefinition.setLeafOnly(false);

				OutlineCodeHolder holder = new OutlineCodeHolder(fieldName, ocDefinition);
				source.getTaskMap().addItem(fieldName.getRowIndex(), holder);

				Dictionary<Integer, Integer> valuesInfo = new Dictionary<Integer, Integer>();
				int levelCount = buildValues(fieldName, ocDefinition, valuesInfo);

				// One mask of type 4 and length 0 is added per outline level, so values three
				// levels deep get three masks.
				for (int i = 0; i < levelCount; ++i) {
					OutlineMask mask = new OutlineMask();
					mask.setLength(0);
					mask.setType(4);
					ocDefinition.getMasks().add(mask);
				}

				if (useAssignments) {
					linkTasks(fieldName, ocDefinition, valuesInfo);
				}
				project.getOutlineCodes().add(ocDefinition);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private int buildValues(IndexedName field, OutlineCodeDefinition ocDefinition,
			Dictionary<Integer, Integer> valuesInfo) {
		ItemList<ColumnSpec> values = collectValues(field);

		int levelNumber = 0;

		// just to clarify: key is a value and value is key's parent id
		Dictionary<OutlineValue, Optional<Integer>> dict = new Dictionary<OutlineValue, Optional<Integer>>();

		Iterator iterator = values.iterator();
		try {
			while (iterator.hasNext()) {
				ColumnSpec item = (ColumnSpec) iterator.next();
				// Each ColumnSpec field is reused for an outline value: width becomes the parent
				// value id, index the value id, offset the numeric value, format the value text
				// and label the description.
				OutlineValue ov = new OutlineValue();
				ov.setParentValueId(item.getWidth());
				ov.setType(6);
				ov.setValueId(item.getIndex());
				ov.setNumericValue(Double.valueOf(item.getOffset()));
				ov.setValue(item.getFormat());
				ov.setDescription(item.getLabel());

				ocDefinition.getValues().add(ov);
				// valuesInfo maps each value id to the spec index it came from; linkTasks matches
				// assignment triples against it.
				valuesInfo.addItem(ov.getValueId(), item.getIndex());
				// calculateLevels later rewrites levels and parent ids on these same OutlineValue
				// objects, which are already in the definition.
				dict.addItem(ov, new Optional<Integer>(ov.getParentValueId()));
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		int[] tempOut = new int[1];
		// tempOut carries the deepest level found. It stays 0 when no value qualifies as a root,
		// and then no masks are added.
		calculateLevels(dict, null, tempOut);
		levelNumber = tempOut[0];

		ocDefinition.getValues().compact();

		return levelNumber;
	}

	private ItemList<ColumnSpec> collectValues(IndexedName field) {
		ItemList<ColumnSpec> results = new ItemList<ColumnSpec>();
		Iterator iterator = source.getCalendars().iterator();
		try {
			while (iterator.hasNext()) {
				ColumnSpec item = (ColumnSpec) iterator.next();
				if (item.getLength() == field.getRowIndex()) {
					results.addItem(item);
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		return results;

	}

	private int allocateCodeId() {
		// Returns the first id from the preset set that no existing outline code uses. Only when
		// all of them are taken does it fall back to nextCodeId, which starts at 1 and grows by
		// one per fallback.
		Iterator iterator = ProjectIdSets.getSeptenaryIds().iterator();
		try {
			while (iterator.hasNext()) {
				int id = TypeUtil.cast(iterator.next(), int.class).intValue();
				if (project.getOutlineCodes().findByFieldId(id) == null) {
					return id;
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return nextCodeId++;
	}

	private void linkTasks(IndexedName field, OutlineCodeDefinition ocDefinition,
			Dictionary<Integer, Integer> valuesInfo) {
		ItemList[] asnOut = { null };
		// Rows with no assignment list add no codes to tasks.
		if (!source.getAssignmentMap().tryGetValue(field.getRowIndex(), asnOut)) {
			return;
		}
		ItemList<IntTriple> asn = asnOut[0];

		Iterator iterator = asn.iterator();
		try {
			while (iterator.hasNext()) {
				IntTriple item = (IntTriple) iterator.next();
				// The triple's third element is the task key and its first element is the spec
				// index to match. Triples that name an unknown task are skipped.
				Task task = DictionaryHelper.get(hashTask, item.getThird());
				if (task == null) {
					continue;
				}

				Iterator valueIterator = ocDefinition.getValues().iterator();
				try {
					while (valueIterator.hasNext()) {
						OutlineValue ov = (OutlineValue) valueIterator.next();
						// Each value whose recorded spec index equals the triple's first element
						// is attached to the task as an OutlineCode.
						if (valuesInfo.get_Item(ov.getValueId()).intValue() == item.getFirst()) {
							task.getOutlineCodes().add(new OutlineCode(ocDefinition, ov));
						}
					}
				} finally {
					if (TypeUtil.isInstance(valueIterator, ClosableIterator.class)) {
						((ClosableIterator) valueIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private static void calculateLevels(Dictionary<OutlineValue, Optional<Integer>> valuesWithParents,
			OutlineValue parent, int[] mostDeepLevel) {
		// A value is a root when its parent is absent, Integer.MIN_VALUE or 0. Roots get level 1
		// and parent 0, and each recursion then places the children whose parent id equals the
		// current value's id one level deeper. Example: ids 1, 2, 3 with parents 0, 1, 2 get
		// levels 1, 2, 3, and the deepest level is 3. A value whose parent id matches no reached
		// value is never visited and keeps its old level.
		if (parent == null) {
			// look for roots
			Iterator iterator = valuesWithParents.iterator();
			try {
				while (iterator.hasNext()) {
					KeyValuePair<OutlineValue, Optional<Integer>> item = (KeyValuePair<OutlineValue, Optional<Integer>>) iterator
							.next();
					boolean isNotAssignedInteger = item.getValue().hasValue()
							&& item.getValue().getValue(int.class).intValue() == Integer.MIN_VALUE;
					boolean hasZero = item.getValue().hasValue() && item.getValue().getValue(int.class).intValue() == 0;

					if (!item.getValue().hasValue() || isNotAssignedInteger || hasZero) {
						item.getKey().setLevel(1);
						item.getKey().setParentValueId(0);
						mostDeepLevel[0] = MathHelper.max(mostDeepLevel[0], 1);
						calculateLevels(valuesWithParents, item.getKey(), mostDeepLevel);
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		} else {
			// look for children
			Iterator iterator = valuesWithParents.iterator();
			try {
				while (iterator.hasNext()) {
					KeyValuePair<OutlineValue, Optional<Integer>> item = (KeyValuePair<OutlineValue, Optional<Integer>>) iterator
							.next();
					if (item.getValue().hasValue()
							&& item.getValue().getValue(int.class).intValue() == parent.getValueId()) {
						item.getKey().setLevel(parent.getLevel() + 1);
						item.getKey().setParentValueId(parent.getValueId());
						mostDeepLevel[0] = MathHelper.max(mostDeepLevel[0], item.getKey().getLevel());
						calculateLevels(valuesWithParents, item.getKey(), mostDeepLevel);
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
		}
	}

	/**
	 * Fallback id counter for allocateCodeId, kept per builder instance.
	 */
	private int nextCodeId = 1;

	private final ProjectDataStore source;
	private final Project project;
	/**
	 * Tasks keyed by the value stored as the third element of assignment triples.
	 */
	private final Dictionary<Integer, Task> hashTask;
}
