package fr.pcsoft.wdjava.core.application;

/**
 * Ecouteur des evenements du projet (voir WDProjet.ajouterEcouteurProjet).
 */
public interface ProjectListener
{
	/**
	 * Le titre de la prochaine fenetre a change.
	 */
	public void onChangementTitre(String _sNouveauTitre);

	/**
	 * Le systeme manque de memoire : liberer ce qui peut l'etre.
	 */
	public void onLowMemory();

	/**
	 * Le projet se ferme (fin du programme).
	 */
	public void onFermetureProjet();
}
