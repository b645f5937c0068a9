/*
 * Encodes progressive JPEG scans with Huffman symbols, choosing one of four routines per scan: DC
 * first, AC first, DC refinement or AC refinement. A scan can run twice through the same routines.
 * With counting set, writeSymbol only tallies symbols into per-table histograms and every bit
 * write or flush is dropped; buildHuffmanTables then turns those histograms into tables and clears
 * counting, so a second encodeScan writes real output. beginScan or startCounting must come before
 * a scan to pick the routine and clear histograms. Runs of blocks that end in zeros are merged
 * into one end-of-band run, whose symbol and held correction bits go out when a later coefficient
 * needs writing, a limit is hit, or finish is called.
 */
package com.aspose.tasks.private_.entropy;

import com.aspose.tasks.private_.jpegconst.JpegConstants;
import com.aspose.tasks.private_.jpeg.BitWriter;
import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.jpeg.HuffmanEncoderBase;
import com.aspose.tasks.private_.jpeg.HuffmanTable;
import com.aspose.tasks.private_.jpeg.ItemGroup;
import com.aspose.tasks.private_.jpeg.ScanSpec;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public class ProgressiveHuffmanEncoder extends EntropyEncoder
{

	/**
	 * Symbol counts per table id (0 to 3), 257 entries each, indexed by symbol value.
	 */
	private final long[][] histograms = new long[4][];
	/**
	 * Number of correction bits held for the pending EOB run; they occupy the start of
	 * bufferedBits.
	 */
	private int bufferedCount;
	/**
	 * Count of consecutive blocks ending in zeros not yet written as an EOB-run symbol; it is
	 * flushed on reaching 32767.
	 */
	private int eobRun;
	// Correction bits held back until the next symbol or EOB run is written.
	private int [] bufferedBits;
	/**
	 * AC table id of the scan's last component, used for every AC symbol and EOB run.
	 */
	private byte currentTable;
	/**
	 * 0 DC first, 1 AC first, 2 DC refinement, 3 AC refinement.
	 */
	private int scanMode;
	private boolean counting;
	/**
	 * Previous DC value per component index, the predictor for DC differences; beginScan resets
	 * it.
	 */
	private int [] lastDcValues = new int[5];

	public ProgressiveHuffmanEncoder(ItemGroup state, BitWriter output)
	{
		super(state, output);
	}

	@Override
	public HuffmanTable[] buildHuffmanTables()
	{
		ItemList<HuffmanTable> tables = new ItemList<HuffmanTable>();
		// Flushed first so the pending EOB run's symbol is counted while counting is still set.
		flushEobRun();

		boolean[] used = new boolean[4];
		ScanSpec scan = getGroup().getScan();
		boolean isDcScan = (scan.spectralStart & 0xFF) == 0;
		for (int i = 0; i < scan.componentIds.length; i++)
		{
			ComponentInfo component = getGroup().getFrameHeader().getComponents()[scan.componentIds[i]];
			HuffmanTable table = null;
			byte id = component.getAcTableId();
			if (!used[id & 0xFF])
			{
				if (isDcScan)
				{
					// DC refinement scans write only raw bits, so they need no table.
					if (scan.getSuccessiveHigh() != 0)
					{
						continue;
					}
					id = component.getDcTableId();
					if (used[id & 0xFF])
					{
						continue;
					}
					table = HuffmanEncoderBase.buildHuffmanTable(histograms[(id & 0xFF)]);
					table.setTableClass(((byte) (0)));
					table.setTableId(id);
				}
				else
				{
					table = HuffmanEncoderBase.buildHuffmanTable(histograms[(id & 0xFF)]);
					table.setTableClass(((byte) (1)));
					table.setTableId(id);
				}

				tables.addItem(table);
				used[(id & 0xFF)] = true;
			}
		}

		// Later encodeScan calls write to the stream instead of counting.
		counting = false;
		return (HuffmanTable[])(tables).toArray(new HuffmanTable[0]);
	}

	@Override
	public void encodeScan(short[][] blocks)
	{
		switch (scanMode)
		{
			case 0:
				encodeDcFirst(blocks);
				break;
			case 1:
				encodeAcFirst(blocks);
				break;
			case 2:
				encodeDcRefine(blocks);
				break;
			case 3:
				encodeAcRefine(blocks);
				break;
			default:
				throw new com.aspose.tasks.exceptions.ArgumentOutOfRangeException();
		}
	}

	@Override
	public void finish()
	{
		flushEobRun();
		flushWriter();
	}

	@Override
	public void countScan(short[][] blocks)
	{
		// Runs the same routines as real encoding, so the symbol counts match what the second pass
		// writes.
		counting = true;
		encodeScan(blocks);
	}

	@Override
	public void beginScan()
	{
		lastDcValues = new int[5];
		boolean isDcScan = (getGroup().getScan().spectralStart & 0xFF) == 0;
		ScanSpec scan = getGroup().getScan();
		for (int i = 0; i < scan.componentIds.length; i++)
		{
			int componentIndex = scan.componentIds[i];
			ComponentInfo component = getGroup().getFrameHeader().getComponents()[componentIndex];
			byte id = (isDcScan ? component.getDcTableId() : component.getAcTableId());
			if (!isDcScan)
			{
				currentTable = id;
				// Allocated once and reused across AC scans.
				if (bufferedBits == null)
				{
					bufferedBits = new int [1000];
				}
			}
			if (histograms[id & 0xFF] == null)
			{
				histograms[id & 0xFF] = new long[257];
			}
			ArrayHelper.fill(histograms[id & 0xFF], 0, 257);
		}

		// A successiveHigh of 0 marks a first pass; any other value marks a refinement.
		if (scan.getSuccessiveHigh() == 0)
		{
			scanMode = isDcScan ? 0 : 1;
		}
		else
		{
			scanMode = isDcScan ? 2 : 3;
		}
	}

	@Override
	public void startCounting()
	{
		counting = true;


		boolean isDcScan = (getGroup().getScan().spectralStart & 0xFF) == 0;
		ScanSpec scan = getGroup().getScan();
		for (int i = 0; i < scan.componentIds.length; i++)
		{
			int componentIndex = (int)scan.componentIds[i];
			ComponentInfo component = getGroup().getFrameHeader().getComponents()[componentIndex];
			byte id = (isDcScan ? component.getDcTableId() : component.getAcTableId());
			currentTable = id;
			if (histograms[id & 0xFF] == null)
			{
				histograms[id & 0xFF] = new long[257];
			}
			ArrayHelper.fill(histograms[id & 0xFF], 0, histograms[(int)id & 0xFF].length);
		}

		if (scan.getSuccessiveHigh() == 0)
		{
			scanMode = isDcScan ? 0 : 1;
		}
		else
		{
			scanMode = isDcScan ? 2 : 3;
			if (!isDcScan)
			{
				bufferedBits = new int [1000];
			}
		}

		initScan(true);
	}

	public final void encodeAcFirst(short[][] blocks)
	{
		int zeroRun = 0;
		int bitsPerSample = getGroup().getFrameHeader().getPrecision() & 0xFF;
		for (int i = getGroup().getScan().spectralStart & 0xFF; i <= (getGroup().getScan().spectralEnd & 0xFF); i++)
		{
			int data = blocks[0][JpegConstants.getZigzagOrder()[i]];
			int dataBits;
			if (data == 0)
			{
				zeroRun++;
				continue;
			}
			if (data < 0)
			{
				// Point transform by successiveLow; a negative becomes the ones' complement of its
				// shifted magnitude, so -6 with successiveLow 1 gives dataBits 3 and data ~3,
				// whose low two bits are 00.
				dataBits = -data >> getGroup().getScan().getSuccessiveLow();
				data = ~dataBits;
			}
			else
			{
				data = dataBits = data >> getGroup().getScan().getSuccessiveLow();
			}
			// Coefficients that shift down to zero count as zeros in this pass.
			if (dataBits == 0)
			{
				zeroRun++;
				continue;
			}
			if (eobRun > 0)
			{
				// A nonzero coefficient ends the pending EOB run, which must be written before
				// this block's symbols.
				flushEobRun();
			}
			// Symbol 240 stands for sixteen zeros; it is used while the run is longer than one
			// symbol's four run bits can hold.
			while (zeroRun > 15)
			{
				writeSymbol(false, currentTable, 240);
				zeroRun -= 16;
			}

			int n;
			// dataBits becomes the bit length of the magnitude: 3 (binary 11) gives 2.
			for (n = dataBits, dataBits = 1; (n >>>= 1) != 0; dataBits++)
			{
			}
			if (bitsPerSample == 8)
			{
				if (dataBits > MAX_AC_8)
				{
					throw new com.aspose.tasks.exceptions.Exception("Bad DCT coef");
				}
			}
			else if (bitsPerSample == 12)
			{
				if (dataBits > MAX_AC_12)
				{
					throw new com.aspose.tasks.exceptions.Exception("Bad DCT coef");
				}
			}
			else
			{
				throw new com.aspose.tasks.exceptions.NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
			}

			// The symbol packs the zero run into the high four bits and the category into the low
			// four, so run 2 with category 2 gives 34.
			writeSymbol(false, currentTable, (zeroRun << 4) + dataBits);
			writeBits(data, dataBits);
			zeroRun = 0;
		}

		// Trailing zeros make the block part of an EOB run instead of being coded; flushing at
		// 32767 keeps the run within the 14 bits flushEobRun allows.
		if (zeroRun > 0)
		{
			eobRun++;
			if (eobRun == 32767)
			{
				flushEobRun();
			}
		}
	}

	public final void encodeDcFirst(short[][] blocks)
	{
		// One block per MCU block, of the component getMcuComponents gives.
		for (int i = 0; i < blocks.length; i++)
		{
			int data = blocks[i][0] >> getGroup().getScan().getSuccessiveLow();
			// Each block is coded as its difference from the same component's last DC value: data
			// 10 after 13 gives diff -3, written as category 2 with value -4, whose low bits are
			// 00.
			int diff = data - lastDcValues[(getGroup().getScan().getMcuComponents()[i])];
			lastDcValues[getGroup().getScan().getMcuComponents()[i]] = data;
			int value = diff;
			if (diff < 0)
			{
				diff = -diff;
				value--;
			}
			int dataBits = 0;
			for (; diff != 0; diff >>= 1)
			{
				dataBits++;
			}
			int bitsPerSample = getGroup().getFrameHeader().getPrecision() & 0xFF;
			if (bitsPerSample == 8)
			{
				if (dataBits > MAX_DC_8)
				{
					throw new com.aspose.tasks.exceptions.Exception("Bad DCT coef");
				}
			}
			else if (bitsPerSample == 12)
			{
				if (dataBits > MAX_DC_12)
				{
					throw new com.aspose.tasks.exceptions.Exception("Bad DCT coef");
				}
			}
			else
			{
				throw new com.aspose.tasks.exceptions.NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
			}
			int componentIndex = getGroup().getScan().getMcuComponents()[i];
			writeSymbol(true, getGroup().getFrameHeader().getComponents()[componentIndex].getDcTableId(), dataBits);
			if (dataBits != 0)
			{
				writeBits(value, dataBits);
			}
		}
	}

	public final void encodeAcRefine(short[][] blocks)
	{
		int zeroRun = 0;
		int bufferedCount = 0;
		// This block's correction bits go after those already held for the pending EOB run.
		int carryOverPos = this.bufferedCount;
		int[] zc = new int[64];
		int dc;
		ScanSpec scan = getGroup().getScan();
		int startIdx = scan.spectralStart & 0xFF;
		int lastNzIndex = 0;
		for (int i = startIdx; i <= (scan.spectralEnd & 0xFF); i++)
		{
			dc = blocks[0][JpegConstants.getZigzagOrder()[i]];
			if (dc < 0)
			{
				dc = -dc;
			}
			// zc holds shifted magnitudes: 1 means newly significant in this pass, and above 1
			// means already significant, so only its lowest bit is sent as a correction bit.
			zc[i] = dc >> scan.getSuccessiveLow();
			if (zc[i] == 1)
			{
				// Index of the last newly significant coefficient; zero runs past it are not split
				// with symbol 240 but absorbed into the EOB.
				lastNzIndex = i;
			}
		}

		for (int pos = scan.spectralStart & 0xFF; pos <= (scan.spectralEnd & 0xFF); pos++)
		{
			int sym = zc[pos];
			if (sym == 0)
			{
				zeroRun++;
				continue;
			}
			while (zeroRun > 15 && pos <= lastNzIndex)
			{
				flushEobRun();
				writeSymbol(false, currentTable, 240);
				zeroRun -= 16;
				writeBufferedBits(carryOverPos, bufferedCount);
				carryOverPos = 0;
				bufferedCount = 0;
			}
			if (sym > 1)
			{
				// A correction bit waits until the next newly significant coefficient or the EOB
				// run is written.
				bufferedBits[carryOverPos + bufferedCount] = ((char)(sym & 1));
				bufferedCount++;
				continue;
			}
			// Emits any pending EOB run with its held bits first, then the run with category 1, a
			// sign bit (1 positive, 0 negative), then this block's buffered correction bits.
			flushEobRun();
			writeSymbol(false, currentTable, (zeroRun << 4) + 1);
			writeBits(blocks[0][JpegConstants.getZigzagOrder()[pos]] < 0 ? 0 : 1, 1);
			writeBufferedBits(carryOverPos, bufferedCount);
			carryOverPos = 0;
			bufferedCount = 0;
			zeroRun = 0;
		}

		if (zeroRun > 0 || bufferedCount > 0)
		{
			eobRun++;
			this.bufferedCount += bufferedCount;
			// A limit of 937 leaves room for one more block's 63 or fewer correction bits in the
			// 1000-entry buffer.
			if (eobRun == 32767 || this.bufferedCount > 937)
			{
				flushEobRun();
			}
		}
	}

	public final void encodeDcRefine(short[][] blocks)
	{
		for (int i = 0; i < blocks.length; i++)
		{
			// Sends one bit per block from the DC coefficient shifted right by successiveLow; no
			// Huffman symbols are used.
			int bit = blocks[i][0] >> getGroup().getScan().getSuccessiveLow();
			writeBits(bit, 1);
		}
	}

	private void writeBits(int data, int bits)
	{
		if (!counting)
		{
			writer.writeBits(data, bits);
		}
	}

	private void writeBufferedBits(int bufferPosition, int cnt)
	{
		// Held bits are dropped while counting because they carry no symbols.
		if (counting)
		{
			return;
		}
		for (int i = 0; i < cnt; i++)
		{
			writeBits(((int)bufferedBits[bufferPosition + i]), 1);
		}
	}

	private void flushWriter()
	{
		if (!counting)
		{
			writer.flush();
		}
	}

	private void flushEobRun()
	{
		if (eobRun > 0)
		{
			int temp = eobRun;
			int nbits = 0;
			// nbits is the floor of log2 of the run: 5 (binary 101) gives 2 and symbol 32, then 5
			// is written in two bits with the leading 1 implied.
			while ((temp >>>= 1) != 0)
			{
				nbits++;
			}
			if (nbits > 14)
			{
				throw new com.aspose.tasks.exceptions.Exception("Huff missing code");
			}
			writeSymbol(false, currentTable, nbits << 4);
			if (nbits != 0)
			{
				writeBits(eobRun, nbits);
			}

			eobRun = 0;
			// Correction bits held for the run's blocks follow the EOB symbol, and the buffer then
			// restarts at index 0.
			writeBufferedBits(0, this.bufferedCount);
			this.bufferedCount = 0;
		}
	}

	private void writeSymbol(boolean isDc, byte id, int symbol)
	{
		if (counting)
		{
			histograms[id & 0xFF][symbol]++;
		}
		else
		{
			if (!isDc)
			{
				// AC tables are looked up in the shared collection under id plus 16, DC tables
				// under their own id.
				id = (byte)(16 + (int)(id & 0xFF));
			}
			writeBits(getGroup().getHuffmanTables().get_Item(id).getCodes()[symbol], getGroup().getHuffmanTables().get_Item(id).getCodeLengths()[symbol]);
		}
	}

}
