/*
 * Turns each visited row into an IntTriple and files it into a caller-supplied dictionary keyed by
 * the triple's second value. The dictionary is shared and mutated in place. The static columnTypes
 * table decides which triple slot each header name fills.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class RowGrouper implements ItemVisitor {
    private final String[] headers;
    private final Dictionary<Integer, ItemList<IntTriple>> groups;
    private static final NameTable columnTypes = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    RowGrouper(String[] headers, Dictionary<Integer, ItemList<IntTriple>> 
            groups) {
        this.headers = headers;
        this.groups = groups;
    }


    @Override
	public final void visit(FieldValueReader row) {
        IntTriple t = new IntTriple();
        // Column 0 is never read. Headers at index 0, 1 and 2 of columnTypes fill the third,
        // second and first slots. Unknown headers are ignored, and a slot whose header is absent
        // keeps the IntTriple default.
        for (int i = 1; i < headers.length; i++) {
            switch (columnTypes.indexOf(headers[i])) {
                case 0:
                    t.setThird(row.getInteger(i));
                    break;
                case 1:
                    t.setSecond(row.getInteger(i));
                    break;
                case 2:
                    t.setFirst(row.getInteger(i));
                    break;
                default:
                    break;
            }
        }

        // tryGetValue writes into found[0]. When no list exists for the key, a new one is created
        // and stored, so rows sharing a second value end up in one list in visit order.
        ItemList[] found = {null};
        boolean missing = !groups.tryGetValue(Integer.valueOf(t.getSecond()), found);
        ItemList l = found[0];
        if (missing) {
            l = new ItemList<>();
            groups.set_Item(t.getSecond(), l);
        }
        l.addItem(t);
    }
}
