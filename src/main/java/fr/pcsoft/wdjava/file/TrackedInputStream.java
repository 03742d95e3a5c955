package fr.pcsoft.wdjava.file;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Flux dont la lecture est suivie par un StreamTracker.
 */
public class TrackedInputStream extends FilterInputStream
{
	private final StreamTracker suivi = new StreamTracker();

	public TrackedInputStream(InputStream is)
	{
		super(is);
	}

	/**
	 * Debut du suivi : la taille totale est ce qui reste a lire.
	 */
	public void init() throws IOException
	{
		suivi.lus = 0;
		suivi.total = available();
	}

	public StreamTracker getTracker()
	{
		return suivi;
	}

	@Override
	public int read() throws IOException
	{
		int c = super.read();
		if (c >= 0)
		{
			suivi.lus++;
		}
		return c;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = super.read(b, off, len);
		if (n > 0)
		{
			suivi.lus += n;
		}
		return n;
	}
}
