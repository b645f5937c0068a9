/*
 * Gives a frame the ICC profile readers for input and output and tells whether profile conversion
 * is switched on.
 */
package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.private_.icc.ProfileReader;

/**
 * Supplies the color profiles a frame converts its pixels with.
 */
public interface ColorProfileSource {
    ProfileReader getInputProfile();

    boolean isProfileEnabled();

    ProfileReader getOutputProfile();
}
