package com.aspose.tasks;

final class DescriptiveObject implements Marker, ExportHook {
    @Override
    public String toString() {
        return StringHelper.decode(new byte[]{});
    }
}
