package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

class FieldDefinitions {

    // Registers the fixed descriptors for field codes 205521339..205521481.
    private static void populateFieldDescriptors(ItemList<FieldInfo> descriptors) {
        descriptors.addItem(new FieldInfo(17, 4, 205521339, StringDecoder.decode(new byte[]{}),
                new FieldTypeInfo(Integer.class, Rsc.ID.getCode())));
        descriptors.addItem(new FieldInfo(2, 4, 205521340,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521341,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521342,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521343,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521344,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521345,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521346,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521347,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521348,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521349,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521350,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(39, 8, 205521351,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521352,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521353,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521354,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521355,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521356,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521357,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521358,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521359,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521360,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521361,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521362,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521363,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521364,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521365,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521366,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521367,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521368,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521369,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521370,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521371,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521372,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521373,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521374,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521375,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521376,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521377,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521378,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521379,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521380,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(2, 4, 205521381,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521382,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521383,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521384,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521385,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521386,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521387,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521388,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521389,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521390,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(6, 4, 205521391,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(19, 2, 205521392, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521393, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521394, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521395, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521396, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521397, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521398, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521399, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521400, null));
        descriptors.addItem(new FieldInfo(19, 2, 205521401, null));
        descriptors.addItem(new FieldInfo(4, 2, 205521402,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521403,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521404,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521405,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521406,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521407,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521408,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521409,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521410,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521411,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521412,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521413,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521414,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521415,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521416,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521417,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521418,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521419,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521420,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521421,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521422,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521423,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521424,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521425,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521426,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521427,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521428,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521429,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521430,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521431,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521432,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521433,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521434,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521435,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521436,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521437,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521438,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521439,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521440,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(4, 2, 205521441,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521442,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521443,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521444,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521445,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521446,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521447,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521448,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521449,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521450,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521451,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521452,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521453,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521454,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521455,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521456,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521457,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521458,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521459,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521460,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521461,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521462,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521463,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521464,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521465,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521466,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521467,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521468,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521469,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521470,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521471,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521472,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521473,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521474,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521475,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521476,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521477,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521478,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521479,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521480,
                StringDecoder.decode(new byte[]{})));
        descriptors.addItem(new FieldInfo(5, 8, 205521481,
                StringDecoder.decode(new byte[]{})));
    }
}
