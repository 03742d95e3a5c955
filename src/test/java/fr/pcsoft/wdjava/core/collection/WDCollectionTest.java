/*
 * Builds string collections from an anonymous WDCollection subclass over an ArrayList and walks
 * them with the traversal that createTraversal returns, forwards and backwards. It then checks
 * that a clone is independent, that lookup by key works, and that a wrong item type or an
 * out-of-range rank raises WDException.
 */
package fr.pcsoft.wdjava.core.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R3: POUR TOUT sur une collection, comme le code généré la déclarerait (collection de chaînes). */
@RunWith(RobolectricTestRunner.class) // les messages d'erreur passent par le journal Android
public class WDCollectionTest {

	private static WDCollection<WDChaine> collection(final String... valeurs) {
		final WDCollection<WDChaine> c = new WDCollection<WDChaine>() {
			private List<WDChaine> items;

			@Override
			protected WDChaine createNewItem() {
				return new WDChaine();
			}

			@Override
			public List<WDChaine> getItems() {
				// The list stays null until initItems runs, so getItems returns whatever list
				// initItems last created.
				return items;
			}

			@Override
			public void initItems() {
				items = new ArrayList<WDChaine>();
			}
		};
		for (final String v : valeurs) {
			c.append(new WDChaine(v));
		}
		return c;
	}

	private static String parcourir(final WDObjet source, final boolean inverse, final WDObjet variable) {
		final WDEntier position = new WDEntier();
		// Each step writes the element into variable and its rank, counted from 1, into position;
		// parcourir appends the two, so "a" at rank 1 gives "a1".
		final IWDParcours p = ((RecordSource) source).createTraversal(variable, position, null, null, inverse, false);
		final StringBuilder sb = new StringBuilder();
		while (p.testParcours()) {
			sb.append(p.getVariableParcours().getString()).append(position.getInt());
		}
		p.finParcours();
		return sb.toString();
	}

	@Test
	public void pourToutDansLOrdreEtEnSensInverse() {
		final WDCollection<WDChaine> c = collection("a", "b", "c");
		final WDChaine x = new WDChaine();
		assertEquals("a1b2c3", parcourir(c, false, x));
		// After the loop, the variable keeps the last element visited.
		assertEquals("c", x.getString());
		// Backwards, each element keeps its own rank, so the ranks count down: c3b2a1.
		assertEquals("c3b2a1", parcourir(c, true, x));
		assertEquals("", parcourir(collection(), false, x));
		assertFalse(collection().iterator().hasNext());
	}

	@Test
	public void copieIndependanteEtErreurs() {
		final WDCollection<WDChaine> c = collection("a", "b");
		final WDCollection<?> copie = (WDCollection<?>) c.getClone();
		copie.clear();
		assertEquals(0, copie.size());
		assertEquals("a1b2", parcourir(c, false, new WDChaine()));
		// The key "2" reaches the second element, "b".
		assertEquals("b", c.getByKey("2").getString());
		try {
			// AssertionError is not a WDException, so if append accepts the integer, the throw
			// below escapes the catch and fails the test.
			c.append(new WDEntier(1));
			throw new AssertionError("élément d'un autre type accepté");
		} catch (WDException e) {
			// Attendu : la collection n'accepte que des chaînes.
		}
		try {
			c.get(4);
			throw new AssertionError("rang hors de la collection accepté");
		} catch (WDException e) {
			// Attendu.
		}
	}
}
