/*
 * Reads the entropy-coded bytes of a scan and finds the markers that break or end them. Once the
 * stream runs out, readByte returns false and yields 0xFF and 0xD9 in turn, so every marker search
 * still ends. readRestartMarker consumes a marker only when it is RST0 to RST7 and leaves any
 * other in pendingMarker; reset clears both states between scans.
 */
package com.aspose.tasks.private_.jpegmodel;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * Reads the entropy-coded bytes of a JPEG scan and keeps the marker that ended them. Past the end of
 * the data it reads an EOI marker (0xFF 0xD9), so a cut stream ends like a whole one.
 */
public class JpegReader {
    private final InputStream2 stream;
    private int pendingMarker;
    private boolean endMarkerStarted;

    public JpegReader(InputStream2 stream) {
        this.stream = stream;
    }

    /** The marker (the byte after 0xFF) met in the data and not yet handled, 0 for none. */
    public int getPendingMarker() {
        return pendingMarker;
    }

    public void setPendingMarker(int value) {
        pendingMarker = value;
    }

    /** Reads the next byte into value[0]; false past the end of the data. */
    public boolean readByte(int[] value) {
        int b = stream.readByte();
        if (b >= 0) {
            value[0] = b;
            return true;
        }
        // endMarkerStarted flips on each call past the end, so successive reads give FF, D9, FF,
        // D9 and so on.
        value[0] = endMarkerStarted ? 0xD9 : 0xFF;
        endMarkerStarted = !endMarkerStarted;
        return false;
    }

    /** Steps back count bytes, so that they are read again. */
    public void pushBack(int count) {
        stream.setPosition(stream.getPosition() - count);
    }

    /**
     * Reads up to the next marker unless one is pending, and takes it when it is a restart marker
     * (RST0 to RST7); false, with the marker left pending, for any other marker.
     */
    public boolean readRestartMarker() {
        if (pendingMarker == 0) {
            int[] b = new int[1];
            do {
                do {
                    readByte(b);
                } while (b[0] != 0xFF);
                // Skips fill bytes, that is, any run of 0xFF before the marker code.
                do {
                    readByte(b);
                } while (b[0] == 0xFF);
            } while (b[0] == 0);
            pendingMarker = b[0];
        }
        if (pendingMarker >= 0xD0 && pendingMarker <= 0xD7) {
            pendingMarker = 0;
            return true;
        }
        return false;
    }

    /** Forgets the pending marker, for a new scan. */
    public void reset() {
        pendingMarker = 0;
        endMarkerStarted = false;
    }
}
