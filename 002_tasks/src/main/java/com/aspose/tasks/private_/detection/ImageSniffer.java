/*
 * Matches the first bytes of the data against fixed signatures one after another and returns the
 * code of the first that fits. Each check goes through startsWith, so too little data simply fails
 * every check and gives 0.
 */
package com.aspose.tasks.private_.detection;

/**
 * Tells an image's format from the signature at the start of its bytes: 4 JPEG, 5 PNG, 6 BMP,
 * 7 GIF, 8 TIFF, 0 for anything else.
 */
public class ImageSniffer {
    private final byte[] data;

    public ImageSniffer(byte[] data) {
        this.data = data;
    }

    public int detectCode() {
        if (startsWith(0xFF, 0xD8, 0xFF)) {
            return 4;
        }
        if (startsWith(0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A)) {
            return 5;
        }
        if (startsWith('B', 'M')) {
            return 6;
        }
        if (startsWith('G', 'I', 'F', '8')) {
            return 7;
        }
        // TIFF is accepted in both byte orders, little-endian and big-endian, and each order has
        // its own four-byte signature.
        if (startsWith('I', 'I', 0x2A, 0x00) || startsWith('M', 'M', 0x00, 0x2A)) {
            return 8;
        }
        return 0;
    }

    private boolean startsWith(int... signature) {
        // Null data, or data shorter than the signature, never matches, so such input makes
        // detectCode return 0.
        if (data == null || data.length < signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            // Masking with 0xFF reads the signed byte as 0 to 255, so a byte 0xFF compares equal
            // to the signature value 255 rather than as -1.
            if ((data[i] & 0xFF) != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
