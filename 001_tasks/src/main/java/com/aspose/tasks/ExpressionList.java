/*
 * Holds an ordered list of formula tokens and turns it back into formula text. The constructor
 * creates the token list empty, and getTokens hands out that same list so callers fill it in
 * place. toString walks the list once and asks each token for its own text form.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ExpressionList {
    /**
     * Set only by the constructor through the private setter and never replaced, so every caller
     * of getTokens shares this one list.
     */
    private Collection2<TypedValue> tokens;

    ExpressionList() {
        setTokens(new ItemList<>());
    }

    public final Collection2<TypedValue> getTokens() {
        return this.tokens;
    }

    private void setTokens(Collection2<TypedValue> tokens) {
        this.tokens = tokens;
    }

    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        Iterator<TypedValue> iterator = this.getTokens().iterator();

        try {
            while(iterator.hasNext()) {
                TypedValue token = iterator.next();
                // Field references and function tokens render through their own formula methods;
                // any other token is appended as it is.
                FieldReference formatter = TypeUtil.as(token, FieldReference.class);
                if (formatter != null) {
                    builder.append(formatter.formatReference());
                } else {
                    FunctionToken function = TypeUtil.as(token, FunctionToken.class);
                    if (function != null) {
                        builder.append(function.toFormulaString());
                    } else {
                        builder.append(token);
                    }
                }
            }
        } finally {
            // The iterator is disposed when it is closable, even if formatting a token throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }

        }

        return builder.toString();
    }
}
