/*
 * Fills the supplied MutableIdName from one XML record, reading an integer id column and a string
 * name column, and returns that same instance instead of creating a new one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

class ItemDataReader extends ObjectReader<MutableIdName> {

    ItemDataReader(Project p, ExpressionBuilder handle) {
        super(MutableIdName.class, p, handle, 32768L);
    }

    @Override
    public MutableIdName readItem(XmlElement record, MutableIdName val) {
        val.setId(readInt(record,
                StringDecoder.decode(new byte[] {
                })));
        val.setName(readString(record,
                StringDecoder.decode(new byte[] {
                })));
        return val;
    }
}
