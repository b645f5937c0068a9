/*
 * Serializes every view of the project into per-view binary parts, as the base for concrete view
 * writers that supply block ids, reference keys and the chart writer. writeFilters sorts the
 * views, and for each one it resets the fixed and variable byte buffers, copies the view's source
 * blocks, and fills flags, fixed fields, strings and extras before re-encoding the data block. The
 * buffers are collected in blocks, and the per-view block maps in viewTables, keyed by view uid.
 * Both are handed to writeFilterCriteria and writeResourceFilterIndex once all views are done.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class ViewsBlockWriter extends FilterWriterBase
{
	private byte[] fixedData;
	private byte[] varData;
	private ViewDataWriter chartWriter;
	private BlockTableReader dataBlock;
	/**
	 * One pair of variable data and fixed data per view, in write order.
	 */
	private ItemList<KeyValuePair<byte[], byte[]>> blocks;
	/**
	 * Per-view block maps keyed by view uid, kept in uid order since it is a SortedList.
	 */
	private GenericDictionary<Integer, GenericDictionary<Integer, byte[]>> viewTables;
	/**
	 * Block map of the view being written. It is replaced, not cleared, for each view, so maps
	 * already stored in viewTables stay unchanged.
	 */
	private GenericDictionary<Integer, byte[]> viewBlocks;

	protected ViewsBlockWriter(com.aspose.tasks.Project project, StorageEntry storage)
	{
		super(project, storage);
		initCollections();
	}

	protected final byte[] getFixedData()
	{
		return this.fixedData;
	}

	private void setFixedData(byte[] value)
	{
		this.fixedData = value;
	}

	protected final byte[] getVarData()
	{
		return this.varData;
	}

	private void setVarData(byte[] value)
	{
		this.varData = value;
	}

	private ViewDataWriter getChartWriter()
	{
		return this.chartWriter;
	}

	private void setChartWriter(ViewDataWriter value)
	{
		this.chartWriter = value;
	}

	protected abstract ViewDataWriter getTailRef();
	protected abstract int initRefs();

	/**
	 * Subclasses may override this; it is used only for the project's default view.
	 */
	protected PageSettingsWriter createPageInfoSerializer()
	{
		return new PageSettingsWriter();
	}

	protected final BlockTableReader getDataBlock()
	{
		return this.dataBlock;
	}

	private void setDataBlock(BlockTableReader value)
	{
		this.dataBlock = value;
	}

	protected abstract int getBlockId();

	private void initCollections()
	{
		this.viewTables = new SortedList<Integer, GenericDictionary<Integer, byte[]>>(getProject().getViews().size());
		this.blocks = new ItemList<KeyValuePair<byte[], byte[]>>(getProject().getViews().size());
	}

	private void initViewBlock(com.aspose.tasks.View view)
	{
		// Fresh arrays for each view, so the pairs stored in blocks never share a buffer.
		setVarData(new byte[this.getNameOffset()]);
		setFixedData(new byte[this.getCriteriaOffset()]);

		// Source blocks are copied into a new sorted map, so blocks this writer does not touch are
		// written back as read. The data block is parsed from the entry under getBlockId, or
		// starts empty when there is no such entry or the view has no source data.
		if (view.getSourceData() != null)
		{
			this.viewBlocks = new SortedList<Integer, byte[]>();
			Iterator<KeyValuePair<Integer, ByteSlice>> blockIterator = view.getSourceData().getCallback().iterator();
			while (blockIterator.hasNext())
			{
				KeyValuePair<Integer, ByteSlice> block = blockIterator.next();
				this.viewBlocks.addItem(block.getKey(), block.getValue().toArray());
			}
			setDataBlock(!this.viewBlocks.containsKey(getBlockId()) ? new BlockTableReader(null) : new BlockTableReader(new MemoryStream(this.viewBlocks.get_Item(getBlockId()))));
		}
		else
		{
			this.viewBlocks = new SortedList<Integer, byte[]>();
			setDataBlock(new BlockTableReader(null));
		}
	}

	@Override void writeFilters()
	{
		try
		{
			ItemList<com.aspose.tasks.View> list = new ItemList<>(getProject().getViews().toList());
			list.sort(null);
			Iterator<com.aspose.tasks.View> iterator = list.iterator();
			try
			{
				while (iterator.hasNext())
				{
					com.aspose.tasks.View view = iterator.next();
					this.initViewBlock(view);
					this.writeView(view);
				}
			}
			finally
			{
				// The iterator is disposed even if a view fails to write.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator)iterator).dispose();
			}
			this.writeFilterCriteria(this.viewTables);
			this.writeResourceFilterIndex(blocks.toArray(new KeyValuePair[0]));
		}
		catch (RuntimeException ex)
		{
			// Any RuntimeException from a view or from the final two writes is wrapped together
			// with the record writer, so what was recorded so far travels with the exception.
			throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(ex), getRecordWriter());
		}
	}

	private void writeView(com.aspose.tasks.View view)
	{
		this.writeViewFlags(view);
		this.writeFixedFields(view);
		this.writeViewStrings(view);
		this.writeViewExtras(view);

		// Both buffers were already filled by the four steps above when the pair is recorded.
		blocks.addItem(new KeyValuePair<byte[], byte[]>(this.getVarData(), this.getFixedData()));

		// The data block is re-encoded only after the strings and extras steps have added their
		// entries. It is stored under getBlockId, replacing the copy taken from the source data.
		BlockWriterBase bwb = new BlockTableWriter(getDataBlock().getBlocks());
		viewBlocks.set_Item(getBlockId(), bwb.toBytes());

		// A view uid seen again replaces the earlier map rather than adding a second entry.
		if (this.viewTables.containsKey(view.getUid()))
		{
			viewTables.set_Item(view.getUid(), viewBlocks);
		}
		else
		{
			viewTables.addItem(view.getUid(), viewBlocks);
		}
	}

	protected void writeFixedFields(com.aspose.tasks.View view)
	{
		// Fixed layout: uid at 0, encoded name from 4, the constant 2 at 108, screen as 16 bits at
		// 112, and 0xC0 at 114.
		BinaryConverter.writeInt32(view.getUid(), this.getFixedData(), 0);
		byte[] bytes = BinaryConverter.encodeDefaultString(view.getName());
		BinaryConverter.copyBytes(bytes, this.getFixedData(), 4);
		BinaryConverter.writeInt16(view.getScreen(), this.getFixedData(), 112);
		BinaryConverter.writeInt32(2, this.getFixedData(), 108);
		this.getFixedData()[114] = (byte)0xC0;
	}

	protected void writeViewFlags(com.aspose.tasks.View view)
	{
		// OR with 0xF7 sets every bit except 0x08, which is then set only for views shown in the
		// menu. Byte 8 ends as 0xFF or 0xF7 whatever it held before.
		this.getVarData()[8] = (byte)(this.getVarData()[8] & 0xFF | 0xF7);

		if (view.getShowInMenu())
			this.getVarData()[8] = (byte)(this.getVarData()[8] & 0xFF | 0x8);

		this.getVarData()[9] = 0x6;
	}

	private void writePageInfo(com.aspose.tasks.View view)
	{
		PageHeaderFooterWriter hfw = new PageHeaderFooterWriter();
		byte[] bytes = hfw.serialize(view.getPageInfo());
		// The serialized header and footer go under the subclass key from initRefs, replacing any
		// copy from the source data.
		if (viewBlocks.containsKey(initRefs()))
		{
			viewBlocks.set_Item(initRefs(), bytes);
		}
		else
		{
			viewBlocks.addItem(initRefs(), bytes);
		}

		// When that key is above 32767, any entry under key 20 is dropped from the view's blocks.
		if (initRefs() > 32767 && viewBlocks.containsKey(20))
			this.viewBlocks.removeItemByKey(20);
	}

	private void writeDefaultViewInfo(com.aspose.tasks.View view)
	{
		byte[] bytes = this.createPageInfoSerializer().write(view.getPageInfo());
		this.getDataBlock().getBlocks().set_Item(574619657, new ByteBlock(24, bytes));
	}

	private void writeViewExtras(com.aspose.tasks.View view)
	{
		// Page settings go into the data block only for the project's default view, but every view
		// still gets its header and footer part.
		if (view.equals(getProject().getDefaultView()))
			this.writeDefaultViewInfo(view);

		this.writePageInfo(view);
	}

	protected void writeViewStrings(com.aspose.tasks.View view)
	{
		com.aspose.tasks.GanttChartView gcv = TypeUtil.as(view, com.aspose.tasks.GanttChartView.class);
		// Only Gantt chart views that were read from source data go through the chart writer,
		// which is given the project's fonts.
		if (gcv != null && gcv.getSourceData() != null)
		{
			this.setChartWriter(this.getTailRef());
			this.getChartWriter().process(gcv, getProject().getCalcState().getFonts());
		}

		// Table, filter and group names are written only when non-empty. An empty name leaves any
		// entry copied from the source data in place.
		if (!StringUtil.isNullOrEmpty(view.getTableName()))
			this.getDataBlock().getBlocks().set_Item(574619658, new ByteBlock(BinaryConverter.encodeDefaultString(view.getTableName())));
		if (!StringUtil.isNullOrEmpty(view.getFilterName()))
			this.getDataBlock().getBlocks().set_Item(574619659, new ByteBlock(BinaryConverter.encodeDefaultString(view.getFilterName())));
		if (!StringUtil.isNullOrEmpty(view.getGroupName()))
			this.getDataBlock().getBlocks().set_Item(574619672, new ByteBlock(BinaryConverter.encodeDefaultString(view.getGroupName())));
	}
}
