package fr.pcsoft.wdjava.file;

/**
 * Suivi de la lecture d'un flux : octets lus et taille totale.
 */
public class StreamTracker
{
	long lus = 0;
	long total = 0;

	public long getLus()
	{
		return lus;
	}

	public long getTotal()
	{
		return total;
	}
}
