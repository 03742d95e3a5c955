package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.bitmap.TitleManager;

/** R17: a background task's result and its error reach the caller; the wait dialog shows while the nested loop waits, then goes. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
	/** A task that ends from a message handled inside the nested loop, with a result or an error. */
	static class Tache extends BackgroundTask<String> {
		final Exception erreur;
		boolean attenteVisible;

		Tache(Exception erreur) {
			this.erreur = erreur;
		}

		@Override
		protected void doWork() {
			// The task ends from a message posted to the main looper, so startAndWait can return
			// only after its wait loop has handled that message.
			new Handler(Looper.getMainLooper()).post(() -> {
				// This is read while the wait is still going, which is the only time the title and
				// the dialog can be seen up.
				attenteVisible = TitleManager.isActive() && ShadowDialog.getLatestDialog().isShowing();
				if (erreur != null) {
					// The error is set before the result, and the caller still gets the error.
					setError(erreur);
				}
				setResult("dëgg");
				// This ends the wait; without it startAndWait would not return.
				cancel();
			});
		}
	}

	@Test
	public void resultatErreurEtFenetreAttente() throws Exception {
		WDAppManager.setContext(Robolectric.setupActivity(Activity.class));
		Tache tache = new Tache(null);
		// FLAG_CHECK_UI together with a message is what brings the wait dialog up.
		tache.startAndWait(BackgroundTask.FLAG_CHECK_UI, "Patientez", 0);
		assertEquals("dëgg", tache.getResult());
		assertTrue(tache.attenteVisible);
		assertFalse(TitleManager.isActive());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Exception echec = new Exception("njuumte");
		// The caller gets the very exception instance handed to setError, not a wrapper.
		assertSame(echec, assertThrows(Exception.class, () -> new Tache(echec).startAndWait(0, "", 0)));

		// From a worker thread with no Looper, the wait ends when the main thread handles the task's message.
		FutureTask<String> depuisThread = new FutureTask<>(() -> {
			Tache t = new Tache(null);
			t.startAndWait(0, "", 0);
			return t.getResult();
		});
		new Thread(depuisThread).start();
		// The test thread is the main thread, so it must idle the main looper itself; otherwise
		// the task's message is never handled and the worker waits forever.
		while (!depuisThread.isDone()) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("dëgg", depuisThread.get());
	}

	/** RepeatingHandler: stopped then started again before its pending tick, it keeps one chain of ticks. */
	@Test
	public void repetitionRedemarreeSansDoubleChaine() {
		int[] tics = {0};
		// start ticks at once, so start, stop, start gives 2 ticks; 100 ms later there is one
		// more, 3 and not 4, because stop dropped the first pending tick.
		RepeatingHandler repetition = new RepeatingHandler(100) {
			@Override
			public void onTick() {
				tics[0]++;
			}
		};
		repetition.start();
		repetition.stop();
		repetition.start();
		assertEquals(2, tics[0]);
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		assertEquals(3, tics[0]);
		// Stopped so that no tick stays queued on the main looper.
		repetition.stop();
	}
}
