/*
 * Serializes one CalendarException as XML through an XmlElementWriter. The constructor fills four
 * lookup tables that turn integer codes for type, month, month item and month position into
 * decoded names. accept writes the common fields in a fixed order and uses a switch on the
 * exception type to pick the extra recurrence fields. It then calls two static helpers, which
 * write the nested date-range and working-time elements only when that data is present.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Lookup tables are built once per writer instance, and accept only reads them, so one instance
 * can serialize many exceptions.
 */
class CalendarExceptionWriter implements ItemConsumer<CalendarException> {
	/**
	 * Has keys -1 through 9; accept looks it up with getMonthItem() for types 2 and 4.
	 */
	private final Dictionary<Integer, String> monthItemNames;

	/**
	 * Has keys -1 through 4; accept looks it up with getMonthPosition() for types 2 and 4.
	 */
	private final Dictionary<Integer, String> monthPositionNames;

	/**
	 * Has keys -1 through 11, the twelve non-negative keys plus -1; accept looks it up with
	 * getMonth() for types 1 and 2.
	 */
	private final Dictionary<Integer, String> monthNames;

	/**
	 * Has keys 0 through 8, one per exception type code passed to get_Item in accept.
	 */
	private final Dictionary<Integer, String> typeNames;

	public CalendarExceptionWriter() {
		this.typeNames = new Dictionary<Integer, String>();
		this.typeNames.addItem(0, StringDecoder.decode(new byte[] {

		}));
		this.typeNames.addItem(1, StringDecoder.decode(new byte[] {

		}));
		this.typeNames.addItem(2, StringDecoder.decode(new byte[] {

		}));
		this.typeNames.addItem(3, StringDecoder.decode(new byte[] {

		}));
		this.typeNames.addItem(4, StringDecoder.decode(new byte[] {

		}));
		this.typeNames.addItem(5, StringDecoder.decode(new byte[] {

		}));
		this.typeNames.addItem(6, StringDecoder.decode(new byte[] {

		}));
		this.typeNames.addItem(7, StringDecoder.decode(new byte[] {

		}));
		this.typeNames.addItem(8, StringDecoder.decode(new byte[] {

		}));
		this.monthItemNames = new Dictionary<Integer, String>();
		// Key -1 is given its own entry so that a lookup with -1 finds StringUtil.EMPTY; the same
		// holds for the month position and month tables below.
		this.monthItemNames.addItem(-1, StringUtil.EMPTY);
		this.monthItemNames.addItem(0, StringDecoder.decode(new byte[] {

		}));
		this.monthItemNames.addItem(1, StringDecoder.decode(new byte[] {

		}));
		this.monthItemNames.addItem(2, StringDecoder.decode(new byte[] {

		}));
		this.monthItemNames.addItem(3, StringDecoder.decode(new byte[] {

		}));
		this.monthItemNames.addItem(4, StringDecoder.decode(new byte[] {

		}));
		this.monthItemNames.addItem(5, StringDecoder.decode(new byte[] {

		}));
		this.monthItemNames.addItem(6, StringDecoder.decode(new byte[] {

		}));
		this.monthItemNames.addItem(7, StringDecoder.decode(new byte[] {

		}));
		this.monthItemNames.addItem(8, StringDecoder.decode(new byte[] {

		}));
		this.monthItemNames.addItem(9, StringDecoder.decode(new byte[] {

		}));
		this.monthPositionNames = new Dictionary<Integer, String>();
		this.monthPositionNames.addItem(-1, StringUtil.EMPTY);
		this.monthPositionNames.addItem(0, StringDecoder.decode(new byte[] {

		}));
		this.monthPositionNames.addItem(1, StringDecoder.decode(new byte[] {

		}));
		this.monthPositionNames.addItem(2, StringDecoder.decode(new byte[] {

		}));
		this.monthPositionNames.addItem(3, StringDecoder.decode(new byte[] {

		}));
		this.monthPositionNames.addItem(4, StringDecoder.decode(new byte[] {

		}));
		this.monthNames = new Dictionary<Integer, String>();
		this.monthNames.addItem(-1, StringUtil.EMPTY);
		this.monthNames.addItem(0, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(1, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(2, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(3, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(4, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(5, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(6, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(7, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(8, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(9, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(10, StringDecoder.decode(new byte[] {

		}));
		this.monthNames.addItem(11, StringDecoder.decode(new byte[] {

		}));
	}

	/**
	 * Writes in a fixed order: the entered-by-occurrences flag, the date range, occurrences, name,
	 * type name, the type-specific fields, the working flag and the working times.
	 */
	@Override
	public final void accept(final CalendarException obj, final XmlElementWriter writer) {
		final CalendarException exception = obj;
		writer.writeBoolean(StringDecoder.decode(new byte[] {

		}), exception.getEnteredByOccurrences());
		// Writes nothing when either end of the range is DateTimeValue.MIN_VALUE.
		CalendarExceptionWriter.writeDateRange(writer, exception);
		writer.writeInt(StringDecoder.decode(new byte[] {

		}), exception.getOccurrences());
		writer.writeOptionalString(StringDecoder.decode(new byte[] {

		}), exception.getName());
		writer.writeOptionalString(StringDecoder.decode(new byte[] {

		}), this.typeNames.get_Item(exception.getType()));
		// Picks extra fields by type; for example, type 0 with period 1 and month day 0 adds
		// nothing, while type 0 with period 3 and month day 15 writes both values.
		switch (exception.getType()) {
			case 0:
				// Type 0 writes the period only above 1 and the month day only above 0, which are
				// stricter tests than the default branch uses.
				if (exception.getPeriod() > 1) {
					writer.writeInt(StringDecoder.decode(new byte[] {

					}), exception.getPeriod());
				}

				if (exception.getMonthDay() > 0) {
					writer.writeInt(StringDecoder.decode(new byte[] {

					}), exception.getMonthDay());
				}

				break;
			// Type 1 writes period, month name and month day with no condition on their values.
			case 1:
				writer.writeInt(StringDecoder.decode(new byte[] {

				}), exception.getPeriod());
				writer.writeOptionalString(StringDecoder.decode(new byte[] {

				}), this.monthNames.get_Item(exception.getMonth()));
				writer.writeInt(StringDecoder.decode(new byte[] {

				}), exception.getMonthDay());
				break;
			// Type 2 writes no period, only the month, month item and month position names.
			case 2:
				writer.writeOptionalString(StringDecoder.decode(new byte[] {

				}), this.monthNames.get_Item(exception.getMonth()));
				writer.writeOptionalString(StringDecoder.decode(new byte[] {

				}), this.monthItemNames.get_Item(exception.getMonthItem()));
				writer.writeOptionalString(StringDecoder.decode(new byte[] {

				}), this.monthPositionNames.get_Item(exception.getMonthPosition()));
				break;
			case 3:
				writer.writeInt(StringDecoder.decode(new byte[] {

				}), exception.getPeriod());
				writer.writeInt(StringDecoder.decode(new byte[] {

				}), exception.getMonthDay());
				break;
			case 4:
				writer.writeInt(StringDecoder.decode(new byte[] {

				}), exception.getPeriod());
				writer.writeOptionalString(StringDecoder.decode(new byte[] {

				}), this.monthItemNames.get_Item(exception.getMonthItem()));
				writer.writeOptionalString(StringDecoder.decode(new byte[] {

				}), this.monthPositionNames.get_Item(exception.getMonthPosition()));
				break;
			// Type 5 writes the days-of-week text only when the collection is non-null and holds
			// at least one item.
			case 5:
				writer.writeInt(StringDecoder.decode(new byte[] {

				}), exception.getPeriod());
				if ((exception.getDaysOfWeek() != null) && ((exception.getDaysOfWeek().size() > 0))) {
					writer.writeOptionalString(StringDecoder.decode(new byte[] {

					}), exception.getDaysOfWeek().toText());
				}

				break;
			case 6:
				writer.writeInt(StringDecoder.decode(new byte[] {

				}), exception.getPeriod());
				break;
			// Covers every other type, including 7 and 8; here a month day of 0 is written, while
			// type 0 would skip it.
			default:
				if (exception.getPeriod() > 0) {
					writer.writeInt(StringDecoder.decode(new byte[] {

					}), exception.getPeriod());
				}

				if (exception.getMonthDay() >= 0) {
					writer.writeInt(StringDecoder.decode(new byte[] {

					}), exception.getMonthDay());
				}

				break;
		}
		writer.writeBoolean(StringDecoder.decode(new byte[] {

		}), exception.getDayWorking());
		// Working times follow the working flag, so they come last in the output.
		CalendarExceptionWriter.writeWorkingTimes(writer, exception);
	}

	/**
	 * Both range ends must differ from DateTimeValue.MIN_VALUE; if only one end is set, no range
	 * element is written at all.
	 */
	private static void writeDateRange(final XmlElementWriter writer, final CalendarException exception) {
		if ((DateTimeValue.notEqual(exception.getStartRange(), DateTimeValue.MIN_VALUE))
				&& (DateTimeValue.notEqual(exception.getEndRange(), DateTimeValue.MIN_VALUE))) {
			writer.startElement(StringDecoder.decode(new byte[] {

			}));
			// The start uses getDate() of the range start as it is, while the end adds 23 hours
			// and 59 minutes to getDate() of the range end.
			writer.writeTime(StringDecoder.decode(new byte[] {

			}), exception.getStartRange().getDate().copy());
			// the range ends at the last minute of the end day
			writer.writeTime(StringDecoder.decode(new byte[] {

			}), exception.getEndRange().getDate().addHours(23.0).addMinutes(59.0).copy());
			writer.endElement();
		}
	}

	/**
	 * Writes a container element only for a non-null, non-empty list, and one child element per
	 * WorkingTime holding its start and end as formatted values.
	 */
	private static void writeWorkingTimes(final XmlElementWriter writer, final CalendarException exception) {
		if ((exception.getWorkingTimes() != null) && ((exception.getWorkingTimes().size() > 0))) {
			writer.startElement(StringDecoder.decode(new byte[] {

			}));
			final Iterator<WorkingTime> timeIterator = exception.getWorkingTimes().iterator();
			try {
				while (timeIterator.hasNext()) {
					final WorkingTime time = timeIterator.next();
					writer.startElement(StringDecoder.decode(new byte[] {

					}));
					writer.writeFormattedValue(StringDecoder.decode(new byte[] {

					}), time.getStart().copy(), StringDecoder.decode(new byte[] {

					}));
					writer.writeFormattedValue(StringDecoder.decode(new byte[] {

					}), time.getEnd().copy(), StringDecoder.decode(new byte[] {

					}));
					writer.endElement();
				}
			} finally {
				// Disposes a closable iterator even when a write throws, so iteration resources
				// are released on failure too.
				if (TypeUtil.isInstance(timeIterator, ClosableIterator.class)) {
					((ClosableIterator) timeIterator).dispose();
				}
			}
			// Closes the container after all children; each startElement here is paired with an
			// endElement, which keeps the writer's nesting balanced.
			writer.endElement();
		}
	}
}
