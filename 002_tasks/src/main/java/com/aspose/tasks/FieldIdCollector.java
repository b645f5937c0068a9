/*
 * Turns the values held by a FieldValueReader into a list of distinct positive field ids, kept in
 * the order they are first seen. load clears the collector's state and walks the reader's entries
 * from position 1 onward. For each entry it either looks the name up in FIELD_NAMES and translates
 * its position through toFieldId, or takes the entry as an int directly. Each candidate passes
 * through addId, which drops zero, negatives, ids of 153 or more, and duplicates. getIds then
 * marks the end of the collected run with -1 and returns the shared buffer, so it must be called
 * after load, and the next load overwrites its result.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

/**
 * Collects the distinct field ids that a reader requests, mapping requested
 * field names to int ids through a static lookup.
 */
class FieldIdCollector
{
    /**
     * Buffer of accepted ids in first-seen order. If every id from 1 to 152 is accepted, count
     * reaches 152 and getIds writes its end marker to ids[152], which is still inside the 154-slot
     * array.
     */
    private final int[] ids;
    /**
     * Membership flags indexed by id. Index 0 is never set because addId rejects zero, and the
     * length of 153 is also the exclusive upper bound on accepted ids.
     */
    private final boolean[] seen;
    /**
     * Number of valid entries at the front of ids. It is also the slot where the next id or the
     * end marker is written.
     */
    private int count;

    /**
     * Both arrays are sized once here and reused across loads; load resets them rather than
     * reallocating them.
     */
    FieldIdCollector()
    {
        this.ids = new int[154];
        this.seen = new boolean[153];
    }

    private void addId(int id)
    {
        // The range tests come before seen[id], so an out-of-range id returns without indexing the
        // array. This guard drops the 0 that toFieldId gives for an unmatched name, any negative
        // int from the reader, and a second sighting of the same id.
        if (id >= seen.length || id <= 0 || seen[id])
            return;

        // The flag is set before the id is appended, so a later duplicate in the same load is
        // rejected. Only ids 1 to 152 pass the guard, so count never exceeds 152.
        seen[id] = true;
        ids[count] = id;
        ++count;
    }

    /**
     * toFieldId is driven by the position of each entry in this lookup, not by the name itself.
     * Inserting or reordering an entry shifts every later position and changes the ids of all
     * names after it. The switch covers only positions 0 to 112, so any entry placed beyond that
     * maps to 0.
     */
    private final static NameTable FIELD_NAMES = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );

    // Maps the position of a name in the lookup to its field id; 0 when unknown.
    private int toFieldId(String name)
    {
        // Ids are not simply position plus one. They run 1 to 16 for positions 0 to 15, then jump
        // in blocks: position 16 gives 20, 22 gives 30, 31 gives 40, 84 gives 110 and 112 gives
        // 152.
        switch (FIELD_NAMES.indexOf(name))
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            case 14:
                return 15;
            case 15:
                return 16;
            case 16:
                return 20;
            case 17:
                return 21;
            case 18:
                return 22;
            case 19:
                return 23;
            case 20:
                return 24;
            case 21:
                return 25;
            case 22:
                return 30;
            case 23:
                return 31;
            case 24:
                return 32;
            case 25:
                return 33;
            case 26:
                return 34;
            case 27:
                return 35;
            case 28:
                return 36;
            case 29:
                return 37;
            case 30:
                return 38;
            case 31:
                return 40;
            case 32:
                return 41;
            case 33:
                return 42;
            case 34:
                return 43;
            case 35:
                return 44;
            case 36:
                return 45;
            case 37:
                return 46;
            case 38:
                return 47;
            case 39:
                return 48;
            case 40:
                return 50;
            case 41:
                return 51;
            case 42:
                return 52;
            case 43:
                return 53;
            case 44:
                return 54;
            case 45:
                return 55;
            case 46:
                return 56;
            case 47:
                return 57;
            case 48:
                return 58;
            case 49:
                return 59;
            case 50:
                return 60;
            case 51:
                return 61;
            case 52:
                return 62;
            case 53:
                return 63;
            case 54:
                return 64;
            case 55:
                return 65;
            case 56:
                return 66;
            case 57:
                return 67;
            case 58:
                return 68;
            case 59:
                return 70;
            case 60:
                return 71;
            case 61:
                return 72;
            case 62:
                return 73;
            case 63:
                return 74;
            case 64:
                return 75;
            case 65:
                return 80;
            case 66:
                return 81;
            case 67:
                return 82;
            case 68:
                return 83;
            case 69:
                return 84;
            case 70:
                return 85;
            case 71:
                return 86;
            case 72:
                return 87;
            case 73:
                return 88;
            case 74:
                return 90;
            case 75:
                return 91;
            case 76:
                return 92;
            case 77:
                return 93;
            case 78:
                return 94;
            case 79:
                return 95;
            case 80:
                return 96;
            case 81:
                return 97;
            case 82:
                return 98;
            case 83:
                return 99;
            case 84:
                return 110;
            case 85:
                return 111;
            case 86:
                return 112;
            case 87:
                return 113;
            case 88:
                return 114;
            case 89:
                return 115;
            case 90:
                return 116;
            case 91:
                return 117;
            case 92:
                return 118;
            case 93:
                return 119;
            case 94:
                return 120;
            case 95:
                return 121;
            case 96:
                return 122;
            case 97:
                return 123;
            case 98:
                return 125;
            case 99:
                return 126;
            case 100:
                return 127;
            case 101:
                return 128;
            case 102:
                return 129;
            case 103:
                return 135;
            case 104:
                return 136;
            case 105:
                return 140;
            case 106:
                return 141;
            case 107:
                return 142;
            case 108:
                return 143;
            case 109:
                return 144;
            case 110:
                return 150;
            case 111:
                return 151;
            case 112:
                return 152;
            // Any position outside 0 to 112 lands here. addId later discards the resulting 0, so
            // an unmatched name adds nothing.
            default:
                return 0;
        }
    }

    /**
     * Returns the live buffer, not a copy, so callers should read entries up to the first -1 and
     * not rely on the array after another load. Slots past the marker may still hold ids from an
     * earlier, longer load.
     */
    public final int[] getIds()
    {
        // The marker is needed because the array is not cleared between loads. For example, after
        // collecting ids 1 and 20 this yields {1, 20, -1, ...}.
        ids[count] = -1;
        return ids;
    }

    /**
     * byName selects how each entry is read. When true, reader.getString(i) is resolved through
     * toFieldId; when false, reader.getInteger(i) is taken as the id itself.
     */
    final void load(FieldValueReader reader, boolean byName)
    {
        // Resets count and every seen flag, so ids from a previous load neither count as
        // duplicates nor stay at the front of the buffer. The loop bound of 153 matches the length
        // of seen.
        count = 0;
        for (int i = 0; i < 153; ++i)
            seen[i] = false;
        // The loop starts at 1, so the reader's entry at position 0 is never read as an id, and a
        // size of 1 or less adds nothing. Example: four entries whose names at positions 1 to 3
        // sit at table positions 0, 16 and 0 yield ids 1 and 20; the repeated 1 is skipped,
        // leaving count at 2.
        final int n = reader.getValues().size();
        for (int i = 1; i < n; ++i)
            addId(byName ? toFieldId(reader.getString(i)) : reader.getInteger(i));
    }
}
