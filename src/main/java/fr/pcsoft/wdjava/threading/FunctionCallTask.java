/*
 * Wraps a call to a registered function as a NotifyingTask so it can be run on the main thread
 * while the caller waits for its result; call() passes the stored parameters and 0 to execute.
 */
package fr.pcsoft.wdjava.threading;

import fr.pcsoft.wdjava.core.RegisteredFunction;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.NotifyingTask;

/**
 * Tâche d'appel d'une fonction enregistrée dans l'application.
 */
final class FunctionCallTask extends NotifyingTask<WDObjet> {
	final RegisteredFunction callback;
	final WDObjet[] params;
	
	FunctionCallTask(RegisteredFunction aCallback, WDObjet[] aParams) {
		super();
		callback = aCallback;
		params = aParams;
	}

	@Override
	public WDObjet call() throws Exception {
		return callback.execute(params, 0);
	}

}
