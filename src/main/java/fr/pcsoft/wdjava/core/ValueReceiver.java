package fr.pcsoft.wdjava.core;

/**
 * Recoit une valeur produite par l'appele.
 */
public interface ValueReceiver<T>
{
	void receive(T valeur);
}
