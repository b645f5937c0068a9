/*
 * Gathers coefficient blocks per component in the order they are added, then flattens them into
 * one zero-filled array per component for a ComponentRaster. All addBlock calls belong before
 * build, which only reads the lists and can run again.
 */
package com.aspose.tasks.private_.raster;

import com.aspose.tasks.private_.system.ComponentCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the coefficient blocks of each component of an image, in the order they are added.
 */
public class BlockAccumulator {
    private final List<List<double[]>> blocks = new ArrayList<List<double[]>>();

    /**
     * One list per component, so addBlock's component index must be below components.getCount().
     */
    public BlockAccumulator(ComponentCollection components) {
        for (int i = 0; i < components.getCount(); i++) {
            blocks.add(new ArrayList<double[]>());
        }
    }

    public void addBlock(int component, double[] block) {
        blocks.get(component).add(block);
    }

    /**
     * The raster of the first blockCount blocks of each component, coefficientCount coefficients
     * long.
     */
    public ComponentRaster build(int blockCount, int coefficientCount) {
        double[][] components = new double[blocks.size()][];
        for (int c = 0; c < components.length; c++) {
            double[] plane = new double[coefficientCount];
            List<double[]> list = blocks.get(c);
            for (int b = 0; b < blockCount && b < list.size(); b++) {
                double[] block = list.get(b);
                // Block b lands at offset b * 64. With blockCount 2 and coefficientCount 128, the
                // blocks fill 0..63 and 64..127. A component with fewer blocks keeps zeros after
                // its last one.
                System.arraycopy(block, 0, plane, b * 64, Math.min(block.length, coefficientCount - b * 64));
            }
            components[c] = plane;
        }
        return new ComponentRaster(components);
    }
}
