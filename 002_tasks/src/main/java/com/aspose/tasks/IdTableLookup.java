/*
 * Answers three static id lookups over fixed groups of int identifiers, selected by a tableId of
 * 2, 3 or 4. A static initializer fills each group's id arrays, then derives three things per
 * group: a sorted combined array, a map from each id to its position within its own array, and a
 * map from each id to a trimmed copy of a CustomFieldInfo fetched from a FieldRegistry table by a
 * fixed key. hasKey searches the sorted arrays, and lookupIndex and lookupEntry read the maps.
 * lookupRow gathers the same position across every array of a group, and tableForKind hands out
 * the combined array. All state is static and is built once, when the class initializes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Every switch here maps tableId 2 to the extended-table group (tableX and its peers), 3 to the
 * resource-table group (tableN and its peers) and 4 to the assignment-table group (tableC and its
 * peers).
 */
class IdTableLookup {
    /**
     * tableA, tableBThree, tableC, tableDTwo, tableE, tableF, tableJ and tableK form the tableId 4
     * group; initTables puts ids only into tableC.
     */
    private static int[] tableA;
    private static int[] tableBThree;
    private static int[] tableC;
    private static int[] tableDTwo;
    private static int[] tableE;
    private static int[] tableF;
    /**
     * Derived group 4 structures: id to position within its own array, the sorted union of all
     * group ids, and id to the shared trimmed CustomFieldInfo, built in initTables in the order
     * combined, entries, index.
     */
    private static Dictionary<Integer, Short> indexShortsA;
    private static int[] combinedA;
    private static Dictionary<Integer, CustomFieldInfo> entriesA;
    private static int[] tableJ;
    private static int[] tableK;
    /**
     * tableL, tableM, tableN, tableO and tableS make up the tableId 3 group; only tableN receives
     * ids.
     */
    private static int[] tableL;
    private static int[] tableM;
    private static int[] tableN;
    private static int[] tableO;
    /**
     * Group 3 counterparts of the three derived structures above, filled by buildIndexB,
     * buildCombinedB and buildEntriesB.
     */
    private static Dictionary<Integer, Short> indexShortsB;
    private static int[] combinedB;
    private static Dictionary<Integer, CustomFieldInfo> entriesB;
    private static int[] tableS;
    /**
     * tableT to tableZ, tableUpperA to tableUpperG, tableUpperK and tableUpperL are the sixteen
     * arrays of the tableId 2 group; only tableX receives ids.
     */
    private static int[] tableT;
    private static int[] tableU;
    private static int[] tableV;
    private static int[] tableW;
    private static int[] tableX;
    private static int[] tableY;
    private static int[] tableZ;
    private static int[] tableUpperA;
    private static int[] tableUpperB;
    private static int[] tableUpperC;
    private static int[] tableUpperD;
    private static int[] tableUpperE;
    private static int[] tableUpperF;
    private static int[] tableUpperG;
    /**
     * Group 2 counterparts of the derived structures, filled by buildIndexC, buildCombinedC and
     * buildEntriesC.
     */
    private static Dictionary<Integer, Short> indexShortsC;
    private static int[] combinedC;
    private static Dictionary<Integer, CustomFieldInfo> entriesC;
    private static int[] tableUpperK;
    private static int[] tableUpperL;

    /**
     * Records each id in source with its zero-based position within that same array, not within
     * the combined array, so ids from different arrays of one group can hold equal positions. The
     * counter is a short to match the stored Short values; the filled tables hold 11 ids, so
     * tableC's 255853200 is stored as 3.
     */
    private static void addIndexEntries(Dictionary<Integer, Short> index, int[] source) {
        for (short i = 0; i < source.length; i = (short) (i + 1)) {
            index.addItem(Integer.valueOf(source[i]), Short.valueOf(i));
        }
    }

