package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ExpressionList {
    private Collection2<FieldValue> tokens;

    ExpressionList() {
        setTokens(new ItemList<>());
    }

    public final Collection2<FieldValue> getTokens() {
        return this.tokens;
    }

    private void setTokens(Collection2<FieldValue> tokens) {
        this.tokens = tokens;
    }

    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        Iterator<FieldValue> iterator = this.getTokens().iterator();

        try {
            while(iterator.hasNext()) {
                FieldValue token = iterator.next();
                IndexedFormatter formatter = TypeUtil.as(token, IndexedFormatter.class);
                if (formatter != null) {
                    builder.append(formatter.toLabel());
                } else {
                    FormulaFunction function = TypeUtil.as(token, FormulaFunction.class);
                    if (function != null) {
                        builder.append(function.formatCall());
                    } else {
                        builder.append(token);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }

        }

        return builder.toString();
    }
}
