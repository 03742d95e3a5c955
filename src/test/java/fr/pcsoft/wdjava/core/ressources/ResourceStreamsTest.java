package fr.pcsoft.wdjava.core.ressources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.BriveTro.dictionnaire_francais_wolof.R;
import com.BriveTro.dictionnaire_francais_wolof.wdgen.WDLanceur;

import fr.pcsoft.wdjava.core.util.FileCopier;
import fr.pcsoft.wdjava.file.FileException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceStreamsTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Robolectric gives every test a fresh application, so the launcher has to run again before
	 * each one.
	 */
	@Before
	public void demarre() {
		// The app's start registers the dictionary texts it ships
		Robolectric.buildActivity(WDLanceur.class).setup();
	}

	/**
	 * R12: a shipped resource, registered under its name, opened as a stream, copied to a file and given as a URI
	 * (the URI's "android.resource://" prefix is a hidden string: it starts at the package).
	 */
	@Test
	public void opensRegisteredResourceAsStreamFileAndUri() throws Exception {
		// The mixed-case name reads the same bytes that the lower-case copy below writes, so a
		// resource is found by its name in either case.
		byte[] octets = FileCopier.readFully(ResourceStreams.openResourceStream("Francais_Wolof.TXT"));
		// The text splits on CRLF; index 4 is its fifth line, with three tab-separated columns.
		assertEquals("ami\txarit\tfriend", new String(octets, "UTF-8").split("\r\n")[4]);
		ResourceStreams.copyResourceTo("francais_wolof.txt", dir.getRoot().getPath(), true);
		// The copy is byte for byte what the stream gave, and it keeps the resource's own file
		// name.
		assertArrayEquals(octets, Files.readAllBytes(new File(dir.getRoot(), "francais_wolof.txt").toPath()));
		assertEquals(RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.francais_wolof,
				ResourceStreams.getResourceUri("francais_wolof.txt").toString());
	}

	/** An unknown name: no stream, a FileException on copy, no URI unless a file of that name exists. */
	@Test
	public void unknownResource() {
		assertNull(ResourceStreams.openResourceStream("absent.txt"));
		assertThrows(FileException.class, () -> ResourceStreams.copyResourceTo("absent.txt", dir.getRoot().getPath(), true));
		// A full path, not a bare name: this is the case where a file of that name would be looked
		// for.
		assertNull(ResourceStreams.getResourceUri(dir.getRoot() + "/absent.txt"));
	}
}
