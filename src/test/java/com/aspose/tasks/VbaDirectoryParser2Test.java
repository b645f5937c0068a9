/*
 * Builds a VBA dir stream by hand and checks that VbaDirectoryParser2.parseRecords fills a
 * VbaProject with its name, description, help file and context id, compilation arguments, two
 * references and one module. It also checks that parsing refuses the stream when record 0x02
 * carries 1031 instead of the 1033 held in record 0x14. Records appends little-endian records made
 * of an id, a size and the data. text writes each string twice, as an ASCII record and as a
 * UTF-16LE twin under a second id. raw appends bytes with no header. directory builds the stream,
 * and the locale is its only variable part.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.tasks.exceptions.InvalidOperationException;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/** The records of the decompressed VBA dir stream (MS-OVBA 2.3.4.2), as ProjectLoader4 hands them on. */
class VbaDirectoryParser2Test {
    /** Writes dir-stream records: a 16-bit id, a 32-bit size, the data. */
    static final class Records {
        /**
         * Bytes pile up in call order, which is their order in the stream.
         */
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Records record(int id, byte[] data) {
            // The id goes low byte first, then high byte, as a little-endian 16-bit value.
            out.write(id & 0xFF);
            out.write(id >> 8);
            for (int i = 0; i < 4; i++) {
                // The size goes as four little-endian bytes; ByteArrayOutputStream.write keeps
                // only the low 8 bits of each shifted value.
                out.write(data.length >> (8 * i));
            }
            out.write(data, 0, data.length);
            return this;
        }

        /**
         * Encodes value in size little-endian bytes, for example 1252 in 2 bytes gives 0xE4 then
         * 0x04.
         */
        Records record(int id, int size, long value) {
            byte[] data = new byte[size];
            for (int i = 0; i < size; i++) {
                data[i] = (byte) (value >> (8 * i));
            }
            return record(id, data);
        }

        /**
         * The ASCII record comes first and the UTF-16LE record directly after it, which is how
         * every text value in the directory is laid out.
         */
        Records text(int id, int unicodeId, String value) {
            return record(id, value.getBytes(StandardCharsets.US_ASCII))
                    .record(unicodeId, value.getBytes(StandardCharsets.UTF_16LE));
        }

        /**
         * Writes bytes with no id or size, for fields that follow a record without being counted
         * in its size.
         */
        Records raw(int... values) {
            for (int value : values) {
                out.write(value);
            }
            return this;
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }

    private static byte[] lengthPrefixed(String value) {
        byte[] text = value.getBytes(StandardCharsets.US_ASCII);
        // The 32-bit little-endian length sets only the low byte, which is enough for the short
        // strings used here.
        return concat(new byte[] {(byte) text.length, 0, 0, 0}, text);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        // Copies a with room at the end, then places b right after it.
        byte[] result = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /** A dir stream with two references and one procedural module "Module1" stored in stream "ModStream". */
    static byte[] directory(int lcid) {
        Records dir = new Records();
        dir.record(0x01, 4, 1).record(0x02, 4, lcid).record(0x14, 4, 1033).record(0x03, 2, 1252)
                .record(0x04, "Plan".getBytes(StandardCharsets.US_ASCII))
                .text(0x05, 0x40, "Macros").text(0x06, 0x3D, "help.chm").record(0x07, 4, 77).record(0x08, 4, 0);
        // PROJECTVERSION: reserved size 4, then a 4-byte and a 2-byte version
        dir.record(0x09, 4, 0x1234).raw(7, 0);
        dir.text(0x0C, 0x3C, "DEBUG=1");
        // a registered reference, then an original reference with its control record
        dir.text(0x16, 0x3E, "stdole").record(0x0D, concat(lengthPrefixed("*\\G{stdole}#2.0#0#x#OLE"), new byte[6]));
        // An original reference: name records, then 0x33 with the raw libid; the 0x2F and 0x30
        // records that follow carry its control data.
        dir.text(0x16, 0x3E, "MSForms").record(0x33, "*\\G{forms}".getBytes(StandardCharsets.US_ASCII));
        // Each control record is length-prefixed text followed by six zero bytes; 0x30 also
        // carries 16 + 4 more zero bytes.
        dir.record(0x2F, concat(lengthPrefixed("twiddled"), new byte[6]));
        dir.record(0x30, concat(lengthPrefixed("extended"), new byte[6 + 16 + 4]));
        dir.record(0x0F, 2, 1).record(0x13, 2, 0xFFFF);
        // The module is described by its name, stream name and doc string, each with a UTF-16
        // twin, then by the source offset 1500 and further fixed-size and empty records.
        dir.text(0x19, 0x47, "Module1").text(0x1A, 0x32, "ModStream").text(0x1C, 0x48, "Doc")
                .record(0x31, 4, 1500).record(0x1E, 4, 0).record(0x2C, 2, 0xFFFF)
                .record(0x21, new byte[0]).record(0x25, new byte[0]).record(0x2B, new byte[0]).record(0x10, new byte[0]);
        return dir.toByteArray();
    }

    @Test
    void readsTheProjectInformationReferenceAndModuleRecords() {
        VbaProject project = new VbaProject();
        // The parser writes into the project passed in, so the assertions below read the same
        // object.
        new VbaDirectoryParser2(directory(1033), project).parseRecords();

        assertEquals("Plan", project.getName());
        assertEquals("Macros", project.getDescription());
        assertEquals("help.chm", project.getHelpFile());
        assertEquals(77, project.getHelpContextId());
        assertEquals("DEBUG=1", project.getCompilationArguments());
        java.util.Iterator<VbaReference> references = project.getReferences().iterator();
        // References come back in stream order, the registered one first.
        VbaReference registered = references.next();
        assertEquals("stdole", registered.getName());
        assertEquals("*\\G{stdole}#2.0#0#x#OLE", registered.getLibIdentifier());
        VbaReference original = references.next();
        assertEquals("MSForms", original.getName());
        assertEquals("*\\G{forms}", original.getLibIdentifier());
        // Exactly two references are read, so the control records 0x2F and 0x30 do not add entries
        // of their own.
        assertEquals(false, references.hasNext());
        assertEquals(1, project.getProjectItems().size());
        VbaModuleInfo module = project.getProjectItems().get(0);
        // the code-page (MBCS) name and its UTF-16 twin
        assertEquals("Module1", module.getSource());
        assertEquals("Module1", module.getHeader());
        // the stream name VBA storage lookups use, and the source offset inside that stream
        assertEquals("ModStream", module.getSignature());
        assertEquals(1500, module.getSize());
        assertEquals(1, module.getFlags());
    }

    @Test
    void rejectsADirStreamWithAnotherProjectLocale() {
        // Only the locale argument differs from the passing case, so the 1031 against the 1033 of
        // record 0x14 is what makes parsing throw.
        assertThrows(InvalidOperationException.class,
                () -> new VbaDirectoryParser2(directory(1031), new VbaProject()).parseRecords());
    }
}
