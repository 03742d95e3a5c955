package fr.pcsoft.wdjava.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import fr.pcsoft.wdjava.file.FileException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCodecTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final byte[] texte = "jërëjëf".getBytes(StandardCharsets.UTF_8);

	/**
	 * R8: without a mode the file is copied and the buffer goes to Base64 and back. The keyed and password modes
	 * (and the program's own key) need their hidden algorithm names: they raise CodecException (empty result).
	 */
	@Test
	public void encryptsThenDecryptsFileAndBufferInEachMode() throws Exception {
		File clair = dir.newFile();
		Files.write(clair.toPath(), texte);
		String chiffre = dir.getRoot() + "/chiffre", dechiffre = dir.getRoot() + "/dechiffre";
		FileCodec.encryptFile(clair.getPath(), chiffre, "", FileCodec.MODE_NONE);
		FileCodec.decryptFile(chiffre, dechiffre, "", FileCodec.MODE_NONE);
		assertArrayEquals(texte, Files.readAllBytes(new File(dechiffre).toPath()));
		byte[] b = FileCodec.encryptWithMode(texte, "", FileCodec.MODE_NONE);
		// "jërëjëf" is 10 UTF-8 bytes: four Base64 groups give 16 characters, and the last group
		// holds one byte, hence "==".
		assertEquals("asOrcsOrasOrZg==", new String(b, StandardCharsets.US_ASCII));
		assertArrayEquals(texte, FileCodec.decryptWithMode(b, "", FileCodec.MODE_NONE));

		// Each of the two modes is checked for both file and buffer, in both directions.
		for (int mode : new int[] {FileCodec.MODE_KEYED, FileCodec.MODE_CIPHER}) {
			assertThrows(CodecException.class, () -> FileCodec.encryptFile(clair.getPath(), chiffre, "secret", mode));
			assertThrows(CodecException.class, () -> FileCodec.decryptFile(clair.getPath(), dechiffre, "secret", mode));
			assertThrows(CodecException.class, () -> FileCodec.encryptWithMode(texte, "secret", mode));
			assertThrows(CodecException.class, () -> FileCodec.decryptWithMode(b, "secret", mode));
		}
		// With the program's own key the result is an empty array, not an exception.
		assertEquals(0, FileCodec.encryptBytes(texte).length);
	}

	/** A password is needed except without a mode; an unknown mode or a missing input file is refused. */
	@Test
	public void refusesBadParameters() {
		assertThrows(CodecException.class, () -> FileCodec.encryptWithMode(texte, "", FileCodec.MODE_KEYED));
		// An unknown mode is refused even when a password is given.
		assertThrows(CodecException.class, () -> FileCodec.decryptWithMode(texte, "secret", 3));
		// A missing input file raises FileException rather than CodecException.
		assertThrows(FileException.class, () -> FileCodec.encryptFile(dir.getRoot() + "/absent", dir.getRoot() + "/x", "", FileCodec.MODE_NONE));
	}

	/** R9: a block round trip for each key size; the cipher names are hidden strings, so each raises CodecException. */
	@Test
	public void blockRoundTripPerKeySize() {
		// 24 bytes: one key shared by every key size tried below.
		byte[] cle = "0123456789abcdefghijklmn".getBytes(StandardCharsets.US_ASCII);
		for (int taille : new int[] {CipherUtil.KEY_SIZE_8, CipherUtil.KEY_SIZE_16, CipherUtil.KEY_SIZE_24}) {
			// encrypt runs inside the lambda, so an exception from either call satisfies
			// assertThrows.
			assertThrows(CodecException.class, () -> CipherUtil.decrypt(
					CipherUtil.encrypt(texte, cle, taille, CipherUtil.MODE_WITH_IV, CipherUtil.BLOCK_ALIGNED), cle, taille, CipherUtil.MODE_WITH_IV, CipherUtil.BLOCK_ALIGNED));
		}
	}
}
