package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.database.hf.DataFile;

public interface FileBinder {

	/**
	 * Association entre le fichier de données et le binder.
	 * 
	 * @param xFile
	 *            le fichier de données
	 * @param bSchema
	 *            true s'il s'agit du schéma, false s'il s'agit de la structure
	 *            du fichier
	 */
	public void binderFichier(DataFile xFile, boolean bSchema);
}
