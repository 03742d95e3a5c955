package fr.pcsoft.wdjava.ui.image;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Flux de donnees S'occupant de gerer le marquage
 */
public final class MarkLimitInputStream extends BufferedInputStream
{
	/**
	 * @param pis Flux de donnees a utiliser
	 */
	public MarkLimitInputStream( InputStream pis )
	{
		super(pis);
	}

	@Override
	public  synchronized void mark( int readlimit )
	{
		super.mark( Math.max( readlimit, 128 * 1024 ) );
	}
}
