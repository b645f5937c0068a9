/*
 * Builds one ComponentSampler for each scan component, indexed by its position in componentIds.
 * Each sampler's factors are the frame's maximum sampling factors divided by the component's own.
 */
package com.aspose.tasks.private_.sampling;

import com.aspose.tasks.private_.jpeg.ComponentInfo;
import com.aspose.tasks.private_.jpeg.FrameHeader;

/**
 * The samplers of a scan's components, by position in the scan: each subsamples by the frame's
 * largest sampling factors over the component's own.
 */
public class ComponentSamplerSet {
    private final ComponentSampler[] samplers;

    public ComponentSamplerSet(int[] componentIds, FrameHeader header) {
        samplers = new ComponentSampler[componentIds.length];
        for (int i = 0; i < componentIds.length; i++) {
            // Each entry of componentIds is used as an index into the header's component array.
            ComponentInfo component = header.getComponents()[componentIds[i]];
            // The & 0xFF reads the sampling factor as 0 to 255. With a maximum of 2, a component
            // at 1 gets factor 2, and a component at 2 gets factor 1, which skips sampling.
            samplers[i] = new ComponentSampler(header.getMaxHorizontalSampling() / (component.getHorizontalSampling() & 0xFF),
                    header.getMaxVerticalSampling() / (component.getVerticalSampling() & 0xFF));
        }
    }

    public ComponentSampler getSampler(int index) {
        return samplers[index];
    }
}
