/*
 * Pauses the caller for a number of ticks of 10 ms each, unless the global enabled flag is off. On
 * a thread that is not a ThreadContext it keeps processing messages while waiting, and it throws
 * ComponentError if the window that was current before the wait was released meanwhile. On a
 * ThreadContext thread it just sleeps.
 */
package fr.pcsoft.wdjava.ui.bitmap;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.exception.ComponentError;
import fr.pcsoft.wdjava.core.util.MessageLoop;
import fr.pcsoft.wdjava.threading.ThreadContext;
import fr.pcsoft.wdjava.ui.champs.UiWindow;

public class Pacer {
	public static boolean enabled = true;

	public static final void pause() {
		pauseFor(-1);
	}

	public static final void pauseFor(int nbrTicks) {
		if (enabled) {
			if (nbrTicks != 0) {
				// -1 means the shortest wait of 1 ms, and other values count by magnitude, so -20
				// and 20 both give 200 ms.
				int iInterval = (nbrTicks == -1) ? 1 : Math.abs(nbrTicks * 10);
				if (!(Thread.currentThread() instanceof ThreadContext)) {
					UiWindow wd = WDAppelContexte.getContexte().getCurrentWindow();
					MessageLoop.waitForMessage(iInterval, 0);
					// the current window was closed while messages were processed
					if (wd != null && wd.isReleased()) {
						throw new ComponentError(WDAppelContexte.getContexte().getContextInfo());
					}
				} else {
					try {
						Thread.sleep(iInterval);
					} catch (InterruptedException xc) {
						Thread.currentThread().interrupt();
					}
				}
			}
		}
	}
}
