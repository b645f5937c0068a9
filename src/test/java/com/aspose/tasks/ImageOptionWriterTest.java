/*
 * Renders one page with a red box onto a bitmap for each image code from 4 to 6, saves it through
 * ImageOptionWriter and decodes the bytes with ImageIO. The decoded format name, the 40 by 30 size
 * and the pixel colours inside and outside the box are checked. This covers both the encoding
 * chosen by the code and how each format treats the transparent page background.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.SolidBrush;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.imaging.Bitmap;
import com.aspose.tasks.private_.imaging.ImageCanvas;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.rendering.PageRenderer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import org.junit.jupiter.api.Test;

/** A page rendered to a bitmap and written in the save format's encoding (BMP 6, PNG 5, JPEG 4), read back by ImageIO. */
class ImageOptionWriterTest {

    @Test
    void renderedPageIsWrittenInTheFormatOfEachCode() throws Exception {
        // The anonymous subclass gives a 40 by 30 surface, and the box covers x 10 to 30 and y 5
        // to 15.
        Surface page = new Surface(40, 30) { };
        Shape box = Shape.fromRect(new RectangleF(10, 5, 20, 10));
        box.setBrush(new SolidBrush(Color.fromArgb(255, 0, 0)));
        page.addChild(box);
        // The options are built once with the Jpeg format but only supply the pixel format; the
        // code passed to save selects the encoding.
        ImageSaveOptions options = new ImageSaveOptions(SaveFileFormat.Jpeg);
        // Indexed by code - 4: code 4 expects jpeg, 5 png and 6 bmp.
        String[] names = {"jpeg", "png", "bmp"};
        for (int code = 4; code <= 6; code++) {
            Bitmap bitmap = new Bitmap(40, 30, 96, 96, options.getPixelFormat());
            ImageCanvas canvas = new ImageCanvas(bitmap);
            new PageRenderer().render(page, canvas.getGraphics());
            canvas.dispose();
            MemoryStream stream = new MemoryStream();
            new ImageOptionWriter(options).save(stream, bitmap, code);

            ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(stream.toArray()));
            // The reader is picked from the content of the bytes, so its format name shows which
            // encoding was actually written.
            ImageReader reader = ImageIO.getImageReaders(in).next();
            assertEquals(names[code - 4], reader.getFormatName().toLowerCase());
            reader.setInput(in);
            BufferedImage image = reader.read(0);
            assertEquals(40, image.getWidth());
            assertEquals(30, image.getHeight());
            // Point (20, 10) lies inside the box. The loose bounds of red above 200 and blue below
            // 60 allow for the colour shifts of lossy JPEG.
            int inside = image.getRGB(20, 10);
            assertTrue(((inside >> 16) & 0xFF) > 200 && (inside & 0xFF) < 60, Integer.toHexString(inside));
            // Point (2, 25) lies outside the box, on the page background.
            int outside = image.getRGB(2, 25);
            // PNG keeps the transparent page; BMP and JPEG get it on white
            assertTrue(code == 5 ? outside >>> 24 == 0 : (outside & 0xFF) > 240, Integer.toHexString(outside));
        }
    }
}
