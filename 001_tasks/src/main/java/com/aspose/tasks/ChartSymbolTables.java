package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;

final class ChartSymbolTables
{
	final GenericDictionary<Integer, String> altSymbols;
	final GenericDictionary<Integer, String> monthSymbols;
	final GenericDictionary<Integer, String> quarterSymbols;
	final GenericDictionary<Integer, String> yearSymbols;
	final GenericDictionary<Integer, String> hourSymbols;
	final GenericDictionary<Integer, String> minuteSymbols;
	final GenericDictionary<Integer, String> numericSymbols;
	final GenericDictionary<Byte, String> byteKeySymbols;
	final GenericDictionary<Integer, String> extendedSymbols;
	final GenericDictionary<Integer, String> dayNameSymbols;
	final GenericDictionary<Integer, String> weekSymbols;
	final GenericDictionary<Integer, String> compactSymbols;
	final GenericDictionary<Integer, String> shortSymbols;

	private static final ChartSymbolTables INSTANCE = new ChartSymbolTables();

	private ChartSymbolTables()
	{
		this.minuteSymbols = new ItemMap<Integer, String>();
		this.minuteSymbols.addItem(0, ByteArrays.decode(new byte[] { 75 }));
		this.minuteSymbols.addItem(1, ByteArrays.decode(new byte[] { 74 }));
		this.minuteSymbols.addItem(2, ByteArrays.decode(new byte[] { 75 }));
		this.compactSymbols = new ItemMap<Integer, String>();
		this.compactSymbols.addItem(0, ByteArrays.decode(new byte[] { 75 }));
		this.compactSymbols.addItem(1, ByteArrays.decode(new byte[] { 74 }));
		this.compactSymbols.addItem(2, ByteArrays.decode(new byte[] { 73 }));
		this.compactSymbols.addItem(3, ByteArrays.decode(new byte[] { 72 }));
		this.altSymbols = new ItemMap<Integer, String>();
		this.altSymbols.addItem(0, ByteArrays.decode(new byte[] { 74 }));
		this.altSymbols.addItem(2, ByteArrays.decode(new byte[] { 73 }));
		this.altSymbols.addItem(1, ByteArrays.decode(new byte[] { 72 }));
		this.altSymbols.addItem(3, ByteArrays.decode(new byte[] { 79 }));
		this.monthSymbols = new ItemMap<Integer, String>();
		this.monthSymbols.addItem(0, ByteArrays.decode(new byte[] { 74 }));
		this.monthSymbols.addItem(1, ByteArrays.decode(new byte[] { 73 }));
		this.monthSymbols.addItem(2, ByteArrays.decode(new byte[] { 72 }));
		this.monthSymbols.addItem(3, ByteArrays.decode(new byte[] { 79 }));
		this.monthSymbols.addItem(4, ByteArrays.decode(new byte[] { 78 }));
		this.monthSymbols.addItem(5, ByteArrays.decode(new byte[] { 76 }));
		this.monthSymbols.addItem(6, ByteArrays.decode(new byte[] { 67 }));
		this.shortSymbols = new ItemMap<Integer, String>();
		this.shortSymbols.addItem(0, ByteArrays.decode(new byte[] { 75 }));
		this.shortSymbols.addItem(1, ByteArrays.decode(new byte[] { 74 }));
		this.yearSymbols = new ItemMap<Integer, String>();
		this.yearSymbols.addItem(0, ByteArrays.decode(new byte[] { 75 }));
		this.yearSymbols.addItem(1, ByteArrays.decode(new byte[] { 74 }));
		this.extendedSymbols = new ItemMap<Integer, String>();
		this.extendedSymbols.addItem(0, ByteArrays.decode(new byte[] { 75 }));
		this.extendedSymbols.addItem(1, ByteArrays.decode(new byte[] { 74 }));
		this.extendedSymbols.addItem(2, ByteArrays.decode(new byte[] { 73 }));
		this.extendedSymbols.addItem(3, ByteArrays.decode(new byte[] { 72 }));
		this.extendedSymbols.addItem(4, ByteArrays.decode(new byte[] { 79 }));
		this.extendedSymbols.addItem(5, ByteArrays.decode(new byte[] { 78 }));
		this.extendedSymbols.addItem(6, ByteArrays.decode(new byte[] { 77 }));
		this.extendedSymbols.addItem(7, ByteArrays.decode(new byte[] { 76 }));
		this.extendedSymbols.addItem(8, ByteArrays.decode(new byte[] { 67 }));
		this.extendedSymbols.addItem(9, ByteArrays.decode(new byte[] { 66 }));
		this.extendedSymbols.addItem(10, ByteArrays.decode(new byte[0]));
		this.numericSymbols = new ItemMap<Integer, String>();
		this.numericSymbols.addItem(1, ByteArrays.decode(new byte[] { 75 }));
		this.numericSymbols.addItem(2, ByteArrays.decode(new byte[] { 74 }));
		this.numericSymbols.addItem(3, ByteArrays.decode(new byte[] { 73 }));
		this.numericSymbols.addItem(4, ByteArrays.decode(new byte[] { 72 }));
		this.numericSymbols.addItem(5, ByteArrays.decode(new byte[] { 79 }));
		this.numericSymbols.addItem(6, ByteArrays.decode(new byte[] { 78 }));
		this.numericSymbols.addItem(7, ByteArrays.decode(new byte[] { 77 }));
		this.weekSymbols = new ItemMap<Integer, String>();
		this.weekSymbols.addItem(0, ByteArrays.decode(new byte[] { 75 }));
		this.weekSymbols.addItem(1, ByteArrays.decode(new byte[] { 74 }));
		this.quarterSymbols = new ItemMap<Integer, String>();
		this.quarterSymbols.addItem(0, ByteArrays.decode(new byte[] { 74 }));
		this.quarterSymbols.addItem(1, ByteArrays.decode(new byte[] { 73 }));
		this.quarterSymbols.addItem(2, ByteArrays.decode(new byte[] { 72 }));
		this.quarterSymbols.addItem(3, ByteArrays.decode(new byte[] { 79 }));
		this.quarterSymbols.addItem(4, ByteArrays.decode(new byte[] { 78 }));
		this.quarterSymbols.addItem(5, ByteArrays.decode(new byte[] { 77 }));
		this.quarterSymbols.addItem(6, ByteArrays.decode(new byte[] { 76 }));
		this.quarterSymbols.addItem(7, ByteArrays.decode(new byte[] { 67 }));
		this.quarterSymbols.addItem(8, ByteArrays.decode(new byte[] { 66 }));
		this.quarterSymbols.addItem(9, ByteArrays.decode(new byte[0]));
		this.quarterSymbols.addItem(10, ByteArrays.decode(new byte[0]));
		this.quarterSymbols.addItem(11, ByteArrays.decode(new byte[0]));
		this.dayNameSymbols = new ItemMap<Integer, String>();
		this.dayNameSymbols.addItem(0, ByteArrays.decode(new byte[] { 75 }));
		this.dayNameSymbols.addItem(1, ByteArrays.decode(new byte[] { 74 }));
		this.dayNameSymbols.addItem(2, ByteArrays.decode(new byte[] { 73 }));
		this.dayNameSymbols.addItem(3, ByteArrays.decode(new byte[] { 72 }));
		this.hourSymbols = new ItemMap<Integer, String>();
		this.hourSymbols.addItem(0, ByteArrays.decode(new byte[] { 75 }));
		this.hourSymbols.addItem(1, ByteArrays.decode(new byte[] { 74 }));
		this.hourSymbols.addItem(2, ByteArrays.decode(new byte[] { 73 }));
		this.byteKeySymbols = new ItemMap<Byte, String>();
		this.byteKeySymbols.addItem((byte)0, ByteArrays.decode(new byte[] { 74 }));
		this.byteKeySymbols.addItem((byte)2, ByteArrays.decode(new byte[] { 73 }));
		this.byteKeySymbols.addItem((byte)4, ByteArrays.decode(new byte[] { 72 }));
		this.byteKeySymbols.addItem((byte)6, ByteArrays.decode(new byte[] { 79 }));
		this.byteKeySymbols.addItem((byte)8, ByteArrays.decode(new byte[] { 78 }));
	}

	public static ChartSymbolTables getInstance()
	{
		return INSTANCE;
	}
}
