package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;

class VbaReferenceReader extends VbaRecord
{
	VbaReferenceReader(VbaProject project, byte[] data)
	{
		super(project, data);
	}

	@Override
	int readValue(int offset)
	{
		this.setOffset(offset);
		this.setOffset(this.getOffset() + 2);

		VbaReference vbaReference = new VbaReference();
		readNameAndLibId(vbaReference);

		int objKind = (int) ByteWriter.readUnsignedLE(getData(), getOffset(), 2);
		this.setOffset(this.getOffset() + 2);

		switch (objKind)
		{
			case 13:
			{
				readDesignerReference(vbaReference);
				break;
			}
			case 51:
			{
				readExtendedReference(vbaReference);
				break;
			}
			default:
				break;
		}

		this.getProject().getReferences().addInternal(vbaReference);

		return this.getOffset();
	}

	private int checkedSize(long size)
	{
		if (size < 0 || size > (long) this.getData().length - this.getOffset())
		{
			throw new InvalidOperationException();
		}
		return (int) size;
	}

	private void readNameAndLibId(VbaReference vbaReference)
	{
		long libIdSize = ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 4);
		this.setOffset(this.getOffset() + 4);

		byte[] libIdData = BinaryRecordUtil.copyRange(this.getData(), this.getOffset(), checkedSize(libIdSize));
		this.setOffset(this.getOffset() + (int) libIdSize);

		vbaReference.setName(Encoding.getDefault().getString(libIdData));

		long checksum = ByteWriter.readUnsignedLE(getData(), getOffset(), 2) & 0xffffffffL;
		if (checksum != 0x3E)
		{
			throw new InvalidOperationException();
		}
		this.setOffset(this.getOffset() + 2);

		libIdSize = ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 4);
		this.setOffset(this.getOffset() + 4);

		libIdData = BinaryRecordUtil.copyRange(this.getData(), this.getOffset(), checkedSize(libIdSize));
		this.setOffset(this.getOffset() + (int) libIdSize);

		vbaReference.setSecondaryName(Encoding.getUnicode().getString(libIdData));
	}

	private void readExtendedReference(VbaReference vbaReference)
	{
		this.readReferenceName(vbaReference);

		long reserved3 = ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 2);
		if (reserved3 != 47)
		{
			return;
		}
		this.setOffset(this.getOffset() + 2);

		this.setOffset(this.getOffset() + 4);

		long libNameSize = ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 4);
		this.setOffset(this.getOffset() + 4);

		byte[] libNameData = BinaryRecordUtil.copyRange(this.getData(), this.getOffset(), checkedSize(libNameSize));
		Encoding.getDefault().getString(libNameData);
		this.setOffset(this.getOffset() + (int) libNameSize);

		this.setOffset(this.getOffset() + 6);

		long reserved5 = ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 2);
		if (reserved5 == 22)
		{
			this.setOffset(this.getOffset() + 2);
			readNameAndLibId(vbaReference);

		}
		this.setOffset(this.getOffset() + 2);

		this.setOffset(this.getOffset() + 4);

		long secondNameSize = ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 4);
		this.setOffset(this.getOffset() + 4);

		libNameData = BinaryRecordUtil.copyRange(this.getData(), this.getOffset(), checkedSize(libNameSize));
		Encoding.getDefault().getString(libNameData);

		this.setOffset(this.getOffset() + checkedSize(secondNameSize));

		this.setOffset(this.getOffset() + 6);

		this.setOffset(this.getOffset() + 16);
		this.setOffset(this.getOffset() + 4);
	}

	private void readReferenceName(VbaReference vbaReference)
	{
		long libIdSize = ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 4);
		this.setOffset(this.getOffset() + 4);

		byte[] libIdData = BinaryRecordUtil.copyRange(this.getData(), this.getOffset(), checkedSize(libIdSize));
		vbaReference.setLibIdValue(Encoding.getDefault().getString(libIdData));
		this.setOffset(this.getOffset() + (int) libIdSize);
	}

	private void readDesignerReference(VbaReference vbaReference)
	{
		this.setOffset(this.getOffset() + 4);

		long libIdSize = ByteWriter.readUnsignedLE(this.getData(), this.getOffset(), 4);
		this.setOffset(this.getOffset() + 4);

		byte[] libIdData = BinaryRecordUtil.copyRange(this.getData(), this.getOffset(), checkedSize(libIdSize));
		vbaReference.setLibIdValue(Encoding.getDefault().getString(libIdData));
		this.setOffset(this.getOffset() + (int) libIdSize);

		this.setOffset(this.getOffset() + 6);
	}
}
