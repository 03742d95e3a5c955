/*
 * Exercises WDObjet operators in the forms that generated window code uses: typed parameters, an
 * integer counter checked against a limit, string concatenation, colour packing, string
 * comparisons with booleans and numbers, times, durations, date differences, and the unallocated
 * variable's shared reference.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import org.junit.Test;

/** R1: valeurs et opérateurs tels que le code généré les emploie. */
public class WDObjetTest {

	@Test
	public void operateursDuCodePub() {
		// Paramètres convertis au type déclaré, comme dans les procédures de pub.
		assertTrue(WDParametre.traiterParametre(new WDBooleen(true), 1, false, 1).opEgal(true));
		// The converted parameter is kept in a variable so that the next line's single & can run
		// both opEgal and opDiff on it, since & evaluates both sides.
		final WDObjet p = WDParametre.traiterParametre(new WDChaineU("PubCharger"), 1, false, 16);
		assertTrue(p.opEgal("PubCharger") & p.opDiff(""));
		// Compteur de clics : 1, 2, 3 >= limite 3.
		final WDObjet compteur = new WDEntier(), limite = new WDEntier(3);
		compteur.opInc();
		compteur.opInc();
		// Two increments give 2, and 2 >= 3 is false; the third increment makes 3 >= 3 true.
		assertFalse(compteur.opSupEgal(limite));
		compteur.opInc();
		assertTrue(compteur.opSupEgal(limite));
		compteur.setValeur(0);
		assertEquals(0, compteur.getInt());
		// Texte partagé "mot : définition".
		assertEquals("chat : cat", new WDChaineU("chat").opPlus(" : ").opPlus(new WDChaineU("cat")).getString());
		// rvb puts red in the low byte: 22 is 0x16, 156 is 0x9c and 0 is 0x00, which gives
		// 0x009c16.
		assertEquals(0x009c16, WDAPIDessin.rvb(22, 156, 0).getInt());
	}

	@Test
	public void chaineComparéeÀUnBooléenEtÀUnNombre() {
		final WDObjet s = new WDChaineU();
		s.setValeur(true);
		assertTrue(s.opEgal(true));
		assertTrue(new WDChaineU("0").opEgal(false));
		assertFalse(new WDChaineU("Ouvrir").opEgal(true));
		assertTrue(new WDChaineU("03").opEgal(3));
		assertTrue(new WDChaineU("abc").opDiff(0));
		// The string is compared as a number, so 10 >= 9 holds, although as text "10" sorts before
		// "9".
		assertTrue(new WDChaineU("10").opSupEgal(new WDEntier(9)));
		assertFalse(new WDEntier(-1).opDiff(-1));
		// Heures et durées comparées par leur valeur, différence de deux dates en jours.
		assertTrue(new WDHeure("0830").opInf(new WDHeure("1730")) && new WDDuree(1000).opInf(new WDDuree(2000)));
		assertTrue(new WDDate("20240131").isDate() && new WDHeure("0830").isHeure() && new WDDuree(2000).getInt() == 2000);
		// 2024 is a leap year, so January 31 to February 29 is 29 days, and one more day to March
		// 1 gives 30.
		assertEquals(30, new WDDate("20240301").opMoins(new WDDate("20240131")).getInt());
	}

	@Test(expected = IllegalStateException.class)
	public void variableNonAllouée() {
		WDVarNonAllouee.ref.opEgal("");
	}
}
