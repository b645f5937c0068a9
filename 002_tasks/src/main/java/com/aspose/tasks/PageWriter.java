/*
 * Saves a document's pages as SVG text, encoded with the platform default encoding. writeContent
 * chooses between one output and several: when the target is a FileStream and the page count is
 * not one, the first page goes to that stream and each later page goes to a new file beside it;
 * otherwise only the first page is written to the given stream. Every path adds the number of
 * bytes written to the project's timephased settings through addBytes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.drawing.Surface;
import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.PathUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.svg.SvgExporter;

class PageWriter
        extends DocumentSaver {

    public PageWriter(SaveOptions sOptions) {
        super(sOptions);
    }

    /**
     * Returns the file path for a FileStream; for any other stream it returns the same decoded
     * constant that writeMultiPage compares the name against.
     */
    protected String getNodeName(InputStream2 node) {
        FileStream fileNode = TypeUtil
                .as(node, FileStream.class);
        return fileNode != null
                ? fileNode.getPath()
                : StringDecoder.decode(new byte[]{});
    }

    private byte[] encodeText(String text) {
        return Encoding.getDefault().getBytes(text);
    }

    private void writeBytes(InputStream2 stream, byte[] bytes) {
        // Writing always starts at offset 0, so each page's bytes begin at the start of its
        // stream.
        stream.seek(0L, 0);
        stream.write(bytes, 0, bytes.length);
    }

    @Override
    protected void writeContent(Project project, InputStream2 stream) {

        FileStream fileNode = TypeUtil
                .as(stream, FileStream.class);
        IndexedList pages = getDocument()
                .getPages();
        stream.seek(0L, 0);

        // Multi-file output needs a file path to derive sibling names from, so a stream that is
        // not a FileStream gets only the first page even when there are several.
        if ((pages.size() != 1) && (fileNode != null)) {

            writeMultiPage(project, fileNode, pages);
        } else {
            writeSinglePage(project, stream, (Surface) pages.get(0));
        }
    }

    private void writeMultiPage(
            Project project, FileStream fileNode,
            IndexedList<TextElement> pages) {
        final String nodeName = getNodeName(fileNode);

        // The path must differ from the decoded constant; otherwise InvalidOperationException is
        // thrown before anything is written.
        if (StringDecoder.decode(new byte[]{}).equals(nodeName)) {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        }
        final String path = PathUtil.getFileNameWithoutExtension(nodeName);
        final String extension = PathUtil.getExtension(nodeName);
        String folder = PathUtil.getDirectoryName(nodeName);
        // getDirectoryName may give null for a bare file name; folder then becomes
        // StringUtil.EMPTY so combine always receives a string.
        if (folder == null) {
            folder = StringUtil.EMPTY;
        }
        long length = 0;

        Surface page = pages.get(0);

        byte[] bytes = encodeText(SvgExporter.toSvgString(new Surface[]{page},
                false, RectangleF.EMPTY.copy()));
        writeBytes(fileNode, bytes);
        length += bytes.length;

        // every further page goes to its own file next to the first one
        for (int i = 2; i <= pages.size(); i++) {

            // For example, with a target named report.svg the fourth page goes to a file in the
            // same folder named from report, the decoded separator, 4 and .svg; numbering starts
            // at 2 because page 1 went to the original stream.
            String nextPageName = PathUtil.combine(folder,
                    StringUtil.concat(new String[]{path, StringDecoder.decode(new byte[]{}), IntParser.format(i),
                            extension}));

            // Each extra file is disposed in the finally block, even when exporting its page
            // throws.
            FileStream nextFileNode = new FileStream(nextPageName, 2);
            try {

                page = pages.get(i - 1);

                bytes = encodeText(SvgExporter.toSvgString(new Surface[]{page},
                        false, RectangleF.EMPTY.copy()));
                writeBytes(nextFileNode, bytes);
                length += bytes.length;
            } finally {
                nextFileNode.dispose();
            }
        }
        // length sums the bytes of all pages, so the project is credited once with the total.
        project.getTimephasedSettings().addBytes(length);
    }

    private void writeSinglePage(Project project, InputStream2 stream,
                                 Surface page) {
        byte[] bytes = encodeText(SvgExporter.toSvgString(new Surface[]{page},
                false, RectangleF.EMPTY.copy()));
        writeBytes(stream, bytes);
        project.getTimephasedSettings().addBytes(bytes.length);
    }
}
