/*
 * Translates a field id into another field id through a table built on first use. Ids not in the
 * table map to 0.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class FieldIdMap3
{
	private static Dictionary<java.lang.Integer, java.lang.Integer> idMap;

	public static int mapId(int id)
	{
		return DictionaryHelper.getOrDefault(getIdMap(), id, 0);
	}

	private static Dictionary<java.lang.Integer, java.lang.Integer> getIdMap()
	{
		// The table is filled on the first mapId call and then kept for the life of the class.
		if (idMap == null)
		{
			initIdMap();
		}

		return idMap;
	}

	private static void initIdMap()
	{
		idMap = new Dictionary<java.lang.Integer, java.lang.Integer>(30);
		// Within each group, consecutive keys map to consecutive values; for example, 255852657
		// maps to 255852660 and 255852658 maps to 255852661. Forty pairs are stored in all.
		idMap.set_Item(255852657, 255852660);
		idMap.set_Item(255852658, 255852661);
		idMap.set_Item(255852659, 255852662);
		idMap.set_Item(255852720, 255852782);
		idMap.set_Item(255852721, 255852783);
		idMap.set_Item(255852722, 255852784);
		idMap.set_Item(255852723, 255852785);
		idMap.set_Item(255852724, 255852786);
		idMap.set_Item(255852725, 255852787);
		idMap.set_Item(255852726, 255852788);
		idMap.set_Item(205521013, 205521016);
		idMap.set_Item(205521014, 205521017);
		idMap.set_Item(205521015, 205521018);
		idMap.set_Item(205521079, 205521141);
		idMap.set_Item(205521080, 205521142);
		idMap.set_Item(205521081, 205521143);
		idMap.set_Item(205521082, 205521144);
		idMap.set_Item(205521083, 205521145);
		idMap.set_Item(205521084, 205521146);
		idMap.set_Item(205521085, 205521147);
		idMap.set_Item(188743783, 188743863);
		idMap.set_Item(188743784, 188743864);
		idMap.set_Item(188743785, 188743865);
		idMap.set_Item(188743955, 188744017);
		idMap.set_Item(188743956, 188744018);
		idMap.set_Item(188743957, 188744019);
		idMap.set_Item(188743958, 188744020);
		idMap.set_Item(188743959, 188744021);
		idMap.set_Item(188743960, 188744022);
		idMap.set_Item(188743961, 188744023);
		// The ten keys from 255868968 to 255868977 reuse the targets of 188743783 to 188743785 and
		// of 188743955 to 188743961. The mapping is therefore many-to-one and cannot be inverted
		// by swapping keys and values.
		idMap.set_Item(255868968, 188743863);
		idMap.set_Item(255868969, 188743864);
		idMap.set_Item(255868970, 188743865);
		idMap.set_Item(255868971, 188744017);
		idMap.set_Item(255868972, 188744018);
		idMap.set_Item(255868973, 188744019);
		idMap.set_Item(255868974, 188744020);
		idMap.set_Item(255868975, 188744021);
		idMap.set_Item(255868976, 188744022);
		idMap.set_Item(255868977, 188744023);
	}
}
