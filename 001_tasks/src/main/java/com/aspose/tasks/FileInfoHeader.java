/*
 * Named entity for file information whose label, alias, name and kind are fixed strings. describe
 * renders it as text: the base writeEmpty output, a header formatted from the two tag constants,
 * then tagged entries for kind, comment, version and name5 in that order, and finally a closing
 * string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

class FileInfoHeader extends com.aspose.tasks.AbstractNamedEntity {
    private static final String TAG_NAME = StringDecoder.decode(new byte[]{});
    private static final String TAG_VALUE = StringDecoder.decode(new byte[]{});
    private String name5;
    private String version;
    private String comment;

    /**
     * Within this class, only version has a setter; the identity fields come only from these fixed
     * strings.
     */
    public FileInfoHeader() {
        setLabel(StringDecoder.decode(new byte[]{}));
        setAlias(StringDecoder.decode(new byte[]{}));
        setName(StringDecoder.decode(new byte[]{}));
    }

    public final String getKind() {
        return StringDecoder.decode(new byte[]{});
    }

    public final String getName5() {
        return name5;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String value) {
        version = value;
    }

    public final String getComment() {
        return comment;
    }

    @Override
    public String describe() {
        TextBuilder sb = new TextBuilder();
        writeEmpty(sb);
        sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{
                        TAG_NAME, TAG_VALUE}
        ));
        writeTagged(sb, StringDecoder.decode(new byte[]{}), getKind());
        writeTagged(sb, StringDecoder.decode(new byte[]{}), getComment());
        writeTagged(sb, StringDecoder.decode(new byte[]{}), getVersion());
        writeTagged(sb, StringDecoder.decode(new byte[]{}), getName5());
        sb.append(StringDecoder.decode(new byte[]{}));
        return sb.toString();
    }
}
