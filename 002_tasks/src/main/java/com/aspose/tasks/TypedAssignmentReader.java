/*
 * Reads resource assignment data through a mapping of type T, which the constructor creates
 * reflectively. When the project's BasicAssignmentDataWriter is available, it also writes fields
 * into that mapping. readBaseline turns numbered mapping slots into meta lookups and builds
 * baseline 0 only from a usable start date and a non-zero duration. readGuid sets the assignment's
 * GUID from the first 16 bytes of a buffer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;

/**
 * Assignment reader whose mapping is a new instance of T, so T must be creatable through
 * TypeUtil.newInstance.
 */
class TypedAssignmentReader<T extends AttributeOffsetMap> extends AssignmentReader {
        private Class<T> typeParameterClass;

        private T mapping;

        final T getMapping() {
            return this.mapping;
        }

        final void setMapping(T value) {
            this.mapping = value;
        }

        public TypedAssignmentReader(Class<T> typeParameterClass, Project p) {
            super(p);

            this.typeParameterClass = typeParameterClass;

            // The mapping must exist before the next step, because the data writer fills this same
            // instance.
            setMapping(TypeUtil.newInstance(typeParameterClass));

            BasicAssignmentDataWriter basicAssignmentDataWriter
                    = TypeUtil.as(getProject().getAssignmentDataWriter(), BasicAssignmentDataWriter.class);
            // If no such writer exists or it is not available, the mapping keeps the state
            // newInstance gave it.
            if (basicAssignmentDataWriter != null && basicAssignmentDataWriter.isAvailable())
                basicAssignmentDataWriter.writeFields(getMapping(), null);
        }

        @Override
        protected ExtendedAttributeWriter2 buildDefaultMap() {
            return new ExtendedAttributeAssigner2(getProject());
        }

        @Override
        protected boolean readBaseline(ResourceAssignment task, ByteSlice fixedData, IndexedItems<ByteSlice> meta) {
            // Without meta there is nothing to read, so no baseline is added.
            if (meta == null)
                return false;

            // These defaults make the check below fail whenever the raw start or duration is
            // missing.
            DateTimeValue startDateVal = DateTimeValue.MIN_VALUE.copy();
            ValueAccumulator durationVal = ValueAccumulator.ZERO.copy();

            ByteSlice startDateRaw = meta.valueAt(getMapping().getCount(64));
            ByteSlice durationRaw = meta.valueAt(getMapping().getCount(72));
            // Both values must be present. If only one of them is present, both keep their
            // defaults and no baseline is made.
            if (startDateRaw != null && durationRaw != null) {
                startDateVal = BinaryConverter.readDateFromBytes(startDateRaw.toArray(), 0);
                durationVal = BinaryConverter.readDuration(durationRaw, 0);
            }

            boolean hasStartDate = startDateVal != null;
            boolean startVal = startDateVal != null && DateTimeValue.notEqual(startDateVal, DateTimeValue.MIN_VALUE);
            boolean durationNotNulNotZero = ValueAccumulator.notEqual(durationVal, ValueAccumulator.ZERO);

            // A baseline is kept only when the start is after the minimum date and the duration is
            // non-zero. For example, a stored zero duration returns false even if a start date
            // exists.
            if (hasStartDate && startVal && durationNotNulNotZero) {
                AssignmentBaseline baseline = new AssignmentBaseline();

                baseline.setBaselineNumber(0);

                baseline.setStartValue(new Optional<DateTimeValue>(startDateVal.copy()));
                baseline.setWork(getProject().toProjectDuration(durationVal.copy()).Clone());

                // single-element array receives the looked-up value
                ByteSlice[] metaBytes = {null};
                // The array is reused for each lookup. Its element is read only when readInto
                // returns true, so an entry from an earlier lookup is never used.
                if (meta.readInto(getMapping().getCount(65), metaBytes))
                    baseline.setFinishValue(new Optional<DateTimeValue>(BinaryConverter.readDateFromBytes(metaBytes[0].toArray(), 0).copy()));

                if (meta.readInto(getMapping().getCount(76), metaBytes))
                    baseline.setCostValue(BinaryConverter.readNumberValue(metaBytes[0], 0).copy());

                if (meta.readInto(getMapping().getCount(77), metaBytes))
                    baseline.setAmount(BinaryConverter.readDoubleFromBytes(metaBytes[0].toArray(), 0) / 100.0);

                // The baseline's finish and start blobs are emptied first, so a blob missing from
                // meta leaves nothing stale behind.
                baseline.setInterimBaselineBytes(ArrayUtils.emptyBytes());
                baseline.setBaselineBytes(ArrayUtils.emptyBytes());

                if (meta.readInto(getMapping().getCount(87), metaBytes))
                    baseline.setInterimBaselineBytes(metaBytes[0].toArray());

                if (meta.readInto(getMapping().getCount(88), metaBytes))
                    baseline.setBaselineBytes(metaBytes[0].toArray());

                // The baseline is added only after all its optional fields are set. Each call that
                // gets this far adds one more baseline numbered 0.
                task.getBaselines().addBaseline(baseline);
                return true;
            }
            return false;
        }

        protected final void readGuid(ResourceAssignment resourceAssignment, byte[] bytes) {
            // A null buffer or one shorter than 16 bytes leaves the assignment's GUID unchanged.
            if (bytes != null && bytes.length >= 16)
                resourceAssignment.setGuidHolder(new Optional<CalendarUid>(BinaryConverter.readGuidFromBytes(bytes, 0)));
        }
    }