    /**
     * Maps every id in ids to the one entry object passed in, so all ids of an array share a
     * single CustomFieldInfo instance. A null entry adds nothing, and an empty id list also adds
     * nothing, which is what happens for each empty array.
     */
    private static void addEntriesFrom(Dictionary<Integer, CustomFieldInfo> target, AssignmentList<Integer> ids, CustomFieldInfo entry) {
        if (entry == null) {
            return;
        }
        Iterator it = ids.iterator();
        try {
            while (it.hasNext()) {
                // Each element is converted through TypeUtil.cast to the primitive int and then
                // boxed again as the dictionary key.
                int id = TypeUtil.cast(it.next(), Integer.TYPE).intValue();
                target.addItem(Integer.valueOf(id), entry);
            }
        } finally {
            // Running in finally, the dispose call releases a ClosableIterator even when a cast or
            // addItem throws partway through the loop.
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    // Copies the field, cutting its name off where the separator starts.
    private static CustomFieldInfo copyRecordWithName(CustomFieldInfo original) {
        String fieldName = original.getName();
        int stringEnd = StringUtil.indexOf(fieldName, StringDecoder.decode(new byte[]{}), (short) 5);
        // Field type, length and offset carry over unchanged, and only the name is replaced by the
        // characters from index 0 up to stringEnd. A new CustomFieldInfo is built rather than
        // altering the registry's record.
        return new CustomFieldInfo(original.getFieldType(), original.getLength(), original.getOffset(), StringUtil.substring(fieldName, 0, stringEnd));
    }

    /**
     * Builds one eight-slot row for group 4 by reading position entryIndex from each array, in the
     * order buildIndexA adds them, so tableC lands in the last slot. entryIndex has to be within
     * bounds of every array read, since plain array access throws otherwise.
     */
    private static int[] rowOfFieldsA(short entryIndex) {
        int[] row = {tableJ[entryIndex], tableF[entryIndex], tableE[entryIndex], tableK[entryIndex], tableDTwo[entryIndex], tableBThree[entryIndex], tableA[entryIndex], tableC[entryIndex]};
        return row;
    }

    /**
     * Returns the position an id holds within its own array, as stored by addIndexEntries.
     * lookupIndex(4, 255853200) reads indexShortsA and gives 3, its place in tableC.
     * lookupIndex(3, 205521640) gives 3 from tableN, and lookupIndex(2, 188744836) gives 2 from
     * tableX. Any other tableId throws ArgumentException.
     */
    static short lookupIndex(int tableId, int identifier) {
        switch (tableId) {
            case 2:
                return indexShortsC.get_Item(identifier).shortValue();
            case 3:
                return indexShortsB.get_Item(identifier).shortValue();
            case 4:
                return indexShortsA.get_Item(identifier).shortValue();
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * The short returned by lookupIndex fits the entryIndex parameter here, giving the values at
     * that position across all arrays of the group: 16 for tableId 2, 5 for 3 and 8 for 4. An
     * unknown tableId throws ArgumentException.
     */
    static int[] lookupRow(int tableId, short entryIndex) {
        switch (tableId) {
            case 2:
                return rowOfFieldsC(entryIndex);
            case 3:
                return rowOfFieldsB(entryIndex);
            case 4:
                return rowOfFieldsA(entryIndex);
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Returns the group's combined array field itself, the same reference hasKey searches, so
     * writing into the returned array changes what hasKey sees. Unlike the other lookups, an
     * unknown tableId yields ArrayUtils.emptyInts() instead of throwing.
     */
    static int[] tableForKind(int tableId) {
        switch (tableId) {
            case 2:
                return combinedC;
            case 3:
                return combinedB;
            case 4:
                return combinedA;
            default:
                return ArrayUtils.emptyInts();
        }
    }

    /**
     * Returns the trimmed CustomFieldInfo shared by the id's array. lookupEntry(4, 255853205)
     * gives the copy made from assignment-table item 255853197, the same object returned for every
     * other id in tableC. An unknown tableId throws ArgumentException.
     */
    static CustomFieldInfo lookupEntry(int tableId, int identifier) {
        switch (tableId) {
            case 2:
                return entriesC.get_Item(identifier);
            case 3:
                return entriesB.get_Item(identifier);
            case 4:
                return entriesA.get_Item(identifier);
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Five-slot row for group 3, ordered O, S, M, L, N as in buildIndexB, so the values from
     * tableN fill the last slot.
     */
    private static int[] rowOfFieldsB(short entryIndex) {
        int[] row = {tableO[entryIndex], tableS[entryIndex], tableM[entryIndex], tableL[entryIndex], tableN[entryIndex]};
        return row;
    }

    /**
     * Sixteen-slot row for group 2 in buildIndexC's order; tableX, the only filled array of the
     * group, sits in slot 12.
     */
    private static int[] rowOfFieldsC(short entryIndex) {
        int[] row = {tableUpperK[entryIndex], tableUpperB[entryIndex], tableY[entryIndex], tableUpperD[entryIndex], tableUpperC[entryIndex], tableW[entryIndex], tableV[entryIndex], tableU[entryIndex], tableT[entryIndex], tableUpperL[entryIndex], tableUpperA[entryIndex], tableZ[entryIndex], tableX[entryIndex], tableUpperG[entryIndex], tableUpperF[entryIndex], tableUpperE[entryIndex]};
        return row;
    }

    /**
     * Order matters here: each group's arrays are assigned before its combined array, and the
     * combined array before the entries and index maps, because those builders size their
     * dictionaries from the combined length and read the arrays. Groups are built C first, then B,
     * then A.
     */
    private static void initTables() {
        tableUpperK = new int[0];
        tableUpperB = new int[0];
        tableY = new int[0];
        tableUpperD = new int[0];
        tableUpperC = new int[0];
        tableW = new int[0];
        tableV = new int[0];
        tableU = new int[0];
        tableT = new int[0];
        tableUpperL = new int[0];
        tableUpperA = new int[0];
        tableZ = new int[0];
        // Eleven consecutive ids from 188744834 to 188744844; the first equals the extended-table
        // key buildEntriesC fetches for this array.
        tableX = new int[]{188744834, 188744835, 188744836, 188744837, 188744838, 188744839, 188744840, 188744841, 188744842, 188744843, 188744844};
        tableUpperG = new int[0];
        tableUpperF = new int[0];
        tableUpperE = new int[0];
        // With only tableX filled, combinedC holds 11 elements, so the two maps built next start
        // with capacity 11.
        combinedC = buildCombinedC();
        entriesC = buildEntriesC();
        indexShortsC = buildIndexC();
        tableO = new int[0];
        tableS = new int[0];
        tableM = new int[0];
        tableL = new int[0];
        // Eleven consecutive ids from 205521637 to 205521647, opening with the resource-table key
        // used for recN.
        tableN = new int[]{205521637, 205521638, 205521639, 205521640, 205521641, 205521642, 205521643, 205521644, 205521645, 205521646, 205521647};
        combinedB = buildCombinedB();
        entriesB = buildEntriesB();
        indexShortsB = buildIndexB();
        tableJ = new int[0];
        tableF = new int[0];
        tableK = new int[0];
        tableE = new int[0];
        tableDTwo = new int[0];
        tableBThree = new int[0];
        tableA = new int[0];
        // Eleven ids from 255853197 to 255853207, the first matching the assignment-table key used
        // for recC.
        tableC = new int[]{255853197, 255853198, 255853199, 255853200, 255853201, 255853202, 255853203, 255853204, 255853205, 255853206, 255853207};
        combinedA = buildCombinedA();
        entriesA = buildEntriesA();
        indexShortsA = buildIndexA();
    }

    static {
        // Runs once at class initialization. Any exception thrown inside, such as an
        // InvalidOperationException for a missing registry item, reaches the first caller as
        // ExceptionInInitializerError and leaves the class unusable for later callers.
        initTables();
    }

    /**
     * Adds the arrays in the order rowOfFieldsA reads them. The capacity comes from combinedA,
     * which therefore has to be built before this runs.
     */
    private static Dictionary<Integer, Short> buildIndexA() {
        Dictionary<Integer, Short> index = new Dictionary<>(combinedA.length);
        addIndexEntries(index, tableJ);
        addIndexEntries(index, tableF);
        addIndexEntries(index, tableE);
        addIndexEntries(index, tableK);
        addIndexEntries(index, tableDTwo);
        addIndexEntries(index, tableBThree);
        addIndexEntries(index, tableA);
        addIndexEntries(index, tableC);
        return index;
    }

    /**
     * Joins all eight arrays and sorts the result; the concatenation order differs from
     * buildIndexA's, but sorting removes that difference. hasKey's binary search depends on this
     * sorted order.
     */
    private static int[] buildCombinedA() {
        int[] combined = ArrayUtils.concatInts(tableJ, tableF, tableK, tableE, tableDTwo, tableBThree, tableA, tableC);
        ArrayHelper.sort(ArrayHelper.wrap(combined));
        return combined;
    }

    /**
     * Fetches one assignment-table record per array in a fixed order and maps that array's ids to
     * a trimmed copy of it. Each record has to exist even when its array is empty. The first null
     * stops the build, so a missing item 255852690 fails before any later key is tried.
     */
    private static Dictionary<Integer, CustomFieldInfo> buildEntriesA() {
        Dictionary<Integer, CustomFieldInfo> entries = new Dictionary<>(combinedA.length);
        CustomFieldInfo recJ = FieldRegistry.getInstance().getAssignmentTable().getItem(255852690);
        if (recJ != null) {
            addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableJ)), copyRecordWithName(recJ));
            CustomFieldInfo recF = FieldRegistry.getInstance().getAssignmentTable().getItem(255852691);
            if (recF != null) {
                addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableF)), copyRecordWithName(recF));
                CustomFieldInfo recE = FieldRegistry.getInstance().getAssignmentTable().getItem(255852576);
                if (recE != null) {
                    addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableE)), copyRecordWithName(recE));
                    CustomFieldInfo recK = FieldRegistry.getInstance().getAssignmentTable().getItem(255852560);
                    if (recK != null) {
                        addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableK)), copyRecordWithName(recK));
                        CustomFieldInfo recDTwo = FieldRegistry.getInstance().getAssignmentTable().getItem(255852811);
                        if (recDTwo != null) {
                            addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableDTwo)), copyRecordWithName(recDTwo));
                            CustomFieldInfo recBThree = FieldRegistry.getInstance().getAssignmentTable().getItem(255853217);
                            if (recBThree != null) {
                                addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableBThree)), copyRecordWithName(recBThree));
                                CustomFieldInfo recA = FieldRegistry.getInstance().getAssignmentTable().getItem(255853218);
                                if (recA != null) {
                                    addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableA)), copyRecordWithName(recA));
                                    CustomFieldInfo recC = FieldRegistry.getInstance().getAssignmentTable().getItem(255853197);
                                    if (recC != null) {
                                        addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableC)), copyRecordWithName(recC));
                                        return entries;
                                    }
                                    // Each throw in this chain pairs with the innermost open null
                                    // check above it; this first one fires when recC, key
                                    // 255853197, is missing.
                                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                }
                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                            }
                            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                        }
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Adds group 3 arrays in rowOfFieldsB's order; the capacity is read from combinedB, which
     * initTables builds first.
     */
    private static Dictionary<Integer, Short> buildIndexB() {
        Dictionary<Integer, Short> index = new Dictionary<>(combinedB.length);
        addIndexEntries(index, tableO);
        addIndexEntries(index, tableS);
        addIndexEntries(index, tableM);
        addIndexEntries(index, tableL);
        addIndexEntries(index, tableN);
        return index;
    }

    /**
     * Sorted union of the five group 3 arrays; with only tableN filled it holds the 11 ids
     * 205521637 to 205521647.
     */
    private static int[] buildCombinedB() {
        int[] combined = ArrayUtils.concatInts(tableS, tableO, tableM, tableL, tableN);
        ArrayHelper.sort(ArrayHelper.wrap(combined));
        return combined;
    }

    /**
     * Same chain as buildEntriesA but over the resource table: five records, each of which has to
     * be present, fetched in the order O, S, M, L, N. A null at any step ends the build with
     * InvalidOperationException.
     */
    private static Dictionary<Integer, CustomFieldInfo> buildEntriesB() {
        Dictionary<Integer, CustomFieldInfo> entries = new Dictionary<>(combinedB.length);
        CustomFieldInfo recO = FieldRegistry.getInstance().getResourceTable().getItem(205520913);
        if (recO != null) {
            addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableO)), copyRecordWithName(recO));
            CustomFieldInfo recS = FieldRegistry.getInstance().getResourceTable().getItem(205520911);
            if (recS != null) {
                addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableS)), copyRecordWithName(recS));
                CustomFieldInfo recM = FieldRegistry.getInstance().getResourceTable().getItem(205521652);
                if (recM != null) {
                    addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableM)), copyRecordWithName(recM));
                    CustomFieldInfo recL = FieldRegistry.getInstance().getResourceTable().getItem(205521653);
                    if (recL != null) {
                        addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableL)), copyRecordWithName(recL));
                        CustomFieldInfo recN = FieldRegistry.getInstance().getResourceTable().getItem(205521637);
                        if (recN != null) {
                            addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableN)), copyRecordWithName(recN));
                            return entries;
                        }
                        // Reached when the recN lookup for 205521637 returns null, after the other
                        // four records were found and their arrays were mapped.
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Adds all sixteen group 2 arrays in the same order rowOfFieldsC reads them, sized from
     * combinedC.
     */
    private static Dictionary<Integer, Short> buildIndexC() {
        Dictionary<Integer, Short> index = new Dictionary<>(combinedC.length);
        addIndexEntries(index, tableUpperK);
        addIndexEntries(index, tableUpperB);
        addIndexEntries(index, tableY);
        addIndexEntries(index, tableUpperD);
        addIndexEntries(index, tableUpperC);
        addIndexEntries(index, tableW);
        addIndexEntries(index, tableV);
        addIndexEntries(index, tableU);
        addIndexEntries(index, tableT);
        addIndexEntries(index, tableUpperL);
        addIndexEntries(index, tableUpperA);
        addIndexEntries(index, tableZ);
        addIndexEntries(index, tableX);
        addIndexEntries(index, tableUpperG);
        addIndexEntries(index, tableUpperF);
        addIndexEntries(index, tableUpperE);
        return index;
    }

    /**
     * Concatenates the sixteen group 2 arrays in yet another order and sorts them, so only
     * membership matters for the result. For the arrays filled here, it matches tableX's 11 ids.
     */
    private static int[] buildCombinedC() {
        int[] combined = ArrayUtils.concatInts(tableUpperK, tableUpperB, tableUpperL, tableY, tableUpperD, tableUpperC, tableW, tableV, tableU, tableT, tableUpperA, tableZ, tableX, tableUpperE, tableUpperG, tableUpperF);
        ArrayHelper.sort(ArrayHelper.wrap(combined));
        return combined;
    }

    /**
     * Walks sixteen extended-table records in a fixed order, ending with G, then E, then F, which
     * differs from the row order; the fetch order only decides which missing record is reported
     * first. Every record must exist for the map to be returned.
     */
    private static Dictionary<Integer, CustomFieldInfo> buildEntriesC() {
        Dictionary<Integer, CustomFieldInfo> entries = new Dictionary<>(combinedC.length);
        CustomFieldInfo recK = FieldRegistry.getInstance().getExtendedTable().getItem(188743723);
        if (recK != null) {
            addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableUpperK)), copyRecordWithName(recK));
            CustomFieldInfo recB = FieldRegistry.getInstance().getExtendedTable().getItem(188743724);
            if (recB != null) {
                addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableUpperB)), copyRecordWithName(recB));
                CustomFieldInfo recY = FieldRegistry.getInstance().getExtendedTable().getItem(188743686);
                if (recY != null) {
                    addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableY)), copyRecordWithName(recY));
                    CustomFieldInfo recD = FieldRegistry.getInstance().getExtendedTable().getItem(188744160);
                    if (recD != null) {
                        addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableUpperD)), copyRecordWithName(recD));
                        CustomFieldInfo recC = FieldRegistry.getInstance().getExtendedTable().getItem(188744853);
                        if (recC != null) {
                            addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableUpperC)), copyRecordWithName(recC));
                            CustomFieldInfo recW = FieldRegistry.getInstance().getExtendedTable().getItem(188744854);
                            if (recW != null) {
                                addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableW)), copyRecordWithName(recW));
                                CustomFieldInfo recV = FieldRegistry.getInstance().getExtendedTable().getItem(188744855);
                                if (recV != null) {
                                    addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableV)), copyRecordWithName(recV));
                                    CustomFieldInfo recU = FieldRegistry.getInstance().getExtendedTable().getItem(188744856);
                                    if (recU != null) {
                                        addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableU)), copyRecordWithName(recU));
                                        CustomFieldInfo recT = FieldRegistry.getInstance().getExtendedTable().getItem(188744857);
                                        if (recT != null) {
                                            addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableT)), copyRecordWithName(recT));
                                            CustomFieldInfo recL = FieldRegistry.getInstance().getExtendedTable().getItem(188743681);
                                            if (recL != null) {
                                                addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableUpperL)), copyRecordWithName(recL));
                                                CustomFieldInfo recA = FieldRegistry.getInstance().getExtendedTable().getItem(188743707);
                                                if (recA != null) {
                                                    addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableUpperA)), copyRecordWithName(recA));
                                                    CustomFieldInfo recZ = FieldRegistry.getInstance().getExtendedTable().getItem(188743859);
                                                    if (recZ != null) {
                                                        addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableZ)), copyRecordWithName(recZ));
                                                        CustomFieldInfo recX = FieldRegistry.getInstance().getExtendedTable().getItem(188744834);
                                                        if (recX != null) {
                                                            addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableX)), copyRecordWithName(recX));
                                                            CustomFieldInfo recG = FieldRegistry.getInstance().getExtendedTable().getItem(188744979);
                                                            if (recG != null) {
                                                                addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableUpperG)), copyRecordWithName(recG));
                                                                CustomFieldInfo recE = FieldRegistry.getInstance().getExtendedTable().getItem(188744981);
                                                                if (recE != null) {
                                                                    addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableUpperE)), copyRecordWithName(recE));
                                                                    CustomFieldInfo recF = FieldRegistry.getInstance().getExtendedTable().getItem(188744980);
                                                                    if (recF != null) {
                                                                        addEntriesFrom(entries, ArrayHelper.asList(ArrayHelper.wrap(tableUpperF)), copyRecordWithName(recF));
                                                                        return entries;
                                                                    }
                                                                    // Innermost failure, raised when recF for key
                                                                    // 188744980 is missing even though the other fifteen
                                                                    // records were found.
                                                                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                                                }
                                                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                                            }
                                                            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                                        }
                                                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                                    }
                                                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                                }
                                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                            }
                                            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                        }
                                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                    }
                                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                                }
                                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                            }
                            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                        }
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Membership test by binary search over the sorted combined array, with no dictionary read; a
     * non-negative search result counts as found. hasKey(4, 255853203) is true, and hasKey(4,
     * 255853196) is false because it is one below tableC's first id. A tableId outside 2 to 4
     * returns false instead of throwing.
     */
    static boolean hasKey(int tableId, int identifier) {
        switch (tableId) {
            case 2:
                return ArrayHelper.binarySearch(ArrayHelper.wrap(combinedC), Integer.valueOf(identifier)) >= 0;
            case 3:
                return ArrayHelper.binarySearch(ArrayHelper.wrap(combinedB), Integer.valueOf(identifier)) >= 0;
            case 4:
                return ArrayHelper.binarySearch(ArrayHelper.wrap(combinedA), Integer.valueOf(identifier)) >= 0;
            default:
                return false;
        }
    }
}
