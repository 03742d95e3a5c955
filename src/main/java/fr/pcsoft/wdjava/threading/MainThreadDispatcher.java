package fr.pcsoft.wdjava.threading;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.NotifyingTask;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ContainerObject;
import fr.pcsoft.wdjava.core.RegisteredFunction;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.ui.champs.UiWindow;
import fr.pcsoft.wdjava.ui.UiObject;

import java.util.LinkedList;

/**
 * Gestionnaire d'exécution de code sur le thread principal (UI).
 */
public class MainThreadDispatcher {
	private static final String[] messages = new String[] {
		decodeString(prepareChars("")),
		decodeString(prepareChars(""))
	};
	private static MainThreadHandler handler = null;
	static LinkedList<UiUpdateTask> pendingTasks = null;
	
	/**
	 * Planifie la mise à jour de l'interface d'une fenêtre sur le thread principal,
	 * sauf si une mise à jour identique est déjà en attente.
	 * 
	 * @param aWindow Fenêtre à mettre à jour (<code>null</code> pour la fenêtre courante).
	 * @param aParams Paramètres de l'appel.
	 */
	public final static void scheduleUIUpdate(UiWindow aWindow, WDObjet... aParams) {
		UiWindow wnd = aWindow;
		if (wnd == null) {
			wnd = findCurrentWindow();
		}
		if (wnd != null && !wnd.isReleased()) {
			boolean toInsert = true;
			if (pendingTasks == null) {
				pendingTasks = new LinkedList<UiUpdateTask>();
			} else {
				if (!pendingTasks.isEmpty()) {
					for (UiUpdateTask task : pendingTasks) {
						if (task.target == wnd && task.params.length == aParams.length) {
							int nbParams = aParams.length;
							int i = 0;
							for (i = 0; i < nbParams; i++) {
								if (aParams[i] == null || task.params[i] == null
										|| !(aParams[i].isEvaluable() && task.params[i].isEvaluable())
										|| aParams[i].opEgal(task.params[i]) == false) {
									break;
								}
							}
							if (i >= nbParams) {
								toInsert = false;
								break;
							}
						}
					}
				}
			}
			if (toInsert) {
				UiUpdateTask updateTask = new UiUpdateTask(wnd, aParams);
				pendingTasks.add(updateTask);
				getHandler().post(updateTask);
			}
		}
	}
	/**
	 * Lance l'exécution du runnable spécifié sur le thread UI.<br>
	 * <br>
	 * S'il est déjà dans le thread principal, il sera lancé immédiatement.<br>
	 * Sinon, il sera placé dans la file d'attente.<br>
	 * 
	 * @param aRunnable Code à exécuter sur le thread principal.
	 */
	public static void runOnMainThread(Runnable aRunnable) {
		if (isMainThread()) {
			aRunnable.run();
		} else {
			getHandler().post(aRunnable);
		}
	}
	/**
	 * Lance l'exécution du runnable spécifié sur le thread UI après le délai spécifié.<br>
	 * <br>
	 * Si le délai est nul ou négatif, il est lancé comme par {@link #runOnMainThread(Runnable)}.<br>
	 * 
	 * @param aRunnable Code à exécuter sur le thread principal.
	 * @param aDelayMillis Délai en millisecondes.
	 */
	public static void runOnMainThreadDelayed(Runnable aRunnable, long aDelayMillis) {
		if (aDelayMillis <= 0) {
			runOnMainThread(aRunnable);
			return;
		}
		getHandler().postDelayed(aRunnable, aDelayMillis);
	}
	public final static boolean isMainThread() {
		return (Looper.getMainLooper().getThread() == Thread.currentThread());
	}
	@SuppressWarnings("unchecked")
	private final static UiWindow findCurrentWindow() {
		WDAppelContexte currentContext = WDAppelContexte.getContexte();
		UiWindow result = null;
		if (currentContext.getExternalOwner() == null) {
			Thread current = Thread.currentThread();
			if (current instanceof ThreadContext) {
				ThreadRegistry registry = ((ThreadContext) current).getThreadRegistry();
				if (registry instanceof UiWindow) {
					result = (UiWindow) registry;
				}
			} else {
				UiObject currentPage = currentContext.getCurrentUiObject();
				if (currentPage != null) {
					ContainerObject parent = currentPage.getObjOrParentOfType(ContainerObject.class);
					if (parent != null && parent instanceof UiWindow) {
						result = (UiWindow) parent;
					}
				}
			}
		}
		return result;
	}
	/**
	 * Lance la mise à jour de l'interface utilisateur d'une fenêtre.
	 * <br>
	 * Doit être appelé depuis le thread principal.
	 * 
	 * @param aWindow Fenêtre à mettre à jour (<code>null</code> pour la fenêtre courante).
	 * @param aParams Paramètres de l'appel.
	 */
	public final static void updateUI(UiWindow aWindow, WDObjet... aParams) {
		if (!isMainThread()) {
			WDErreurManager.raiseError(new String[] {LocalizedMessages.formatMessage(messages[0])});
		}
		UiWindow wnd = aWindow;
		if (wnd == null) {
			wnd = findCurrentWindow();
		}
		if (wnd != null && !wnd.isReleased()) {
			wnd.updateUI_WL(aParams);
		}
	}
	/**
	 * Poste le runnable sur le thread principal dans un message de code 1108.
	 * 
	 * @param aRunnable Tâche à exécuter.
	 */
	public static void postRunnable(Runnable aRunnable) {
		Handler h = getHandler();
		Message msg = Message.obtain(h, aRunnable);
		msg.what = 1108;
		h.sendMessageDelayed(msg, 0);
	}
	public final static MainThreadHandler getHandler() {
		if (handler == null) {
			handler = new MainThreadHandler();
		}
		return handler;
	}
	/**
	 * Lance un appel à une fonction enregistrée dans l'application et attend le retour de son exécution.
	 * <br>
	 * Si la méthode est appelée depuis le thread de l'UI, la fonction est immédiatement exécutée.
	 * <br>
	 * Sinon, une tâche est postée dans le thread UI et on attend le résultat de son retour.
	 * 
	 * @param sFunc Nom de la fonction.
	 * @param params Paramètres éventuels.
	 * @return La valeur de retour de la fonction.
	 */
	public static WDObjet callWDFunction(String sFunc, WDObjet... params) {
		WDObjet result = null;
		if (isMainThread()) { // Allow immediate call from the main thread.
			result = RegisteredFunction.call(sFunc, params);
		} else {
			RegisteredFunction func = RegisteredFunction.find(sFunc, params.length);
			if (func == null) {
				WDErreurManager.raiseError(LocalizedMessages.formatMessageWithArg(messages[1], sFunc));
			}
			result = runBlocking(new FunctionCallTask(func, params));
			if (result == null) {
				result = new WDVoid(sFunc);
			}
		}
		return result;
	}
	/**
	 * Runs the specified task in the UI thread and waits for its completion.<br>
	 * 
	 * @param aTask Tâche à exécuter.
	 * @return The result of the task's execution.
	 */
	public static <T> T runBlocking(NotifyingTask<T> aTask) {
		T result = null;
		if (isMainThread()) {
			aTask.run();
		} else {
			try {
				synchronized (aTask) {
					getHandler().postDelayed(aTask, 50);
					aTask.wait();
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return result;
			}
		}
		try {
			result = aTask.getResult();
		} catch (Exception e) {
			WDErreurManager.raiseError(e);
		}
		return result;
	}
	private static String decodeString(char[] _src) {
		char[] key = new char[] {
				0x0003, 0x005d, 0x002b, 0x004d, 0x0061
		};
		int len = _src.length;
		for (int i = 0; len > i; i++) {
			_src[i]^= key[i % 5];
		}
		return new String(_src).intern();
	}
	private static char[] prepareChars(String _src) {
		char[] resultat = _src.toCharArray();
		if (resultat.length == 1) {
			resultat[0]^= 0x61;
		}
		return resultat;
	}	
}
