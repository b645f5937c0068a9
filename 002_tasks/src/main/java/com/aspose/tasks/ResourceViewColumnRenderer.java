/*
 * Supplies cell text to ColumnSizer for resource views by asking the ResourceViewColumn for the
 * resource's text.
 */
package com.aspose.tasks;

final class ResourceViewColumnRenderer extends ColumnSizer {
   public ResourceViewColumnRenderer(StyleResolver fontProvider, TextStyle style) {
      super(fontProvider, style);
   }

   @Override
   protected String cellText(ViewColumn column, Resource resource) {
      return ((ResourceViewColumn)column).getColumnText(resource);
   }
}
