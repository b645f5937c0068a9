package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.util.ClosableIterator;
import com.aspose.tasks.private_.util.StringUtil;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.util.DateTimeValue;

import java.util.Iterator;

class CalendarExceptionWriter implements EntryProcessor<CalendarException> {
	private final ItemMap<Integer, String> monthItemNames;

	private final ItemMap<Integer, String> monthPositionNames;

	private final ItemMap<Integer, String> monthNames;

	private final ItemMap<Integer, String> typeNames;

	public CalendarExceptionWriter() {
		this.typeNames = new ItemMap<Integer, String>();
		this.typeNames.addItem(0, ByteArrays.decode(new byte[] {

		}));
		this.typeNames.addItem(1, ByteArrays.decode(new byte[] {

		}));
		this.typeNames.addItem(2, ByteArrays.decode(new byte[] {

		}));
		this.typeNames.addItem(3, ByteArrays.decode(new byte[] {

		}));
		this.typeNames.addItem(4, ByteArrays.decode(new byte[] {

		}));
		this.typeNames.addItem(5, ByteArrays.decode(new byte[] {

		}));
		this.typeNames.addItem(6, ByteArrays.decode(new byte[] {

		}));
		this.typeNames.addItem(7, ByteArrays.decode(new byte[] {

		}));
		this.typeNames.addItem(8, ByteArrays.decode(new byte[] {

		}));
		this.monthItemNames = new ItemMap<Integer, String>();
		this.monthItemNames.addItem(-1, StringUtil.EMPTY);
		this.monthItemNames.addItem(0, ByteArrays.decode(new byte[] {

		}));
		this.monthItemNames.addItem(1, ByteArrays.decode(new byte[] {

		}));
		this.monthItemNames.addItem(2, ByteArrays.decode(new byte[] {

		}));
		this.monthItemNames.addItem(3, ByteArrays.decode(new byte[] {

		}));
		this.monthItemNames.addItem(4, ByteArrays.decode(new byte[] {

		}));
		this.monthItemNames.addItem(5, ByteArrays.decode(new byte[] {

		}));
		this.monthItemNames.addItem(6, ByteArrays.decode(new byte[] {

		}));
		this.monthItemNames.addItem(7, ByteArrays.decode(new byte[] {

		}));
		this.monthItemNames.addItem(8, ByteArrays.decode(new byte[] {

		}));
		this.monthItemNames.addItem(9, ByteArrays.decode(new byte[] {

		}));
		this.monthPositionNames = new ItemMap<Integer, String>();
		this.monthPositionNames.addItem(-1, StringUtil.EMPTY);
		this.monthPositionNames.addItem(0, ByteArrays.decode(new byte[] {

		}));
		this.monthPositionNames.addItem(1, ByteArrays.decode(new byte[] {

		}));
		this.monthPositionNames.addItem(2, ByteArrays.decode(new byte[] {

		}));
		this.monthPositionNames.addItem(3, ByteArrays.decode(new byte[] {

		}));
		this.monthPositionNames.addItem(4, ByteArrays.decode(new byte[] {

		}));
		this.monthNames = new ItemMap<Integer, String>();
		this.monthNames.addItem(-1, StringUtil.EMPTY);
		this.monthNames.addItem(0, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(1, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(2, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(3, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(4, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(5, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(6, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(7, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(8, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(9, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(10, ByteArrays.decode(new byte[] {

		}));
		this.monthNames.addItem(11, ByteArrays.decode(new byte[] {

		}));
	}

	@Override
	public final void process(final CalendarException obj, final FieldWriter writer) {
		final CalendarException exception = obj;
		writer.writeBoolean(ByteArrays.decode(new byte[] {

		}), exception.getEnteredByOccurrences());
		CalendarExceptionWriter.writeDateRange(writer, exception);
		writer.writeInt(ByteArrays.decode(new byte[] {

		}), exception.getOccurrences());
		writer.writeStringElement(ByteArrays.decode(new byte[] {

		}), exception.getName());
		writer.writeStringElement(ByteArrays.decode(new byte[] {

		}), this.typeNames.get_Item(exception.getType()));
		switch (exception.getType()) {
			case 0:
				if (exception.getPeriod() > 1) {
					writer.writeInt(ByteArrays.decode(new byte[] {

					}), exception.getPeriod());
				}

				if (exception.getMonthDay() > 0) {
					writer.writeInt(ByteArrays.decode(new byte[] {

					}), exception.getMonthDay());
				}

				break;
			case 1:
				writer.writeInt(ByteArrays.decode(new byte[] {

				}), exception.getPeriod());
				writer.writeStringElement(ByteArrays.decode(new byte[] {

				}), this.monthNames.get_Item(exception.getMonth()));
				writer.writeInt(ByteArrays.decode(new byte[] {

				}), exception.getMonthDay());
				break;
			case 2:
				writer.writeStringElement(ByteArrays.decode(new byte[] {

				}), this.monthNames.get_Item(exception.getMonth()));
				writer.writeStringElement(ByteArrays.decode(new byte[] {

				}), this.monthItemNames.get_Item(exception.getMonthItem()));
				writer.writeStringElement(ByteArrays.decode(new byte[] {

				}), this.monthPositionNames.get_Item(exception.getMonthPosition()));
				break;
			case 3:
				writer.writeInt(ByteArrays.decode(new byte[] {

				}), exception.getPeriod());
				writer.writeInt(ByteArrays.decode(new byte[] {

				}), exception.getMonthDay());
				break;
			case 4:
				writer.writeInt(ByteArrays.decode(new byte[] {

				}), exception.getPeriod());
				writer.writeStringElement(ByteArrays.decode(new byte[] {

				}), this.monthItemNames.get_Item(exception.getMonthItem()));
				writer.writeStringElement(ByteArrays.decode(new byte[] {

				}), this.monthPositionNames.get_Item(exception.getMonthPosition()));
				break;
			case 5:
				writer.writeInt(ByteArrays.decode(new byte[] {

				}), exception.getPeriod());
				if ((exception.getDaysOfWeek() != null) && ((exception.getDaysOfWeek().size() > 0))) {
					writer.writeStringElement(ByteArrays.decode(new byte[] {

					}), exception.getDaysOfWeek().toText());
				}

				break;
			case 6:
				writer.writeInt(ByteArrays.decode(new byte[] {

				}), exception.getPeriod());
				break;
			default:
				if (exception.getPeriod() > 0) {
					writer.writeInt(ByteArrays.decode(new byte[] {

					}), exception.getPeriod());
				}

				if (exception.getMonthDay() >= 0) {
					writer.writeInt(ByteArrays.decode(new byte[] {

					}), exception.getMonthDay());
				}

				break;
		}
		writer.writeBoolean(ByteArrays.decode(new byte[] {

		}), exception.getDayWorking());
		CalendarExceptionWriter.writeWorkingTimes(writer, exception);
	}

	private static void writeDateRange(final FieldWriter writer, final CalendarException exception) {
		if ((DateTimeValue.notEquals(exception.getFromDateValue(), DateTimeValue.MIN_VALUE))
				&& (DateTimeValue.notEquals(exception.getToDateValue(), DateTimeValue.MIN_VALUE))) {
			writer.startElement(ByteArrays.decode(new byte[] {

			}));
			writer.writeDate(ByteArrays.decode(new byte[] {

			}), exception.getFromDateValue().getDate().toJavaDate());
			// the range ends at the last minute of the end day
			writer.writeDate(ByteArrays.decode(new byte[] {

			}), exception.getToDateValue().getDate().addHours(23.0).addMinutes(59.0).toJavaDate());
			writer.endElement();
		}
	}

	private static void writeWorkingTimes(final FieldWriter writer, final CalendarException exception) {
		if ((exception.getWorkingTimes() != null) && ((exception.getWorkingTimes().size() > 0))) {
			writer.startElement(ByteArrays.decode(new byte[] {

			}));
			final Iterator<WorkingTime> timeIterator = exception.getWorkingTimes().iterator();
			try {
				while (timeIterator.hasNext()) {
					final WorkingTime time = timeIterator.next();
					writer.startElement(ByteArrays.decode(new byte[] {

					}));
					writer.writeFormattedDate(ByteArrays.decode(new byte[] {

					}), time.getFromTimeValue().toJavaDate(), ByteArrays.decode(new byte[] {

					}));
					writer.writeFormattedDate(ByteArrays.decode(new byte[] {

					}), time.getToTimeValue().toJavaDate(), ByteArrays.decode(new byte[] {

					}));
					writer.endElement();
				}
			} finally {
				if (TypeUtil.isInstanceOf(timeIterator, ClosableIterator.class)) {
					((ClosableIterator) timeIterator).dispose();
				}
			}
			writer.endElement();
		}
	}
}
