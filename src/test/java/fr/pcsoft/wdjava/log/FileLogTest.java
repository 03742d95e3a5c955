package fr.pcsoft.wdjava.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;

@RunWith(RobolectricTestRunner.class)
public class FileLogTest {
	/** R10: a trace line goes to the Android log (the trace's default place) under the application's name. */
	@Test
	public void traceLineGoesToTheLog() throws Exception {
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		FileLog.write("Dictionnaire ouvert");
		// The last line is taken, because setting up the context may log lines of its own first.
		ShadowLog.LogItem ligne = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
		assertEquals("Dictionnaire ouvert", ligne.msg);
		assertEquals(WDProjet.getInstance().getNomApplication(), ligne.tag);

		// To a file: the file is made, but its open mode is a hidden string, so it stays unopened and the line goes to the log.
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trace.txt");
		FileLog.open(4, f.getPath());
		FileLog.write("Ligne fichier");
		// Closed before the checks, so that nothing is left pending when the size is read.
		FileLog.close();
		assertTrue(f.exists());
		// The file exists but is empty: the line never reached it.
		assertEquals(0, f.length());
	}
}
