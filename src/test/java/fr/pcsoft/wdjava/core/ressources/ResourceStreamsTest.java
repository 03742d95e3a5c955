package fr.pcsoft.wdjava.core.ressources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.BriveTro.dictionnaire_francais_wolof.R;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.util.FileCopier;
import fr.pcsoft.wdjava.file.FileException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceStreamsTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void enregistre() {
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		ResourceStreams.registerResource("images/Langue_1.png", R.drawable.langue_1, "");
	}

	/**
	 * R12: a shipped resource, registered under its name, opened as a stream, copied to a file and given as a URI
	 * (the URI's "android.resource://" prefix is a hidden string: it starts at the package).
	 */
	@Test
	public void opensRegisteredResourceAsStreamFileAndUri() throws Exception {
		byte[] octets = FileCopier.readFully(ResourceStreams.openResourceStream("langue_1.PNG"));
		assertEquals("PNG", new String(octets, 1, 3, "US-ASCII"));
		ResourceStreams.copyResourceTo("images/langue_1.png", dir.getRoot().getPath(), true);
		assertArrayEquals(octets, Files.readAllBytes(new File(dir.getRoot(), "langue_1.png").toPath()));
		assertEquals(RuntimeEnvironment.getApplication().getPackageName() + "/" + R.drawable.langue_1,
				ResourceStreams.getResourceUri("images/langue_1.png").toString());
	}

	/** An unknown name: no stream, a FileException on copy, no URI unless a file of that name exists. */
	@Test
	public void unknownResource() {
		assertNull(ResourceStreams.openResourceStream("absent.txt"));
		assertThrows(FileException.class, () -> ResourceStreams.copyResourceTo("absent.txt", dir.getRoot().getPath(), true));
		assertNull(ResourceStreams.getResourceUri(dir.getRoot() + "/absent.txt"));
	}
}
