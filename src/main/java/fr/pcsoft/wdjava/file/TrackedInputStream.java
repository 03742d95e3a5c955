package fr.pcsoft.wdjava.file;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Flux dont la lecture est suivie par un StreamTracker.
 */
public class TrackedInputStream extends FilterInputStream
{
	/**
	 * One tracker per stream, created with it and returned by getTracker.
	 */
	private final StreamTracker suivi = new StreamTracker();

	public TrackedInputStream(InputStream is)
	{
		super(is);
	}

	/**
	 * Debut du suivi.
	 */
	public void init()
	{
	}

	public StreamTracker getTracker()
	{
		return suivi;
	}
}
