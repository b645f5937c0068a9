package com.aspose.tasks;

class DisplayOptionsWriter extends ProjectProcessor2 {
    @Override
    protected void processProject(Project project, FieldWriter writer) {
        writer.writeField(0x3400009, 2, ByteWriter.encodeBool(project.getDisplayOptions().getShowProjectSummaryTask()));
        writer.writeField(0x3400012, 2, ByteWriter.encodeBool(project.getDisplayOptions().getUnderlineHyperlinks()));
        writer.writeField(0x3400007, 0, ByteWriter.encodeUtf16String(project.getDefaultViewName()));

        if (project.getCalcState() != null && !project.getCalcState().isEmpty() && project.getCalcState().isModified()) {
            writer.writeField(0x3400000, 0, FontTableBuilder.buildFontTable(project.getCalcState()));
        }
    }
}
