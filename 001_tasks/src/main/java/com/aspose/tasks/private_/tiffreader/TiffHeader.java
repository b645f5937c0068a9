package com.aspose.tasks.private_.tiffreader;

/**
 * The values of a TIFF image directory its pixel readers need: SampleFormat (1 unsigned integer by
 * default) and PlanarConfiguration (1 chunky by default, 2 planar).
 */
public class TiffHeader {
    private int sampleFormat = 1;
    private int planarConfiguration = 1;

    public int getSampleFormat() {
        return sampleFormat;
    }

    public void setSampleFormat(int value) {
        sampleFormat = value;
    }

    public int getPlanarConfiguration() {
        return planarConfiguration;
    }

    public void setPlanarConfiguration(int value) {
        planarConfiguration = value;
    }
}
