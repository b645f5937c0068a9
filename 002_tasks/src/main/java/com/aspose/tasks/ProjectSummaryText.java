/*
 * A labelled element that holds first name, last name and title strings and renders them, along
 * with the class name, into a description.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

class ProjectSummaryText extends LabelledElement {
    private static final String PREFIX = StringDecoder.decode(new byte[]{});
    private static final String SUFFIX = StringDecoder.decode(new byte[]{});
    private String firstName;
    private String lastName;
    private String title;

    /**
     * Value, tooltip and label are set from decoded constants.
     */
    public ProjectSummaryText() {
        this.setValue(StringDecoder.decode(new byte[]{}));
        this.setTooltip(StringDecoder.decode(new byte[]{}));
        this.setLabel(StringDecoder.decode(new byte[]{}));
    }

    public final String getClassName() {
        return StringDecoder.decode(new byte[]{});
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String getDescription() {
        // Builds the text in a fixed order: an empty line, a header formatted from PREFIX and
        // SUFFIX, pairs for class name, title, last name and first name, then a closing piece. A
        // field that was never assigned is passed to writeNamedPair as null.
        TextBuilder builder = new TextBuilder();
        writeEmptyLine(builder);
        builder.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{PREFIX, SUFFIX}));
        writeNamedPair(builder, StringDecoder.decode(new byte[]{}), this.getClassName());
        writeNamedPair(builder, StringDecoder.decode(new byte[]{}), this.getTitle());
        writeNamedPair(builder, StringDecoder.decode(new byte[]{}), this.getLastName());
        writeNamedPair(builder, StringDecoder.decode(new byte[]{}), this.getFirstName());
        builder.append(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
