/*
 * Runs a landscape print job through PrintContext with a PrintJobHandler controller, and points
 * the default printer's output at a temporary folder through the stub.printer.dir system property.
 * The page handler draws a 40 by 40 red bitmap at the origin and asks for more pages until it has
 * run twice. Each printed page must then exist as a PNG named after the document and page number,
 * wider than tall, red at its top left and white in the middle.
 */
package com.aspose.tasks.private_.printing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.imaging.Bitmap;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A landscape print job through the default printer (the stand-in file printer): a page per page event until no more pages. */
class PrintJobHandlerTest {

    @Test
    void printsEveryPageThePageEventsDraw(@TempDir Path folder) throws Exception {
        // setProperty returns the old value, so the finally block can restore it or clear the
        // property.
        String previous = System.setProperty("stub.printer.dir", folder.toString());
        try {
            PrintContext job = new PrintContext();
            PrinterSettings settings = new PrinterSettings();
            settings.getEffectiveSettings().setLandscape(true);
            job.setPrinterSettings(settings);
            job.setDocumentName("plan");
            job.setPrintController(new PrintJobHandler());
            Bitmap red = new Bitmap(40, 40);
            java.awt.Graphics2D fill = red.toImage().createGraphics();
            fill.setColor(java.awt.Color.RED);
            fill.fillRect(0, 0, 40, 40);
            // A one-element array lets the anonymous handler keep a count, since it can only
            // capture final locals.
            final int[] pages = {0};
            job.printPage.add(new PrintPageEventHandler() {
                @Override
                public String getDelegateId() {
                    return "page";
                }

                @Override
                public void invoke(Object sender, PrintPageEventArgs e) {
                    e.getGraphics().drawImage(red, new Point(0, 0));
                    // The first call makes the count 1, and 1 < 2 asks for another page. The
                    // second makes it 2, which ends the job after two pages.
                    e.setHasMorePages(++pages[0] < 2);
                }
            });
            job.print();

            // The folder holds exactly the two page images and nothing else.
            assertEquals(2, folder.toFile().list().length);
            for (int page = 1; page <= 2; page++) {
                BufferedImage image = ImageIO.read(new File(folder.toFile(), "plan-" + page + ".png"));
                assertTrue(image.getWidth() > image.getHeight());
                // The middle lies outside the 40 by 40 square, so it keeps the white background.
                // Masking with 0xFFFFFF drops alpha from the comparison.
                assertEquals(0xFFFFFF, image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF);
                assertEquals(0xFF0000, image.getRGB(5, 5) & 0xFFFFFF);
            }
        } finally {
            if (previous == null) {
                System.clearProperty("stub.printer.dir");
            } else {
                System.setProperty("stub.printer.dir", previous);
            }
        }
    }
}
