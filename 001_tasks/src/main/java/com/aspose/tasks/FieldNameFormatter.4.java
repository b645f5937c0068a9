package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;

class FieldNameFormatter {
    private static final ItemMap<Integer, String> codeNames = buildFieldNames();
    private static final GenericDictionary<Byte, Integer> byteCodes = buildByteCodes();

    // Maps a byte field id to its integer code representation.
    private static GenericDictionary<Byte, Integer> buildByteCodes() {
        ItemMap<Byte, Integer> result = new ItemMap<Byte, Integer>();
        result.set_Item((byte)0, 188743766);
        result.set_Item((byte)1, 188743703);
        result.set_Item((byte)2, 188743694);
        result.set_Item((byte)3, 188743808);
        result.set_Item((byte)5, 188743773);
        result.set_Item((byte)6, 188743792);
        result.set_Item((byte)7, 188743696);
        result.set_Item((byte)9, 188743782);
        result.set_Item((byte)10, 188743765);
        result.set_Item((byte)11, 188743705);
        result.set_Item((byte)12, 188743715);
        result.set_Item((byte)13, 188743716);
        result.set_Item((byte)14, 188743709);
        result.set_Item((byte)15, 188743710);
        result.set_Item((byte)17, 188743680);
        result.set_Item((byte)18, 188743780);
        result.set_Item((byte)19, 188743779);
        result.set_Item((byte)21, 188743812);
        result.set_Item((byte)22, 188743809);
        result.set_Item((byte)23, 188743905);
        result.set_Item((byte)25, 188744076);
        result.set_Item((byte)26, 188743704);
        result.set_Item((byte)27, 188743699);
        result.set_Item((byte)28, 188743706);
        result.set_Item((byte)29, 188743926);
        result.set_Item((byte)30, 188743751);
        result.set_Item((byte)31, 188745012);
        result.set_Item((byte)32, 188743926);
        result.set_Item((byte)33, 188743912);
        result.set_Item((byte)34, 188743772);
        result.set_Item((byte)37, 188743717);
        result.set_Item((byte)38, 188743718);
        result.set_Item((byte)39, 188743719);
        result.set_Item((byte)40, 188743720);
        result.set_Item((byte)41, 188743725);
        result.set_Item((byte)42, 188743726);
        result.set_Item((byte)43, 188743683);
        result.set_Item((byte)44, 188743689);
        result.set_Item((byte)45, 188743701);
        result.set_Item((byte)46, 188743702);
        result.set_Item((byte)47, 188744118);
        result.set_Item((byte)48, 188744119);
        result.set_Item((byte)49, 188743688);
        result.set_Item((byte)50, 188743880);
        result.set_Item((byte)51, 188743712);
        result.set_Item((byte)52, 188743713);
        result.set_Item((byte)53, 188743685);
        result.set_Item((byte)54, 188743848);
        result.set_Item((byte)55, 188743721);
        result.set_Item((byte)56, 188743722);
        result.set_Item((byte)57, 188743708);
        result.set_Item((byte)58, 188743687);
        result.set_Item((byte)59, 188743849);
        result.set_Item((byte)60, 188743682);
        result.set_Item((byte)61, 188743844);
        result.set_Item((byte)62, 188743843);
        result.set_Item((byte)63, 188743846);
        result.set_Item((byte)64, 188743711);
        result.set_Item((byte)65, 188743690);
        result.set_Item((byte)66, 188743684);
        result.set_Item((byte)67, 188743845);
        result.set_Item((byte)68, 188743850);
        result.set_Item((byte)69, 188743800);
        result.set_Item((byte)70, 188743763);
        result.set_Item((byte)71, 188743693);
        result.set_Item((byte)72, 188743697);
        result.set_Item((byte)73, 188744082);
        result.set_Item((byte)74, 188743698);
        result.set_Item((byte)75, 188744117);
        result.set_Item((byte)76, 188743933);
        result.set_Item((byte)77, 188743932);
        result.set_Item((byte)78, 188743700);
        result.set_Item((byte)79, 188744049);
        result.set_Item((byte)80, 188744050);
        result.set_Item((byte)81, 188743897);
        result.set_Item((byte)82, 188743898);
        result.set_Item((byte)83, 188743899);
        result.set_Item((byte)84, 188744079);
        result.set_Item((byte)85, 188743789);
        result.set_Item((byte)86, 188743762);
        result.set_Item((byte)87, 188743691);
        result.set_Item((byte)88, 188743691);
        result.set_Item((byte)89, 188744799);
        result.set_Item((byte)90, 188744802);
        result.set_Item((byte)91, 188744819);
        result.set_Item((byte)92, 188744820);
        result.set_Item((byte)93, 188744845);
        result.set_Item((byte)95, 188744846);
        result.set_Item((byte)99, 188744960);
        result.set_Item((byte)101, 188744823);
        result.set_Item((byte)102, 188743695);
        result.set_Item((byte)103, 188743695);
        result.set_Item((byte)104, 188743715);
        result.set_Item((byte)105, 188743716);
        result.set_Item((byte)106, 188743709);
        result.set_Item((byte)107, 188744851);
        result.set_Item((byte)108, 188744852);
        result.set_Item((byte)111, 188744959);
        result.set_Item((byte)112, 188743715);
        result.set_Item((byte)113, 188743716);
        result.set_Item((byte)114, 188743709);
        result.set_Item((byte)119, 188743715);
        result.set_Item((byte)120, 188743716);
        result.set_Item((byte)122, 188744962);
        result.set_Item((byte)125, 188743701);
        result.set_Item((byte)126, 188743702);
        result.set_Item((byte)127, 188744118);
        result.set_Item((byte)-128, 188744119);
        return result;
    }

    // Returns true if the masked type bits of the code equal 255852544.
    static boolean isMaskedTypeOne(int code) {
        return (code & 0xFC00000) == 255852544;
    }

    // Returns true if the masked type bits of the code equal 222298112.
    static boolean isMaskedTypeTwo(int code) {
        return (code & 0xFC00000) == 222298112;
    }

    // Returns true if the code is one of two specific values.
    public static boolean isSpecialCode(int code) {
        return code == 188743885 || code == 205520982;
    }

    // Returns true if the masked type bits of the code equal 205520896.
    static boolean isMaskedTypeThree(int code) {
        return (code & 0xFC00000) == 205520896;
    }

    // Returns true if the masked type bits of the code equal 188743680.
    static boolean isMaskedTypeFour(int code) {
        return (code & 0xFC00000) == 188743680;
    }

    // Returns true if the code uses masked type 4 or type 3.
    static boolean isMaskedTypeFourOrThree(int code) {
        int maskedType = code & 0xFC00000;
        return maskedType == 188743680 || maskedType == 205520896;
    }

    // Adds field name entries for a fixed set of codes.
    private static void fillDefaultEntries(GenericDictionary<Integer, String> result) {
        result.addItem(Integer.valueOf(37748742), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748835), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748769), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748764), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748743), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748739), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748738), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748805), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748765), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748766), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748842), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748865), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748748), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748750), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748745), ByteArrays.decode(new byte[] {}));
        result.addItem(Integer.valueOf(37748744), ByteArrays.decode(new byte[] {}));
    }
}
