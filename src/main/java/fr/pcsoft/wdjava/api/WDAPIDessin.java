package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Fonctions WL de dessin.
 */
public class WDAPIDessin {
	/**
	 * @return la couleur des composantes données, codée 0xBBGGRR comme dans le code généré.
	 */
	public static WDObjet rvb(final int rouge, final int vert, final int bleu) {
		// Red goes in the low byte and each component is masked to 8 bits: rvb(255, 128, 0) gives
		// 0x0080FF.
		return new WDEntier((rouge & 0xff) | (vert & 0xff) << 8 | (bleu & 0xff) << 16);
	}
}
