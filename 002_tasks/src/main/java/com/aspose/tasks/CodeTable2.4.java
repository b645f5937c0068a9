package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Dictionary;

// Lookup tables for field identifiers, and small predicates that classify an integer code
// by the base range it falls in.
class CodeTable2
{
    private static final Dictionary<Integer, String> fieldNamesById = createFieldNamesById();
    private static final AccessorMap<Byte, Integer> codesByType = createCodesByType();

    // Maps a one-byte type tag to its code in the 0xB400000 range.
    private static AccessorMap<Byte, Integer> createCodesByType()
    {
        Dictionary<Byte, Integer> codes = new Dictionary<>();
        codes.set_Item((byte) 0, 188743766);
        codes.set_Item((byte) 1, 188743703);
        codes.set_Item((byte) 2, 188743694);
        codes.set_Item((byte) 3, 188743808);
        codes.set_Item((byte) 5, 188743773);
        codes.set_Item((byte) 6, 188743792);
        codes.set_Item((byte) 7, 188743696);
        codes.set_Item((byte) 9, 188743782);
        codes.set_Item((byte) 10, 188743765);
        codes.set_Item((byte) 11, 188743705);
        codes.set_Item((byte) 12, 188743715);
        codes.set_Item((byte) 13, 188743716);
        codes.set_Item((byte) 14, 188743709);
        codes.set_Item((byte) 15, 188743710);
        codes.set_Item((byte) 16, 188743680);
        codes.set_Item((byte) 17, 188743780);
        codes.set_Item((byte) 18, 188743779);
        codes.set_Item((byte) 20, 188743812);
        codes.set_Item((byte) 21, 188743809);
        codes.set_Item((byte) 22, 188743905);
        codes.set_Item((byte) 24, 188744076);
        codes.set_Item((byte) 25, 188743704);
        codes.set_Item((byte) 26, 188743699);
        codes.set_Item((byte) 27, 188743706);
        codes.set_Item((byte) 28, 188743926);
        codes.set_Item((byte) 29, 188743751);
        codes.set_Item((byte) 30, 188745012);
        codes.set_Item((byte) 31, 188743926);
        codes.set_Item((byte) 32, 188743912);
        codes.set_Item((byte) 33, 188743772);
        codes.set_Item((byte) 36, 188743717);
        codes.set_Item((byte) 37, 188743718);
        codes.set_Item((byte) 38, 188743719);
        codes.set_Item((byte) 39, 188743720);
        codes.set_Item((byte) 40, 188743725);
        codes.set_Item((byte) 41, 188743726);
        codes.set_Item((byte) 42, 188743683);
        codes.set_Item((byte) 43, 188743689);
        codes.set_Item((byte) 44, 188743701);
        codes.set_Item((byte) 45, 188743702);
        codes.set_Item((byte) 46, 188744118);
        codes.set_Item((byte) 47, 188744119);
        codes.set_Item((byte) 48, 188743688);
        codes.set_Item((byte) 49, 188743880);
        codes.set_Item((byte) 50, 188743712);
        codes.set_Item((byte) 51, 188743713);
        codes.set_Item((byte) 52, 188743685);
        codes.set_Item((byte) 53, 188743848);
        codes.set_Item((byte) 54, 188743721);
        codes.set_Item((byte) 55, 188743722);
        codes.set_Item((byte) 56, 188743708);
        codes.set_Item((byte) 57, 188743687);
        codes.set_Item((byte) 58, 188743849);
        codes.set_Item((byte) 59, 188743682);
        codes.set_Item((byte) 60, 188743844);
        codes.set_Item((byte) 61, 188743843);
        codes.set_Item((byte) 62, 188743846);
        codes.set_Item((byte) 63, 188743711);
        codes.set_Item((byte) 64, 188743690);
        codes.set_Item((byte) 65, 188743684);
        codes.set_Item((byte) 66, 188743845);
        codes.set_Item((byte) 67, 188743850);
        codes.set_Item((byte) 68, 188743800);
        codes.set_Item((byte) 69, 188743763);
        codes.set_Item((byte) 70, 188743693);
        codes.set_Item((byte) 71, 188743697);
        codes.set_Item((byte) 72, 188744082);
        codes.set_Item((byte) 73, 188743698);
        codes.set_Item((byte) 74, 188744117);
        codes.set_Item((byte) 75, 188743933);
        codes.set_Item((byte) 76, 188743932);
        codes.set_Item((byte) 77, 188743700);
        codes.set_Item((byte) 78, 188744049);
        codes.set_Item((byte) 79, 188744050);
        codes.set_Item((byte) 80, 188743897);
        codes.set_Item((byte) 81, 188743898);
        codes.set_Item((byte) 82, 188743899);
        codes.set_Item((byte) 83, 188744079);
        codes.set_Item((byte) 84, 188743789);
        codes.set_Item((byte) 85, 188743762);
        codes.set_Item((byte) 86, 188743691);
        codes.set_Item((byte) 87, 188743691);
        codes.set_Item((byte) 88, 188744799);
        codes.set_Item((byte) 89, 188744802);
        codes.set_Item((byte) 90, 188744819);
        codes.set_Item((byte) 91, 188744820);
        codes.set_Item((byte) 92, 188744845);
        codes.set_Item((byte) 94, 188744846);
        codes.set_Item((byte) 98, 188744960);
        codes.set_Item((byte) 100, 188744823);
        codes.set_Item((byte) 101, 188743695);
        codes.set_Item((byte) 102, 188743695);
        codes.set_Item((byte) 103, 188743715);
        codes.set_Item((byte) 104, 188743716);
        codes.set_Item((byte) 105, 188743709);
        codes.set_Item((byte) 106, 188744851);
        codes.set_Item((byte) 107, 188744852);
        codes.set_Item((byte) 110, 188744959);
        codes.set_Item((byte) 111, 188743715);
        codes.set_Item((byte) 112, 188743716);
        codes.set_Item((byte) 113, 188743709);
        codes.set_Item((byte) 118, 188743715);
        codes.set_Item((byte) 119, 188743716);
        codes.set_Item((byte) 121, 188744962);
        codes.set_Item((byte) 124, 188743701);
        codes.set_Item((byte) 125, 188743702);
        codes.set_Item((byte) 126, 188744118);
        codes.set_Item((byte) 127, 188744119);
        return codes;
    }

    static boolean hasBaseC(int fieldId)
    {
        return (fieldId & 0xFC00000) == 0xF40_0000;
    }

    static boolean hasBaseD(int fieldId)
    {
        return (fieldId & 0xFC00000) == 0xD40_0000;
    }

    public static boolean isSpecialCode(int fieldId)
    {
        return fieldId == 0xB40_00CD || fieldId == 0xC40_0056;
    }

    static boolean hasBaseB(int fieldId)
    {
        return (fieldId & 0xFC00000) == 0xC40_0000;
    }

    static boolean hasBaseA(int fieldId)
    {
        return (fieldId & 0xFC00000) == 0xB40_0000;
    }

    static boolean hasBaseAOrB(int fieldId)
    {
        int baseMask = (fieldId & 0xFC00000);
        return baseMask == 0xB40_0000 || baseMask == 0xC40_0000;
    }

    private static void populateLabels(AccessorMap<Integer, String> labels)
    {
        labels.addItem(0x2400006, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x2400063, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x2400021, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x240001C, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x2400007, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x2400003, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x2400002, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x2400045, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x240001D, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x240001E, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x240006A, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x2400081, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x240000C, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x240000E, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x2400009, StringDecoder.decode(new byte[]{}));
        labels.addItem(0x2400008, StringDecoder.decode(new byte[]{}));
    }

}
