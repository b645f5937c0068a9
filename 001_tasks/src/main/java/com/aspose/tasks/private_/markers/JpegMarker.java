/*
 * Registers the JPEG marker names with EnumHelper under this class, each with its marker byte as a
 * signed Byte. A static block runs the registration once, when the class is loaded; the class
 * itself has no instances.
 */
package com.aspose.tasks.private_.markers;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * The marker codes of a JPEG stream (ITU T.81 table B.1, and the JPEG-LS markers of ITU T.87), as the
 * second byte of the marker, signed as the loader reads it.
 */
public final class JpegMarker {
    static {
        EnumHelper.register(new Markers());
    }

    private JpegMarker() {
    }

    private static final class Markers extends EnumHelper.SimpleEnum {
        Markers() {
            super(JpegMarker.class, Byte.class);
            // These are the 16 codes from 0xC0 in order, which include DHT, JPG and DAC among the
            // start-of-frame codes. SOF2, at index 2, gets 0xC2, which is stored as the byte -62.
            String[] sof = {"SOF0", "SOF1", "SOF2", "SOF3", "DHT", "SOF5", "SOF6", "SOF7", "JPG", "SOF9", "SOF10", "SOF11", "DAC", "SOF13", "SOF14", "SOF15"};
            for (int i = 0; i < sof.length; i++) {
                add(sof[i], (byte) (0xC0 + i));
            }
            for (int i = 0; i < 8; i++) {
                // RST0 to RST7 take 0xD0 to 0xD7.
                add("RST" + i, (byte) (0xD0 + i));
            }
            add("SOI", (byte) 0xD8);
            add("EOI", (byte) 0xD9);
            add("SOS", (byte) 0xDA);
            add("DQT", (byte) 0xDB);
            add("DNL", (byte) 0xDC);
            add("DRI", (byte) 0xDD);
            add("DHP", (byte) 0xDE);
            add("EXP", (byte) 0xDF);
            for (int i = 0; i < 16; i++) {
                add("APP" + i, (byte) (0xE0 + i));
            }
            add("SOF55", (byte) 0xF7);
            add("LSE", (byte) 0xF8);
            add("COM", (byte) 0xFE);
        }
    }
}
