/*
 * Builds the fallback source and destination profiles anew on each call, so no caller shares a
 * stream with another.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.private_.io.MemoryStream;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;

/**
 * The profiles CMYK samples are converted to RGB with when the options give none: the JDK's sRGB
 * profile as the destination; the source CMYK profile has no data (the JDK holds no CMYK profile),
 * so conversion from it takes the plain CMYK to RGB formula.
 */
public final class DefaultProfiles {
    private DefaultProfiles() {
    }

    public static ColorProfile getSource() {
        // A null owner makes toColorSpace return null, which marks this source as having no
        // profile data.
        return new ColorProfile(null);
    }

    public static ColorProfile getDestination() {
        // The sRGB profile's bytes are held in memory in a fresh stream.
        return new ColorProfile(new MemoryStream(ICC_Profile.getInstance(ColorSpace.CS_sRGB).getData()));
    }
}
