/*
 * Builds three groups of parallel int arrays of field ids once, when the class loads, one group
 * for each task type id (4, 3 and 2), and answers lookups over them. For each group, initTables
 * fills the arrays and then derives a sorted union of all ids, a map from each id to a trimmed
 * copy of a FieldInfo taken from FieldRegistry, and a map from each id to its position within its
 * own array. contains and tableFor read the sorted union and entryFor reads the FieldInfo map.
 * lookupIndex and idsFor together turn one id into its position, and then into the ids at that
 * same position in every array of the group. Unknown task type ids throw ArgumentException in
 * lookupIndex, idsFor and entryFor, but give false or an empty array in contains and tableFor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;

class LookupTables2
{
    /**
     * Group for task type id 4: the parallel arrays read by idsForA, their sorted union idsAll,
     * the id-to-position map, and the id-to-FieldInfo map filled from resource assignment fields.
     */
    private static int[] codesA;
    private static int[] codesB;
    private static int[] codesC;
    private static int[] codesD;
    private static int[] codesE;
    private static int[] codesF;
    private static Dictionary<Integer, Short> shortIndexMapA;
    private static int[] idsAll;
    private static Dictionary<Integer, FieldInfo> entryMapA;

    /**
     * Group for task type id 3, laid out like the first group, except that its FieldInfo sources
     * come from the registry's resource fields.
     */
    private static int[] codesJ;
    private static int[] codesK;
    private static int[] codesL;
    private static int[] codesM;
    private static int[] codesN;
    private static int[] codesO;
    private static int[] codesS;
    private static Dictionary<Integer, Short> shortIndexMapB;
    private static int[] idsAllB;
    private static Dictionary<Integer, FieldInfo> entryMapB;

    /**
     * Group for task type id 2: sixteen parallel arrays whose FieldInfo sources come from the
     * registry's task fields.
     */
    private static int[] codesKK;
    private static int[] codesLL;
    private static int[] codesT;
    private static int[] codesU;
    private static int[] codesV;
    private static int[] codesW;
    private static int[] codesX;
    private static int[] codesY;
    private static int[] codesZ;
    private static int[] codesAA;
    private static int[] codesBB;
    private static int[] codesCC;
    private static int[] codesDD;
    private static int[] codesEE;
    private static int[] codesFF;
    private static int[] codesGG;
    private static Dictionary<Integer, Short> shortIndexMapC;
    private static int[] idsAllC;
    private static Dictionary<Integer, FieldInfo> entryMapC;

    //region STATIC ITEMS

    static
    {
        // Builds every table once, during class initialisation, so each static lookup below sees
        // filled tables.
        initTables();
    }

    /**
     * Finds the source field among the registry's resource assignment fields and maps every id in
     * ids to one trimmed copy of it. A missing source field throws InvalidOperationException,
     * which then surfaces during static initialisation.
     */
    private static void addEntriesById(Dictionary<Integer, FieldInfo> map, AssignmentList<Integer> ids, int fieldId)
    {
        FieldInfo src = FieldRegistry.getInstance().getResourceAssignmentFields().getFieldById(fieldId);
        if (src == null)
        {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        addEntries(map, ids, src);
    }

    /**
     * Stores each id's position within its own array, not within the union, so numbering restarts
     * at 0 for every array. Positions are kept as short values to match what lookupIndex returns.
     */
    private static void addIndexes(final Dictionary<Integer, Short> dict, final int[] ids)
    {
        for (short ndx = 0; ndx < ids.length; ndx++)
        {
            dict.addItem(ids[ndx], ndx);
        }
    }

    /**
     * Works like addEntriesById, but the source field comes from the registry's resource fields.
     */
    private static void addEntriesByIdB(Dictionary<Integer, FieldInfo> map, AssignmentList<Integer> ids, int fieldId)
    {
        FieldInfo src = FieldRegistry.getInstance().getResourceFields().getFieldById(fieldId);
        if (src == null)
        {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        addEntries(map, ids, src);
    }

    /**
     * The trimmed entry is built once, so all ids of one array share the same FieldInfo instance.
     */
    private static void addEntries(Dictionary<Integer, FieldInfo> map, AssignmentList<Integer> ids, FieldInfo srcInfo)
    {
        final FieldInfo e = trimmedEntry(srcInfo);
        Iterator iterator = ids.iterator();
        try
        {
            while (iterator.hasNext())
            {
                map.addItem(TypeUtil.cast(iterator.next(), int.class).intValue(), e);
            }
        }
        finally
        {
            // The iterator is disposed only when it is a ClosableIterator, and the finally block
            // does this even when addItem throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Works like addEntriesById, but the source field comes from the registry's task fields.
     */
    private static void addEntriesByIdC(Dictionary<Integer, FieldInfo> map, AssignmentList<Integer> ids, int fieldId)
    {
        FieldInfo src = FieldRegistry.getInstance().getTaskFields().getFieldById(fieldId);
        if (src == null)
        {
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
        }
        addEntries(map, ids, src);
    }

    // copy of the source entry whose name is cut before the separator
    private static FieldInfo trimmedEntry(final FieldInfo srcInfo)
    {
        final String name = srcInfo.getName();
        // count is the position where the separator is found, and it serves as the exclusive end
        // of the kept prefix of the name.
        final int count = StringUtil.indexOf(name, StringDecoder.decode(new byte[]{}), (short)5);
        return new FieldInfo(srcInfo.getTypeCode(), srcInfo.getDataSize(), srcInfo.getCategory(), StringUtil.substring(name, 0, count));
    }

    /**
     * For one position, returns the id at that position in every array of the group chosen by
     * taskTypeId, in the fixed order of the matching helper. The index must exist in each of those
     * arrays, or the array access throws ArrayIndexOutOfBoundsException.
     */
    static int[] idsFor(int taskTypeId, short index)
    {
        switch (taskTypeId)
        {
            case 2:
                return idsForC(index);
            case 3:
                return idsForB(index);
            case 4:
                return idsForA(index);
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    private static int[] idsForB(short index)
    {
        // The element order follows this list, not the concatenation order in buildIdsB; that
        // order is lost anyway once the union is sorted.
        return new int[]{codesO[index], codesS[index], codesM[index], codesL[index], codesN[index]};
    }

    private static int[] idsForA(short index)
    {
        return new int[] { codesJ[index], codesF[index], codesE[index], codesK[index], codesD[index], codesB[index], codesA[index], codesC[index] };
    }

    private static int[] idsForC(short index)
    {
        return new int[] { codesKK[index], codesBB[index], codesY[index], codesDD[index], codesCC[index], codesW[index], codesV[index], codesU[index], codesT[index], codesLL[index], codesAA[index], codesZ[index], codesX[index], codesGG[index], codesFF[index], codesEE[index] };
    }

    /**
     * Within each group, the arrays must be assigned first and the sorted union next, because the
     * entry map and the short map size their dictionaries from the union's length.
     */
    private static void initTables()
    {

        codesJ = new int[]{};
        codesF = new int[]{};
        codesK = new int[]{};
        codesE = new int[]{};
        codesD = new int[]{};
        codesB = new int[]{};
        codesA = new int[]{};
        // The eleven ids run from 255853197 to 255853207. The first is also the source field id
        // that buildEntryMapA pairs with this array, so each of these ids maps to a trimmed copy
        // of that one field.
        codesC = new int[] { 255853197, 255853198, 255853199, 255853200, 255853201, 255853202, 255853203, 255853204, 255853205, 255853206, 255853207 };

        idsAll = buildIdsA();
        entryMapA = buildEntryMapA();
        shortIndexMapA = buildShortMapA();

        codesO = new int[]{};
        codesS = new int[]{};
        codesM = new int[]{};
        codesL = new int[]{};
        // As with codesC, the first of these eleven consecutive ids, 205521637, is the source
        // field id paired with this array in buildEntryMapB.
        codesN = new int[] { 205521637, 205521638, 205521639, 205521640, 205521641, 205521642, 205521643, 205521644, 205521645, 205521646, 205521647 };

        idsAllB = buildIdsB();
        entryMapB = buildEntryMapB();
        shortIndexMapB = buildShortMapB();

        codesKK = new int[]{};
        codesBB = new int[]{};
        codesY = new int[]{};
        codesDD = new int[]{};
        codesCC = new int[]{};
        codesW = new int[]{};
        codesV = new int[]{};
        codesU = new int[]{};
        codesT = new int[]{};
        codesLL = new int[]{};
        codesAA = new int[]{};
        codesZ = new int[]{};
        // The first id here, 188744834, is likewise the source field id paired with this array in
        // buildEntryMapC.
        codesX = new int[] { 188744834, 188744835, 188744836, 188744837, 188744838, 188744839, 188744840, 188744841, 188744842, 188744843, 188744844 };
        codesGG = new int[]{};
        codesFF = new int[]{};
        codesEE = new int[]{};

        idsAllC = buildIdsC();
        entryMapC = buildEntryMapC();
        shortIndexMapC = buildShortMapC();

    }

    /**
     * Example: 255853199 is the third element of codesC, so it maps to 2, and idsForA(2) then
     * returns codesC[2] together with the third element of every other array in the group.
     */
    private static Dictionary<Integer, Short> buildShortMapA()
    {
        final Dictionary<Integer, Short> shortIndexMap = new Dictionary<Integer, Short>(idsAll.length);
        addIndexes(shortIndexMap, codesJ);
        addIndexes(shortIndexMap, codesF);
        addIndexes(shortIndexMap, codesE);
        addIndexes(shortIndexMap, codesK);
        addIndexes(shortIndexMap, codesD);
        addIndexes(shortIndexMap, codesB);
        addIndexes(shortIndexMap, codesA);
        addIndexes(shortIndexMap, codesC);
        return shortIndexMap;
    }

    private static int[] buildIdsA()
    {
        // Sorting is required because contains looks ids up by binary search; after the sort, the
        // concatenation order no longer matters.
        final int[] idsAll = ArrayUtils.concatInts(codesJ, codesF, codesK, codesE, codesD, codesB, codesA, codesC);
        ArrayHelper.sort(ArrayHelper.wrap(idsAll));
        return idsAll;
    }

    private static Dictionary<Integer, FieldInfo> buildEntryMapA()
    {
        // Each call pairs one array with the id of the field whose trimmed copy all of that
        // array's ids share.
        final Dictionary<Integer, FieldInfo> map = new Dictionary<Integer, FieldInfo>(idsAll.length);
        addEntriesById(map, ArrayHelper.asList(ArrayHelper.wrap(codesJ)), 255852690);
        addEntriesById(map, ArrayHelper.asList(ArrayHelper.wrap(codesF)), 255852691);
        addEntriesById(map, ArrayHelper.asList(ArrayHelper.wrap(codesE)), 255852576);
        addEntriesById(map, ArrayHelper.asList(ArrayHelper.wrap(codesK)), 255852560);
        addEntriesById(map, ArrayHelper.asList(ArrayHelper.wrap(codesD)), 255852811);
        addEntriesById(map, ArrayHelper.asList(ArrayHelper.wrap(codesB)), 255853217);
        addEntriesById(map, ArrayHelper.asList(ArrayHelper.wrap(codesA)), 255853218);
        addEntriesById(map, ArrayHelper.asList(ArrayHelper.wrap(codesC)), 255853197);
        return map;
    }

    private static Dictionary<Integer, Short> buildShortMapB()
    {
        final Dictionary<Integer, Short> shortIndexMap = new Dictionary<Integer, Short>(idsAllB.length);
        addIndexes(shortIndexMap, codesO);
        addIndexes(shortIndexMap, codesS);
        addIndexes(shortIndexMap, codesM);
        addIndexes(shortIndexMap, codesL);
        addIndexes(shortIndexMap, codesN);
        return shortIndexMap;
    }

    private static int[] buildIdsB()
    {
        // The union is sorted so that contains can binary-search it for task type id 3.
        final int[] idsAllB = ArrayUtils.concatInts(codesS, codesO, codesM, codesL, codesN);
        ArrayHelper.sort(ArrayHelper.wrap(idsAllB));
        return idsAllB;
    }

    private static Dictionary<Integer, FieldInfo> buildEntryMapB()
    {
        // Resource fields supply the sources here, so a type 3 id resolves to a trimmed resource
        // field.
        final Dictionary<Integer, FieldInfo> map = new Dictionary<Integer, FieldInfo>(idsAllB.length);
        addEntriesByIdB(map, ArrayHelper.asList(ArrayHelper.wrap(codesO)), 205520913);
        addEntriesByIdB(map, ArrayHelper.asList(ArrayHelper.wrap(codesS)), 205520911);
        addEntriesByIdB(map, ArrayHelper.asList(ArrayHelper.wrap(codesM)), 205521652);
        addEntriesByIdB(map, ArrayHelper.asList(ArrayHelper.wrap(codesL)), 205521653);
        addEntriesByIdB(map, ArrayHelper.asList(ArrayHelper.wrap(codesN)), 205521637);
        return map;
    }

    private static Dictionary<Integer, Short> buildShortMapC()
    {
        final Dictionary<Integer, Short> shortIndexMap = new Dictionary<Integer, Short>(idsAllC.length);
        addIndexes(shortIndexMap, codesKK);
        addIndexes(shortIndexMap, codesBB);
        addIndexes(shortIndexMap, codesY);
        addIndexes(shortIndexMap, codesDD);
        addIndexes(shortIndexMap, codesCC);
        addIndexes(shortIndexMap, codesW);
        addIndexes(shortIndexMap, codesV);
        addIndexes(shortIndexMap, codesU);
        addIndexes(shortIndexMap, codesT);
        addIndexes(shortIndexMap, codesLL);
        addIndexes(shortIndexMap, codesAA);
        addIndexes(shortIndexMap, codesZ);
        addIndexes(shortIndexMap, codesX);
        addIndexes(shortIndexMap, codesGG);
        addIndexes(shortIndexMap, codesFF);
        addIndexes(shortIndexMap, codesEE);
        return shortIndexMap;
    }

    private static int[] buildIdsC()
    {
        final int[] idsAllC = ArrayUtils.concatInts(codesKK, codesBB, codesLL, codesY, codesDD, codesCC, codesW, codesV, codesU, codesT, codesAA, codesZ, codesX, codesEE, codesGG, codesFF);
        // The union is sorted so that contains can binary-search it for task type id 2.
        ArrayHelper.sort(ArrayHelper.wrap(idsAllC));
        return idsAllC;
    }

    private static Dictionary<Integer, FieldInfo> buildEntryMapC()
    {
        // There are sixteen source field ids, one for each array of the group, all taken from the
        // registry's task fields.
        final Dictionary<Integer, FieldInfo> map = new Dictionary<Integer, FieldInfo>(idsAllC.length);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesKK)), 188743723);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesBB)), 188743724);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesY)), 188743686);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesDD)), 188744160);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesCC)), 188744853);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesW)), 188744854);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesV)), 188744855);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesU)), 188744856);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesT)), 188744857);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesLL)), 188743681);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesAA)), 188743707);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesZ)), 188743859);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesX)), 188744834);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesGG)), 188744979);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesEE)), 188744981);
        addEntriesByIdC(map, ArrayHelper.asList(ArrayHelper.wrap(codesFF)), 188744980);
        return map;
    }

    //endregion

    static short lookupIndex(int taskTypeId, int fieldId)
    {
        // Returns the id's position within its own array of the group, as stored by addIndexes. An
        // unknown task type id throws ArgumentException.
        switch (taskTypeId)
        {
            case 2:
                return shortIndexMapC.get_Item(fieldId);
            case 3:
                return shortIndexMapB.get_Item(fieldId);
            case 4:
                return shortIndexMapA.get_Item(fieldId);
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    static int[] tableFor(int taskTypeId)
    {
        // Returns the group's sorted union itself rather than a copy, so a caller that writes into
        // it changes what contains finds. Unknown type ids give an empty array instead of
        // throwing.
        switch (taskTypeId)
        {
            case 2:
                return idsAllC;
            case 3:
                return idsAllB;
            case 4:
                return idsAll;
            default:
                return ArrayUtils.emptyInts();
        }
     }

    static FieldInfo entryFor(int taskTypeId, int index)
    {
        // Despite the parameter name, the key is a field id from the group's arrays, and the
        // result is the trimmed FieldInfo shared by all ids of that id's array.
        switch (taskTypeId)
		{
			case 2:
				return entryMapC.get_Item(index);
			case 3:
				return entryMapB.get_Item(index);
			case 4:
				return entryMapA.get_Item(index);
			default:
				throw new ArgumentException(StringUtil.concat(new String[]{}), StringDecoder.decode(new byte[]{}));
		}
    }

    static boolean contains(int taskTypeId, int fieldId)
    {
        // Binary search is valid because each union was sorted when it was built. For example,
        // contains(2, 188744836) finds an id from codesX and returns true, while an unknown type
        // id returns false.
        switch (taskTypeId)
        {
            case 2:
                return ArrayHelper.binarySearch(ArrayHelper.wrap(idsAllC), fieldId) >= 0;
            case 3:
                return ArrayHelper.binarySearch(ArrayHelper.wrap(idsAllB), fieldId) >= 0;
            case 4:
                return ArrayHelper.binarySearch(ArrayHelper.wrap(idsAll), fieldId) >= 0;
            default:
                return false;
        }
    }
}
