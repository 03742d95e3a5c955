package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileException;

/** R18: sharing a text and opening a URL. */
@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {
	@Before
	public void demarrer() {
		// An activity context so that starting activities works as it does in the app.
		WDAppManager.setContext(Robolectric.setupActivity(Activity.class));
	}

	/** The share intent's action, type and extra are hidden strings: no application answers it, the code raises its file error. */
	@Test
	public void partageTexte() {
		assertThrows(FileException.class, () -> IntentHelper.shareFiles(new WDEntier(2), new WDChaine("jàmm : paix")));
	}

	@Test
	public void ouvreUrl() {
		IntentHelper.openUrl("https://example.org/wolof");
		// The intent is taken from the application's shadow, which is why it must carry
		// FLAG_ACTIVITY_NEW_TASK: Android asks for it when an activity is started outside an
		// activity.
		Intent lance = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("https://example.org/wolof", lance.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, lance.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
