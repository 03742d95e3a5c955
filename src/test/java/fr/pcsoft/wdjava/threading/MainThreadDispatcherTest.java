package fr.pcsoft.wdjava.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.exception.CodedException;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.util.NotifyingTask;
import fr.pcsoft.wdjava.ui.champs.UiWindow;

/**
 * Robolectric runs each test on the main looper's thread, so `main` below is also the thread
 * running the test.
 */
@RunWith(RobolectricTestRunner.class)
public class MainThreadDispatcherTest {
	private final Thread main = Looper.getMainLooper().getThread();
	/**
	 * Filled from the background thread and from the main thread, always in the order the work
	 * ran; it is read only after enArrierePlan has joined.
	 */
	private final List<Object> vu = new ArrayList<Object>();

	/** Runs the code on a background thread while the main looper turns. */
	private void enArrierePlan(Runnable code) throws InterruptedException {
		Thread t = new Thread(code);
		t.start();
		// The background thread may be waiting on work posted to the main looper. Turning the
		// looper between short joins runs that work; without this, a blocking call would never
		// return.
		while (t.isAlive()) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			t.join(10);
		}
	}

	/** R13: work posted from a background thread runs on the main thread; a blocking call returns its result. */
	@Test
	public void postedWorkRunsOnMainThreadAndBlockingCallReturns() throws Exception {
		enArrierePlan(() -> {
			// Entry 0 comes from this post and entry 1 from the blocking call, since both go to
			// the same looper in this order.
			MainThreadDispatcher.runOnMainThread(() -> vu.add(Thread.currentThread()));
			vu.add(MainThreadDispatcher.runBlocking(new NotifyingTask<Object>() {
				public Object call() {
					return Thread.currentThread();
				}
			}));
		});
		assertEquals(2, vu.size());
		assertSame(main, vu.get(0));
		assertSame(main, vu.get(1));
	}

	/** R7: errors raised by runtime code reach the background caller as WDException with their message (hidden keys give ""). */
	@Test
	public void errorsReachTheCaller() throws Exception {
		enArrierePlan(() -> {
			try {
				MainThreadDispatcher.runBlocking(new NotifyingTask<Object>() {
					public Object call() throws Exception {
						throw new CodedException("Fichier absent", 2);
					}
				});
			} catch (WDException e) {
				vu.add(e);
			}
			try {
				MainThreadDispatcher.callWDFunction("ProcedureInconnue");
			} catch (WDException e) {
				vu.add(e);
			}
		});
		WDException e = (WDException) vu.get(0);
		assertEquals("Fichier absent", e.getMessage());
		// The runtime's CodedException is kept as the cause, so its code survives the wrapping.
		assertEquals(2, ((CodedException) e.getCause()).getCode());
		// the "unknown function" message comes from a hidden key: empty text
		assertEquals("", ((WDException) vu.get(1)).getMessage());
	}

	/** The first update scheduled from a background thread runs on the main thread (the handler was used before its creation); an identical pending update is not queued twice. */
	@Test
	public void scheduledUpdateRunsOnceOnMainThread() throws Exception {
		// Each update records its thread and its first parameter, so two entries in vu mean
		// exactly one call.
		final UiWindow fenetre = new UiWindow() {
			public String getNomFenetre() {
				return "FEN_Test";
			}

			public boolean isReleased() {
				return false;
			}

			public void updateUI_WL(WDObjet[] params) {
				vu.add(Thread.currentThread());
				vu.add(params[0].getInt());
			}
		};
		enArrierePlan(() -> {
			MainThreadDispatcher.scheduleUIUpdate(fenetre, new WDEntier(7));
			MainThreadDispatcher.scheduleUIUpdate(fenetre, new WDEntier(7));
		});
		// scheduleUIUpdate does not wait, so the update may still be queued after the background
		// thread ends.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, vu.size());
		assertSame(main, vu.get(0));
		assertEquals(7, vu.get(1));
		// Once run, the update no longer counts as pending.
		assertTrue(MainThreadDispatcher.pendingTasks.isEmpty());
	}
}
