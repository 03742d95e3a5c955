/*
 * Copies an in-memory stream to a file in a temporary folder and reads it back through openStream
 * and readFully. It then feeds StringDataInputStream a hand-built buffer of three length-prefixed
 * strings, covering the empty, absent and encoded cases in that order.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCopierTest {
	/**
	 * A fresh folder for each test, removed afterwards, so the "copie" file never survives from
	 * one run to the next.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * R24: a stream copied to a file, read back through openStream; length-prefixed strings (the length counts a
	 * trailing byte). The strings' charset is a hidden string: a non-empty one raises UnsupportedEncodingException.
	 */
	@Test
	public void copiesStreamAndReadsLengthPrefixedStrings() throws Exception {
		byte[] octets = "ndox".getBytes("US-ASCII");
		File f = new File(dir.getRoot(), "copie");
		FileCopier.copyToFile(new ByteArrayInputStream(octets), f);
		assertArrayEquals(octets, FileCopier.readFully(FileCopier.openStream(f.getPath(), null)));

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		// Length 1 covers only the trailing 0 byte written next, so the string has zero characters
		// and reads as "".
		out.writeInt(1);
		out.write(0);
		// Length 0 has no trailing byte at all and reads back as null, unlike the empty string
		// above.
		out.writeInt(0);
		// 5 is the four bytes of "ndox" plus the trailing 0 written after them.
		out.writeInt(5);
		out.write(octets);
		out.write(0);
		StringDataInputStream in = new StringDataInputStream(new ByteArrayInputStream(bos.toByteArray()));
		assertEquals("", in.readLengthPrefixedString());
		assertNull(in.readLengthPrefixedString());
		assertThrows(UnsupportedEncodingException.class, in::readLengthPrefixedString);
	}
}
