package com.aspose.tasks;

class StringTable5 {
    private static final String[] values = new String[] { ResourceDecoder.decode(new byte[] {}),
            ResourceDecoder.decode(new byte[] {}),
            ResourceDecoder.decode(new byte[] {}),
            ResourceDecoder.decode(new byte[] {}),
            ResourceDecoder.decode(new byte[] {}),
            ResourceDecoder.decode(new byte[] {}),
            ResourceDecoder.decode(new byte[] {}), };

    static String get(int value) {
        return values[value];
    }
}
