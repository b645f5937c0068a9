/*
 * Wraps a stream through its base class and reads text from the base stream once, at construction,
 * with StreamTextReader; getText returns that stored string.
 */
package com.aspose.tasks;

final class TextBackedFunction extends CountingStreamWrapper implements com.aspose.tasks.private_.common.TextProvider {
    private final String text;

    public TextBackedFunction(com.aspose.tasks.private_.io.InputStream2 baseStream) {
        super(baseStream);
        this.text = StreamTextReader.readText(baseStream);
    }

    @Override
    public final String getText() {
        return this.text;
    }
}
