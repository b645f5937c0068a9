/*
 * Holds display settings for one formatted item (a colour, caption, position, hidden flag,
 * description and maximum length) and renders them as text through describe. The colour passes
 * through copy() on both get and set. Position can be set only from within the package. Caption
 * has no setter, so within this class it stays at its initial null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Color;

class FormatDescriptor extends TextWriter {
    private Color settings = new Color();
    private String caption;
    private int position;
    private boolean hidden;
    private String description;
    private int maxLength;

    /**
     * Starts with the default colour and a maximum length of 11.
     */
    public FormatDescriptor() {
        this.setSettings(Color.getDefault().copy());
        this.setMaxLength(11);
        this.setDescription(StringDecoder.decode(new byte[]{}));
    }

    public final Color getSettings() {
        return this.settings.copy();
    }

    public final void setSettings(Color settings) {
        this.settings = settings.copy();
    }

    public final String getCaption() {
        return this.caption;
    }

    public final int getPosition() {
        return this.position;
    }

    final void setPosition(int position) {
        this.position = position;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final int getMaxLength() {
        return this.maxLength;
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String describe() {
        // Builds the text in a fixed order: an opening piece, a piece added only when hidden, then
        // the maximum length, the colour as text and the description. The caption follows only
        // when it is non-null, then a closing piece.
        TextBuilder builder = new TextBuilder();
        builder.append(StringDecoder.decode(new byte[]{}));
        if (this.isHidden()) {
            builder.append(StringDecoder.decode(new byte[]{}));
        }

        builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(this.getMaxLength())}));
        builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{colorToText(this.getSettings().copy())}));
        builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getDescription()}));
        if (this.getCaption() != null) {
            builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getCaption()}));
        }

        builder.append(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
