/*
 * Runs under Robolectric with the application as context. It reads the SDK level and device name
 * from DeviceInfo and checks that logMessage writes to the Android log under the application's
 * name at the level given. It also checks that Clipboard.setText raises NullPointerException in
 * this setup.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Build;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

/** R19: device information and the Android log; R20: the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	@Before
	public void demarrer() {
		// Set before each test so the runtime calls below find a context to work with.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	@Test
	public void niveauNomEtJournal() {
		assertEquals(35, DeviceInfo.getSdkInt());
		// The name is the three Build fields joined together with no separator between them.
		assertEquals(Build.BRAND + Build.PRODUCT + Build.DEVICE, DeviceInfo.getDeviceName());
		DeviceInfo.logMessage("jërëjëf", Log.WARN);
		// The entry is looked up by the application's name as tag, and get(0) takes the first line
		// logged under it in this test.
		ShadowLog.LogItem ligne = ShadowLog.getLogsForTag(WDProjet.getInstance().getNomApplication()).get(0);
		assertEquals(Log.WARN, ligne.type);
		assertEquals("jërëjëf", ligne.msg);
	}

	/** The clipboard service's name is a hidden string: the service looked up under "" is null. */
	@Test
	public void pressePapier() {
		assertThrows(NullPointerException.class, () -> Clipboard.setText(new WDChaine("ndox")));
	}
}
