package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;

class VbaRecordReader extends VbaRecord {
    VbaRecordReader(VbaProject vbaProject, byte[] bytes) {
        super(vbaProject, bytes);
    }

    @Override
    int readValue(int offset) {
        this.setOffset(offset);
        this.setOffset(this.getOffset() + 6);
        this.readModuleCount();
        this.checkHeader();
        ProjectHeaderParser parser = new ProjectHeaderParser(this.getData());

        while (BinaryRecordUtil.isType25(this.getData(), this.getOffset())) {
            this.setOffset(this.getOffset() + 2);
            ExtendedFieldInfo info = new ExtendedFieldInfo();
            this.setOffset(parser.parse(info, this.getOffset()));
            this.getProject().getExtendedFieldInfos().addItem(info);
        }

        return this.getOffset();
    }

    private void readModuleCount() {
        this.getProject().setModuleCount((int) ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 2));
        this.setOffset(this.getOffset() + 2);
    }

    private void checkHeader() {
        if ((ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 2) & 4294967295L) != 19L) {
            throw new InvalidOperationException();
        } else {
            this.setOffset(this.getOffset() + 2);
            if ((ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 4) & 4294967295L) != 2L) {
                throw new InvalidOperationException();
            } else {
                this.setOffset(this.getOffset() + 4);
                this.setOffset(this.getOffset() + 2);
            }
        }
    }
}
