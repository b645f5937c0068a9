/*
 * Feeds an HtmlPageWriter with values read from an ExportContext and supplies the content, tail
 * and element-name hooks it overrides.
 */
package com.aspose.tasks.private_.html2;

public class HtmlSaveStrategy extends HtmlPageWriter {
    public HtmlSaveStrategy(ExportContext exportContext) {
        // The base receives the values current at construction; setting the context's CSS file
        // name or page info afterwards does not change these arguments.
        super(exportContext, exportContext.getDefaultFontName(), exportContext.getCssFileName(), exportContext.getPageInfo(), exportContext.isInlineSvg());
    }

    @Override
    protected void writeContent() {
        getStyleWriter().writeStyleAttr("html", null, null, null);
    }

    @Override
    protected void writeTail() {
        getStyleWriter().openTag(24).addAttribute(38, getStyleWriter().createSink().getWebName()).closeTag();
    }

    @Override
    protected String getElementName() {
        return null;
    }
}
