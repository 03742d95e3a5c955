package fr.pcsoft.wdjava.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallerTest {
	/**
	 * R11: the number is dialled from the current activity. The intent's action, the "tel:" scheme and the URL
	 * charset are hidden strings: the intent leaves with an empty action and the bare number as its data.
	 */
	@Test
	public void dialsFromCurrentActivity() throws Exception {
		// The intent is read from this activity's shadow, so the dial has to start from the
		// activity given to WDAppManager.
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		WDAppManager.setContext(activite);
		PhoneCaller.dial("+221771234567", true);
		Intent i = shadowOf(activite).getNextStartedActivity();
		assertEquals("", i.getAction());
		// The number goes into the data unchanged, leading "+" included.
		assertEquals("+221771234567", i.getDataString());
	}

	/** An empty number can't be called at once; a number with a character that can't be dialled is refused. */
	@Test
	public void refusesEmptyOrUndialableNumber() {
		assertThrows(PhoneException.class, () -> PhoneCaller.dial("", true));
		// Here the second argument is false, so the refusal comes from the '-' and not from the
		// immediate call.
		assertThrows(PhoneException.class, () -> PhoneCaller.dial("77-12", false));
	}
}
