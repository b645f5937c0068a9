/*
 * Applies every converter in the owner's list to the resource in order and returns only the last
 * one's text; an empty list yields null.
 */
package com.aspose.tasks;

import java.util.Iterator;

class ChainedResourceConverter extends ResourceToColumnTextConverter {
   final ColumnConverterList<ResourceToColumnTextConverter> owner;

   ChainedResourceConverter(ColumnConverterList<ResourceToColumnTextConverter> owner) {
      this.owner = owner;
   }

   @Override
   public String invoke(Resource rsc) {
      String text = null;

      ResourceToColumnTextConverter converter;
      // The update clause invokes each converter right after the body fetches it.
      for(Iterator iterator = this.owner.converters.iterator(); iterator.hasNext(); text = converter.invoke(rsc)) {
         converter = (ResourceToColumnTextConverter)iterator.next();
      }

      return text;
   }
}
