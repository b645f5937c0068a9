/*
 * Runs a fresh EndRecorder over all stroke segments and keeps only its first end, so asking for
 * both the start and the end walks the path twice.
 */
package com.aspose.tasks.private_.segments;

import com.aspose.tasks.private_.parsing.SegmentList;
import com.aspose.tasks.private_.profiles.PathProfile;

/**
 * Finds where the stroked segments of a path start, and in which direction.
 */
public class StartLocator {
    private final PathProfile profile;

    public StartLocator(PathProfile profile) {
        this.profile = profile;
    }

    /** The start of the first drawn segment, pointing out of the line; null when none is drawn. */
    public SegmentEnd locate(SegmentList segments) {
        return new EndRecorder(profile, segments).first;
    }
}
