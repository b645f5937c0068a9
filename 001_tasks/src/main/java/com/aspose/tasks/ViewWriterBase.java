/*
 * Writes a project's views as binary records. writeViews sorts the views and runs three steps for
 * each: writeViewHeader sets up fresh buffers and a stream writer, the optional writeViewBody
 * fills them, and writeViewLayout serializes the layout. The header step takes its stream either
 * from ViewSerializer, also filling in blank filter, group and table names and renumbering uids,
 * or from the view's source data. The headerBytes, dataBytes, streamWriter and outputs fields hold
 * the current view and are replaced by each header call, so the body methods must run after it.
 * Finished streams and buffer pairs collect across views and are handed to writeTailBlocks and
 * writeValueBlocks at the end. Subclasses supply the slot numbers, sinks and layout serializer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class ViewWriterBase extends RowTableWriter {
	private byte[] headerBytes;
	private byte[] dataBytes;
	private GanttViewBinaryWriter viewWriter;
	private BlockTableReader outputs;
	/**
	 * Replaced for each view in writeViewHeader; subclass overrides of writeViewCore and the
	 * others write through it.
	 */
	protected ByteArrayValueType streamWriter;
	/**
	 * One pair of data and header buffers for each view whose body was written, in write order.
	 */
	private ItemList<KeyValuePair<byte[], byte[]>> pendingPairs;
	/**
	 * Keyed by view uid; writing again under the same uid replaces the earlier stream.
	 */
	private GenericDictionary<Integer, ByteArrayValueType> streamsById;

	protected ViewWriterBase(Project project, StorageEntry store) {
		super(project, store);
		initCollections();
	}

	/**
	 * Hook called after names, page settings and layout are written and before the buffers are
	 * queued; by default it does nothing.
	 */
	protected void beforeWrite() {
	}

	/**
	 * Each entry's key is used as an int slot, and its ByteSlice value is stored there as an
	 * array.
	 */
	private void writePairs(IndexedItems<ByteSlice> pairs, ByteArrayValueType writer) {
		Iterator iter = pairs.iterator();
		try {
			while (iter.hasNext()) {
				KeyValuePair pair = (KeyValuePair) iter.next();
				byte[] encodedValue = ((ByteSlice) pair.getValue()).toArray();
				writer.setItem(((Integer) pair.getKey()).intValue(), encodedValue);
			}
		} finally {
			if (TypeUtil.isInstance(iter, ClosableIterator.class)) {
				((ClosableIterator) iter).dispose();
			}
		}

	}

	/**
	 * Used only when no default resource filter exists; the result is also added to the project's
	 * resource filters.
	 */
	private static Filter createDefaultFilter() {
		Filter def = new Filter();
		def.setName(StringDecoder.decode(new byte[]{}));
		def.setCriteria(new FilterCriteria());
		def.setFilterType(1);
		return def;
	}

	// gives every view whose uid was already used a new uid above the highest one
	private void renumberViews() {
		// Holds uids of views already visited, so the first view with a given uid keeps it and
		// later ones are reassigned.
		HashSet<Integer> usedIds = new HashSet<Integer>();
		// After the first loop this holds the largest uid among all views, or 0 when there are
		// none.
		int counter = 0;
		Iterator<View> viewIterator = getProject().getViews().iterator();
		try {
			while (viewIterator.hasNext())
				counter = MathHelper.max(counter, viewIterator.next().getUid());
		} finally {
			if (TypeUtil.isInstance(viewIterator, ClosableIterator.class)) {
				((ClosableIterator) viewIterator).dispose();
			}
		}

		Iterator<View> iterator = getProject().getViews().toList().iterator();
		try {
			while (iterator.hasNext()) {
				View view = iterator.next();
				int originalId = view.getUid();
				if (usedIds.contains(originalId)) {
					view.assignUid(counter++);
					getProject().getViews().remapUid(originalId, view.getUid());
				}

				usedIds.add(view.getUid());
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Screens 6, 7, 8 and 15 use the default resource filter, creating and registering one if
	 * needed. Screens 1, 5 and 14 use the default task filter without creating one. Any other
	 * screen gives null.
	 */
	private String getFilterName(View view) {
		Filter result = null;
		switch (view.getScreen()) {
			case 6:
			case 7:
			case 8:
			case 15:
				result = getProject().getResourceFilters().getDefault();
				if (result == null) {
					result = createDefaultFilter();
					getProject().getResourceFilters().add(result);
				}
				break;
			case 1:
			case 5:
			case 14:
				result = getProject().getTaskFilters().getDefault();
				break;
		}
		return result != null ? result.getName() : null;
	}

	/**
	 * Screen 15 is not listed here, so it gets a filter name but no group name.
	 */
	private String getGroupName(View view) {
		Group result = null;
		switch (view.getScreen()) {
			case 6:
			case 7:
			case 8:
				result = getProject().getResourceGroups().getDefault();
				break;
			case 1:
			case 5:
			case 14:
				result = getProject().getTaskGroups().getDefault();
				break;
		}
		return result != null ? result.getName() : null;
	}

	/**
	 * Screens 6–8 take the type-1 table and create a main table if it is missing. Screen 15
	 * searches by a decoded name and type 1 and falls back to a secondary table. Screens 1, 5 and
	 * 14 look up type 0 without creating anything.
	 */
	private String getTableName(View view) {
		Table result = null;
		switch (view.getScreen()) {
			case 6:
			case 7:
			case 8:
				result = getProject().getTables().findTableByType(1);
				if (result == null) {
					result = TableFactory.createMainTable();
					getProject().getTables().add(result);
				}
				break;
			case 15:
				result = getProject().getTables().findByNameAndType(StringDecoder.decode(new byte[]{}), 1);
				if (result == null) {
					result = TableFactory.createSecondaryTable();
					getProject().getTables().add(result);
				}
				break;
			case 1:
			case 5:
			case 14:
				result = getProject().getTables().findTableByType(0);
				break;
		}

		return result != null ? result.getName() : null;
	}

	protected final byte[] getHeaderBytes() {
		return headerBytes;
	}

	private void setHeaderBytes(byte[] value) {
		headerBytes = value;
	}

	protected final byte[] getDataBytes2() {
		return dataBytes;
	}

	private void setDataBytes(byte[] value) {
		dataBytes = value;
	}

	private GanttViewBinaryWriter getViewWriter() {
		return viewWriter;
	}

	private void setViewWriter(GanttViewBinaryWriter value) {
		viewWriter = value;
	}

	protected abstract GanttViewBinaryWriter initSinks();

	protected abstract int getBlockSize();

	protected PageInfoSerializer createPageInfoSerializer() {
		return new PageInfoSerializer();
	}

	protected final BlockTableReader getOutputs() {
		return outputs;
	}

	private void setOutputs(BlockTableReader value) {
		outputs = value;
	}

	protected abstract int getMaskCount();

	protected abstract VisualObjectsSerializer createLayoutWriter();

	/**
	 * Both collections are sized from the view count that exists when the writer is built.
	 */
	private void initCollections() {
		streamsById = new SortedList<Integer, ByteArrayValueType>(getProject().getViews().size());
		pendingPairs = new ItemList<KeyValuePair<byte[], byte[]>>(getProject().getViews().size());
	}

	private void writeViewHeader(View view) {
		// New arrays for each view, so pairs queued for earlier views are not overwritten.
		// writeViewCore touches header bytes up to index 114, and writeViewFlags touches data
		// bytes up to index 9.
		setDataBytes(new byte[getColumnCount()]);
		setHeaderBytes(new byte[getRowCount()]);
		streamWriter = ByteArrayValueType.create();

		// A view without source data is serialized from scratch. Otherwise its stored pairs are
		// copied back into the stream writer.
		if (view.getSourceData() == null) {
			streamWriter = ByteArrayValueType.create(true);
			byte[] streamBytes = ViewSerializer.serialize(view);

			if (streamBytes != null)
				streamWriter.setItem(getMaskCount(), streamBytes);

			// Only blank names are filled, and the lookups may add filters or tables to the
			// project as a side effect.
			if (StringUtil.isNullOrEmpty(view.getFilterName()))
				view.setFilterName(getFilterName(view));

			if (StringUtil.isNullOrEmpty(view.getGroupName()))
				view.setGroupName(getGroupName(view));

			if (StringUtil.isNullOrEmpty(view.getTableName()))
				view.setTableName(getTableName(view));

			// Runs over every view in the project each time a view without source data is written.
			// It runs before writeViewCore, so the uid written there is the reassigned one.
			renumberViews();

			setStream(new FieldBlock(getDataBytes2(), getHeaderBytes(), streamWriter));
			MemoryStream record = streamBytes != null ? new MemoryStream(streamBytes)
					: null;
			setOutputs(new BlockTableReader(record));
		} else {
			writePairs(view.getSourceData().getCallback(), streamWriter);
			// Holds readInto's out value; a null entry gives the BlockTableReader a null record.
			byte[][] block = new byte[][]{null};
			streamWriter.readInto(getMaskCount(), block);
			byte[] bytes = block[0];
			setStream(new FieldBlock(getDataBytes2(), getHeaderBytes(), streamWriter));
			MemoryStream record = bytes != null ? new MemoryStream(bytes)
					: null;
			setOutputs(new BlockTableReader(record));
		}
	}

	@Override
	void writeContent() {
		writeViews(true);
	}

	/**
	 * With writeBody false, headers and layouts are still written, but nothing is added to
	 * streamsById or pendingPairs, so both final calls receive empty collections.
	 */
	final void writeViews(boolean writeBody) {
		try {
			ItemList<View> views = getProject().getViews().toGenericList();
			views.sort(null);
			Iterator<View> iterator = views.iterator();
			try {
				while (iterator.hasNext()) {
					View view = iterator.next();
					writeViewHeader(view);

					if (writeBody)
						writeViewBody(view);
					writeViewLayout(view);
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}

			writeTailBlocks(streamsById);
			writeValueBlocks(pendingPairs);
		} catch (RuntimeException e) {
			throw new TasksWritingException(ConstantStrings.textSixth,
					new com.aspose.tasks.exceptions.Exception(e), getCache());
		}
	}

	/**
	 * writeViews calls writeViewLayout again after this returns.
	 */
	private void writeViewBody(View view) {
		writeViewFlags(view);
		writeViewCore(view);
		writeViewNames(view);
		writePageSettings(view);
		writeViewLayout(view);

		beforeWrite();

		pendingPairs.addItem(
				new KeyValuePair<byte[], byte[]>(getDataBytes2(), getHeaderBytes()));
		// Serializes the blocks filled by writeViewNames and writePageInfoItem into the mask slot,
		// replacing the bytes that writeViewHeader put there.
		BlockTableWriter block = new BlockTableWriter(getOutputs().getBlocks());
		streamWriter.setItem(getMaskCount(), block.toBytes());
		streamsById.set_Item(view.getUid(), streamWriter);
	}

	/**
	 * Header layout: the uid as an int32 at offset 0, the name from offset 4, the constant 2 as an
	 * int32 over offsets 108–111, the screen as an int16 over 112–113, and 0xC0 at 114.
	 */
	protected void writeViewCore(View view) {
		ByteWriter.writeInt32(view.getUid(), getHeaderBytes(), 0);
		ByteWriter.writeString(view.getName(), getHeaderBytes(), 4);
		ByteWriter.writeInt16(view.getScreen(), getHeaderBytes(), 112);
		ByteWriter.writeInt32(2, getHeaderBytes(), 108);
		getHeaderBytes()[114] = -64;
	}

	protected void writeViewFlags(View view) {
		// Example: 247 is 0xF7, which sets every bit except 0x08. That bit is added only for menu
		// views, so the byte ends as 0xF7 or 0xFF.
		getDataBytes2()[8] = (byte) ((getDataBytes2()[8] & 0xFF) | 247);
		if (view.getShowInMenu())
			getDataBytes2()[8] = (byte) ((getDataBytes2()[8] & 0xFF) | 8);

		// Reset to 6, then bit 0 is set when any placements exist, giving 7.
		getDataBytes2()[9] = 6;
		if (view.getVisualObjectPlacements().size() > 0 || view.getExtraPlacements().size() > 0)
			getDataBytes2()[9] = (byte) ((getDataBytes2()[9] & 0xFF) | 1);
	}

	private void writeViewLayout(View view) {
		createLayoutWriter().serialize(view, streamWriter);
	}

	/**
	 * The header/footer bytes go to the slot given by getBlockSize().
	 */
	private void writePageInfo(View view) {
		HeaderFooterBuilder builder = new HeaderFooterBuilder();
		byte[] bytes = builder.build(view.getPageInfo());
		int blockSize = getBlockSize();
		streamWriter.setItem(blockSize, bytes);
	}

	private void writePageInfoItem(View view) {
		byte[] data = createPageInfoSerializer().serialize(view.getPageInfo());
		getOutputs().getBlocks().set_Item(574619657, new ByteBlock(24, data));
	}

	private void writePageSettings(View view) {
		writePageInfoItem(view);
		writePageInfo(view);
	}

	/**
	 * A Gantt view with source data gets a new GanttViewBinaryWriter from initSinks and has the
	 * calc state applied. Each non-empty table, filter, group or view name is stored in the block
	 * table under its own key as UTF-16 bytes; empty names store nothing.
	 */
	protected void writeViewNames(View view) {
		GanttChartView gantt = TypeUtil.as(view, GanttChartView.class);
		if (gantt != null && gantt.getSourceData() != null) {
			setViewWriter(initSinks());
			getViewWriter().applyView(gantt, getProject().getCalcState());
		}

		if (!StringUtil.isNullOrEmpty(view.getTableName()))
			getOutputs().getBlocks().set_Item(574619658,
					new ByteBlock(ByteWriter.stringToUtf16Bytes(view.getTableName())));

		if (!StringUtil.isNullOrEmpty(view.getFilterName()))
			getOutputs().getBlocks().set_Item(574619659,
					new ByteBlock(ByteWriter.stringToUtf16Bytes(view.getFilterName())));

		if (!StringUtil.isNullOrEmpty(view.getGroupName()))
			getOutputs().getBlocks().set_Item(574619672,
					new ByteBlock(ByteWriter.stringToUtf16Bytes(view.getGroupName())));

		if (!StringUtil.isNullOrEmpty(view.getName()))
			getOutputs().getBlocks().set_Item(574619690,
					new ByteBlock(ByteWriter.stringToUtf16Bytes(view.getName())));
	}
}
