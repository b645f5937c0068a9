/*
 * Holds thirteen fixed lookup tables from small integer codes, and in one case byte codes, to
 * strings produced by StringDecoder from short byte arrays. All tables are built once, in the
 * private constructor of a single eagerly created instance, which getInstance returns. Callers
 * read the package-private final fields directly and look strings up by code.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class ChartSymbolTables
{
	/**
	 * The fields are final, but the dictionaries themselves are ordinary mutable Dictionary
	 * objects, so an entry added by any caller would be visible to every other user of the shared
	 * instance.
	 */
	final GenericDictionary<Integer, String> altSymbols;
	final GenericDictionary<Integer, String> monthSymbols;
	final GenericDictionary<Integer, String> quarterSymbols;
	final GenericDictionary<Integer, String> yearSymbols;
	final GenericDictionary<Integer, String> hourSymbols;
	final GenericDictionary<Integer, String> minuteSymbols;
	/**
	 * Keys run from 1 to 7, so a lookup with code 0 finds no entry here, unlike the tables that
	 * start at 0.
	 */
	final GenericDictionary<Integer, String> numericSymbols;
	/**
	 * Keyed by Byte rather than Integer and only by the even codes 0, 2, 4, 6 and 8, so lookups
	 * need a byte value and odd codes find nothing.
	 */
	final GenericDictionary<Byte, String> byteKeySymbols;
	final GenericDictionary<Integer, String> extendedSymbols;
	final GenericDictionary<Integer, String> dayNameSymbols;
	final GenericDictionary<Integer, String> weekSymbols;
	final GenericDictionary<Integer, String> compactSymbols;
	final GenericDictionary<Integer, String> shortSymbols;

	/**
	 * Created during class initialization, so every table is built once before the first
	 * getInstance call returns, and class initialization yields a single instance even across
	 * threads.
	 */
	private static final ChartSymbolTables INSTANCE = new ChartSymbolTables();

	private ChartSymbolTables()
	{
		// Several tables reuse the same input bytes for different codes; here codes 0 and 2 decode
		// the same one-byte array.
		this.minuteSymbols = new Dictionary<Integer, String>();
		this.minuteSymbols.addItem(0, StringDecoder.decode(new byte[] { 75 }));
		this.minuteSymbols.addItem(1, StringDecoder.decode(new byte[] { 74 }));
		this.minuteSymbols.addItem(2, StringDecoder.decode(new byte[] { 75 }));
		this.compactSymbols = new Dictionary<Integer, String>();
		this.compactSymbols.addItem(0, StringDecoder.decode(new byte[] { 75 }));
		this.compactSymbols.addItem(1, StringDecoder.decode(new byte[] { 74 }));
		this.compactSymbols.addItem(2, StringDecoder.decode(new byte[] { 73 }));
		this.compactSymbols.addItem(3, StringDecoder.decode(new byte[] { 72 }));
		this.altSymbols = new Dictionary<Integer, String>();
		this.altSymbols.addItem(0, StringDecoder.decode(new byte[] { 74 }));
		// Key 2 is added before key 1 here, and keys 1 and 2 get each other's inputs compared with
		// monthSymbols, so among the codes they share the two tables agree only at codes 0 and 3.
		this.altSymbols.addItem(2, StringDecoder.decode(new byte[] { 73 }));
		this.altSymbols.addItem(1, StringDecoder.decode(new byte[] { 72 }));
		this.altSymbols.addItem(3, StringDecoder.decode(new byte[] { 79 }));
		this.monthSymbols = new Dictionary<Integer, String>();
		this.monthSymbols.addItem(0, StringDecoder.decode(new byte[] { 74 }));
		this.monthSymbols.addItem(1, StringDecoder.decode(new byte[] { 73 }));
		this.monthSymbols.addItem(2, StringDecoder.decode(new byte[] { 72 }));
		this.monthSymbols.addItem(3, StringDecoder.decode(new byte[] { 79 }));
		this.monthSymbols.addItem(4, StringDecoder.decode(new byte[] { 78 }));
		this.monthSymbols.addItem(5, StringDecoder.decode(new byte[] { 76 }));
		this.monthSymbols.addItem(6, StringDecoder.decode(new byte[] { 67 }));
		this.shortSymbols = new Dictionary<Integer, String>();
		this.shortSymbols.addItem(0, StringDecoder.decode(new byte[] { 75 }));
		this.shortSymbols.addItem(1, StringDecoder.decode(new byte[] { 74 }));
		this.yearSymbols = new Dictionary<Integer, String>();
		this.yearSymbols.addItem(0, StringDecoder.decode(new byte[] { 75 }));
		this.yearSymbols.addItem(1, StringDecoder.decode(new byte[] { 74 }));
		this.extendedSymbols = new Dictionary<Integer, String>();
		this.extendedSymbols.addItem(0, StringDecoder.decode(new byte[] { 75 }));
		this.extendedSymbols.addItem(1, StringDecoder.decode(new byte[] { 74 }));
		this.extendedSymbols.addItem(2, StringDecoder.decode(new byte[] { 73 }));
		this.extendedSymbols.addItem(3, StringDecoder.decode(new byte[] { 72 }));
		this.extendedSymbols.addItem(4, StringDecoder.decode(new byte[] { 79 }));
		this.extendedSymbols.addItem(5, StringDecoder.decode(new byte[] { 78 }));
		this.extendedSymbols.addItem(6, StringDecoder.decode(new byte[] { 77 }));
		this.extendedSymbols.addItem(7, StringDecoder.decode(new byte[] { 76 }));
		this.extendedSymbols.addItem(8, StringDecoder.decode(new byte[] { 67 }));
		this.extendedSymbols.addItem(9, StringDecoder.decode(new byte[] { 66 }));
		// Code 10 is decoded from an empty byte array rather than a one-byte array, so it still
		// has an entry, whatever string that yields.
		this.extendedSymbols.addItem(10, StringDecoder.decode(new byte[0]));
		this.numericSymbols = new Dictionary<Integer, String>();
		this.numericSymbols.addItem(1, StringDecoder.decode(new byte[] { 75 }));
		this.numericSymbols.addItem(2, StringDecoder.decode(new byte[] { 74 }));
		this.numericSymbols.addItem(3, StringDecoder.decode(new byte[] { 73 }));
		this.numericSymbols.addItem(4, StringDecoder.decode(new byte[] { 72 }));
		this.numericSymbols.addItem(5, StringDecoder.decode(new byte[] { 79 }));
		this.numericSymbols.addItem(6, StringDecoder.decode(new byte[] { 78 }));
		this.numericSymbols.addItem(7, StringDecoder.decode(new byte[] { 77 }));
		this.weekSymbols = new Dictionary<Integer, String>();
		this.weekSymbols.addItem(0, StringDecoder.decode(new byte[] { 75 }));
		this.weekSymbols.addItem(1, StringDecoder.decode(new byte[] { 74 }));
		this.quarterSymbols = new Dictionary<Integer, String>();
		this.quarterSymbols.addItem(0, StringDecoder.decode(new byte[] { 74 }));
		this.quarterSymbols.addItem(1, StringDecoder.decode(new byte[] { 73 }));
		this.quarterSymbols.addItem(2, StringDecoder.decode(new byte[] { 72 }));
		this.quarterSymbols.addItem(3, StringDecoder.decode(new byte[] { 79 }));
		this.quarterSymbols.addItem(4, StringDecoder.decode(new byte[] { 78 }));
		this.quarterSymbols.addItem(5, StringDecoder.decode(new byte[] { 77 }));
		this.quarterSymbols.addItem(6, StringDecoder.decode(new byte[] { 76 }));
		this.quarterSymbols.addItem(7, StringDecoder.decode(new byte[] { 67 }));
		this.quarterSymbols.addItem(8, StringDecoder.decode(new byte[] { 66 }));
		// Codes 9 to 11 are likewise built from empty arrays, giving twelve entries in all, for
		// codes 0 to 11.
		this.quarterSymbols.addItem(9, StringDecoder.decode(new byte[0]));
		this.quarterSymbols.addItem(10, StringDecoder.decode(new byte[0]));
		this.quarterSymbols.addItem(11, StringDecoder.decode(new byte[0]));
		this.dayNameSymbols = new Dictionary<Integer, String>();
		this.dayNameSymbols.addItem(0, StringDecoder.decode(new byte[] { 75 }));
		this.dayNameSymbols.addItem(1, StringDecoder.decode(new byte[] { 74 }));
		this.dayNameSymbols.addItem(2, StringDecoder.decode(new byte[] { 73 }));
		this.dayNameSymbols.addItem(3, StringDecoder.decode(new byte[] { 72 }));
		this.hourSymbols = new Dictionary<Integer, String>();
		this.hourSymbols.addItem(0, StringDecoder.decode(new byte[] { 75 }));
		this.hourSymbols.addItem(1, StringDecoder.decode(new byte[] { 74 }));
		this.hourSymbols.addItem(2, StringDecoder.decode(new byte[] { 73 }));
		// Byte code 2k decodes the same input as monthSymbols code k for k from 0 to 4; for
		// example, byte 6 matches month code 3.
		this.byteKeySymbols = new Dictionary<Byte, String>();
		this.byteKeySymbols.addItem((byte)0, StringDecoder.decode(new byte[] { 74 }));
		this.byteKeySymbols.addItem((byte)2, StringDecoder.decode(new byte[] { 73 }));
		this.byteKeySymbols.addItem((byte)4, StringDecoder.decode(new byte[] { 72 }));
		this.byteKeySymbols.addItem((byte)6, StringDecoder.decode(new byte[] { 79 }));
		this.byteKeySymbols.addItem((byte)8, StringDecoder.decode(new byte[] { 78 }));
	}

	/**
	 * Returns the same shared instance on every call; no tables are built here.
	 */
	public static ChartSymbolTables getInstance()
	{
		return INSTANCE;
	}
}
