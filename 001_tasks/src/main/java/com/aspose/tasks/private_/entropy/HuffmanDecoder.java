/*
 * Decodes Huffman-coded DC values of a JPEG scan. initialize binds, for each scan component, the
 * table whose id matches that component's DC table id, and resets the bit reader. After that,
 * decodeDcValue (first frame component) or decodeComponents (one value per scan component) can be
 * called. Each value is a category symbol from decodeSymbol followed by that many raw bits. All
 * reads go through the shared readState, so initialize must run first and calls must follow stream
 * order.
 */
package com.aspose.tasks.private_.entropy;

import com.aspose.tasks.private_.jpeg.BitBuffer;
import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.jpeg.HuffmanDecoderBase;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.ScanSpec;
import com.aspose.tasks.private_.jpegmodel.DecompressInfo;
import com.aspose.tasks.private_.jpegmodel.McuBuffer;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

public class HuffmanDecoder extends HuffmanDecoderBase
{
	/**
	 * Indexed by DC table id, so ids must be below 10; a slot stays null until initialize finds a
	 * matching table.
	 */
	private final HuffmanTable[] codeTables = new HuffmanTable[10];
	private BitBuffer readState = new BitBuffer();

	public HuffmanDecoder(DecompressInfo frame)
	{
		super(frame);
		readState = new BitBuffer();
	}

	@Override
	public boolean decodeBlock(McuBuffer outputArray)
	{
		// Whole-block decoding is not offered here; only the value-level methods below read data.
		throw new com.aspose.tasks.exceptions.NotSupportedException();
	}

	@Override
	public void initialize()
	{
		for (int i = 0; i < frame.getScan().getComponentCount(); i++)
		{
			int componentIndex = getFrame().getScan().componentIds[i];
			ComponentInfo component = frame.getFrameHeader().getComponents()[componentIndex];
			Iterator<HuffmanTable> iterator = frame.getHuffmanTables().getTables().iterator();
			try
			{
				// Tables are matched by id alone; the first match wins and the loop stops.
				while (iterator.hasNext())
				{
					HuffmanTable table = iterator.next();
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

		// A fresh buffer drops any bits left over from an earlier scan.
		readState = new BitBuffer();
	}

	public final boolean decodeDcValue(short[] outputData)
	{
		ComponentInfo component = frame.getFrameHeader().getComponents()[0];
		return decodeValue(outputData, codeTables[(component.getDcTableId() & 0xFF)]);
	}

	public final boolean decodeComponents(short[] values)
	{
		ScanSpec scan = frame.getScan();
		for (int i = 0; i < scan.getComponentCount(); i++)
		{
			int componentIndex = scan.componentIds[i];
			ComponentInfo component = frame.getFrameHeader().getComponents()[componentIndex];
			int nbits;
			short[] valueHolder = new short[]{0};
			// nbits here is a failure flag, 1 when decodeValue returned false, so the first failed
			// component stops the loop with values only partly filled.
			nbits = (!decodeValue(valueHolder, codeTables[(component.getDcTableId() & 0xFF)])) ? 1 : 0;
			short value = valueHolder[0];
			if (nbits != 0)
			{
				return false;
			}
			values[i] = value;
		}

		return true;
	}

	private boolean decodeValue(short[] attnScan, HuffmanTable table)
	{
		int[] symbolHolder = new int[]{0};
		BitBuffer[] stateHolder = new BitBuffer[]{readState};
		boolean failed = !decodeSymbol(table, symbolHolder, stateHolder);
		int nbits = symbolHolder[0];
		// The advanced state is kept even on failure, so bits already consumed are not read again.
		stateHolder[0].copyTo(readState);
		if (failed)
		{
			return false;
		}
		// Symbol 0 yields the value 0 with no extra bits; otherwise, for symbol 3 say, three bits
		// are ensured, read and passed with 3 to extend.
		if (nbits != 0)
		{
			stateHolder[0] = readState;
			boolean ok = ensureBits(nbits, stateHolder);
			stateHolder[0].copyTo(readState);
			if (!ok)
			{
				return false;
			}
			stateHolder[0] = readState;
			int value = readBits(nbits, stateHolder);
			stateHolder[0].copyTo(readState);
			nbits = extend(value, nbits);
		}
		attnScan[0] = (short)nbits;
		return true;
	}

}
