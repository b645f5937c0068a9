package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Assignment reader whose mapping is a new instance of T, so T must be creatable through
 * BitOps.createInstance.
 */
class TypedAssignmentReader<T extends AttributeOffsetMap> extends AssignmentReader {
        private Class<T> typeParameterClass;

        public TypedAssignmentReader(Class<T> typeParameterClass, Project p) {
            super(p);

            this.typeParameterClass = typeParameterClass;

            // The mapping is set before the data handler writes fields into it.
            setMapping(TypeUtil.newInstance(typeParameterClass));

            BasicAssignmentDataWriter basicAssignmentDataWriter
                    = TypeUtil.as(getProject().getAssignmentDataWriter(), BasicAssignmentDataWriter.class);
            if (basicAssignmentDataWriter != null && basicAssignmentDataWriter.isAvailable())
                basicAssignmentDataWriter.writeFields(getMapping(), null);
        }

        @Override
        protected AssignmentReader2 createIdentityMap() {
            return new PrimaryMaskSource();
        }

        @Override
        protected void readBaselines(ResourceAssignment task, byte[] fixedData, GenericDictionary<Integer, byte[]> meta) {
            if (meta == null)
                return;

            DateTimeValue startDateVal = DateTimeValue.MIN_VALUE.copy();
            ValueAccumulator durationVal = ValueAccumulator.ZERO.copy();

            byte[] startDateRaw = DictionaryHelper.get(meta, getMapping().getByIndex(64));
            byte[] durationRaw = DictionaryHelper.get(meta, getMapping().getByIndex(72));
            // Start and duration are read only when both are present. Otherwise they stay
            // MIN_VALUE and ZERO, and no baseline is created.
            if (startDateRaw != null && durationRaw != null) {
                startDateVal = BinaryConverter.readDateFromBytes(startDateRaw, 0);
                durationVal = BinaryConverter.readDuration(new ByteSlice(durationRaw), 0);
            }

            boolean hasStartDate = startDateVal != null;
            boolean startVal = startDateVal != null && DateTimeValue.notEqual(startDateVal, DateTimeValue.MIN_VALUE);
            boolean durationNotNulNotZero = ValueAccumulator.notEqual(durationVal, ValueAccumulator.ZERO);

            if (hasStartDate && startVal && durationNotNulNotZero) {
                AssignmentBaseline baseline = new AssignmentBaseline();

                baseline.setBaselineNumber(0);

                baseline.setStartDateTime(startDateVal.copy());
                // The duration read above becomes the baseline work.
                baseline.setWork(getProject().toProjectDuration(durationVal.copy()).Clone());

                // single-element array receives the looked-up value
                byte[][] metaBytes = {null};
                // metaBytes is reused; each successful lookup overwrites slot 0.
                if (meta.tryGetValue(getMapping().getByIndex(65), metaBytes))
                    baseline.setFinishDateTime(BinaryConverter.readTimestamp(metaBytes[0], 0).copy());

                if (meta.tryGetValue(getMapping().getByIndex(76), metaBytes))
                    baseline.setDurationValue(BinaryConverter.readDurationValue(metaBytes[0], 0).toDuration());

                if (meta.tryGetValue(getMapping().getByIndex(77), metaBytes))
                    baseline.setCostValue(BinaryConverter.readDoubleFromBytes(metaBytes[0], 0) / 100.0);

                // Old baseline 0 cache entries are dropped first, so a blob missing from meta
                // leaves nothing stale behind.
                task.getDataCacheBackup().removeItemByKey(0);
                task.getDataCache().removeItemByKey(0);

                if (meta.tryGetValue(getMapping().getByIndex(87), metaBytes))
                    task.getDataCacheBackup().addItem(0, metaBytes[0]);

                if (meta.tryGetValue(getMapping().getByIndex(88), metaBytes))
                    task.getDataCache().addItem(0, metaBytes[0]);

                task.getBaselines().addBaseline(baseline);
            }
        }

        protected final void readGuid(ResourceAssignment resourceAssignment, byte[] bytes) {
            // Arrays shorter than 16 bytes are ignored and leave the GUID unset.
            if (bytes != null && bytes.length >= 16)
                resourceAssignment.setGuidHolder(BinaryConverter.readGuidFromBytes(bytes, 0));
        }
    }
