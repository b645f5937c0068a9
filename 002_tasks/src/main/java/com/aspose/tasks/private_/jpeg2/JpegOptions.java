/*
 * Holds the color profiles used to convert a JPEG's CMYK samples to RGB; every field is final, so
 * the options never change after construction.
 */
package com.aspose.tasks.private_.jpeg2;

import com.aspose.tasks.private_.drawing.ColorProfile;

/**
 * How a JPEG image is read: the CMYK (source) and RGB (destination) profiles its CMYK samples are
 * converted with, or the default profiles.
 */
public class JpegOptions {
    private final ColorProfile sourceProfile;
    private final ColorProfile destinationProfile;
    private final boolean useDefaultProfiles;

    /**
     * Keeps the profiles and the flag exactly as given; nothing here checks them.
     */
    public JpegOptions(ColorProfile sourceProfile, ColorProfile destinationProfile, boolean useDefaultProfiles) {
        this.sourceProfile = sourceProfile;
        this.destinationProfile = destinationProfile;
        this.useDefaultProfiles = useDefaultProfiles;
    }

    public ColorProfile getSourceProfile() {
        return sourceProfile;
    }

    public ColorProfile getDestinationProfile() {
        return destinationProfile;
    }

    public boolean isUseDefaultProfiles() {
        return useDefaultProfiles;
    }
}
