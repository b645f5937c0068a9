/*
 * Holds an ordered list of formula tokens and turns them back into text. toString concatenates the
 * tokens in order. Indexed functions are rendered through describe, named functions through
 * formatSignature, and any other token through its own string form.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class ExpressionTokenList {
    private Collection2<TypedValue> tokens;

    ExpressionTokenList() {
        // This is the only call to setTokens, so getTokens never returns null and starts out
        // empty.
        setTokens(new ItemList<TypedValue>());
    }

    public final Collection2<TypedValue> getTokens() {
        return tokens;
    }

    private void setTokens(Collection2<TypedValue> value) {
        tokens = value;
    }

    @Override
    public String toString() {
        TextBuilder text = new TextBuilder();

        Iterator<TypedValue> iterator = this.getTokens().iterator();
        try {
            while (iterator.hasNext()) {
                TypedValue token = iterator.next();
                // IndexedFunction is tested first, so a token that is both kinds is rendered with
                // describe.
                IndexedFunction indexedFunction = TypeUtil.as(token, IndexedFunction.class);
                if (indexedFunction != null) {
                    text.append(indexedFunction.describe());
                } else {
                    NamedFunction function = TypeUtil.as(token, NamedFunction.class);
                    if (function != null) {
                        text.append(function.formatSignature());
                    } else {
                        text.append(token);
                    }
                }
            }
        } finally {
            // The iterator is disposed even when an append throws, but only if it is a
            // ClosableIterator.
            if (TypeUtil.as(iterator, ClosableIterator.class) != null)((ClosableIterator) iterator).dispose();
        }
        return text.toString();
    }
}
