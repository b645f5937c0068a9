/*
 * Builds a digest from a node holding a 2 by 1 pixel PNG as hex and checks that the secondary key
 * reports width 2 and the primary key height 1.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HexFormat;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class RiskChartBuilderTest {
    @Test
    void untaggedPictureKeepsItsWidthAndHeight() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB), "png", png);
        // The node's payload is the PNG bytes written as hexadecimal text.
        DigestHolder d = new RiskChartBuilder(new OutlineNode(6, HexFormat.of().formatHex(png.toByteArray()), false, 0)).build();
        assertEquals(2f, d.getSecondaryKey().getWidth());
        assertEquals(1f, d.getPrimaryKey().getHeight());
    }
}
