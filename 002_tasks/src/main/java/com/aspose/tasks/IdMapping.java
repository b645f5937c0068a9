/*
 * Translates integer ids through a fixed table of 30 pairs, built lazily on the first lookup and
 * kept in a static field for later calls. Ids absent from the table map to 0.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class IdMapping {
    private static Dictionary<Integer, Integer> cache;

    /**
     * For example, 255852657 returns 255852660, while an id not in the table, such as 1, returns
     * 0; since no entry maps to 0, a 0 result always means the id was not found.
     */
    public static int getMappedId(int oldId) {
        int mappedId = DictionaryHelper.getOrDefault(getCache(), Integer.valueOf(oldId), Integer.valueOf(0)).intValue();
        return mappedId;
    }

    private static Dictionary<Integer, Integer> getCache() {
        // The table is built only while the static field is still null, so later calls reuse the
        // same dictionary.
        if (IdMapping.cache == null) {
            initCache();
        }
        return IdMapping.cache;
    }

    private static void initCache() {
        // Capacity 30 matches the number of pairs added below.
        Dictionary<Integer, Integer> idsMap = new Dictionary<>(30);
        idsMap.set_Item(255852657, 255852660);
        idsMap.set_Item(255852658, 255852661);
        idsMap.set_Item(255852659, 255852662);
        idsMap.set_Item(255852720, 255852782);
        idsMap.set_Item(255852721, 255852783);
        idsMap.set_Item(255852722, 255852784);
        idsMap.set_Item(255852723, 255852785);
        idsMap.set_Item(255852724, 255852786);
        idsMap.set_Item(255852725, 255852787);
        idsMap.set_Item(255852726, 255852788);
        idsMap.set_Item(205521013, 205521016);
        idsMap.set_Item(205521014, 205521017);
        idsMap.set_Item(205521015, 205521018);
        idsMap.set_Item(205521079, 205521141);
        idsMap.set_Item(205521080, 205521142);
        idsMap.set_Item(205521081, 205521143);
        idsMap.set_Item(205521082, 205521144);
        idsMap.set_Item(205521083, 205521145);
        idsMap.set_Item(205521084, 205521146);
        idsMap.set_Item(205521085, 205521147);
        idsMap.set_Item(188743783, 188743863);
        idsMap.set_Item(188743784, 188743864);
        idsMap.set_Item(188743785, 188743865);
        idsMap.set_Item(188743955, 188744017);
        idsMap.set_Item(188743956, 188744018);
        idsMap.set_Item(188743957, 188744019);
        idsMap.set_Item(188743958, 188744020);
        idsMap.set_Item(188743959, 188744021);
        idsMap.set_Item(188743960, 188744022);
        idsMap.set_Item(188743961, 188744023);
        IdMapping.cache = idsMap;
    }
}
