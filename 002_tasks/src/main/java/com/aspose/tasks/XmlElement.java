package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.encoding.TextBuilder;

import java.util.Iterator;

class XmlElement extends LabelledElement {

    private static final String PREFIX = dbs.a(new byte[]{});
    private String name;
    private List<NamedElement> children;

    public final String getName() {
        return this.name;
    }

    @Override
    public String render() {
        TextBuilder builder0 = new TextBuilder();
        appendHeader(builder0);
        builder0.appendLine(StringHelper.format(dbs.a(new byte[]{}), new Object[] {PREFIX, getName()}));
        builder0.appendLine(dbs.a(new byte[]{}));
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                builder0.append(((NamedElement) iterator.next()).render());
            }
        } finally {
            if (BitOps.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        builder0.appendLine(dbs.a(new byte[]{}));
        builder0.appendLine(dbs.a(new byte[]{}));
        return builder0.toString();
    }
}
