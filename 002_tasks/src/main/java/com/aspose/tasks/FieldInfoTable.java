/*
 * A singleton lookup that gives MappingLookup one fixed table from integer identifiers to
 * BitFlagMask entries. The table is built once, when the class initializes. fieldInfos is declared
 * before instance, so the table already exists when the single instance is created. Every
 * getInstance call returns that one object, and getMappingTable hands back the same shared table
 * each time, so it is not rebuilt.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class FieldInfoTable extends MappingLookup
{

	private static final GenericDictionary<Integer, BitFlagMask> fieldInfos = buildFieldInfos();

	private static final FieldInfoTable instance = new FieldInfoTable();

	private FieldInfoTable()
	{
	}

	@Override
	protected GenericDictionary<Integer, BitFlagMask> getMappingTable()
	{
		return fieldInfos;
	}

	public static FieldInfoTable getInstance()
	{
		return instance;
	}

	private static GenericDictionary<Integer, BitFlagMask> buildFieldInfos()
	{
		GenericDictionary<Integer, BitFlagMask> result = new Dictionary<Integer, BitFlagMask>();
		// Each key repeats the first argument of its mask. Every third argument is a single power
		// of two. In the first group they run 1 through 128 under 20 and then continue at 21 with
		// 1 and 2. The second group starts at 8 under 25 and goes on to 26 up to 16.
		result.addItem(205521023, new BitFlagMask(205521023, 20, 2));
		result.addItem(205521024, new BitFlagMask(205521024, 20, 4));
		result.addItem(205521025, new BitFlagMask(205521025, 20, 8));
		result.addItem(205521026, new BitFlagMask(205521026, 20, 16));
		result.addItem(205521027, new BitFlagMask(205521027, 20, 32));
		result.addItem(205521028, new BitFlagMask(205521028, 20, 64));
		result.addItem(205521029, new BitFlagMask(205521029, 20, 128));
		result.addItem(205521030, new BitFlagMask(205521030, 21, 1));
		result.addItem(205521031, new BitFlagMask(205521031, 21, 2));
		result.addItem(205521022, new BitFlagMask(205521022, 20, 1));
		result.addItem(205521091, new BitFlagMask(205521091, 25, 8));
		result.addItem(205521092, new BitFlagMask(205521092, 25, 16));
		result.addItem(205521093, new BitFlagMask(205521093, 25, 32));
		result.addItem(205521094, new BitFlagMask(205521094, 25, 64));
		result.addItem(205521095, new BitFlagMask(205521095, 25, 128));
		result.addItem(205521096, new BitFlagMask(205521096, 26, 1));
		result.addItem(205521097, new BitFlagMask(205521097, 26, 2));
		result.addItem(205521098, new BitFlagMask(205521098, 26, 4));
		result.addItem(205521099, new BitFlagMask(205521099, 26, 8));
		result.addItem(205521100, new BitFlagMask(205521100, 26, 16));
		return result;
	}

}
