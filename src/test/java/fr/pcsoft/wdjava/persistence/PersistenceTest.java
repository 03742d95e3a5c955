package fr.pcsoft.wdjava.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.ElementUI;
import fr.pcsoft.wdjava.ui.champs.TextValueField;
import fr.pcsoft.wdjava.ui.champs.UiWindow;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.DOMException;

/**
 * R26 : persistance des champs et paramètres nommés, par AbstractPersistence.create. Les noms des clés et
 * des balises sont des chaînes cachées, vides ici : les tests montrent ce que le code fait alors.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/** Champ local au test (le champ de l'application n'est pas encore dans la branche), seul dans sa fenêtre. */
	static class ChampLocal extends WDObjet implements TextValueField, UiWindow {
		String noeud = "";
		int support = -1;
		public String _getNom() { return "SAI_Mot"; }
		public boolean isFenetre() { return false; }
		public boolean isChamp() { return true; }
		public boolean isColonne() { return false; }
		public ElementUI getPere() { return null; }
		public UiWindow getFenetreMere() { return this; }
		public void setNomNoeudPersistance(String nom, int type) { noeud = nom; support = type; }
		public long getQUID() { return 7; }
		public String getChecksum() { return "42"; }
		public String getNomNoeudPersistance() { return noeud; }
		public int getTypeSupportPersistance() { return support; }
		public TextValueField getSuperChamp() { return null; }
		public void transfererFocus() { }
		public View getCompPrincipal() { return null; }
		public String getNomFenetre() { return "FEN_Test"; }
		public boolean isReleased() { return false; }
		public void updateUI_WL(WDObjet[] params) { }
	}

	@Before
	public void contexte() {
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	@Test
	public void r26ValeurDeChampParChaqueSupport() {
		final ChampLocal champ = new ChampLocal();
		// Préférences : valeur, QUID et somme de contrôle tombent sous la même clé (noms cachés vides) :
		// la relecture du QUID trouve la somme de contrôle, une chaîne.
		final PersistenceBackend prefs = AbstractPersistence.create(1, "");
		prefs.writeToControl(champ, "dakar");
		assertThrows(ClassCastException.class, () -> prefs.readFromControl(champ));
		// Fichier INI : même clé vide pour les trois, le QUID relu est la somme de contrôle : valeur écartée.
		final PersistenceBackend ini = AbstractPersistence.create(2, dossier.getRoot() + "/p.ini");
		ini.writeToControl(champ, "dakar");
		assertNull(ini.readFromControl(champ));
		// XML : le DOM refuse les noms de balise vides (racine d'un nouveau fichier, balises d'une variable).
		assertThrows(DOMException.class, () -> AbstractPersistence.create(3, dossier.getRoot() + "/p.xml"));
		final PersistenceBackend xml = AbstractPersistence.create(4, new WDChaine(""));
		assertThrows(DOMException.class, () -> xml.writeToControl(champ, "dakar"));
		// Support inconnu.
		assertThrows(WDException.class, () -> AbstractPersistence.create(0, ""));
	}

	@Test
	public void r26ParametreNomme() throws Exception {
		final PersistenceBackend prefs = AbstractPersistence.create(1, "");
		prefs.writeByName("Options/Langue", "wolof");
		assertEquals("wolof", prefs.readByName("Options/Langue"));
		assertTrue(prefs.removeByName("Options/Langue"));
		assertNull(prefs.readByName("Options/Langue"));
		// INI : "noeud/clé" donne la section et la clé ; à la relecture, les marques cachées (vides) des
		// retours à la ligne s'insèrent entre les caractères.
		final File f = new File(dossier.getRoot(), "p.ini");
		final PersistenceBackend ini = AbstractPersistence.create(2, f.getPath());
		ini.writeByName("Options/Langue", "wo");
		assertEquals("[Options]\nLangue=wo\n", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		assertEquals("\r\n\rw\r\n\ro\r\n\r", ini.readByName("Options/Langue"));
		assertTrue(ini.removeByName("Options/Langue"));
		assertNull(ini.readByName("Options/Langue"));
	}
}
