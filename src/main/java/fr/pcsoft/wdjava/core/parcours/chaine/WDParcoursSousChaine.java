package fr.pcsoft.wdjava.core.parcours.chaine;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.iteration.AbstractParcours;
import fr.pcsoft.wdjava.core.types.WDChaine;

import java.util.regex.Pattern;

/**
 * Parcours des sous-chaînes d'une chaîne découpée sur un séparateur (POUR TOUTE CHAINE).
 * Les morceaux vides sont parcourus comme les autres ; une chaîne vide n'en a aucun.
 */
public class WDParcoursSousChaine extends AbstractParcours {
	/** Option : parcours depuis la fin. */
	private static final int DEPUIS_FIN = 1;

	private String chaine;
	private String[] morceaux;
	private int indice;

	private WDParcoursSousChaine(final WDObjet variable, final String chaine, final String separateur,
			final int options) {
		// The loop runs forward unless bit DEPUIS_FIN (1) is set in the options.
		super(variable, null, null, null, (options & DEPUIS_FIN) == 0, false);
		this.chaine = chaine;
		// The separator is quoted, so "." or "|" matches literally. The limit -1 keeps trailing
		// empty pieces, so "a,,b," split on "," gives 4 pieces. An empty string gives no piece
		// rather than one empty one.
		morceaux = chaine.isEmpty() ? new String[0] : chaine.split(Pattern.quote(separateur), -1);
	}

	/**
	 * Démarre le parcours des morceaux de <code>chaine</code> séparés par <code>separateur</code> ;
	 * chaque morceau est affecté à <code>variable</code>.
	 */
	public static IWDParcours pourTout(final WDObjet variable, final String chaine, final String separateur,
			final int options) {
		return new WDParcoursSousChaine(variable, chaine, separateur, options);
	}

	/**
	 * The pieces are computed once in the constructor. Starting again only resets indice.
	 */
	@Override
	protected void initialize() {
	}

	@Override
	protected void resetState() {
	}

	@Override
	protected boolean startForward() {
		indice = 0;
		return indice < morceaux.length;
	}

	@Override
	protected boolean advanceForward() {
		return ++indice < morceaux.length;
	}

	@Override
	protected boolean startBackward() {
		// With no pieces, indice is -1 and the loop does not start.
		indice = morceaux.length - 1;
		return indice >= 0;
	}

	@Override
	protected boolean advanceBackward() {
		return --indice >= 0;
	}

	@Override
	protected void updateVariables() {
		// Valid only after a start or advance has returned true.
		resultVariable.setValeur(morceaux[indice]);
	}

	@Override
	public WDObjet getVariableParcours() {
		return resultVariable;
	}

	@Override
	public Object getElementCourant() {
		return morceaux[indice];
	}

	@Override
	public WDObjet getSource() {
		return new WDChaine(chaine);
	}

	@Override
	public void finParcours() {
		release();
	}

	@Override
	public void release() {
		super.release();
		chaine = null;
		// After release, the pieces are gone, so the iterator must not be started again.
		morceaux = null;
	}
}
