/*
 * Ties a node of table data to its TableEntry, which holds the tag, checksum, offset and size. The
 * nested EntryBuilder does two jobs. forEntry chooses a concrete builder from the entry's tag.
 * onBuilt swaps a freshly built node's entry for a size-only entry whenever the builder was
 * pending, deferred or invalidated, because the old checksum and offset no longer describe the
 * data.
 */
package com.aspose.tasks.private_.table;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.coretables.AttributesTable;
import com.aspose.tasks.private_.coretables.DeviceTable;
import com.aspose.tasks.private_.coretables.MapTable;
import com.aspose.tasks.private_.coretables.MetricsTable;
import com.aspose.tasks.private_.coretables.NamingTable;
import com.aspose.tasks.private_.coretables.ProfileTable;
import com.aspose.tasks.private_.coretables.RecordTable;
import com.aspose.tasks.private_.coretables.StyleTable;
import com.aspose.tasks.private_.coretables.SummaryTable;
import com.aspose.tasks.private_.data.ReadableData;
import com.aspose.tasks.private_.data.WritableData;
import com.aspose.tasks.private_.extratables.LocationTable;
import com.aspose.tasks.private_.extratables.ProgramTable;
import com.aspose.tasks.private_.extratables.ShapeTable;
import com.aspose.tasks.private_.extratables.ValueTable;
import com.aspose.tasks.private_.tags.TableTags;

public class EntryNode extends Node2 {

    /**
     * Not final, because EntryBuilder.onBuilt replaces it after a rebuild.
     */
    protected TableEntry entry;

    public EntryNode(TableEntry entry, ReadableData content) {
        super(content);
        this.entry = entry;
    }

    /**
     * Position is taken from the wrapped data, not from the entry's offset.
     */
    public long getPosition() {
        return this.inner.getPosition();
    }

    public TableEntry getEntry() {
        return this.entry;
    }

    public int getTag() {
        return getEntry().getTag();
    }

    /**
     * Checksum, offset and size are printed in hex with a 0x prefix; for example, a size of 256
     * shows as "size=0x100".
     */
    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        sb.append("[");
        sb.append(TableTags.nameOf(this.entry.getTag()));
        sb.append(", cs=0x");
        sb.append(StringUtil.format("{0:x}", new Object[]{this.entry.getChecksum()}));
        sb.append(", offset=0x");
        sb.append(StringUtil.format("{0:x}", new Object[]{this.entry.getOffset()}));
        sb.append(", size=0x");
        sb.append(StringUtil.format("{0:x}", new Object[]{this.entry.getSize()}));
        sb.append("]");
        return sb.toString();
    }

    public static abstract class EntryBuilder extends Node2.Builder {

        private TableEntry entry;

        protected EntryBuilder(TableEntry entry, WritableData source) {
            super(source);
            this.entry = entry;
        }

        @Override
        public String toString() {
            return StringUtil.concat(new String[]{"Table Builder for - ", this.entry.toString()});
        }

        public TableEntry getEntry() {
            return this.entry;
        }

        @Override
        protected void onBuilt(Node2 node) {
            // A rebuilt or invalidated table gets a new entry built from its tag and the node's
            // current length, with no checksum or offset. The node must be an EntryNode, or the
            // cast throws.
            if (needsRebuild() || isInvalidated()) {
                TableEntry newEntry = new TableEntry(getEntry().getTag(), node.getSize());
                ((EntryNode)node).entry = newEntry;
            }
        }

        // Picks the builder for the entry's tag; unknown tags get the default builder.
        public static EntryBuilder forEntry(TableEntry entry, WritableData content) {
            int tag = entry.getTag();
            // Every branch returns at once, so the first tag that matches decides the builder.
            if (tag == TableTags.RECORD)
                return RecordTable.Builder.create(entry, content);
            if (tag == TableTags.MAP)
                return MapTable.Builder.create(entry, content);
            if (tag == TableTags.SUMMARY)
                return SummaryTable.Builder.create(entry, content);
            if (tag == TableTags.METRICS)
                return MetricsTable.Builder.create(entry, content);
            if (tag == TableTags.PROFILE)
                return ProfileTable.Builder.create(entry, content);
            if (tag == TableTags.NAMING)
                return NamingTable.Builder.create(entry, content);
            if (tag == TableTags.ATTRIBUTES)
                return AttributesTable.Builder.create(entry, content);
            if (tag == TableTags.STYLE)
                return StyleTable.Builder.create(entry, content);
            if (tag == TableTags.VALUE)
                return ValueTable.Builder.create(entry, content);
            if (tag == TableTags.SHAPE)
                return ShapeTable.Builder.create(entry, content);
            if (tag == TableTags.LOCATION)
                return LocationTable.Builder.create(entry, content);
            if (tag == TableTags.PROGRAM)
                return ProgramTable.Builder.create(entry, content);
            // These tags get no parsing; their bytes are kept as they are through DefaultBuilder.
            if (tag == TableTags.RAW || tag == TableTags.OPAQUE || tag == TableTags.PASSTHROUGH) {
                return DefaultBuilder.of(entry, content);
            }
            if (tag == TableTags.DEVICE)
                return DeviceTable.Builder.create(entry, content);
            // ALTERNATE_MAP reuses the MapTable builder.
            if (tag == TableTags.ALTERNATE_MAP)
                return MapTable.Builder.create(entry, content);
            // UNPARSED and DEFERRED are listed explicitly but end in the same DefaultBuilder as
            // the final fallback.
            if (tag == TableTags.UNPARSED)
                return DefaultBuilder.of(entry, content);
            if (tag == TableTags.DEFERRED) {
                return DefaultBuilder.of(entry, content);
            }
            return DefaultBuilder.of(entry, content);
        }

    }
}
