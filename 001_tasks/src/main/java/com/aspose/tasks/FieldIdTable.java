/*
 * Builds the lookup table on first use and answers every lookup from it. Callers such as
 * ResourceDataWriter use it to find where a duration attribute's time unit is written.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


// Maps a duration field id to the id of the field that stores its time unit.
class FieldIdTable {
    private static Dictionary<Integer, Integer> table;

    /**
     * Ids with no entry in the table give 0, so callers receive 0 as the unit field id in that
     * case.
     */
    public static int lookup(int fieldId) {
        int index = 0;
        return DictionaryHelper.getOrDefault(getTable(), fieldId, index);
    }

    private static Dictionary<Integer, Integer> getTable() {
        // The table is built only on the first call. Later calls reuse the stored map.
        if (table == null)
            initTable();
        return table;
    }

    private static void initTable() {
        // Entries go into a local map sized for the thirty pairs below. The static field is
        // assigned only after every pair has been added.
        Dictionary<Integer, Integer> table = new Dictionary<Integer, Integer>(30);
        table.set_Item(255852657, 255852660);
        table.set_Item(255852658, 255852661);
        table.set_Item(255852659, 255852662);
        table.set_Item(255852720, 255852782);
        table.set_Item(255852721, 255852783);
        table.set_Item(255852722, 255852784);
        table.set_Item(255852723, 255852785);
        table.set_Item(255852724, 255852786);
        table.set_Item(255852725, 255852787);
        table.set_Item(255852726, 255852788);
        table.set_Item(205521013, 205521016);
        table.set_Item(205521014, 205521017);
        table.set_Item(205521015, 205521018);
        table.set_Item(205521079, 205521141);
        table.set_Item(205521080, 205521142);
        table.set_Item(205521081, 205521143);
        table.set_Item(205521082, 205521144);
        table.set_Item(205521083, 205521145);
        table.set_Item(205521084, 205521146);
        table.set_Item(205521085, 205521147);
        table.set_Item(188743783, 188743863);
        table.set_Item(188743784, 188743864);
        table.set_Item(188743785, 188743865);
        table.set_Item(188743955, 188744017);
        table.set_Item(188743956, 188744018);
        table.set_Item(188743957, 188744019);
        table.set_Item(188743958, 188744020);
        table.set_Item(188743959, 188744021);
        table.set_Item(188743960, 188744022);
        table.set_Item(188743961, 188744023);
        // Until this assignment the static field stays null, so getTable rebuilds the table rather
        // than reading a partly filled one.
        FieldIdTable.table = table;
    }
}
