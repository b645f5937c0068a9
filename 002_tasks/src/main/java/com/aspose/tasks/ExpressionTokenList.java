package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;
import com.aspose.tasks.private_.system.CloseableIterator;

import java.util.Iterator;

class ExpressionTokenList {
    private Collection2<Function> tokens;

    ExpressionTokenList() {
        setTokens(new ItemList<Function>());
    }

    public final Collection2<Function> getTokens() {
        return tokens;
    }

    private void setTokens(Collection2<Function> value) {
        tokens = value;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();

        Iterator<Function> iterator = this.getTokens().iterator();
        try {
            while (iterator.hasNext()) {
                Function token = iterator.next();
                IndexedFunction indexedFunction = TypeUtil.safeCast(token, IndexedFunction.class);
                if (indexedFunction != null) {
                    text.append(indexedFunction.describe());
                } else {
                    NamedFunction function = TypeUtil.safeCast(token, NamedFunction.class);
                    if (function != null) {
                        text.append(function.formatSignature());
                    } else {
                        text.append(token);
                    }
                }
            }
        } finally {
            if (TypeUtil.safeCast(iterator, CloseableIterator.class) != null)((CloseableIterator) iterator).dispose();
        }
        return text.toString();
    }
}
