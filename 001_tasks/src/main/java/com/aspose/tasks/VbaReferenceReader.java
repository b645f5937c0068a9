/*
 * Parses one VBA reference record, advancing the read index inherited from VbaModuleBase. parseAt
 * skips 2 bytes and reads the name and description. It then reads a 2-byte kind that selects the
 * designer layout (13) or the extended layout (51); any other kind adds no fields. The reference
 * is then added to the project, and the index after the record is returned so the caller can
 * continue. Lengths pass through checkedSize before use.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.InvalidOperationException;

class VbaReferenceReader extends VbaModuleBase
{
	VbaReferenceReader(VbaProject project, byte[] data)
	{
		super(project, data);
	}

	@Override
	int parseAt(int offset)
	{
		this.setIndex(offset);
		this.setIndex(this.getIndex() + 2);

		VbaReference vbaReference = new VbaReference();
		readNameAndLibId(vbaReference);

		// After the switch, the index sits past the kind-specific fields.
		int objKind = (int) ByteWriter.readUnsignedLE(getData(), getIndex(), 2);
		this.setIndex(this.getIndex() + 2);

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

		return this.getIndex();
	}

	/**
	 * Returns size as an int when it is non-negative and fits in the bytes remaining after the
	 * index; otherwise it throws. For example, with 100 bytes and index 90, a size of 11 throws.
	 */
	private int checkedSize(long size)
	{
		if (size < 0 || size > (long) this.getData().length - this.getIndex())
		{
			throw new InvalidOperationException();
		}
		return (int) size;
	}

	/**
	 * Reads a length-prefixed name decoded with the default encoding, then a 2-byte marker that
	 * must be 0x3E. Last comes a length-prefixed description decoded with Encoding.getUnicode.
	 */
	private void readNameAndLibId(VbaReference vbaReference)
	{
		long libIdSize = ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 4);
		this.setIndex(this.getIndex() + 4);

		byte[] libIdData = BinaryRecordUtil.copyRange(this.getData(), this.getIndex(), checkedSize(libIdSize));
		this.setIndex(this.getIndex() + (int) libIdSize);

		vbaReference.setName(Encoding.getDefault().getString(libIdData));

		long checksum = ByteWriter.readUnsignedLE(getData(), getIndex(), 2) & 0xffffffffL;
		if (checksum != 0x3E)
		{
			throw new InvalidOperationException();
		}
		this.setIndex(this.getIndex() + 2);

		libIdSize = ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 4);
		this.setIndex(this.getIndex() + 4);

		libIdData = BinaryRecordUtil.copyRange(this.getData(), this.getIndex(), checkedSize(libIdSize));
		this.setIndex(this.getIndex() + (int) libIdSize);

		vbaReference.setDescription(Encoding.getUnicode().getString(libIdData));
	}

	/**
	 * After the library identifier, the method returns early unless the next 2-byte value is 47,
	 * leaving the index on that value. The reference is still added by parseAt.
	 */
	private void readExtendedReference(VbaReference vbaReference)
	{
		this.readReferenceName(vbaReference);

		long reserved3 = ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 2);
		if (reserved3 != 47)
		{
			return;
		}
		this.setIndex(this.getIndex() + 2);

		this.setIndex(this.getIndex() + 4);

		long libNameSize = ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 4);
		this.setIndex(this.getIndex() + 4);

		byte[] libNameData = BinaryRecordUtil.copyRange(this.getData(), this.getIndex(), checkedSize(libNameSize));
		Encoding.getDefault().getString(libNameData);
		this.setIndex(this.getIndex() + (int) libNameSize);

		this.setIndex(this.getIndex() + 6);

		long reserved5 = ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 2);
		// A value of 22 introduces a nested name and description block, which overwrites the name
		// and description set earlier.
		if (reserved5 == 22)
		{
			this.setIndex(this.getIndex() + 2);
			readNameAndLibId(vbaReference);

		}
		this.setIndex(this.getIndex() + 2);

		this.setIndex(this.getIndex() + 4);

		long secondNameSize = ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 4);
		this.setIndex(this.getIndex() + 4);

		libNameData = BinaryRecordUtil.copyRange(this.getData(), this.getIndex(), checkedSize(libNameSize));
		Encoding.getDefault().getString(libNameData);

		this.setIndex(this.getIndex() + checkedSize(secondNameSize));

		// Skips the fixed tail fields of 6, 16 and 4 bytes.
		this.setIndex(this.getIndex() + 6);

		this.setIndex(this.getIndex() + 16);
		this.setIndex(this.getIndex() + 4);
	}

	private void readReferenceName(VbaReference vbaReference)
	{
		long libIdSize = ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 4);
		this.setIndex(this.getIndex() + 4);

		byte[] libIdData = BinaryRecordUtil.copyRange(this.getData(), this.getIndex(), checkedSize(libIdSize));
		vbaReference.setLibIdentifier(Encoding.getDefault().getString(libIdData));
		this.setIndex(this.getIndex() + (int) libIdSize);
	}

	/**
	 * Skips 4 bytes, reads a length-prefixed library identifier, then skips 6 trailing bytes.
	 */
	private void readDesignerReference(VbaReference vbaReference)
	{
		this.setIndex(this.getIndex() + 4);

		long libIdSize = ByteWriter.readUnsignedLE(this.getData(), this.getIndex(), 4);
		this.setIndex(this.getIndex() + 4);

		byte[] libIdData = BinaryRecordUtil.copyRange(this.getData(), this.getIndex(), checkedSize(libIdSize));
		vbaReference.setLibIdentifier(Encoding.getDefault().getString(libIdData));
		this.setIndex(this.getIndex() + (int) libIdSize);

		this.setIndex(this.getIndex() + 6);
	}
}
