package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.types.NameTable;

class RowGrouper implements Visitor {
    private final String[] headers;
    private final ItemMap<Integer, ItemList<IntTriple>> groups;
    private static final NameTable columnTypes = new NameTable(
            ByteArrays.decode(new byte[]{}),
            ByteArrays.decode(new byte[]{}), ByteArrays.decode(new byte[]{}));

    RowGrouper(String[] headers, ItemMap<Integer, ItemList<IntTriple>> 
            groups) {
        this.headers = headers;
        this.groups = groups;
    }


    @Override
	public final void addRecord(ValueList row) {
        IntTriple t = new IntTriple();
        for (int i = 1; i < headers.length; i++) {
            switch (columnTypes.getColumnType(headers[i])) {
                case 0:
                    t.setThird(row.getCountValue(i));
                    break;
                case 1:
                    t.setSecond(row.getCountValue(i));
                    break;
                case 2:
                    t.setFirst(row.getCountValue(i));
                    break;
                default:
                    break;
            }
        }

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
