package com.aspose.tasks;

import com.aspose.tasks.private_.budget.OutRef;

class PropertyKeys5
{

    static final OutRef valueKey;

    static final OutRef rootKey;

    static final OutRef chainKey;

    static final OutRef groupKey;

    static final OutRef listKey;

    static final OutRef mapKey;

    static final OutRef nameKey;

    static OutRef optionKey;

    static OutRef indexKey;

    static final OutRef kindKey;

    static final OutRef modeKey;

    static final OutRef scopeKey;

    static final OutRef formatKey;

    static final OutRef stateKey;

    static final OutRef unitKey;

    static final OutRef pathKey;

    static final OutRef typeKey;

    static final OutRef sourceKey;

    static OutRef targetKey;

    static final OutRef idKey;

    static final OutRef labelKey;

    static final OutRef flagKey;

    static final OutRef tagKey;

    static final OutRef statusKey;

    static
    {
        valueKey = new OutRef(StringDecoder.decode(new byte[] {}));
        rootKey = IdRegistry.getInstance().getRoot().toRef();
        chainKey = IdRegistry.getInstance().getChain().getFirst().toRef();
        groupKey = new OutRef(StringDecoder.decode(new byte[] {}));
        listKey = new OutRef(StringDecoder.decode(new byte[] {}));
        mapKey = new OutRef(StringDecoder.decode(new byte[] {}));
        nameKey = new OutRef(StringDecoder.decode(new byte[] {}));
        optionKey = IdRegistry.getInstance().getChain().getFirst().toRef();
        indexKey = IdRegistry.getInstance().getIndex().toRef();
        kindKey = new OutRef(StringDecoder.decode(new byte[] {}));
        modeKey = IdRegistry.getInstance().getMode().toRef();
        scopeKey = new OutRef(StringDecoder.decode(new byte[] {}));
        formatKey = IdRegistry.getInstance().getFormat().toRef();
        stateKey = new OutRef(StringDecoder.decode(new byte[] {}));
        unitKey = new OutRef(StringDecoder.decode(new byte[] {}));
        pathKey = new OutRef(StringDecoder.decode(new byte[] {}));
        typeKey = new OutRef(StringDecoder.decode(new byte[] {}));
        sourceKey = new OutRef(StringDecoder.decode(new byte[] {}));
        targetKey = IdRegistry.getInstance().getTarget().getFirst().toRef();
        idKey = new OutRef(StringDecoder.decode(new byte[] {}));
        labelKey = new OutRef(StringDecoder.decode(new byte[] {}));
        flagKey = new OutRef(StringDecoder.decode(new byte[] {}));
        tagKey = new OutRef(StringDecoder.decode(new byte[] {}));
        statusKey = IdRegistry.getInstance().getStatus().toRef();
    }
}
