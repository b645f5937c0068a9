/*
 * Applies rows of per-resource rate data to the resources of a project. Each visit finds the
 * resource from the integer in a column located by name at construction. It writes max units and
 * the standard rate directly onto that resource, gathers up to five rates keyed by rate-table
 * index, and adds them with one shared effective date. Every resource touched is remembered so
 * that flushRates, called after all rows, can merge equal rates in each of its tables.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.MathHelper;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ResourceRateReader implements ItemVisitor {
	private final String[] columnNames;
	private static final NameTable COLUMN_INDEX = new NameTable(
			StringDecoder.decode(new byte[] {
			}), StringDecoder.decode(new byte[] {
			}), StringDecoder.decode(new byte[] {
			}), StringDecoder.decode(new byte[] {
			}), StringDecoder.decode(new byte[] {
			}), StringDecoder.decode(new byte[] {
			}), StringDecoder.decode(new byte[] {
			}));

	private final Project project;
	private final Dictionary<Integer, Resource> resourceById;
	private final HashSet<Resource> updatedResources = new HashSet<Resource>();
	private final int dateColumn;

	public ResourceRateReader(Project project, Dictionary<Integer, Resource> resourceById, String[] columnNames) {
		this.project = project;
		this.resourceById = resourceById;
		this.columnNames = columnNames;
		// When the name is absent the index is negative, and every visit then returns at once.
		dateColumn = ArrayHelper.indexOf(this.columnNames, StringDecoder.decode(new byte[] {
		}), 1);
	}

	final void flushRates() {
		Iterator iterator = updatedResources.iterator();
		try {
			while (iterator.hasNext()) {
				Iterator rateIterator = ((Resource) iterator.next()).getRates().iterator();
				try {
					while (rateIterator.hasNext()) {
						// Only resources recorded by visit are processed, and each entry value is
						// one rate-table collection.
						ProjectFormatHelper.mergeEqualRates((RateByDateCollection) ((KeyValuePair) rateIterator.next()).getValue());
					}
				} finally {
					if (TypeUtil.isInstance(rateIterator, ClosableIterator.class)) {
						((ClosableIterator) rateIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	@Override
	public final void visit(FieldValueReader values) {
		if (dateColumn < 0) {
			return;
		}

		// A row whose key matches no resource is ignored and is not recorded for flushRates.
		Resource resource = DictionaryHelper.get(resourceById, values.getInteger(dateColumn));
		if (resource == null) {
			return;
		}

		updatedResources.add(resource);
		// rate table index -> rate read from the row
		Dictionary<Integer, CostValue> rates = new Dictionary<Integer, CostValue>(5);
		// Rates from a row with no date column take effect from the minimum date.
		DateTimeValue date = DateTimeValue.MIN_VALUE.copy();
		// Column 0 is never dispatched, and names not found in COLUMN_INDEX fall to the default
		// case and are ignored.
		for (int i = 1; i < columnNames.length; i++) {
			switch (COLUMN_INDEX.indexOf(columnNames[i])) {
				case 0:
					// The number is scaled by the project's getMinutesPerDayHours value; for
					// example, 0.5 with a value of 480 stores 240.
					resource.set(Rsc.MAX_UNITS.Clone(), Double.valueOf(values.getNumber(i) * project.getMinutesPerDayHours()));
					break;

				case 1: {
					CostValue standardRate = values.getRate(i).copy();
					resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), standardRate.copy());
					CostValue overtimeRate = resource.getCostValue(Rsc.OVERTIME_RATE).copy();
					// The overtime rate is raised to at least the new standard rate: an overtime
					// of 10 with a standard of 25 becomes 25, while an overtime of 30 stays 30.
					resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), MathHelper.max(overtimeRate, standardRate).copy());
					rates.set_Item(0, standardRate.copy());
					break;
				}

				case 2:
					values.getDate(i).copyTo(date);
					break;

				case 3:
					rates.set_Item(1, values.getRate(i).copy());
					break;

				case 4:
					rates.set_Item(2, values.getRate(i).copy());
					break;

				case 5:
					rates.set_Item(3, values.getRate(i).copy());
					break;

				case 6:
					rates.set_Item(4, values.getRate(i).copy());
					break;

				default:
					break;
			}
		}

		Iterator iterator = rates.iterator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair entry = (KeyValuePair) iterator.next();
				Rate rate = new Rate(((CostValue) entry.getValue()).copy(), date.copy());
				rate.setRateTable((Integer) entry.getKey());
				resource.getRates().addRate(rate);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
