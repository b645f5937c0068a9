/*
 * CachedBuilder with nothing added; each subclass supplies create().
 */
package com.aspose.tasks.private_.table;

import com.aspose.tasks.private_.data.WritableData;

public abstract class SimpleBuilder extends CachedBuilder {

   protected SimpleBuilder(TableEntry entry, WritableData source) {
      super(entry, source);
   }
}
