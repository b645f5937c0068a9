/*
 * Collects distinct field ids in the order they are first seen, either as integers or by mapping
 * names through a fixed name table, and hands them out as an array ended by -1. readFrom clears
 * the shared state (count and seenIds) and passes each value after index 0 to addId, which drops
 * out-of-range and repeated ids. getIds then writes the terminator and returns the internal
 * buffer, so it gives a meaningful result only after readFrom, and a later readFrom overwrites the
 * array an earlier caller still holds.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

class FieldIdList {
    private int count;
    /**
     * Has room for the -1 terminator after the largest possible list, which is 51 ids (1 to 51).
     */
    private final int[] ids = new int[53];
    /**
     * Marks ids already stored; its length of 52 limits accepted ids to 1 through 51.
     */
    private final boolean[] seenIds = new boolean[52];

    private void addId(int id) {
        // Ids of 0 or less, including the 0 that idFromName returns for an unrecognised name, are
        // dropped, and so are ids of 52 or more, such as 60.
        if (id < seenIds.length && id > 0) {
            // A repeated id keeps its first position, so the input 5, 2, 5 gives the list 5, 2.
            if (!seenIds[id]) {
                seenIds[id] = true;
                ids[count] = id;
                count++;
            }
        }
    }

    private static final NameTable nameIndex = new NameTable(StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
            , StringDecoder.decode(new byte[]{})
    );

    /**
     * Maps the position of name in nameIndex to a field id, and positions are not in id order:
     * position 1 gives 5 while position 6 gives 2. All ids returned lie in 1–11, 20–26, 30–34 or
     * 40–51.
     */
    private int idFromName(String name) {
        switch (nameIndex.indexOf(name)) {
            case 0:
                return 1;
            case 1:
                return 5;
            case 2:
                return 6;
            case 3:
                return 7;
            case 4:
                return 8;
            case 5:
                return 9;
            case 6:
                return 2;
            case 7:
                return 3;
            case 8:
                return 4;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 20;
            case 12:
                return 21;
            case 13:
                return 22;
            case 14:
                return 23;
            case 15:
                return 24;
            case 16:
                return 25;
            case 17:
                return 26;
            case 18:
                return 30;
            case 19:
                return 31;
            case 20:
                return 32;
            case 21:
                return 33;
            case 22:
                return 34;
            case 23:
                return 40;
            case 24:
                return 41;
            case 25:
                return 42;
            case 26:
                return 43;
            case 27:
                return 44;
            case 28:
                return 45;
            case 29:
                return 46;
            case 30:
                return 47;
            case 31:
                return 48;
            case 32:
                return 49;
            case 33:
                return 50;
            case 34:
                return 51;
        }

        // Any position not handled above, including whatever indexOf reports for a name outside
        // the table, yields 0, which addId rejects.
        return 0;
    }

    // The returned list is terminated by -1.
    public final int[] getIds() {
        // The terminator is written at the current count on every call; with no accepted ids it
        // lands at index 0.
        ids[count] = -1;
        return ids;
    }

    final void readFrom(FieldValueReader dsv, boolean useNameIndex) {
        // Without this reset, ids from a previous read would count as duplicates and be skipped.
        count = 0;
        for (int i = 0; i < seenIds.length; i++) {
            seenIds[i] = false;
        }

        // Starts at 1, so value 0 is never read as an id. For example, values x, 5, 5, 60 store
        // only 5, and getIds returns 5 followed by -1.
        for (int i = 1, n = dsv.getValues().size(); i < n; i++) {
            if (useNameIndex) {
                addId(idFromName(dsv.getString(i)));
            } else {
                addId(dsv.getInteger(i));
            }
        }
    }
}
