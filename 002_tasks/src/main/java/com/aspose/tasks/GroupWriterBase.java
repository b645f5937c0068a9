/*
 * Writes the project's task and resource groups as pairs of fixed-size byte records and per-group
 * data blocks. writeContent checks the record sizes and tags task groups with type 0 and resource
 * groups with type 1. It then merges both lists, repairs uids and sorts by uid. For each group it
 * fills a flags array of getColumnCount bytes and a header array of getRowCount bytes, and a
 * descriptor from bindFields that holds the summary and criteria data. Subclasses supply the
 * record length and descriptor and may change the criterion length, assignment offset, flags and
 * summary layout.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Comparison;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class GroupWriterBase extends RowTableWriter {
	protected GroupWriterBase(Project project, StorageEntry storageEntry) {
		super(project, storageEntry);
	}

	/**
	 * Both the column count and the row count must be nonzero, otherwise InvalidOperationException
	 * is thrown.
	 */
	private void validateCounts() {
		if (getColumnCount() == 0) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		if (getRowCount() != 0)
			return;
		throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * Keeps the last decimal digit of getGroupOn, e.g. 23 gives 23 - 10*2 = 3. Java division
	 * truncates toward zero, so -23 gives -3.
	 */
	protected static byte getGroupUnit(GroupCriterion criterion) {
		return (byte) (criterion.getGroupOn() - 10 * (criterion.getGroupOn() / 10));
	}

	protected abstract ByteArrayValueType bindFields();

	/**
	 * Sets the same group type on every group, and disposes the iterator when it is closable.
	 */
	private static void assignGroupLevel(Iterable<Group> iterable, int i) {
		Iterator<Group> iterator = iterable.iterator();
		try {
			while (iterator.hasNext())
				iterator.next().setGroupType(i);
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	// Gives every group without a valid or with a duplicate uid a fresh one above the current maximum.
	private static boolean assignUniqueUids(IGenericCollection<Group> itemCollection) {
		// An empty collection reports no change.
		if (itemCollection.size() == 0)
			return false;
		HashSet<Integer> hashSet = new HashSet<>();
		// num1 is one above the largest uid. With uids 3, 3, 0, num1 is 4: the second 3 becomes 4
		// and the 0 becomes 5, so num2 ends at 6 and the method returns true.
		int num1 = 1 + EnumerableHelper
				.max(Group.class, Integer.class, itemCollection, new Converter3<Group, Integer>() {
					@Override
					public Integer convert(Group input) {
						return Integer.valueOf(input.getUid());
					}
				}).intValue();
		int num2 = num1;

		Iterator<Group> iterator = itemCollection.iterator();
		try {
			while (iterator.hasNext()) {
				Group group = iterator.next();
				if (group.getUid() <= 0 || hashSet.contains(Integer.valueOf(group.getUid()))) {
					group.setUid(num2++);
					hashSet.add(Integer.valueOf(group.getUid()));
				}
				hashSet.add(Integer.valueOf(group.getUid()));
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
		// True exactly when at least one uid was reassigned.
		return num1 != num2;
	}

	protected int getCriterionLength() {
		return 48;
	}

	/**
	 * A criterion without a font is first given getCalcState().first(), which changes the
	 * criterion. Its index is then found or added.
	 */
	protected final short getFontIndex(GroupCriterion criterion) {
		if (criterion.getFont() == null)
			criterion.setFont(getProject().getCalcState().first());
		return (short) getProject().getCalcState().findOrAddFont(criterion.getFont(), true);
	}

	protected int getAssignmentOffset() {
		return 1;
	}

	protected abstract int getRecordLength();

	@Override
	void writeContent() {
		validateCounts();
		// The type set here is written to byte 108 of each header record.
		assignGroupLevel(getProject().getTaskGroups(), 0);
		assignGroupLevel(getProject().getResourceGroups(), 1);
		ItemList<Group> itemList = ListUtils.toNodeList(IterableUtil.merge(Group.class, getProject().getTaskGroups(),
				getProject().getResourceGroups()));
		// The group lists are refreshed only when a uid was changed.
		if (assignUniqueUids(itemList)) {
			getProject().getTaskGroups().refresh();
			getProject().getResourceGroups().refresh();
		}

		// Records are produced in ascending uid order.
		itemList.sort(new Comparison<Group>() {
			@Override
			public int compare(Group x, Group y) {
				return IntParser.compare(x.getUid(), y.getUid());
			}
		});

		GenericDictionary<Integer, ByteArrayValueType> accessorMap = new Dictionary<>(itemList.size() + 1);
		ItemList<KeyValuePair<byte[], byte[]>> itemList2 = new ItemList<>(itemList.size() + 1);
		try {
			// All groups are processed first, because writeTailBlocks needs the filled accessor
			// map and writeValueBlocks needs the record pairs.
			writeAllGroups(itemList, itemList2, accessorMap);
			writeTailBlocks(accessorMap);
			writeValueBlocks(itemList2);
			return;
		} catch (RuntimeException ex) {
			// Any runtime failure during output is wrapped, together with the cache, in
			// TasksWritingException.
			throw new TasksWritingException(ConstantNames.textKeyF, ex, getCache());
		}
	}

	/**
	 * Layout: field at 0, ascending flag at 4, font index at 8, font style at 9, cell color code
	 * at 10, font color code at 12, pattern with the high bit set at 13 (pattern 3 gives 0x83),
	 * group unit at 14, then start and interval values at offsets 24 and 40.
	 */
	protected void writeCriterion(GroupCriterion criterion, ByteChunkBuffer byteChunkBuffer) {
		byte[] bytes = new byte[getCriterionLength()];
		byteChunkBuffer.add(bytes);
		BinaryConverter.writeIntOrMinusOne(criterion.getField(), bytes, 0);
		bytes[4] = criterion.getAscending() ? (byte) 1 : (byte) 0;
		bytes[8] = (byte) getFontIndex(criterion);
		bytes[9] = (byte) criterion.getFont().getStyle();
		bytes[10] = (byte) CodeTable.toCode(criterion.getCellColorValue());
		bytes[12] = (byte) CodeTable.toCode(criterion.getFontColorValue());
		bytes[13] = (byte) (0x80 | (byte) criterion.getPattern() & 0xFF);
		bytes[14] = getGroupUnit(criterion);
		writeCriterionValues(criterion, bytes, 24, 40);
	}

	/**
	 * Integer, Double and CostValue are written as a double at i, with marker 5 eight bytes before
	 * it. Any other type leaves the bytes untouched.
	 */
	private static void writeNumericValue(Object obj, byte[] bytes, int i) {
		double num = 0.0D;
		boolean flag = true;
		if (TypeUtil.isInstance(obj, Integer.class)) {
			num = ((Integer) obj).intValue();
		} else if (TypeUtil.isInstance(obj, Double.class)) {
			num = TypeUtil.convert(obj, double.class).doubleValue();
		} else if (TypeUtil.isInstance(obj, CostValue.class)) {
			num = TypeUtil.toDouble((CostValue) obj, 15);
		} else {
			flag = false;
		}

		if (!flag)
			return;
		BinaryConverter.writeDouble(num, bytes, i);
		// type marker 8 bytes before the value
		bytes[i - 8] = 5;
	}

	/**
	 * Uid at 0, name as a NUL-terminated string from 4, group type at 108.
	 */
	private static void writeGroupHeader(Group group, byte[] bytes) {
		BinaryConverter.writeInt32(group.getUid(), bytes, 0);
		BinaryConverter.writeNulString(group.getName(), bytes, 4);
		bytes[108] = (byte) group.getGroupType();
	}

	protected void writeGroupFlags(Group group, byte[] bytes) {
		// Sets the low five bits of byte 8 and keeps the others.
		bytes[8] = (byte) (bytes[8] & 0xFF | 0x1F);
		if (group.getShowInMenu())
			bytes[8] = TaskHelper2.setBits(bytes[8], (byte) 8, group.getShowInMenu());
	}

	final void writeGroupRecord(Group group, byte[] bytes1, byte[] bytes2,
			ByteArrayValueType fieldDescriptor) {
		writeGroupHeader(group, bytes2);
		writeGroupFlags(group, bytes1);
		byte[] bytes3 = buildGroupData(group);
		// The data is stored before the descriptor size is read, so the 16-bit size written at
		// getAssignmentOffset counts this entry.
		fieldDescriptor.setItem(getRecordLength(), bytes3);
		BinaryConverter.writeInt16(fieldDescriptor.size(), bytes1, getAssignmentOffset());
	}

	/**
	 * An 8-byte block: uid at 0, show-summary flag at 4, criteria count cut to one byte at 6,
	 * assignments flag at 7. Byte 5 stays 0.
	 */
	protected void writeGroupSummary(Group group, ByteChunkBuffer byteChunkBuffer) {
		byte[] bytes = new byte[8];
		BinaryConverter.writeInt32(group.getUid(), bytes, 0);
		bytes[4] = group.getShowSummary() ? (byte) 1 : (byte) 0;
		bytes[6] = (byte) group.getGroupCriteria().size();
		bytes[7] = group.getGroupAssignments() ? (byte) 1 : (byte) 0;
		byteChunkBuffer.add(bytes);
	}

	private void writeAllGroups(ItemList<Group> orderedGroups,
			ItemList<KeyValuePair<byte[], byte[]>> recordPairs, GenericDictionary<Integer, ByteArrayValueType> accessorMap) {
		Iterator<Group> iterator = orderedGroups.iterator();
		try {
			while (iterator.hasNext()) {
				Group group = iterator.next();
				byte[] bytes1 = new byte[getColumnCount()];
				byte[] bytes2 = new byte[getRowCount()];
				ByteArrayValueType descriptor = bindFields();
				writeGroupRecord(group, bytes1, bytes2, descriptor);
				// Only a non-empty descriptor goes into the map, but every group gets a record
				// pair.
				if (descriptor.size() > 0)
					accessorMap.addItem(Integer.valueOf(group.getUid()), descriptor);
				recordPairs.addItem(new KeyValuePair<>(bytes1, bytes2));
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	/**
	 * Same dispatch as writeNumericValue, but it writes a 32-bit int with marker 3. Doubles are
	 * converted with mode 14 and costs with mode 15.
	 */
	private static void writeIntValue(Object obj, byte[] bytes, int i) {
		int j = 0;
		boolean flag = true;
		if (TypeUtil.isInstance(obj, Integer.class)) {
			j = TypeUtil.convert(obj, int.class).intValue();
		} else if (TypeUtil.isInstance(obj, Double.class)) {
			j = TypeUtil.toInt(TypeUtil.convert(obj, double.class), 14);
		} else if (TypeUtil.isInstance(obj, CostValue.class)) {
			j = TypeUtil.toInt(TypeUtil.convert(obj, CostValue.class), 15);
		} else {
			flag = false;
		}

		if (!flag)
			return;
		BinaryConverter.writeInt32(j, bytes, i);
		// type marker 8 bytes before the value
		bytes[i - 8] = 3;
	}

	protected static void writeCriterionValues(GroupCriterion criterion, byte[] bytes, int i, int j) {
		// A groupOn value recognised by CodeValidator writes no start or interval values.
		if (CodeValidator.isKnownCode(criterion.getGroupOn()))
			return;

		// Mapped field ids 1, 2, 8 and 17, and 3, 5 and 6 each pick a layout. Any other id leaves
		// both value slots zero.
		switch (FieldNameFormatter.mapLegacyFieldIdViaTable(criterion.getField())) {
		case 1:
			writeIntValue(criterion.getGroupInterval(), bytes, j);
			break;
		case 2:
			BinaryConverter.writeDateRecord(TypeUtil.convert(criterion.getStartAt(), DateTimeValue.class), bytes, i);
			// The date start value is marked with 3 eight bytes before it, like int values.
			bytes[i - 8] = 3;
			writeIntValue(criterion.getGroupInterval(), bytes, j);
			break;
		case 17:
		case 8:
			writeIntValue(criterion.getStartAt(), bytes, i);
			writeIntValue(criterion.getGroupInterval(), bytes, j);
			break;
		case 3:
		case 5:
		case 6:
			writeNumericValue(criterion.getStartAt(), bytes, i);
			writeNumericValue(criterion.getGroupInterval(), bytes, j);
			break;
		}
	}

	private byte[] buildGroupData(Group group) {
		ByteChunkBuffer byteChunkBuffer = new ByteChunkBuffer();
		writeGroupSummary(group, byteChunkBuffer);
		// A group with no criteria still gets one zeroed criterion block after its summary.
		if (group.getGroupCriteria().size() == 0)
			byteChunkBuffer.add(new byte[getCriterionLength()]);
		Iterator iterator = group.getGroupCriteria().iterator();
		try {
			while (iterator.hasNext()) {
				writeCriterion((GroupCriterion) iterator.next(), byteChunkBuffer);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
		return byteChunkBuffer.toByteArray();
	}
}
