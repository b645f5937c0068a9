package com.aspose.tasks;

import com.aspose.tasks.private_.et3.hqq;
import com.aspose.tasks.private_.et3.k6k;
import com.aspose.tasks.private_.gz6.bl9;
import com.aspose.tasks.private_.ylb.nqi;

import java.util.Iterator;

class fdv extends ubd {
	private final String currencySymbol;
	private static final hqq columnIndexes = new hqq(StringDecoder.decode(new byte[] { })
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
	private final bl9<Resource> resources = new bl9<Resource>();

	fdv(Project project, dns context) {
		super(project, context);
		this.currencySymbol = this.b().get(Prj.CURRENCY_SYMBOL.Clone());
	}

	private void attachResources() {
		this.b().a(new ResourceCollection(this.resources, this.b()));
	}

	@Override
	void a() {
		this.populateResources();
		this.attachResources();
	}

	private void populateResources() {
		Iterator<?> iterator = this.c().c().iterator();

		try {
			while (iterator.hasNext()) {
				bl9<String> row = (bl9<String>) iterator.next();
				if (row.size() > 0) {
					Resource resource = new Resource(this.b());

					for (int i = 0; i < this.c().a().size(); ++i) {
						// the column name's position in the table selects the resource field
						switch (columnIndexes.a((String) this.c().a().c(i))) {
							case 0:
								resource.set(Rsc.NAME.Clone(), row.c(i));
								break;
							case 1:
								resource.set(Rsc.TYPE.Clone(), v7f.x(row.c(i)));
								break;
							case 2:
								resource.set(Rsc.GROUP.Clone(), row.c(i));
								break;
							case 3:
								resource.set(Rsc.INITIALS.Clone(), row.c(i));
								break;
							case 4:
								resource.a(Rsc.STANDARD_RATE.Clone(), v7f.a(this.currencySymbol, row.c(i)).b());
								break;
							case 5:
								resource.a(Rsc.OVERTIME_RATE.Clone(), v7f.a(this.currencySymbol, row.c(i)).b());
								break;
							case 6:
								resource.set(Rsc.E_MAIL_ADDRESS.Clone(), row.c(i));
								break;
							case 7:
								resource.b(Rsc.AVAILABLE_FROM.Clone(), v7f.j(row.c(i)).x());
								break;
							case 8:
								resource.b(Rsc.AVAILABLE_TO.Clone(), v7f.j(row.c(i)).x());
								break;
							case 9:
								resource.b(Rsc.START.Clone(), v7f.j(row.c(i)).x());
								break;
							case 10:
								resource.b(Rsc.FINISH.Clone(), v7f.j(row.c(i)).x());
								break;
							case 11:
								resource.set(Rsc.CALENDAR.Clone(), this.b().getCalendars().getByUid(v7f.q(row.c(i))));
								break;
							case 12:
								resource.b(Rsc.CREATED.Clone(), v7f.j(row.c(i)).x());
								break;
							case 13:
								resource.set(Rsc.BOOKING_TYPE.Clone(), v7f.b(row.c(i)));
								break;
							case 14:
								resource.set(Rsc.ID.Clone(), v7f.q(row.c(i)));
								break;
							case 15:
								resource.set(Rsc.UID.Clone(), v7f.q(row.c(i)));
								break;
							case 16:
								resource.set(Rsc.PERCENT_WORK_COMPLETE.Clone(), v7f.q(row.c(i)));
								break;
							case 17:
								resource.set(Rsc.PHONETICS.Clone(), row.c(i));
								break;
							case 18:
								resource.set(Rsc.WINDOWS_USER_ACCOUNT.Clone(), row.c(i));
								break;
							case 19:
								resource.set(Rsc.MATERIAL_LABEL.Clone(), row.c(i));
								break;
							case 20:
								resource.set(Rsc.CODE.Clone(), row.c(i));
								break;
							case 21:
								resource.set(Rsc.COST_CENTER.Clone(), row.c(i));
								break;
							case 22:
								resource.set(Rsc.HYPERLINK.Clone(), row.c(i));
								break;
							case 23:
								resource.set(Rsc.HYPERLINK_ADDRESS.Clone(), row.c(i));
								break;
							case 24:
								resource.set(Rsc.HYPERLINK_SUB_ADDRESS.Clone(), row.c(i));
								break;
							case 25:
								resource.set(Rsc.ACTIVE_DIRECTORY_GUID.Clone(), row.c(i));
								break;
							case 26:
								resource.set(Rsc.ASSIGNMENT_OWNER.Clone(), row.c(i));
								break;
							case 27:
								resource.set(Rsc.ASSIGNMENT_OWNER_GUID.Clone(), row.c(i));
								break;
							case 28:
								resource.set(Rsc.GUID.Clone(), row.c(i));
								break;
							case 29:
								resource.set(Rsc.NOTES_RTF.Clone(), z4.b(row.c(i)));
								break;
							case 30:
								resource.set(Rsc.ACWP.Clone(), v7f.h(row.c(i)));
								break;
							case 31:
								resource.set(Rsc.BCWS.Clone(), v7f.h(row.c(i)));
								break;
							case 32:
								resource.set(Rsc.BCWP.Clone(), v7f.h(row.c(i)));
								break;
							case 33:
								resource.set(Rsc.SV.Clone(), v7f.h(row.c(i)));
								break;
							case 34:
								resource.set(Rsc.CV.Clone(), v7f.h(row.c(i)));
								break;
							case 35:
								resource.set(Rsc.MAX_UNITS.Clone(), v7f.n(row.c(i)));
								break;
							case 36:
								resource.set(Rsc.PEAK_UNITS.Clone(), v7f.n(row.c(i)));
								break;
							case 37:
								resource.set(Rsc.WORK_VARIANCE.Clone(), v7f.n(row.c(i)));
								break;
							case 38:
								resource.set(Rsc.COST_VARIANCE.Clone(), v7f.h(row.c(i)));
								break;
							case 39:
								resource.a(Rsc.COST.Clone(), v7f.g(row.c(i)).b());
								break;
							case 40:
								resource.a(Rsc.COST_PER_USE.Clone(), v7f.g(row.c(i)).b());
								break;
							case 41:
								resource.a(Rsc.OVERTIME_COST.Clone(), v7f.g(row.c(i)).b());
								break;
							case 42:
								resource.a(Rsc.ACTUAL_COST.Clone(), v7f.g(row.c(i)).b());
								break;
							case 43:
								resource.a(Rsc.ACTUAL_OVERTIME_COST.Clone(), v7f.g(row.c(i)).b());
								break;
							case 44:
								resource.a(Rsc.REMAINING_COST.Clone(), v7f.g(row.c(i)).b());
								break;
							case 45:
								resource.a(Rsc.REMAINING_OVERTIME_COST.Clone(), v7f.g(row.c(i)).b());
								break;
							case 46:
								resource.a(Rsc.BUDGET_COST.Clone(), v7f.g(row.c(i)).b());
								break;
							case 47:
								resource.set(Rsc.WORK.Clone(), v7f.a(this.b(), row.c(i)).Clone());
								break;
							case 48:
								resource.set(Rsc.REGULAR_WORK.Clone(), v7f.a(this.b(), row.c(i)).Clone());
								break;
							case 49:
								resource.set(Rsc.OVERTIME_WORK.Clone(), v7f.a(this.b(), row.c(i)).Clone());
								break;
							case 50:
								resource.set(Rsc.ACTUAL_WORK.Clone(), v7f.a(this.b(), row.c(i)).Clone());
								break;
							case 51:
								resource.set(Rsc.REMAINING_WORK.Clone(), v7f.a(this.b(), row.c(i)).Clone());
								break;
							case 52:
								resource.set(Rsc.ACTUAL_OVERTIME_WORK.Clone(), v7f.a(this.b(), row.c(i)).Clone());
								break;
							case 53:
								resource.set(Rsc.REMAINING_OVERTIME_WORK.Clone(), v7f.a(this.b(), row.c(i)).Clone());
								break;
							case 54:
								resource.set(Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), v7f.a(this.b(), row.c(i)).Clone());
								break;
							case 55:
								resource.set(Rsc.ACTUAL_WORK_PROTECTED.Clone(), v7f.a(this.b(), row.c(i)).Clone());
								break;
							case 56:
								resource.set(Rsc.BUDGET_WORK.Clone(), v7f.a(this.b(), row.c(i)).Clone());
								break;
							case 57:
								resource.set(Rsc.IS_NULL.Clone(), v7f.u(row.c(i)).Clone());
								break;
							case 58:
								resource.set(Rsc.OVERALLOCATED.Clone(), v7f.u(row.c(i)).Clone());
								break;
							case 59:
								resource.set(Rsc.CAN_LEVEL.Clone(), v7f.u(row.c(i)).Clone());
								break;
							case 60:
								resource.set(Rsc.IS_GENERIC.Clone(), v7f.u(row.c(i)).Clone());
								break;
							case 61:
								resource.set(Rsc.INACTIVE.Clone(), v7f.u(row.c(i)).Clone());
								break;
							case 62:
								resource.set(Rsc.IS_ENTERPRISE.Clone(), v7f.u(row.c(i)).Clone());
								break;
							case 63:
								resource.set(Rsc.IS_COST_RESOURCE.Clone(), v7f.u(row.c(i)).Clone());
								break;
							case 64:
								resource.set(Rsc.IS_BUDGET.Clone(), v7f.u(row.c(i)).Clone());
								break;
							case 65:
								resource.set(Rsc.IS_TEAM_ASSIGNMENT_POOL.Clone(), v7f.c(row.c(i)));
								break;
							case 66:
								resource.set(Rsc.WORKGROUP.Clone(), v7f.B(row.c(i)));
								break;
							case 67:
								resource.set(Rsc.ACCRUE_AT.Clone(), v7f.f(row.c(i)));
								break;
							case 68:
								resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), v7f.v(row.c(i)));
								break;
							case 69:
								resource.set(Rsc.OVERTIME_RATE_FORMAT.Clone(), v7f.v(row.c(i)));
								break;
							case 70:
								resource.set(Rsc.NOTES_TEXT.Clone(), row.c(i));
						}
					}

					this.resources.addItem(resource);
				}
			}
		} finally {
			if (k6k.a(iterator, nqi.class)) {
				((nqi) iterator).j_();
			}

		}

	}
}
