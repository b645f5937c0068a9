/*
 * Runs a fresh EndRecorder over the whole segment list and reads only its last end, so each call
 * walks the path again.
 */
package com.aspose.tasks.private_.segments;

import com.aspose.tasks.private_.parsing.SegmentList;
import com.aspose.tasks.private_.profiles.PathProfile;

/**
 * Finds where the stroked segments of a path end, and in which direction.
 */
public class EndLocator {
    private final PathProfile profile;

    public EndLocator(PathProfile profile) {
        this.profile = profile;
    }

    /** The end of the last drawn segment, pointing out of the line; null when none is drawn. */
    public SegmentEnd locate(SegmentList segments) {
        return new EndRecorder(profile, segments).last;
    }
}
