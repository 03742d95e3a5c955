package fr.pcsoft.wdjava.core.version;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** R6: le nom de version, tiré des paramètres de construction. */
public class VersionInfoTest {

	/**
	 * Each of the four parts is null when its key is not found, and the four are still joined with
	 * dots.
	 */
	@Test
	public void nomDeVersion() {
		// Les noms des clés sont des chaînes cachées (vides) : aucune n'est trouvée dans build.properties.
		assertEquals("null.null.null.null", VersionInfo.getVersionName());
	}
}
