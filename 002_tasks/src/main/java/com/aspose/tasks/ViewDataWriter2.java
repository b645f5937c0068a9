/*
 * Rewrites the task lists stored in view tables while filters are written. writeFilters loads the
 * tables through initRefs as a map from view UID to that view's tables. The map is kept only if
 * one key belongs to a project view on the default view's screen. Views with screen 1 or 14 then
 * have their entry at getViewId rebuilt by updateViewEntry, and the map goes to
 * writeFilterCriteria. Runtime failures are wrapped in TasksWritingException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class ViewDataWriter2 extends FilterWriterBase {
	protected ViewDataWriter2(Project project, StorageEntry attributes) {
		super(project, attributes);
	}

	/**
	 * Linear search returning the first view whose UID equals selector, or null.
	 */
	private View findTaskView(ViewCollection scrOptions, int selector) {
		Iterator<View> iter1 = scrOptions.iterator();
		try {
			while (iter1.hasNext()) {
				View so = iter1.next();
				if (so.getUid() == selector) {
					return so;
				}
			}
		} finally {
			if (TypeUtil.isInstance(iter1, ClosableIterator.class)) {
				((ClosableIterator) iter1).dispose();
			}
		}

		return null;
	}

	/**
	 * ORed into assignment UIDs in both lists; 0x200000 is bit 21, so assignment UID 5 becomes
	 * 0x200005. Subclasses may override it.
	 */
	protected int getTailRef() {
		return 0x200000;
	}

	/**
	 * Builds the view UID to table map from two streams of the storage context through
	 * SortedIndexReader.
	 */
	protected GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> initRefs() {
		SortedIndexReader idxReader = new SortedIndexReader(
				getContext().createStream(StringDecoder.decode(new byte[]{})),
				getContext().createStream(StringDecoder.decode(new byte[]{})));
		return idxReader.getTables();
	}

	/**
	 * Writes each task's 4-byte UID, then, when includeAssignments is set, the tail-tagged UID of
	 * each of its assignments that has a resource. A 12-byte trailer of 1048000, 0 and 0 follows.
	 * The initial capacity covers tasks and trailer only; assignment UIDs grow the stream.
	 */
	private byte[] buildUniqueIdList(ItemList<Task> tasks, boolean includeAssignments) {
		MemoryStream stream = new MemoryStream(tasks.size() * 4 + 12);
		try {
			Iterator<Task> iter1 = tasks.iterator();
			try {
				while (iter1.hasNext()) {
					Task curTask = iter1.next();
					stream.write(BinaryConverter.encodeInt(curTask.get(Tsk.UID.Clone())), 0, 4);
					if (includeAssignments) {
						if (curTask.getAssignments().size() > 0) {
							Iterator<ResourceAssignment> iter2 = curTask.getAssignments().iterator();
							try {
								while (iter2.hasNext()) {
									ResourceAssignment assign = iter2.next();
									if (assign.get(Asn.RESOURCE.Clone()) != null) {
										stream.write(BinaryConverter.encodeInt(assign.get(Asn.UID.Clone()) | getTailRef()), 0, 4);
									}
								}
							} finally {
								if (TypeUtil.isInstance(iter2, ClosableIterator.class)) {
									((ClosableIterator) iter2).dispose();
								}
							}
						}
					}
				}
			} finally {
				if (TypeUtil.isInstance(iter1, ClosableIterator.class)) {
					((ClosableIterator) iter1).dispose();
				}
			}

			stream.write(BinaryConverter.encodeInt(1048000), 0, 4);
			stream.write(BinaryConverter.encodeInt(0), 0, 4);
			stream.write(BinaryConverter.encodeInt(0), 0, 4);
			return stream.toArray();
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 * Key of the table entry that updateViewEntry rewrites; it must be set before writeFilters
	 * reaches a screen 1 or 14 view.
	 */
	private int viewId;

	protected final int getViewId() {
		return viewId;
	}

	protected final void setViewId(int value) {
		viewId = value;
	}

	/**
	 * Fills 16 four-byte slots in list order with task UIDs and, if requested, tagged assignment
	 * UIDs. Assignments stop once the block is full; a task UID always fits because the loop runs
	 * only while offset is at most 60. With 3 tasks and no assignments, slots 0–2 hold UIDs and
	 * slots 3–15 hold -1.
	 */
	private byte[] buildFixedIdBlock(ItemList<Task> tasks, boolean includeAssignments) {
		byte[] ret = new byte[64];

		int index = 0;
		int offset = 0;
		while (offset <= 60) {
			if (tasks.size() > index) {
				Task curTask = tasks.get(index);

				BinaryConverter.writeInt32(curTask.get(Tsk.UID.Clone()), ret, offset);
				offset += 4;

				if (includeAssignments) {
					if (curTask.getAssignments().size() > 0) {
						Iterator<ResourceAssignment> iter = curTask.getAssignments().iterator();
						try {
							while (iter.hasNext()) {
								ResourceAssignment curAsg = iter.next();

								if (curAsg.get(Asn.RESOURCE.Clone()) == null) {
									continue;
								}

								if (offset <= 60) {
									BinaryConverter.writeInt32(curAsg.get(Asn.UID.Clone()) | getTailRef(), ret, offset);
									offset += 4;
								} else {
									break;
								}
							}
						} finally {
							if (TypeUtil.isInstance(iter, ClosableIterator.class)) {
								((ClosableIterator) iter).dispose();
							}
						}
					}
				}

				index++;
			} else {
				// remaining slots are filled with -1
				BinaryConverter.writeInt32(-1, ret, offset);
				offset += 4;
			}
		}

		return ret;
	}

	@Override
	final void writeFilters() {
		try {
			GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> refs = initRefs();

			// Without a default view, screen stays null, usingDefaultView is false for every
			// table, and refs gets cleared.
			Integer screen = null;
			if (getProject().getDefaultView() != null) {
				screen = getProject().getDefaultView().getScreen();
			}

			boolean hasTaskViews = false;
			Iterator<KeyValuePair<Integer, GenericDictionary<Integer, byte[]>>> iter1 = refs.iterator();
			try {
				while (iter1.hasNext()) {
					KeyValuePair<Integer, GenericDictionary<Integer, byte[]>> item = iter1.next();

					View so = findTaskView(getProject().getViews(), item.getKey());
					boolean usingDefaultView = so != null && screen != null && so.getScreen() == CommonUtils.defaultIfNull(screen, int.class);

					if (so != null) {
						if (usingDefaultView) {
							hasTaskViews = true;
						}
					}
				}
			} finally {
				if (TypeUtil.isInstance(iter1, ClosableIterator.class)) {
					((ClosableIterator) iter1).dispose();
				}
			}

			// With no table tied to a view on the default screen, every table is dropped and
			// writeFilterCriteria receives an empty list.
			if (!hasTaskViews) {
				refs.clear();
			} else {
				Iterator<KeyValuePair<Integer, GenericDictionary<Integer, byte[]>>> iter2 = refs.iterator();
				try {
					while (iter2.hasNext()) {
						KeyValuePair<Integer, GenericDictionary<Integer, byte[]>> item = iter2.next();

						View so = findTaskView(getProject().getViews(), item.getKey());

						if (so != null) {
							// Only views with screen 1 or 14 get their task lists rebuilt; the
							// others keep their bytes.
							if (so.getScreen() == 1
									|| so.getScreen() == 14) {
								updateViewEntry(item.getValue());
							}
						}
					}
				} finally {
					if (TypeUtil.isInstance(iter2, ClosableIterator.class)) {
						((ClosableIterator) iter2).dispose();
					}
				}
			}

			writeFilterCriteria(CommonUtils.toSortedList(refs));
		} catch (RuntimeException e) {
			throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(e), getRecordWriter());
		}
	}

	/**
	 * The entry at getViewId is parsed, edited in place in the reader's block map, reserialized by
	 * BlockTableWriter and stored back under the same key.
	 */
	private void updateViewEntry(GenericDictionary<Integer, byte[]> tableRefs) {
		byte[] viewData = tableRefs.get_Item(getViewId());
		BlockTableReader tableReader = new BlockTableReader(new MemoryStream(viewData));

		writeTaskProperties(tableReader);
		updateTimescaleProps(tableReader);

		BlockTableWriter writer = new BlockTableWriter(tableReader.getBlocks());
		tableRefs.set_Item(getViewId(), writer.toBytes());
	}

	/**
	 * Only blocks already present are replaced; none are added. 641728554 and 641728555 get the
	 * timescale start and finish as OLE Automation dates. 641728557 gets the start plus 8 hours,
	 * built with 1 instead of 5 as the ByteBlock's first argument.
	 */
	private void updateTimescaleProps(BlockTableReader tableReader) {
		if (tableReader.getBlocks().containsKey(641728554)) {
			tableReader.getBlocks().set_Item(641728554,
					new ByteBlock(5, BinaryConverter.encodeDouble(getProject().getDateValue(Prj.TIMESCALE_START).toOaDate())));
		}

		if (tableReader.getBlocks().containsKey(641728555)) {
			tableReader.getBlocks().set_Item(641728555,
					new ByteBlock(5, BinaryConverter.encodeDouble(getProject().getDateValue(Prj.TIMESCALE_FINISH).toOaDate())));
		}

		if (tableReader.getBlocks().containsKey(641728557)) {
			tableReader.getBlocks().set_Item(641728557,
					new ByteBlock(1, BinaryConverter.encodeDouble(getProject().getDateValue(Prj.TIMESCALE_START).addHours(8.0).toOaDate())));
		}
	}

	private void writeTaskProperties(BlockTableReader tableReader) {
		// Every task under the root is collected, and the root itself is removed when the project
		// summary task is hidden.
		boolean showSummary = getProject().get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone());

		TaskTreeCollector taskCollector = new TaskTreeCollector();
		TaskUtils.apply(getProject().getRootTask(), taskCollector, 0);
		if (!showSummary) {
			taskCollector.getTasks().removeItem(getProject().getRootTask());
		}

		boolean includeAssignments = false;
		ByteBlock[] refViewName = new ByteBlock[]{null};

		// Assignments are included only when block 641728546 exists, is non-empty and starts with
		// byte 0xE.
		if (tableReader.getBlocks().tryGetValue(641728546, refViewName)) {
			if (refViewName[0].getLength() > 0 && refViewName[0].getData()[0] == 0xE) {
				includeAssignments = true;
			}
		}

		ByteBlock viewNameBlock = refViewName[0];
		// This sort fixes the order in which both lists below write their UIDs.
		taskCollector.getTasks().sort(new TaskIdComparator());

		tableReader.getBlocks().set_Item(641728565, new ByteBlock(5, buildUniqueIdList(taskCollector.getTasks(), includeAssignments)));
		tableReader.getBlocks().set_Item(641728548, new ByteBlock(5, buildFixedIdBlock(taskCollector.getTasks(), includeAssignments)));

		// Block 641728566 gets 0 when the project summary task is shown and 1 when it is hidden.
		byte[] unkBool = showSummary ? BinaryConverter.encodeInt(0) : BinaryConverter.encodeInt(1);
		tableReader.getBlocks().set_Item(641728566, new ByteBlock(5, unkBool));
	}
}
