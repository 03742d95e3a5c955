/*
 * Persists control values and named entries in the Android SharedPreferences store obtained for
 * the project's APK name. Each control value is saved as three entries that share one node-name
 * prefix: the value, the control's QUID and its checksum. A read returns the value only when the
 * stored QUID and checksum both match the control, so data saved for a control with a different
 * QUID or checksum is ignored. Named entries go through splitKey, which yields a node part and an
 * element part that are joined with getSeparator to form the preference key. The window-state and
 * geometry methods do nothing here or return null.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.ElementUI;

import java.util.StringTokenizer;

public class SharedPrefsStorage extends AbstractPersistence {

	/**
	 * Key suffixes: index 0 is appended for the value, 1 for the QUID and 2 for the checksum,
	 * while index 3 is a pattern stripped from names in splitKey.
	 */
	private static final String[] keys;
	static {
		keys = new String[] {
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars(""))};
	}

	/**
	 * The argument is ignored, and no state is kept in the instance because every method fetches
	 * the preferences again.
	 */
	public SharedPrefsStorage(String pKey) {}

	private final SharedPreferences getPreferences() {
		// Fetched on every call rather than cached, and every caller checks the result for null
		// before using it.
		return WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK());
	}

	/**
	 * XORs each char in place with one of five key chars, picked by its index mod 5, then interns
	 * the result so equal strings share one instance.
	 */
	private static String decode(char[] pEncoded) {
		char lKey;
		char lToDecode;
		int i = 0;
		int lLenMax = pEncoded.length;
		while (lLenMax>i) {
			lToDecode = pEncoded[i];
			switch (i%5) {
				case 0:
					lKey = 'b';
					break;
				case 1:
					lKey = 1;
					break;
				case 2:
					lKey = 50;
					break;
				case 3:
					lKey = 10;
					break;
				default:
					lKey = 108;
			}
			pEncoded[i]=(char)(lToDecode ^ lKey);
			i++;
		}
		return new String(pEncoded).intern();
	}

	/**
	 * Only a one-character input gets an extra XOR before decode; longer inputs pass through
	 * unchanged.
	 */
	private static char[] toChars(String pVal) {
		char[] lReturn=pVal.toCharArray();
		if (lReturn.length==1) {
			lReturn[0] = (char)(lReturn[0] ^ 0x6c);
		}
		return lReturn;
	}

	@Override
	public String readFromControl(Champ pControl) {
		String lReturn = null;
		String lNode = buildNodeName(pControl);
		SharedPreferences lPrefs = getPreferences();
		if (lPrefs!=null)
		{
			// The defaults apply when entries are absent; the QUID and checksum must both match
			// the control before the stored value is returned.
			long lQuid = lPrefs.getLong(lNode+getSeparator()+keys[1], 0);
			String lChecksum = lPrefs.getString(lNode+getSeparator()+keys[2], "");
			if (lQuid==pControl.getQUID()&&lChecksum.equals(pControl.getChecksum())) {
				lReturn = lPrefs.getString(lNode+getSeparator()+keys[0], null);
			}
		}
		return lReturn;
	}

	@Override
	public String readByName(String pName) {
		String[] lValues = splitKey(pName);
		SharedPreferences lPrefs = getPreferences();
		return lPrefs!=null?lPrefs.getString(lValues[0]+getSeparator()+lValues[1], null):null;
	}

	@Override
	public void writeToControl(Champ pControl, String pValue) {
		// The node name cached on the control is reused unless none is cached or it was built by a
		// storage of another type, in which case it is rebuilt and cached again.
		String lNodeName = pControl.getNomNoeudPersistance();
		if (lNodeName.equals("")||pControl.getTypeSupportPersistance()!=getStorageType()) {
			lNodeName = buildNodeName(pControl);
			pControl.setNomNoeudPersistance(lNodeName, getStorageType());
		}
		// A null value is stored as an empty string, so a later read returns that string rather
		// than null.
		if (pValue==null) {
			pValue="";
		}
		SharedPreferences lPrefs = getPreferences();
		if (lPrefs!=null) {
			// Value, QUID and checksum go into one editor and one synchronous commit, so the three
			// entries are written together.
			SharedPreferences.Editor lEditor = lPrefs.edit();
			lEditor.putString(lNodeName+getSeparator()+keys[0], pValue);
			lEditor.putLong(lNodeName+getSeparator()+keys[1], pControl.getQUID());
			lEditor.putString(lNodeName+getSeparator()+keys[2], pControl.getChecksum());
			lEditor.commit();
		}
	}

	@Override
	public void writeByName(String pName, String pValue) {
		String[] lKeys = splitKey(pName);
		SharedPreferences lPrefs = getPreferences();
		if (lPrefs!=null) {
			SharedPreferences.Editor lEditor = lPrefs.edit();
			lEditor.putString(lKeys[0]+getSeparator()+lKeys[1], pValue);
			lEditor.commit();
		}
	}

	@Override
	public void storeWindowState(String pFenetreNode, String pPosition, String pSize,
			String pState, String pCheckSum) {}

	@Override
	public void storeControlState(String pWindowNode, String pHashCode,
			String pWindowX, String pWindowY,
			String pWindowW, String pWindowH, String pWindowState,
			String pWindowParent, boolean pSaveStuff) {}

	@Override
	public void storeFlags(String pWindowNode, String pWindowParent,
			boolean pWindowParentMustFocus, boolean pDragnDropAllowed,
			boolean pDesignTimeSize, boolean pSaveStuff) {}

	@Override
	public WDEntier[] readGeometry() {
		return null;
	}

	@Override
	public WDEntier[] readWindowState(Champ pWindow) {
		return null;
	}

	@Override
	public WDEntier readSingle(Champ pControl) {
		return null;
	}

	@Override
	public String getSeparator() {
		return "";
	}

	@Override
	public String buildNodeName(ElementUI pComponent) {
		// A window gives its own name, a column gives getNodeName, and a control gives its parent
		// window's name, its node path and its own name; the result is normalized, lower-cased and
		// cached on the component.
		StringBuffer lBuffer =new StringBuffer("");
		if (pComponent.isFenetre()) {
			lBuffer.append(pComponent._getNom());
		} else if (pComponent.isColonne()) {
				lBuffer.append(getNodeName(pComponent));
		} else if (pComponent.isChamp()) {
			lBuffer.append(pComponent.getFenetreMere().getNomFenetre());
			lBuffer.append(buildNodePath("", (Champ) pComponent, ""));
			lBuffer.append("").append(pComponent._getNom());
		}
		String lNodeName = StringUtils.normalize(lBuffer.toString()).toLowerCase();
		pComponent.setNomNoeudPersistance(lNodeName,getStorageType());
		return lNodeName;
	}

	@Override
	public boolean removeByName(String pName) {
		boolean lReturn = false;
		String[] lKeys = splitKey(pName);
		SharedPreferences lPrefs = getPreferences();
		if (lPrefs!=null) {
			SharedPreferences.Editor lEditor = lPrefs.edit();
			String lKey = lKeys[0]+getSeparator()+lKeys[1];
			// The exact key is removed if present; otherwise every key that starts with the node
			// part and whose last separator sits right after that prefix is removed.
			if (lPrefs.contains(lKey)) {
				lEditor.remove(lKey);
				lReturn = true;
			} else {
				for (String lKeyName:lPrefs.getAll().keySet())
				{
					if (lKeyName.startsWith(lKeys[0])&&(lKeyName.lastIndexOf(getSeparator())==lKeys[0].length())) {
						lEditor.remove(lKeyName);
						lReturn = true;
					}
				}
			}
			// Commits only when something was removed, and the result reports whether any key was
			// removed.
			if (lReturn) {
				lEditor.commit();
			}
		}
		return lReturn;
	}

	@Override
	public boolean clearAll() {
		boolean lReturn = false;
		SharedPreferences lPrefs = getPreferences();
		if (lPrefs!=null) {
			SharedPreferences.Editor lEditor = lPrefs.edit();
			// Clears every entry in this preferences store, not only those written by this class;
			// false is returned only when no store is available.
			lEditor.clear();
			lEditor.commit();
			lReturn = true;
		}
		return lReturn;
	}

	@Override
	public WDEntier[] readControlSizes(ElementUI pControl) {
		return null;
	}

	@Override
	public String[] splitKey(String pKeyName) {
		// A null name is treated as empty and keys[3] matches are removed as a regex; the last
		// token becomes the element part and earlier tokens are joined into the node part, both
		// normalized and lower-cased.
		String lKey = pKeyName==null?"":pKeyName;
		lKey =lKey.replaceAll(keys[3], "");
		StringTokenizer st = new StringTokenizer(lKey, "");
		StringBuffer lBufferKey = new StringBuffer("");
		String lElt = "";
		while(st.hasMoreElements())
		{
			String lTemp = st.nextToken();
			if(st.countTokens()==0)
				lElt = lTemp;
			else
			{
				if(!lBufferKey.equals(""))
					lBufferKey.append("");
				lBufferKey.append(lTemp);
			}
		}
		return new String[] {StringUtils.normalize(lBufferKey.toString()).toLowerCase(),StringUtils.normalize(lElt).toLowerCase()};
	}

	@Override
	public int getStorageType() {
		// Type 0 is what writeToControl compares against the control's cached storage type.
		return 0;
	}

}
