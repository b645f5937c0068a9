/*
 * Holds a project's named-entity data together with a string lookup table, a baseline table
 * writer, notes, a row collection and a list of titled section keys. The constructor fills these
 * in a fixed order and then builds the sections, each titled by nextTitle from the current section
 * count. reset rebuilds the lookup table by walking every page of the rows, renumbering entries
 * and cells and storing text cells in the new table. describe renders the titles, notes and rows
 * as text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectModel extends AbstractNamedEntity {
   private static final String titleText = StringDecoder.decode(new byte[] {});
   private static final String subtitleText = StringDecoder.decode(new byte[] {});
   private ProjectTableWriter baseline;
   private final ItemList<LookupKey> items = new ItemList<>();
   private StringIndexTable lookup;
   private final LabeledMarkupElement footer = null;
   private final ItemList<ColorTheme> notes;
   private final EntryCollection rows;

   /**
    * The baseline writer must be set before buildSections runs, because addBaselineSection adds a
    * section only when getBaseline() is non-null. Notes start with one ColorTheme.
    */
   public ProjectModel() {
      this.lookup = new StringIndexTable();
      this.notes = new ItemList<>();
      this.setBaseline(new ProjectTableWriter());
      this.setLabel(StringDecoder.decode(new byte[] {}));
      this.setAlias(StringDecoder.decode(new byte[] {}));
      this.setName(StringDecoder.decode(new byte[] {}));
      // The row collection is given this model as its owner.
      this.rows = new EntryCollection(this);
      this.getNotes().addItem(new ColorTheme());
      this.buildSections();
   }

   /**
    * Adds the primary, footer and baseline sections in that order, and that order fixes which
    * section gets which title number.
    */
   private void buildSections() {
      this.addPrimarySection();
      this.addFooterSection();
      this.addBaselineSection();
   }

   private void addPrimarySection() {
      // The title is computed before addItem, so the first call sees size 0 and formats 1.
      LookupKey key = new LookupKey(this.lookup, this.nextTitle());
      this.items.addItem(key);
   }

   /**
    * Adds a section only when a baseline writer is present.
    */
   private void addBaselineSection() {
      if (this.getBaseline() != null) {
         LookupKey key = new LookupKey(this.getBaseline(), this.nextTitle());
         this.items.addItem(key);
      }
   }

   private void addFooterSection() {
      if (this.footer != null) {
         LookupKey key = new LookupKey(this.footer, this.nextTitle());
         this.items.addItem(key);
      }
   }

   // Numbers rows and cells from 1; cells of type 5 get their text stored in the lookup table.
   private void applyAssignments(ResourcePage page) {
      // Row numbers restart at 1 for each page because the counter is local to this call.
      int rowIndex = 0;
      Iterator entries = page.getEntries().iterator();
      try {
         while (entries.hasNext()) {
            TextSummary summary = (TextSummary) entries.next();
            rowIndex++;
            summary.setCount(rowIndex);
            int cellIndex = 0;
            Iterator cells = summary.getItems().iterator();
            try {
               while (cells.hasNext()) {
                  FieldFormulaValue cell = (FieldFormulaValue) cells.next();
                  // Only cells of type 5 get a lookup index, but every cell advances cellIndex, so
                  // formula positions count all cells.
                  if (cell.getType() == 5) {
                     cell.setIndex(this.lookup.getOrAdd(cell.getStringValue()));
                  }

                  cellIndex++;
                  cell.setLookupFormula(rowIndex, cellIndex);
               }
            } finally {
               // Each iterator is disposed in a finally block, even when processing throws, but
               // only if it is a ClosableIterator.
               if (TypeUtil.isInstance(cells, ClosableIterator.class)) {
                  ((ClosableIterator) cells).dispose();
               }
            }
         }
      } finally {
         if (TypeUtil.isInstance(entries, ClosableIterator.class)) {
            ((ClosableIterator) entries).dispose();
         }
      }

   }

   /**
    * Replaces the lookup table before walking the pages, so every stored string gets its index
    * from the fresh table rather than being appended to the old one.
    */
   public final void reset() {
      this.lookup = new StringIndexTable();
      Iterator pages = this.rows.iterator();
      try {
         while (pages.hasNext()) {
            ResourcePage page = (ResourcePage) pages.next();
            this.applyAssignments(page);
         }
      } finally {
         if (TypeUtil.isInstance(pages, ClosableIterator.class)) {
            ((ClosableIterator) pages).dispose();
         }
      }

   }

   /**
    * Formats the title for the next section from the item count plus one; for example, it gives 2
    * once one section exists.
    */
   final String nextTitle() {
      return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{this.items.size() + 1});
   }

   final ItemList<LookupKey> getItems() {
      return this.items;
   }

   final StringIndexTable getLookup() {
      return this.lookup;
   }

   public final ProjectTableWriter getBaseline() {
      return this.baseline;
   }

   public final void setBaseline(ProjectTableWriter baseline) {
      this.baseline = baseline;
   }

   public final LabeledMarkupElement getFooter() {
      return this.footer;
   }

   public final ItemList<ColorTheme> getNotes() {
      return this.notes;
   }

   public final EntryCollection getRows() {
      return this.rows;
   }

   @Override
   public String describe() {
      TextBuilder builder = new TextBuilder();
      this.writeEmpty(builder);
      builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[]{titleText, subtitleText}));
      builder.append(ColorTheme.join(this.getNotes()));
      builder.append(ResourcePage.toDescriptions(this.rows));
      builder.append(StringDecoder.decode(new byte[] {}));
      return builder.toString();
   }
}
