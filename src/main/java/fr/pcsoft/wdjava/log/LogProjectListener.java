/*
 * Project listener that closes FileLog when the project closes and ignores the other events.
 */
package fr.pcsoft.wdjava.log;

final class LogProjectListener implements fr.pcsoft.wdjava.core.application.ProjectListener
{
	@Override
	public void onChangementTitre(String _sNouveauTitre)
	{
		// Nothing
	}

	@Override
	public void onLowMemory()
	{
		// Nothing
	}

	@Override
	public void onFermetureProjet()
	{
		FileLog.close();
	}

	
}
