package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.threading.ThreadContext;
import fr.pcsoft.wdjava.ui.UIComponent;
import fr.pcsoft.wdjava.ui.UiObject;
import fr.pcsoft.wdjava.ui.champs.UiWindow;

import java.util.ArrayDeque;

/**
 * Contexte d'appel courant : les traitements en cours (objet de l'interface et événement), d'où la fenêtre et le champ
 * courants, et le propriétaire externe du code exécuté.<br>
 * Un thread du programme (ThreadContext) a le sien ; les autres partagent celui du thread principal.
 */
public class WDAppelContexte {
	/**
	 * Shared by every thread that is not a ThreadContext.
	 */
	private static final WDAppelContexte contextePrincipal = new WDAppelContexte();

	/** Traitements en cours {objet, événement}, le plus récent en tête. */
	private final ArrayDeque<Object[]> appels = new ArrayDeque<Object[]>();

	public static WDAppelContexte getContexte() {
		Thread courant = Thread.currentThread();
		return courant instanceof ThreadContext ? ((ThreadContext) courant).getContext() : contextePrincipal;
	}

	/**
	 * Début du traitement d'un événement d'un objet (fenêtre, champ).
	 */
	public void debutAppel(Object objet, int evenement) {
		// The event is boxed as an Integer, and contains unboxes it.
		appels.push(new Object[] {objet, evenement});
	}

	/**
	 * Fin du traitement commencé en dernier.
	 */
	public void finAppel() {
		// Every debutAppel must be matched by exactly one finAppel, in reverse order. popping an
		// empty deque throws NoSuchElementException.
		appels.pop();
	}

	/**
	 * @return vrai si le traitement de l'événement de l'objet est en cours.
	 */
	public boolean contains(int evenement, Object objet) {
		for (Object[] appel : appels) {
			// The object is compared by identity (==), not with equals.
			if (appel[0] == objet && (Integer) appel[1] == evenement) {
				return true;
			}
		}
		return false;
	}

	private Object getObjetEnCours() {
		// Only the most recent call is examined. A nested call on an object of another kind hides
		// an outer window or control, and the result is null.
		return appels.isEmpty() ? null : appels.peek()[0];
	}

	/**
	 * @return l'objet de l'interface dont le traitement est en cours.
	 */
	public UiObject getCurrentUiObject() {
		Object objet = getObjetEnCours();
		return objet instanceof UiObject ? (UiObject) objet : null;
	}

	/**
	 * @return le champ dont le traitement est en cours.
	 */
	public UIComponent getContextInfo() {
		Object objet = getObjetEnCours();
		return objet instanceof UIComponent ? (UIComponent) objet : null;
	}

	/**
	 * @return la fenêtre du traitement en cours.
	 */
	public UiWindow getCurrentWindow() {
		UiObject objet = getCurrentUiObject();
		// The window is found from the current object or its parents. It is null when no UiObject
		// is running.
		return objet != null ? objet.getObjOrParentOfType(UiWindow.class) : null;
	}

	/**
	 * @return le propriétaire externe du code exécuté : aucun, le programme n'exécute que son propre code.
	 */
	public Object getExternalOwner() {
		return null;
	}
}
