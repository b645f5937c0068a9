/*
 * Saves a project's rendered pages as SVG. writeContent chooses a page-saving callback. writePages
 * then asks the callback for a stream for each page, exports that page to an SVG string and writes
 * it as UTF-8 from the start of the stream. Finally it adds the total byte count to the project's
 * timephased settings and calls onFinish.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.svg.SvgExporter;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class SvgPageWriter extends DocumentSaver {

    private final SvgOptions svgOptions;

    public SvgPageWriter(SvgOptions options) {
        super(options);
        svgOptions = options;
    }

    private byte[] toUtf8Bytes(String str) {
        return Encoding.getUTF8().getBytes(str);
    }

    /**
     * Seeks to 0 first, so the page bytes overwrite the stream from its beginning rather than
     * appending.
     */
    private void writeBytes(InputStream2 stream, byte[] bytes) {
        stream.seek(0L, 0);
        stream.write(bytes, 0, bytes.length);
    }


    @Override
    protected void writeContent(Project project, InputStream2 stream) {

        // When this is null, the branch below sends every page to the given stream.
        FileStream streamProjectWriter = TypeUtil.as(stream, FileStream.class);

        IndexedList pages = getDocument().getPages();

        stream.seek(0L, 0);

        IPageSavingCallback stc = svgOptions.getPageSavingCallback();

        // A callback set in the options takes priority. Otherwise, a single page or a non-file
        // stream uses a PageSavingHandler on the given stream. Several pages on a file stream get
        // a DefaultFileStreamPageSavingCallback built from the stream's path, or from the
        // project's NAME value when the path is null.
        if (stc == null) {
            if (pages.size() == 1 || streamProjectWriter == null) {
                stc = new PageSavingHandler(stream);
            } else {
                String name = streamProjectWriter.getPath();

                if (name == null) {
                    name = project.get(Prj.NAME.Clone());
                }

                DefaultFileStreamPageSavingCallback callback =
                        new DefaultFileStreamPageSavingCallback(
                                name,
                                svgOptions,
                                streamProjectWriter,
                                1,
                                StringDecoder.decode(new byte[] {73}));

                stc = callback;
            }
        }

        writePages(project, pages, stc);

    }

    private void writePages(Project project, IndexedList<TextElement> pages, IPageSavingCallback stc) {
        long cumulativeSize = 0L;

        // Page numbers given to the callback are 1-based, while the page list is read at i - 1.
        for (int i = 1; i <= pages.size(); i++) {

            PageSavingArgs prms = new PageSavingArgs(i);
            stc.pageSaving(prms);
            // If the callback leaves the stream null, that page is skipped and adds nothing to the
            // byte total.
            if (prms.getStream() != null) {

                TextElement elem = pages.get(i - 1);

                TextElement[] elemArr = { elem };
                byte[] svgRawData = toUtf8Bytes(SvgExporter.toSvgString(elemArr, false, new RectangleF()));
                elem = elemArr[0];
                writeBytes(prms.getStream(), svgRawData);
                cumulativeSize += svgRawData.length;
                // Only streams not marked keep-open are closed here.
                if (!prms.getKeepStreamOpen()) {
                    prms.getStream().close();
                }
            }
        }

        // Runs after all pages and adds the summed byte length of those written. For example,
        // pages of 1200 and 800 bytes add 2000.
        ChecksumCounter timePhasedSettings = project.getTimephasedSettings();
        timePhasedSettings.addBytes(cumulativeSize);

        stc.onFinish();
    }
}
