package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

class RecordTable2 {

    /**
     * Adds the fixed set of field descriptors to the supplied item list.
     */
    private static void addRecords(ItemList<FieldInfo> items) {
        items.addItem(new FieldInfo(0, 0, 188744192,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744193,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744194,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744195,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744196,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744197,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744198,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744199,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744200,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744201,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744202,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744203,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744204,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744205,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744206,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744207,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744208,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744209,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744210,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744211,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744212,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744213,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744214,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744215,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744216,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744217, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744218, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744219, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744220, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744221, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(5, 8, 188744222, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(17, 2, 188744223, StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744224,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744225,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744226,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744227,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744228,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744229,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744230,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744231,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744232,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744233,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744234,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744235,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744236,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744237,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744238,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744239,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744240,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744241,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744242,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744243,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744244,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744245,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744246,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744247,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744248,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744249,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744250,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744251,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744252,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744253,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744254,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744255,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744256,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744257,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744258,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744259,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744260,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744261,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744262,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744263,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744264,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744265,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744266,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744267,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744268,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(2, 4, 188744269,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744270,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(16, 8, 188744271,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744272,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(6, 4, 188744273,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(19, 2, 188744274,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(39, 8, 188744275,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744276,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744277,
                StringDecoder.decode(new byte[]{})));
        items.addItem(new FieldInfo(0, 0, 188744278,
                StringDecoder.decode(new byte[]{})));
    }
}
