package fr.pcsoft.wdjava.threading;

/**
 * Interface d'enregistrement des threads.
 */
public interface ThreadRegistry {
	/**
	 * Enregistrement d'un thread.
	 * 
	 * @param aThread Thread enregistré.
	 */
	void enregistrerThread(ThreadContext aThread);
	/**
	 * Suppression de l'enregistrement d'un thread.
	 * 
	 * @param aThread Thread enregistré.
	 */
	void supprimerThread(ThreadContext aThread);
	/**
	 * Arrêter les threads du registre.
	 * 
	 * @param aThreadStatus Etat demandé.
	 */
	void stopperThread(@SuppressWarnings("hiding") int aThreadStatus);
}
