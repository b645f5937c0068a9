/*
 * Writes a project's display settings into a BlockTable: two boolean flags as two-byte values and
 * the default view name as UTF-16 bytes. It also writes a font table built from the calc state,
 * but only when that state is present, non-empty and dirty.
 */
package com.aspose.tasks;

class DisplayOptionsWriter extends AbstractProjectProcessor {
    @Override
    protected void doProcess(Project project, BlockTable writer) {
        writer.setBlock(0x3400009, 2, ByteWriter.boolToShortBytes(project.getDisplayOptions().getShowProjectSummaryTask()));
        writer.setBlock(0x3400012, 2, ByteWriter.boolToShortBytes(project.getDisplayOptions().getUnderlineHyperlinks()));
        writer.setBlock(0x3400007, 0, ByteWriter.stringToUtf16Bytes(project.getDefaultViewName()));

        // The null check comes first, so isEmpty and isDirty are never called on a null calc
        // state.
        if (project.getCalcState() != null && !project.getCalcState().isEmpty() && project.getCalcState().isDirty()) {
            writer.setBlock(0x3400000, 0, FontTableBuilder.buildFontTable(project.getCalcState()));
        }
    }
}
