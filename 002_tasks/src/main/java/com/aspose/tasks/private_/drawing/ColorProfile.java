/*
 * Wraps an optional stream of profile data and turns it into a JDK color space on demand.
 */
package com.aspose.tasks.private_.drawing;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.utilities.BinaryUtils;

import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;

/**
 * An ICC color profile: the stream that holds its data (its owner), or none where only the
 * profile's color space is known and its data is in no file.
 */
public class ColorProfile {
    private final InputStream2 owner;

    public ColorProfile(InputStream2 owner) {
        this.owner = owner;
    }

    public InputStream2 getOwner() {
        return owner;
    }

    /** The profile as a JDK color space; null where the profile has no data. */
    public ICC_ColorSpace toColorSpace() {
        if (owner == null) {
            return null;
        }
        // Reads the owner's bytes on each call and builds a new profile from them; data that is
        // not a valid ICC profile makes ICC_Profile.getInstance throw IllegalArgumentException.
        return new ICC_ColorSpace(ICC_Profile.getInstance(BinaryUtils.readAllBytes(owner)));
    }
}
