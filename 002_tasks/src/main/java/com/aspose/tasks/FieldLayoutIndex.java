/*
 * Holds one process-wide reverse table from VarData offsets to extended attribute field ids, built
 * when the class initializes. Callers fetch the single instance, then read every offset with
 * getIds or map one offset to its id with lookupId. buildMap fills the table from seven helper
 * groups that cover offsets 15–94, 108–117 and 128–137, 100 entries in all. The class adds entries
 * only inside buildMap.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Lookup table suitable for reverse search of property layouts.
 * Associates VarData offsets with extended attribute field ids.
 */
class FieldLayoutIndex
{
    /**
     * Declared before offsetsById, so this object is constructed while that map is still null; the
     * constructor stays empty and never reads it.
     */
    private static final FieldLayoutIndex instance = new FieldLayoutIndex();
    /**
     * Built once during class initialization and shared by every caller of the singleton.
     */
    private static final GenericDictionary<Integer, Integer> offsetsById = buildMap();

    /**
     * Private, so the object returned by getInstance is the only one.
     */
    private FieldLayoutIndex()
    {
    }

    /**
     * Offsets 128–137 map to ids 205521019–205521021 and then 205521062–205521068, so consecutive
     * offsets need not map to consecutive ids.
     */
    private static void addReverseGroupA(GenericDictionary<Integer, Integer> dict)
    {
        dict.addItem(128, 205521019);
        dict.addItem(129, 205521020);
        dict.addItem(130, 205521021);
        dict.addItem(131, 205521062);
        dict.addItem(132, 205521063);
        dict.addItem(133, 205521064);
        dict.addItem(134, 205521065);
        dict.addItem(135, 205521066);
        dict.addItem(136, 205521067);
        dict.addItem(137, 205521068);
    }

    /**
     * Offsets 108–117 map to ids 205521069–205521078 in one unbroken run, one id per offset.
     */
    private static void addReverseGroupB(GenericDictionary<Integer, Integer> dict)
    {
        dict.addItem(108, 205521069);
        dict.addItem(109, 205521070);
        dict.addItem(110, 205521071);
        dict.addItem(111, 205521072);
        dict.addItem(112, 205521073);
        dict.addItem(113, 205521074);
        dict.addItem(114, 205521075);
        dict.addItem(115, 205521076);
        dict.addItem(116, 205521077);
        dict.addItem(117, 205521078);
    }

    /**
     * Offsets 85–94: the first three take ids 205521013–205521015, and the other seven jump to
     * 205521079–205521085.
     */
    private static void addReverseGroupC(GenericDictionary<Integer, Integer> dict)
    {
        dict.addItem(85, 205521013);
        dict.addItem(86, 205521014);
        dict.addItem(87, 205521015);
        dict.addItem(88, 205521079);
        dict.addItem(89, 205521080);
        dict.addItem(90, 205521081);
        dict.addItem(91, 205521082);
        dict.addItem(92, 205521083);
        dict.addItem(93, 205521084);
        dict.addItem(94, 205521085);
    }

    /**
     * Offsets 55–64: offset 60 maps to 205521086, not 205521008, because the run of ids breaks
     * after offset 59 gets 205521007.
     */
    private static void addReverseGroupD(GenericDictionary<Integer, Integer> dict)
    {
        dict.addItem(55, 205521003);
        dict.addItem(56, 205521004);
        dict.addItem(57, 205521005);
        dict.addItem(58, 205521006);
        dict.addItem(59, 205521007);
        dict.addItem(60, 205521086);
        dict.addItem(61, 205521087);
        dict.addItem(62, 205521088);
        dict.addItem(63, 205521089);
        dict.addItem(64, 205521090);
    }

