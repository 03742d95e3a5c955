package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Passage des paramètres aux procédures WL.
 */
public class WDParametre {
	/** Types déclarés des paramètres. */
	private static final int TYPE_BOOLEEN = 1;
	/**
	 * These codes match WDBooleen.getTypeVar (1) and WDChaine.getTypeVar (16).
	 */
	private static final int TYPE_CHAINE = 16;

	/**
	 * Convertit le paramètre reçu au type déclaré par la procédure.
	 * 
	 * @param param valeur reçue
	 * @param rang rang du paramètre dans la procédure
	 * @param local paramètre déclaré LOCAL (toujours passé par valeur)
	 * @param type type déclaré (1 booléen, 16 chaîne ; un autre type garde la valeur reçue)
	 * @return la valeur du paramètre dans le type déclaré
	 */
	public static WDObjet traiterParametre(final WDObjet param, final int rang, final boolean local, final int type) {
		switch (type) {
			case TYPE_BOOLEEN:
				// Boolean and string parameters get a new object, so assigning to them does not
				// change the caller's variable. Other types share the caller's object.
				return new WDBooleen(param.getBoolean());
			case TYPE_CHAINE:
				return new WDChaineU(param.getString());
			default:
				return param;
		}
	}

	/**
	 * Les paramètres d'un traitement exécuté plus tard sont passés par valeur : chacun est remplacé par
	 * une copie de sa valeur au moment de l'appel.
	 */
	public static void traiterParametreTraitementNonBloquant(final WDObjet[] params) {
		for (int i = 0; i < params.length; i++) {
			// The caller's array is changed in place. Later changes to the original variables do
			// not reach the deferred code.
			params[i] = params[i].getValeur().getClone();
		}
	}
}
