/*
 * Writes one outline code as three XML values: the field id parsed from its string form as an int,
 * the integer value id, and the value guid written as an optional string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

class OutlineCodeWriter3 implements ItemConsumer<OutlineCode> {
    @Override
    public final void accept(OutlineCode t, XmlElementWriter c) {
        OutlineCode item = t;
        c.writeInt(StringDecoder.decode(new byte[] {}), IntParser.parse(item.getFieldId()));
        c.writeInt(StringDecoder.decode(new byte[] {}), item.getValueId());
        c.writeOptionalString(StringDecoder.decode(new byte[] {}), item.getValueGuid());
    }
}
