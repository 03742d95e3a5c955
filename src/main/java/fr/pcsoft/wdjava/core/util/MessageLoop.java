package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Boucle de messages imbriquée : traite les messages du thread jusqu'à l'arrivée d'un message donné.
 */
public final class MessageLoop {

	/**
	 * Guarded by the class lock, through the synchronized nextMessageId.
	 */
	private static int dernierId = 0;

	/**
	 * Messages reçus par les gestionnaires de la boucle et pas encore attendus (boucles imbriquées).
	 */
	private static final Set<Integer> recus = Collections.synchronizedSet(new HashSet<Integer>());

	/**
	 * Gestionnaire qui reçoit les messages attendus : celui du thread courant s'il a une file de messages, sinon celui
	 * du thread principal.
	 */
	public static Handler getHandler() {
		Looper looper = Looper.myLooper();
		// A thread without a Looper gets its messages delivered on the main thread. There,
		// handleMessage wakes the thread waiting in waitForMessage.
		return new Handler(looper != null ? looper : Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The lock on recus is required for notifyAll and pairs with the wait in
				// waitForMessage.
				synchronized (recus) {
					recus.add(msg.what);
					recus.notifyAll();
				}
			}
		};
	}

	/**
	 * @return un nouvel identifiant de message.
	 */
	public static synchronized int nextMessageId() {
		// Identifiers start at 1 and only increase. After Integer.MAX_VALUE they wrap to negative
		// values.
		return ++dernierId;
	}

	/**
	 * Traite les messages du thread courant jusqu'à l'arrivée du message idMessage (envoyé à un gestionnaire de
	 * getHandler) ou la fin du délai (0 : sans délai).
	 */
	public static void waitForMessage(long delai, int idMessage) {
		Handler handler = getHandler();
		if (delai > 0) {
			// The delayed message is the time limit: when it arrives, the wait ends as it does for
			// any message. With delai 0 or less, the wait lasts until the message arrives.
			handler.sendEmptyMessageDelayed(idMessage, delai);
		}
		try {
			if (Looper.myLooper() == null) {
				// thread sans file de messages : attente réveillée par le gestionnaire du thread principal
				synchronized (recus) {
					// remove consumes the identifier, so each arrival ends one wait. The loop
					// absorbs wake-ups caused by other identifiers.
					while (!recus.remove(idMessage)) {
						recus.wait();
					}
				}
				return;
			}
			MessageQueue file = Looper.myQueue();
			// next is not public, hence getDeclaredMethod and setAccessible. Failure to find or
			// call it is rethrown as IllegalStateException.
			Method suivant = MessageQueue.class.getDeclaredMethod("next");
			suivant.setAccessible(true);
			// Messages of this thread are processed one at a time until the handler has recorded
			// idMessage. Nested waits each consume only their own identifier.
			while (!recus.remove(idMessage)) {
				Message message = (Message) suivant.invoke(file);
				if (message == null) {
					// file arrêtée
					return;
				}
				// Dispatched to its target as the Looper would do.
				message.getTarget().dispatchMessage(message);
			}
		} catch (ReflectiveOperationException | InterruptedException e) {
			throw new IllegalStateException(e);
		} finally {
			// Drops a pending time-limit message, so a later arrival does not leave a stale
			// identifier in recus.
			handler.removeMessages(idMessage);
		}
	}
}
