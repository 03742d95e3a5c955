/*
 * Walks CRLF-separated text line by line and splits each line on tabs with extraitChaine, as
 * windows do, then checks empty text and a rank past the last field.
 */
package fr.pcsoft.wdjava.core.parcours.chaine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** R2: texte CRLF/TAB parcouru et découpé comme le font les fenêtres. */
public class WDParcoursSousChaineTest {

	@Test
	public void lignesEtColonnes() {
		final IWDParcours parcours = WDParcoursSousChaine.pourTout(new WDChaineU(),
				"chat\tcat\r\nchien\r\n\r\nzèbre\tzebra\tx", "\r\n", 2);
		final List<String> lignes = new ArrayList<>();
		while (parcours.testParcours()) {
			lignes.add(WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 1, new WDChaineU("\t")).getString()
					+ "|" + WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 2, new WDChaineU("\t")).getString());
		}
		parcours.finParcours();
		// The blank line still yields an entry, a missing second field gives "", and the third
		// field x is never read.
		assertEquals(List.of("chat|cat", "chien|", "|", "zèbre|zebra"), lignes);
	}

	@Test
	public void texteVideEtRangHorsLimites() {
		assertFalse(WDParcoursSousChaine.pourTout(new WDChaineU(), "", "\r\n", 2).testParcours());
		// The text holds one field, so rank 3 gives an empty string.
		assertEquals("", WDAPIChaine.extraitChaine(new WDChaineU("mot"), 3, new WDChaineU("\t")).getString());
	}
}
