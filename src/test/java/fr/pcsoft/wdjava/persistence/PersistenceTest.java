package fr.pcsoft.wdjava.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.BriveTro.dictionnaire_francais_wolof.wdgen.GWDFFEN_Dictionnaire_Francais_Wolof;
import com.BriveTro.dictionnaire_francais_wolof.wdgen.GWDPDictionnaire_Francais_Wolof;
import com.BriveTro.dictionnaire_francais_wolof.wdgen.WDLanceur;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.DOMException;

/**
 * R26 : persistance des champs et paramètres nommés, par AbstractPersistence.create. Les noms des clés et
 * des balises sont des chaînes cachées, vides ici : les tests montrent ce que le code fait alors.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Before
	public void demarre() {
		// The launcher sets the project up first; the start window's activity then builds the
		// window whose search field is used below.
		Robolectric.buildActivity(WDLanceur.class).setup();
		Robolectric.buildActivity(GWDFFEN_Dictionnaire_Francais_Wolof.WDActiviteFenetre.class).setup();
	}

	@Test
	public void r26ValeurDeChampParChaqueSupport() {
		// le champ de recherche de la fenêtre de démarrage
		final WDChampSaisieSimple champ = GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Francais_Wolof.mWD_SAI_Recherche;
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
	public void r26FichierSansValeurOuIllisible() throws Exception {
		// INI : somme de contrôle concordante (vide, comme l'entrée absente) mais aucune valeur : rien n'est lu.
		final WDChampSaisieSimple champ = GWDPDictionnaire_Francais_Wolof.ms_Project.mWD_FEN_Dictionnaire_Francais_Wolof.mWD_SAI_Recherche;
		// The field belongs to the project's window, so its checksum is put back in finally and
		// later tests see it unchanged.
		final String somme = champ.getChecksum();
		champ.setChecksum("");
		try {
			// A fresh file has no entry, so readSingle returns null instead of a value.
			assertNull(AbstractPersistence.create(2, dossier.getRoot() + "/vide.ini").readSingle(champ));
		} finally {
			champ.setChecksum(somme);
		}
		// XML illisible : repris comme un fichier neuf (dont le DOM refuse la racine au nom caché vide).
		final File f = dossier.newFile("p.xml");
		// A file that is not well-formed XML.
		Files.write(f.toPath(), "<pas du xml".getBytes("UTF-8"));
		assertThrows(DOMException.class, () -> AbstractPersistence.create(3, f.getPath()));
	}

	@Test
	public void r26ParametreNomme() throws Exception {
		final PersistenceBackend prefs = AbstractPersistence.create(1, "");
		// The name and the value round trip through the preferences unchanged.
		prefs.writeByName("Options/Langue", "wolof");
		assertEquals("wolof", prefs.readByName("Options/Langue"));
		// true because the entry existed; afterwards reading it gives null.
		assertTrue(prefs.removeByName("Options/Langue"));
		assertNull(prefs.readByName("Options/Langue"));
		// INI : "noeud/clé" donne la section et la clé ; à la relecture, les marques cachées (vides) des
		// retours à la ligne s'insèrent entre les caractères.
		final File f = new File(dossier.getRoot(), "p.ini");
		// TemporaryFolder is new for each test, so this p.ini starts out absent.
		final PersistenceBackend ini = AbstractPersistence.create(2, f.getPath());
		ini.writeByName("Options/Langue", "wo");
		// The text before the slash becomes the section and the rest the key, with LF line ends
		// and no spaces around "=".
		assertEquals("[Options]\nLangue=wo\n", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		assertEquals("\r\n\rw\r\n\ro\r\n\r", ini.readByName("Options/Langue"));
		// Removal returns true while the entry is there, and the read that follows gives null.
		assertTrue(ini.removeByName("Options/Langue"));
		assertNull(ini.readByName("Options/Langue"));
	}
}
