package fr.pcsoft.wdjava.core.types;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.application.WDProjet;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

/** R5: le littéral multilingue prend la valeur de la langue courante du projet. */
public class WDChaineMultilangueTest {

	/**
	 * The anonymous project below takes the place of the default project for the rest of the run.
	 */
	@After
	public void projetParDefaut() throws Exception {
		// Clearing the static instance after each test brings back the default one-language
		// project for the next test.
		final Field f = WDProjet.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	@Test
	public void valeurDeLaLangueCourante() {
		// Projet par défaut (une seule langue) : la valeur par défaut.
		assertEquals("Quitter", WDChaineMultilangue.getString("Quitter", "Quitter FR", "Exit"));
		// Projet en français, anglais, wolof ; langue courante : la 3e.
		new WDProjet() {
			@Override
			public int[] getLangues() {
				// Values after the default follow this order, so the third argument goes with
				// language 40.
				return new int[] {5, 3, 40};
			}

			@Override
			public int getLangueCourante() {
				return 40;
			}
		};
		assertEquals("Génne", WDChaineMultilangue.getString("Quitter", "Exit", "Génne"));
		// Pas de valeur donnée pour la langue courante : la valeur par défaut.
		assertEquals("Quitter", WDChaineMultilangue.getString("Quitter", "Exit"));
	}
}
