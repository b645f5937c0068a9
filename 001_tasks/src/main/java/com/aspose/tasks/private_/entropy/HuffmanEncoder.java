/*
 * Huffman-encodes DC-style values in two passes over shared ItemGroup state. initFrequencies
 * allocates a 257-entry histogram for each DC table id the scan uses. countValues and countDc
 * tally each value's bit-length category, and buildCodeTables turns each distinct id's histogram
 * into a DC-class table. loadCodeTables then takes, from the state's table collection, the table
 * matching each component's DC id. After that, encodeValues and encodeDc write code plus extra
 * bits through the BitWriter, and flushWriter ends the output.
 */
package com.aspose.tasks.private_.entropy;

import com.aspose.tasks.private_.jpeg.BitWriter;
import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.jpeg.HuffmanEncoderBase;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.ItemGroup;
import com.aspose.tasks.private_.jpeg.ScanSpec;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

public class HuffmanEncoder
{

	/**
	 * Indexed by DC table id (0 to 3) and null until initFrequencies, so counting before it fails.
	 */
	private final long[][] frequencies = new long[4][];
	/**
	 * Filled by loadCodeTables; encoding uses these, not the tables that buildCodeTables returns.
	 */
	private final HuffmanTable[] codeTables = new HuffmanTable[4];
	private ItemGroup state;
	private BitWriter rawWriter;

	public HuffmanEncoder(ItemGroup encoderState, BitWriter rawDataWriter)
	{
		if (encoderState == null)
		{
			throw new com.aspose.tasks.exceptions.ArgumentNullException("encoderState");
		}

		if (rawDataWriter == null)
		{
			throw new com.aspose.tasks.exceptions.ArgumentNullException("rawDataWriter");
		}

		this.state = encoderState;
		this.rawWriter = rawDataWriter;
	}

	public final void initFrequencies()
	{
		ScanSpec scan = state.getScan();
		for (int i = 0; i < scan.componentIds.length; i++)
		{
			int id = state.getFrameHeader().getComponents()[scan.componentIds[i]].getDcTableId() & 0xFF;
			// Existing histograms are kept, so counts from earlier calls accumulate.
			if (frequencies[(id & 0xFF)] == null)
			{
				frequencies[(id & 0xFF)] = new long[257];
			}
		}
	}

	public final void countValues(short[] values)
	{
		ScanSpec scan = state.getScan();

		// values[i] belongs to the i-th scan component, so values needs one entry per component.
		for (int i = 0; i < state.getComponentCount(); i++)
		{
			int componentIndex = scan.componentIds[i];
			ComponentInfo component = state.getFrameHeader().getComponents()[componentIndex];
			countMagnitude(values[i], frequencies[component.getDcTableId() & 0xFF]);
		}

	}

	public final void countDc(short dcCoeff)
	{
		// Uses the first frame component's DC table whatever the scan holds.
		ComponentInfo component = state.getFrameHeader().getComponents()[0];
		countMagnitude(dcCoeff, frequencies[component.getDcTableId() & 0xFF]);
	}

	public final HuffmanTable[] buildCodeTables()
	{
		ItemList<HuffmanTable> tables = new ItemList<HuffmanTable>();
		boolean[] used = new boolean[4];
		ScanSpec scan = state.getScan();

		for (int i = 0; i < scan.componentIds.length; i++)
		{
			int componentIndex = (int)scan.componentIds[i];
			byte id = state.getFrameHeader().getComponents()[componentIndex].getDcTableId();

			// Components sharing a table id yield one table, class 0 (DC), built from that id's
			// counts.
			if (!used[id & 0xFF])
			{
				HuffmanTable table = HuffmanEncoderBase.buildHuffmanTable(frequencies[id & 0xFF]);
				table.setTableClass(((byte) (0)));
				table.setTableId(id);

				tables.addItem(table);
				used[(id & 0xFF)] = true;
			}
		}

		return (HuffmanTable[])(tables).toArray(new HuffmanTable[0]);
	}

	public final void loadCodeTables()
	{
		for (int i = 0; i < state.getComponentCount(); i++)
		{
			int componentIndex = (int)state.getScan().componentIds[i];
			ComponentInfo component = state.getFrameHeader().getComponents()[componentIndex];
			Iterator<HuffmanTable> iterator = state.getHuffmanTables().getValues().iterator();
			try
			{
				while (iterator.hasNext())
				{
					HuffmanTable table = iterator.next();
					// Null entries in the collection are skipped.
					if (table == null)
					{
						continue;
					}
					if (table.getTableId() == component.getDcTableId())
					{
						codeTables[component.getDcTableId() & 0xFF] = table;
						break;
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) (iterator)).dispose();
				}
			}
		}
	}

	public final void flushWriter()
	{
		rawWriter.flush();
	}

	public final void encodeValues(short[] values)
	{
		ScanSpec scan = state.getScan();

		// Loops over values.length, so values must not be longer than the scan's component list.
		for (int i = 0; i < values.length; i++)
		{
			int componentIndex = (int)scan.componentIds[i];
			ComponentInfo component = state.getFrameHeader().getComponents()[componentIndex];
			writeMagnitude(values[i], codeTables[component.getDcTableId() & 0xFF]);
		}
	}

	public final void encodeDc(short dcCoeff)
	{
		ComponentInfo component = state.getFrameHeader().getComponents()[0];
		writeMagnitude(dcCoeff, codeTables[component.getDcTableId() & 0xFF]);
	}

	private static void countMagnitude(short value, long[] freqs)
	{
		// The category is the bit length of the magnitude: -5 gives 5 = 101, so 3 bits and
		// freqs[3] is incremented, while 0 counts in freqs[0]. Short.MIN_VALUE negates to 32768 as
		// an int, category 16.
		int numericValue = value;
		if (numericValue < 0)
		{
			numericValue = -numericValue;
		}

		int bits = 0;
		for (; numericValue != 0; bits++)
		{
			numericValue >>>= 1;
		}

		freqs[bits]++;
	}

	private void writeMagnitude(short value, HuffmanTable codeTable)
	{
		int numericValue = value;
		// For negatives absValue becomes the value minus one, the JPEG form for negative
		// amplitudes: -5 gives -6, whose low three bits are 010.
		int absValue = numericValue;
		if (numericValue < 0)
		{
			numericValue = -numericValue;
			absValue--;
		}

		int bits = 0;
		for (; numericValue != 0; bits++)
		{
			numericValue >>>= 1;
		}

		// The Huffman code of the category goes first, then the amplitude bits unless the category
		// is 0.
		rawWriter.writeBits(codeTable.getCodes()[bits], codeTable.getCodeLengths()[bits]);
		if (bits != 0)
		{
			rawWriter.writeBits((int)absValue, bits);
		}
	}

}
