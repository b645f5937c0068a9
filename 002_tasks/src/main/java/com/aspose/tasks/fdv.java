/*
 * Builds the project's resource list from a parsed text table: the context supplies the header
 * tokens and the data rows, and each non-empty row becomes one Resource. For each cell, the header
 * token at the same position is looked up in a fixed static name table, and the index found picks
 * which Resource field is set and which parser converts the cell text. Calling initialize runs the
 * work: it first fills a private list, then installs that list on the project as a new
 * ResourceCollection. The currency symbol is read from the project once, in the constructor, and
 * reused for every rate cell.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

import java.util.Iterator;

/**
 * Holds one project and its tokenized table for a single import pass; the resources list grows
 * with each call to populateResources, so initialize is meant to run once per instance.
 */
class fdv extends ProjectContextBase {
	/**
	 * Fixed at construction, so a change to the project's currency symbol after this object is
	 * created does not affect how rate cells are parsed.
	 */
	private final String currencySymbol;
	/**
	 * The order of these 71 names is the contract with the switch below: the name at position k is
	 * handled by case k, so inserting or reordering an entry shifts every later field mapping.
	 */
	private static final NameTable columnIndexes = new NameTable(StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { })
			, StringDecoder.decode(new byte[] { }));
	/**
	 * Collects every Resource built from a non-empty row, in row order, until attachResources
	 * hands it to the project.
	 */
	private final ItemList<Resource> resources = new ItemList<Resource>();

	/**
	 * The project and the table context are passed to the base class; the project's currency
	 * symbol must already be set, since the constructor reads it.
	 */
	fdv(Project project, LocalizedStringTable context) {
		super(project, context);
		this.currencySymbol = this.getProject().get(Prj.CURRENCY_SYMBOL.Clone());
	}

	/**
	 * Replaces whatever resource collection the project had with one built over the resources
	 * filled so far.
	 */
	private void attachResources() {
		this.getProject().setResources(new ResourceCollection(this.resources, this.getProject()));
	}

	/**
	 * Filling comes first so that the collection is built only once the list holds every parsed
	 * row.
	 */
	@Override
	void initialize() {
		this.populateResources();
		this.attachResources();
	}

	/**
	 * Walks the context's groups as data rows and reads the context's tokens as the header,
	 * pairing cell i of a row with token i.
	 */
	private void populateResources() {
		Iterator<?> iterator = this.getContext().getGroups().iterator();

		try {
			while (iterator.hasNext()) {
				// Each group is cast to a list of cell strings without a check, so a group of any
				// other type fails here with a ClassCastException.
				ItemList<String> row = (ItemList<String>) iterator.next();
				// A row with no cells creates no Resource and adds nothing to the list.
				if (row.size() > 0) {
					Resource resource = new Resource(this.getProject());

					// Every cell is read by the same position i as its header token, so a row is
					// expected to have at least as many cells as there are tokens. A token whose
					// index matches no case, for example a name absent from the table, sets
					// nothing and leaves that column ignored. If two tokens resolve to the same
					// index, the later column's call runs last.
					for (int i = 0; i < this.getContext().getTokens().size(); ++i) {
						// the column name's position in the table selects the resource field
						switch (columnIndexes.indexOf((String) this.getContext().getTokens().get(i))) {
							// Plain text fields such as this one store the cell string exactly as
							// read, with no trimming or conversion.
							case 0:
								resource.set(Rsc.NAME.Clone(), row.get(i));
								break;
							case 1:
								// The type column is converted by parseOffsetCode before it is
								// stored, unlike the text columns around it.
								resource.set(Rsc.TYPE.Clone(), ExtendedAttributeParser.parseOffsetCode(row.get(i)));
								break;
							case 2:
								resource.set(Rsc.GROUP.Clone(), row.get(i));
								break;
							case 3:
								resource.set(Rsc.INITIALS.Clone(), row.get(i));
								break;
							case 4:
								// Both rate columns are parsed with the currency symbol captured
								// in the constructor, and the parsed value's copy is what the
								// resource keeps.
								resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), ExtendedAttributeParser.parseFormattedNumber(this.currencySymbol, row.get(i)).copy());
								break;
							case 5:
								resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), ExtendedAttributeParser.parseFormattedNumber(this.currencySymbol, row.get(i)).copy());
								break;
							case 6:
								resource.set(Rsc.E_MAIL_ADDRESS.Clone(), row.get(i));
								break;
							case 7:
								// The date columns (available from, available to, start, finish,
								// created) all go through parseRateSchedule and store a copy of
								// its result through setDateAttribute.
								resource.setDateAttribute(Rsc.AVAILABLE_FROM.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
								break;
							case 8:
								resource.setDateAttribute(Rsc.AVAILABLE_TO.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
								break;
							case 9:
								resource.setDateAttribute(Rsc.START.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
								break;
							case 10:
								resource.setDateAttribute(Rsc.FINISH.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
								break;
							case 11:
								// The cell is parsed as an integer UID and resolved against the
								// project's calendars as they stand now, so calendars must already
								// be loaded on the project before this pass runs.
								resource.set(Rsc.CALENDAR.Clone(), this.getProject().getCalendars().getByUid(ExtendedAttributeParser.parseInt(row.get(i))));
								break;
							case 12:
								resource.setDateAttribute(Rsc.CREATED.Clone(), ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy());
								break;
							case 13:
								resource.set(Rsc.BOOKING_TYPE.Clone(), ExtendedAttributeParser.parseYesNoCode(row.get(i)));
								break;
							case 14:
								resource.set(Rsc.ID.Clone(), ExtendedAttributeParser.parseInt(row.get(i)));
								break;
							case 15:
								resource.set(Rsc.UID.Clone(), ExtendedAttributeParser.parseInt(row.get(i)));
								break;
							case 16:
								resource.set(Rsc.PERCENT_WORK_COMPLETE.Clone(), ExtendedAttributeParser.parseInt(row.get(i)));
								break;
							case 17:
								resource.set(Rsc.PHONETICS.Clone(), row.get(i));
								break;
							case 18:
								resource.set(Rsc.WINDOWS_USER_ACCOUNT.Clone(), row.get(i));
								break;
							case 19:
								resource.set(Rsc.MATERIAL_LABEL.Clone(), row.get(i));
								break;
							case 20:
								resource.set(Rsc.CODE.Clone(), row.get(i));
								break;
							case 21:
								resource.set(Rsc.COST_CENTER.Clone(), row.get(i));
								break;
							case 22:
								resource.set(Rsc.HYPERLINK.Clone(), row.get(i));
								break;
							case 23:
								resource.set(Rsc.HYPERLINK_ADDRESS.Clone(), row.get(i));
								break;
							case 24:
								resource.set(Rsc.HYPERLINK_SUB_ADDRESS.Clone(), row.get(i));
								break;
							case 25:
								resource.set(Rsc.ACTIVE_DIRECTORY_GUID.Clone(), row.get(i));
								break;
							case 26:
								resource.set(Rsc.ASSIGNMENT_OWNER.Clone(), row.get(i));
								break;
							case 27:
								resource.set(Rsc.ASSIGNMENT_OWNER_GUID.Clone(), row.get(i));
								break;
							case 28:
								resource.set(Rsc.GUID.Clone(), row.get(i));
								break;
							case 29:
								// Notes text passes through FileStringHelper.decodeString before
								// it is stored, so the field holds the decoded form rather than
								// the raw cell.
								resource.set(Rsc.NOTES_RTF.Clone(), FileStringHelper.decodeString(row.get(i)));
								break;
							case 30:
								// These earned-value columns, like cost variance further down, are
								// stored as whatever parseRawDuration returns for the cell.
								resource.set(Rsc.ACWP.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(i)));
								break;
							case 31:
								resource.set(Rsc.BCWS.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(i)));
								break;
							case 32:
								resource.set(Rsc.BCWP.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(i)));
								break;
							case 33:
								resource.set(Rsc.SV.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(i)));
								break;
							case 34:
								resource.set(Rsc.CV.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(i)));
								break;
							case 35:
								// Max units, peak units and work variance are the columns read
								// with parseNumber.
								resource.set(Rsc.MAX_UNITS.Clone(), ExtendedAttributeParser.parseNumber(row.get(i)));
								break;
							case 36:
								resource.set(Rsc.PEAK_UNITS.Clone(), ExtendedAttributeParser.parseNumber(row.get(i)));
								break;
							case 37:
								resource.set(Rsc.WORK_VARIANCE.Clone(), ExtendedAttributeParser.parseNumber(row.get(i)));
								break;
							case 38:
								resource.set(Rsc.COST_VARIANCE.Clone(), ExtendedAttributeParser.parseRawDuration(row.get(i)));
								break;
							case 39:
								// Every cost column from here through budget cost is parsed with
								// parseNumberFormat, which takes no currency symbol, unlike the
								// two rate columns.
								resource.setCostAttribute(Rsc.COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(i)).copy());
								break;
							case 40:
								resource.setCostAttribute(Rsc.COST_PER_USE.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(i)).copy());
								break;
							case 41:
								resource.setCostAttribute(Rsc.OVERTIME_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(i)).copy());
								break;
							case 42:
								resource.setCostAttribute(Rsc.ACTUAL_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(i)).copy());
								break;
							case 43:
								resource.setCostAttribute(Rsc.ACTUAL_OVERTIME_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(i)).copy());
								break;
							case 44:
								resource.setCostAttribute(Rsc.REMAINING_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(i)).copy());
								break;
							case 45:
								resource.setCostAttribute(Rsc.REMAINING_OVERTIME_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(i)).copy());
								break;
							case 46:
								resource.setCostAttribute(Rsc.BUDGET_COST.Clone(), ExtendedAttributeParser.parseNumberFormat(row.get(i)).copy());
								break;
							case 47:
								// Work columns are built by createDuration with the project passed
								// in, and a clone of each duration is stored.
								resource.set(Rsc.WORK.Clone(), ExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
								break;
							case 48:
								resource.set(Rsc.REGULAR_WORK.Clone(), ExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
								break;
							case 49:
								resource.set(Rsc.OVERTIME_WORK.Clone(), ExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
								break;
							case 50:
								resource.set(Rsc.ACTUAL_WORK.Clone(), ExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
								break;
							case 51:
								resource.set(Rsc.REMAINING_WORK.Clone(), ExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
								break;
							case 52:
								resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), ExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
								break;
							case 53:
								resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), ExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
								break;
							case 54:
								resource.set(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), ExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
								break;
							case 55:
								resource.set(Rsc.ACTUAL_WORK_PROTECTED.Clone(), ExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
								break;
							case 56:
								resource.set(Rsc.BUDGET_WORK.Clone(), ExtendedAttributeParser.createDuration(this.getProject(), row.get(i)).Clone());
								break;
							case 57:
								// Flag columns from here through the budget flag are parsed as
								// nullable booleans, and a clone of each parsed value is stored.
								resource.set(Rsc.IS_NULL.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(i)).Clone());
								break;
							case 58:
								resource.set(Rsc.OVERALLOCATED.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(i)).Clone());
								break;
							case 59:
								resource.set(Rsc.CAN_LEVEL.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(i)).Clone());
								break;
							case 60:
								resource.set(Rsc.IS_GENERIC.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(i)).Clone());
								break;
							case 61:
								resource.set(Rsc.INACTIVE.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(i)).Clone());
								break;
							case 62:
								resource.set(Rsc.IS_ENTERPRISE.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(i)).Clone());
								break;
							case 63:
								resource.set(Rsc.IS_COST_RESOURCE.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(i)).Clone());
								break;
							case 64:
								resource.set(Rsc.IS_BUDGET.Clone(), ExtendedAttributeParser.parseNullableBool(row.get(i)).Clone());
								break;
							case 65:
								// Unlike the flag columns above, this cell goes through
								// isNullValue and that result is stored directly, without a clone.
								resource.set(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone(), ExtendedAttributeParser.isNullValue(row.get(i)));
								break;
							case 66:
								resource.set(Rsc.WORKGROUP.Clone(), ExtendedAttributeParser.parseSpecialCode(row.get(i)));
								break;
							case 67:
								resource.set(Rsc.ACCRUE_AT.Clone(), ExtendedAttributeParser.parseFormatCode(row.get(i)));
								break;
							case 68:
								resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), ExtendedAttributeParser.parseTaskTypeCode(row.get(i)));
								break;
							case 69:
								resource.set(Rsc.OVERTIME_RATE_FORMAT.Clone(), ExtendedAttributeParser.parseTaskTypeCode(row.get(i)));
								break;
							case 70:
								// The last case needs no break because it ends the switch; notes
								// text is stored as raw cell text, apart from the decoded RTF
								// notes.
								resource.set(Rsc.NOTES_TEXT.Clone(), row.get(i));
						}
					}

					// The resource is added once every token of the row has been processed, even
					// if no token matched a case.
					this.resources.addItem(resource);
				}
			}
		} finally {
			// Runs even when parsing a cell throws, so a closable iterator over the groups is
			// always disposed; any other iterator is left alone.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}

		}

	}
}
