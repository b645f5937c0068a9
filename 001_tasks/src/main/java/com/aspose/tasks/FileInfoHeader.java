package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

class FileInfoHeader extends com.aspose.tasks.AbstractNamedEntity {
    private static final String TAG_NAME = ByteArrays.decode(new byte[]{});
    private static final String TAG_VALUE = ByteArrays.decode(new byte[]{});
    private String name5;
    private String version;
    private String comment;

    public FileInfoHeader() {
        setLabel(ByteArrays.decode(new byte[]{}));
        setAlias(ByteArrays.decode(new byte[]{}));
        setName(ByteArrays.decode(new byte[]{}));
    }

    public final String getKind() {
        return ByteArrays.decode(new byte[]{});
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
    public String serialize() {
        TextBuilder sb = new TextBuilder();
        writeHeader(sb);
        sb.append(StringUtil.format(ByteArrays.decode(new byte[]{}), new Object[]{
                        TAG_NAME, TAG_VALUE}
        ));
        writeAttribute(sb, ByteArrays.decode(new byte[]{}), getKind());
        writeAttribute(sb, ByteArrays.decode(new byte[]{}), getComment());
        writeAttribute(sb, ByteArrays.decode(new byte[]{}), getVersion());
        writeAttribute(sb, ByteArrays.decode(new byte[]{}), getName5());
        sb.append(ByteArrays.decode(new byte[]{}));
        return sb.toString();
    }
}
