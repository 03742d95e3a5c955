/*
 * Runnable that applies one window's UI update when run, then removes itself from the dispatcher's
 * pending list and drops its references.
 */
package fr.pcsoft.wdjava.threading;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.ui.champs.UiWindow;

/**
 * Tâche de mise à jour d'un écran depuis le thread principal.
 */
final class UiUpdateTask implements Runnable {
	UiWindow target = null;
	WDObjet[] params = null;
	
	UiUpdateTask(UiWindow target, WDObjet... params) {
		this.target = target;
		WDParametre.traiterParametreTraitementNonBloquant(params);
		this.params = params;
	}
	public void release() {
		target = null;
		params = null;
	}
	@Override
	public void run() {
		try {
			if (target.isReleased()) {
				return;
			}
			target.updateUI_WL(params);
		} finally {
			MainThreadDispatcher.pendingTasks.remove(this);
			release();
		}
	}
}
