/*
 * Checks WDMonetaire arithmetic with integers, amounts and text, along with increments,
 * comparisons, modulo and division by zero. Each result is read through getString, which drops
 * trailing zeros.
 */
package fr.pcsoft.wdjava.core.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.erreur.WDException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R4: le monétaire, calcul en décimal exact, affiché sans zéros inutiles. */
@RunWith(RobolectricTestRunner.class) // les messages d'erreur passent par le journal Android
public class WDMonetaireTest {

	@Test
	public void calculComparaisonEtAffichage() {
		final WDMonetaire prix = new WDMonetaire("10.25");
		assertEquals("10.25", prix.getString());
		// 10.25 × 4 is 41.00, which shows as 41.
		assertEquals("41", prix.opMult(new WDEntier(4)).getString());
		assertEquals("12.25", prix.opPlus(new WDMonetaire(2)).getString());
		assertEquals("8.25", prix.opMoins(new WDEntier(2)).getString());
		assertEquals("2.05", prix.opDiv(new WDEntier(5)).getString());
		// Exact decimals give 0.3, where double addition of 0.1 and 0.2 gives 0.30000000000000004.
		assertEquals("0.3", new WDMonetaire(0.1).opPlus(new WDMonetaire(0.2)).getString());
		// Adding text concatenates the amount's string form.
		assertEquals("10.25 €", prix.opPlus(new WDChaine(" €")).getString());
		assertEquals("11.25", new WDMonetaire("10.25").opInc().getString());
		assertEquals("-0.5", new WDMonetaire("0.5").opDec().getString());
		assertEquals("0", new WDMonetaire().getString());
		assertTrue(new WDMonetaire().isNull());
		assertTrue(prix.opSup(new WDEntier(10)) && prix.opInf(new WDMonetaire(10.3)));
		// Equality compares values, so 2.000 equals 2.
		assertTrue(new WDMonetaire("2.000").opEgal(new WDEntier(2)));
		assertFalse(prix.opEgal(new WDMonetaire(10.2)));
	}

	/** Le modulo garde les décimales ; un montant neuf ou remis à zéro calcule avec ses décimales. */
	@Test
	public void moduloDecimalEtMontantAZero() {
		// 1.25 holds two halves with 0.25 left over, and 5.5 holds two 2s with 1.5 left over.
		assertEquals("0.25", new WDMonetaire("1.25").opMod(new WDMonetaire("0.5")).getString());
		assertEquals("1.5", new WDMonetaire("5.5").opMod(new WDEntier(2)).getString());
		// 0 + 1 = 1, and 1 divided by 3 is kept to six decimals: 0.333333.
		assertEquals("0.333333", new WDMonetaire().opInc().opDiv(new WDEntier(3)).getString());
		final WDMonetaire m = new WDMonetaire("2.5");
		// After razVariable, the amount divides the same way a new one does.
		m.razVariable();
		assertEquals("0.333333", m.opInc().opDiv(new WDEntier(3)).getString());
	}

	@Test(expected = WDException.class)
	public void divisionParZero() {
		new WDMonetaire(1).opDiv(new WDEntier(0));
	}
}