    /**
     * Twenty offsets, 65–84: five ids from 205521008 to 205521012, then fifteen from 205521101 to
     * 205521115.
     */
    private static void addReverseGroupE(GenericDictionary<Integer, Integer> dict)
    {
        dict.addItem(65, 205521008);
        dict.addItem(66, 205521009);
        dict.addItem(67, 205521010);
        dict.addItem(68, 205521011);
        dict.addItem(69, 205521012);
        dict.addItem(70, 205521101);
        dict.addItem(71, 205521102);
        dict.addItem(72, 205521103);
        dict.addItem(73, 205521104);
        dict.addItem(74, 205521105);
        dict.addItem(75, 205521106);
        dict.addItem(76, 205521107);
        dict.addItem(77, 205521108);
        dict.addItem(78, 205521109);
        dict.addItem(79, 205521110);
        dict.addItem(80, 205521111);
        dict.addItem(81, 205521112);
        dict.addItem(82, 205521113);
        dict.addItem(83, 205521114);
        dict.addItem(84, 205521115);
    }

    /**
     * Offsets 45–54 map to ids 205520998–205521002 and then 205521116–205521120.
     */
    private static void addReverseGroupF(GenericDictionary<Integer, Integer> dict)
    {
        dict.addItem(45, 205520998);
        dict.addItem(46, 205520999);
        dict.addItem(47, 205521000);
        dict.addItem(48, 205521001);
        dict.addItem(49, 205521002);
        dict.addItem(50, 205521116);
        dict.addItem(51, 205521117);
        dict.addItem(52, 205521118);
        dict.addItem(53, 205521119);
        dict.addItem(54, 205521120);
    }

    /**
     * The largest group, thirty offsets from 15 to 44; its ids start at 205520904 and run in
     * several separate blocks before ending with 205521121–205521140.
     */
    private static void addReverseGroupG(GenericDictionary<Integer, Integer> dict)
    {
        dict.addItem(15, 205520904);
        dict.addItem(16, 205520905);
        dict.addItem(17, 205520926);
        dict.addItem(18, 205520927);
        dict.addItem(19, 205520928);
        dict.addItem(20, 205520993);
        dict.addItem(21, 205520994);
        dict.addItem(22, 205520995);
        dict.addItem(23, 205520996);
        dict.addItem(24, 205520997);
        dict.addItem(25, 205521121);
        dict.addItem(26, 205521122);
        dict.addItem(27, 205521123);
        dict.addItem(28, 205521124);
        dict.addItem(29, 205521125);
        dict.addItem(30, 205521126);
        dict.addItem(31, 205521127);
        dict.addItem(32, 205521128);
        dict.addItem(33, 205521129);
        dict.addItem(34, 205521130);
        dict.addItem(35, 205521131);
        dict.addItem(36, 205521132);
        dict.addItem(37, 205521133);
        dict.addItem(38, 205521134);
        dict.addItem(39, 205521135);
        dict.addItem(40, 205521136);
        dict.addItem(41, 205521137);
        dict.addItem(42, 205521138);
        dict.addItem(43, 205521139);
        dict.addItem(44, 205521140);
    }

    public static FieldLayoutIndex getInstance()
    {
        return instance;
    }

    /**
     * Returns the map's keys, which are the offsets, from 15 to 137, that have an id.
     */
    public final AssignmentList<Integer> getIds()
    {
        return offsetsById.getKeys();
    }

    /**
     * Direct key lookup: lookupId(108) returns 205521069 from group B, while offsets outside the
     * seven groups, such as 100, have no entry.
     */
    public final int lookupId(int offset)
    {
        return offsetsById.get_Item(offset);
    }

    /**
     * Reverse of FieldLayoutTable: each offset here equals the first BitFlagMask value stored there
     * for the same id, so both tables must change together.
     */
    private static GenericDictionary<Integer, Integer> buildMap()
    {
        GenericDictionary<Integer, Integer> dict = new Dictionary<>();

        // The groups' offset ranges don't overlap, so calling G first and the rest in letter order
        // doesn't change which id any offset gets.
        addReverseGroupG(dict);
        addReverseGroupA(dict);
        addReverseGroupB(dict);
        addReverseGroupC(dict);
        addReverseGroupD(dict);
        addReverseGroupE(dict);
        addReverseGroupF(dict);

        return dict;
    }
}
