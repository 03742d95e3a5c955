/*
 * Implemented by thread objects to expose their parent, database, call context, registry and
 * flags, and to be released. The constants name three states: none 0, inactive -1, active 1.
 */
package fr.pcsoft.wdjava.threading;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.database.hf.HFDatabase;

/**
 * Interface de gestion d'un thread.
 */
public interface ThreadContext {
	int STATE_NONE = 0;
	int STATE_INACTIVE = -1;
	int STATE_ACTIVE = 1;
	
	ThreadContext getParent();
	void setDatabase(HFDatabase aDatabase);
	boolean hasFlag(@SuppressWarnings("hiding") int aFlag);
	<T extends HFDatabase> T getDatabase();
	ThreadRegistry getThreadRegistry();
	WDAppelContexte getContext();
	void release();
}
