/*
 * Writes each trace line to the file log, one call per line.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.log.FileLog;

public class WDAPITrace
{
	public static void trace(String ligne)
	{
		FileLog.write(ligne);
	}
}
