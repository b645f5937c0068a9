/*
 * Encodes a 2 by 1 pixel PNG as hex in a tree node and checks that
 * ProjectCalendarDecoder.parseBlock reports its width of 2 through the primary key.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HexFormat;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class ProjectCalendarDecoderTest {
    @Test
    void untaggedPictureKeepsItsWidthInTheSecondSize() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB), "png", png);
        // The node's payload is the PNG bytes written as hexadecimal text.
        TreeNode block = new TreeNode(6, HexFormat.of().formatHex(png.toByteArray()), true, 0);
        assertEquals(2f, new ProjectCalendarDecoder(block).parseBlock().getPrimaryKey().getWidth());
    }
}
