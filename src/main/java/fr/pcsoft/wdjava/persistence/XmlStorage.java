/*
 * Persists control values, window states, flags and named entries in an XML DOM document, held
 * either in a file or in the string value of a WDObjet. The constructor loads or parses that
 * document, falling back to a fresh one when the file is absent or the content cannot be parsed.
 * Every read and write then works on the in-memory DOM, and nothing reaches the file or the
 * WDObjet until save serializes the document. Paths from buildNodeName or splitKey are walked
 * token by token in findElementByPath, which relies on findOrCreateChild for each level. Values
 * are text children of named elements, and reads of control values, window states and single
 * values are gated by a stored checksum, plus the QUID for control values.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileHelper;
import fr.pcsoft.wdjava.ui.champs.Champ;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlStorage extends AbstractPersistence {

	/**
	 * Child element names: index 1 holds a checksum, 2 the QUID and 3 the control value, 0 is
	 * stripped from names in splitKey, and 18 to 21 are transformer output properties used in
	 * save; the rest name window, flag and geometry elements.
	 */
	private static final String[] tagNames;
	/**
	 * Root element name that starts every path built by buildNodeName and splitKey.
	 */
	private static final String rootTag;
	private static final String defaultNode;
	static
	{
		rootTag=decode(toChars(""));
		defaultNode = decode(toChars(""));
		tagNames = new String[]
	    {
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars("")),
		    decode(toChars(""))
	    };
	}

	/**
	 * Chosen at construction, the mode decides whether the document comes from and goes to a file
	 * or the WDObjet.
	 */
	static final int MODE_FILE=0;
	static final int MODE_MEMORY=1;

	/**
	 * Shared by all methods and may be null; findElementByPath then returns null, so reads give
	 * nothing and writes are dropped.
	 */
	private Document document;
	private int mode=MODE_FILE;
	/**
	 * Path resolved once in file mode and reused by save and clearAll.
	 */
	private String filePath="";
	/**
	 * Set in memory mode only; it supplies the XML text and receives the serialized document in
	 * save.
	 */
	private WDObjet valueObject=null;

	/**
	 * In file mode pPath is turned into a file path through toString; in any other mode a null or
	 * non-WDObjet pPath is replaced by a new empty WDChaine.
	 */
	public XmlStorage(Object pPath,int pMode) {
		mode = pMode;
		if (mode==MODE_FILE) {
			File lXmlFile = FileHelper.getFile(pPath.toString());
			try
			{
				filePath=lXmlFile.getPath();
				if(!lXmlFile.exists())
				{
					document = createDocument();
				} else
				{
					try
					{
						DocumentBuilder lBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
						document = lBuilder.parse(lXmlFile);
					} catch (Exception e)
					{
						// A parse error is logged and replaced by a fresh document, so the next
						// save writes over the unreadable file.
						DebugLog.logError(tagNames[8], e);
						document = createDocument();
					}
				}
			} catch (Exception e) {
				throw e;
			}
		} else {
			Object lVal=null;
			try
			{
				if (pPath==null|| !(pPath instanceof WDObjet)) {
					lVal = new WDChaine("");
				} else {
					lVal = pPath;
				}
			} catch (Exception e) {
				throw e;
			}
			valueObject = (WDObjet)lVal;
			
			// An empty value skips parsing and starts from an empty document.
			if (valueObject.getString().equals("")) {
				try
				{
					document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				} catch (Exception e) {}
				
			} else {
				ByteArrayInputStream lInputStream = new ByteArrayInputStream(NumberParser.toBytes(valueObject.getString()));
				DocumentBuilderFactory lDocFactory = DocumentBuilderFactory.newInstance();
				try
				{
					document = lDocFactory.newDocumentBuilder().parse(lInputStream);
				} catch (Exception e)
				{
					// When the text does not parse, an empty document is used with no log entry.
					try
					{
						document = lDocFactory.newDocumentBuilder().newDocument();
					} catch (ParserConfigurationException e1) {}
				}
				
			}
		}
	}

	/**
	 * Finds the direct child named pElementName and returns its first text node that is not a lone
	 * newline; returns null when the node, the child or such text is missing.
	 */
	private String getElementText(Element pNode, String pElementName) {
		String lReturn = null;
		if(pNode!=null) {
			pNode = findOrCreateChild(pNode, pElementName, false);
			if (pNode != null) {
				NodeList lNodeList = pNode.getChildNodes();
				for (int i = 0; i < lNodeList.getLength(); i++) {
					Node lElement = lNodeList.item(i);
					if (lElement.getNodeType() == Node.TEXT_NODE) {
						lReturn = lElement.getNodeValue();
						if (lReturn.equals("\n")) {
							lReturn = null;
						} else {
							break;
						}
					}
				}
			}
		}
		return lReturn;
	}

	/**
	 * The first token is looked up anywhere in the document and later tokens as direct children of
	 * the previous level; a missing level gives null unless pInsertIfNotExist creates it.
	 */
	private Element findElementByPath(String pPath,boolean pInsertIfNotExist) {
		Element lReturn=null;
		Element lTmpNode=null;
		if (document!=null) {
			StringTokenizer lTokens = new StringTokenizer(pPath, "");
			String lCurrentElementName = "";
			while (lTokens.hasMoreElements()) {
				lCurrentElementName = lTokens.nextToken();
				lTmpNode = findOrCreateChild(lReturn, lCurrentElementName, pInsertIfNotExist);
				if (lTmpNode == null) {
					return null;
				} else {
					lReturn = lTmpNode;
				}
			}
			// An empty path leaves lTmpNode null, so null is returned.
			lReturn = lTmpNode;
		}
		return lReturn;
	}

	/**
	 * With a null parent the first element with that tag anywhere in the document is taken; with a
	 * parent, only direct children count, since getElementsByTagName also returns deeper
	 * descendants.
	 */
	private Element findOrCreateChild(Element pNode, String pElementName,boolean pCreate) {
		Element lReturn = null;
		Element lTmpElement;
		if (pNode == null) {
			NodeList lArray = document.getElementsByTagName(pElementName);
			if (lArray == null || lArray.getLength() < 1) {
				if (pCreate) {
					lReturn = lTmpElement = document.createElement(pElementName);
					// A DOM Document accepts a single element child, so creation at document level
					// succeeds only while no root element exists.
					document.appendChild(lTmpElement);
				}
			} else {
				lReturn = (Element)lArray.item(0);
			}
		} else {
			NodeList lArray = pNode.getElementsByTagName(pElementName);
			for (int i = 0; lArray != null && i < lArray.getLength() && lReturn == null; i++) {
				if (lArray.item(i).getParentNode() == pNode) {
					lReturn = (Element)lArray.item(i);
				}
			}
			if (lReturn == null && pCreate) {
				lReturn = lTmpElement = document.createElement(pElementName);
				pNode.appendChild(lTmpElement);
			}
		}
		return lReturn;
	}

	/**
	 * Creates the child element if needed, then overwrites its first text node or appends a new
	 * one when the first child is not text.
	 */
	private void setElementText(Element pNode, String pElementName, String pText) {
		if (pNode != null) {
			Node lFirstChild = null;
			Element lTmpElement = findOrCreateChild(pNode, pElementName, true);
			if ((lFirstChild = lTmpElement.getFirstChild()) != null &&
					lFirstChild.getNodeType() == Node.TEXT_NODE) {
				lFirstChild.setNodeValue(pText);
			} else {
				lFirstChild = document.createTextNode(pText);
				lTmpElement.appendChild(lFirstChild);
			}
		}
	}

	/**
	 * Removes only the first direct child with that name, and returns false when there is none.
	 */
	private boolean removeChild(Element pNode,String pChild) {
		boolean lReturn = false;
		if (pNode != null) {
			Element lchild = findOrCreateChild(pNode, pChild, false);
			if (lchild!=null) {
				lReturn = pNode.removeChild(lchild)!=null?true:false;
			}
		}
		return lReturn;
	}

	/**
	 * Returns null when the parser cannot be configured.
	 */
	private Document createDocument() {
		Document lDocument=null;
		try
		{
			DocumentBuilder lBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			lDocument = lBuilder.newDocument();
			lDocument.createElement(rootTag);
		} catch (ParserConfigurationException e2)
		{
			lDocument=null;
		}
		return lDocument;
	}


	/**
	 * XORs each char in place with one of five key chars, picked by its index mod 5, and interns
	 * the result.
	 */
	private static String decode(char[] pEncweb) {
		char lKey;
		char lToDecode;
		int i = 0;
		int lLenMax = pEncweb.length;
		while (lLenMax>i) {
			lToDecode = pEncweb[i];
			switch (i%5) {
				case 0:
					lKey = (char)24;
					break;
				case 1:
					lKey = (char)107;
					break;
				case 2:
					lKey = (char)(81);
					break;
				case 3:
					lKey = (char)18;
					break;
				default:
					lKey = (char)7;
			}
			pEncweb[i]=(char)(lToDecode ^ lKey);
			i++;
		}
		return new String(pEncweb).intern();
	}

	/**
	 * Only a one-character input gets an extra XOR before decode.
	 */
	private static char[] toChars(String pVal) {
		char[] lReturn=pVal.toCharArray();
		if (lReturn.length==1) {
			lReturn[0] = (char)(lReturn[0] ^ (char)(7));
		}
		return lReturn;

	}

	@Override
	public String readFromControl(Champ pControl) {
		String lReturn = null;
		String lNodeName = buildNodeName(pControl);
		// Looks the node up without creating it; the QUID is compared in its decimal string form,
		// and the checksum must match too.
		Element lTempNode = findElementByPath(lNodeName, false);
		if (lTempNode!=null) {
			String lQuid = getElementText(lTempNode,tagNames[2]);
			String lChecksum = getElementText(lTempNode,tagNames[1]);
			if ((pControl.getQUID()+"").equals(lQuid) &&
					pControl.getChecksum().equals(lChecksum))
			{
				lReturn = getElementText(lTempNode, tagNames[3]);
			}
		}
		return lReturn;
	}

	@Override
	public String readByName(String pName) {
		Element lTmpNode = null;
		String[] lValues = splitKey(pName);
		lTmpNode = findElementByPath(lValues[0], false);
		return lTmpNode!=null?getElementText(lTmpNode, lValues[1]):null;
	}

	@Override
	public void writeToControl(Champ pControl, String pValue) {
		// Reuses the cached node name unless it is empty or was built by another storage type,
		// then creates the path and sets the value, checksum and QUID in memory; save must follow
		// for the data to persist.
		String lNodeName = pControl.getNomNoeudPersistance();
		if (lNodeName.equals("")||pControl.getTypeSupportPersistance()!=getStorageType()) {
			lNodeName = buildNodeName(pControl);
			pControl.setNomNoeudPersistance(lNodeName, getStorageType());
		}
		Element lTempNode = findElementByPath(lNodeName, true);
		if (lTempNode != null) {
			setElementText(lTempNode, tagNames[3], pValue);
			setElementText(lTempNode, tagNames[1], pControl.getChecksum());
			setElementText(lTempNode, tagNames[2], pControl.getQUID()+"");
		}
	}

	@Override
	public void writeByName(String pName, String pValue) {
		// The element part names the child that receives the value, and the node part is created
		// if missing.
		String[] lParts = splitKey(pName);
		Element lTempNode = findElementByPath(lParts[0], true);
		if (lTempNode != null) {
			setElementText(lTempNode, lParts[1], pValue);
		}
	}

	@Override
	public void storeWindowState(String pFenetreNode, String pPosition,
			String pSize, String pState, String pCheckSum) {
		// pFenetreNode is used directly as a path, not passed through buildNodeName.
		Element lTmpElem = findElementByPath(pFenetreNode, true);
		if (lTmpElem != null) {
			setElementText(lTmpElem,tagNames[6],pPosition);
			setElementText(lTmpElem,tagNames[5],pSize);
			setElementText(lTmpElem,tagNames[4],pState);
			setElementText(lTmpElem,tagNames[1],pCheckSum);
		}
	}

	@Override
	public void storeControlState(String pWindowNode, String pHashCode,
			String pWindowX, String pWindowY, String pWindowW,
			String pWindowH, String pWindowState, String pWindowParent,
			boolean pSaveStuff) {
		Element lTempElement = findElementByPath(pWindowNode, true);
		if (lTempElement != null) {
			// Without pSaveStuff the hash code and parent go to tagNames[7] and [1], which
			// readSingle reads back; with it the x, y, width, height and state go to the elements
			// read by readControlSizes.
			if(!pSaveStuff) {
				setElementText(lTempElement, tagNames[7], pHashCode);
				setElementText(lTempElement, tagNames[1], pWindowParent);
			} else {
				setElementText(lTempElement, tagNames[17], pWindowX);
				setElementText(lTempElement, tagNames[16], pWindowY);
				setElementText(lTempElement, tagNames[14], pWindowW);
				setElementText(lTempElement, tagNames[13], pWindowH);
				setElementText(lTempElement, tagNames[15], pWindowState);
			}
		}
	}

	@Override
	public void storeFlags(String pWindowNode, String pWindowParent,
			boolean pWindowParentMustFocus, boolean pDragnDropAllowed,
			boolean pDesignTimeSize, boolean pSaveStuff) {
		// Flags are written under a fixed node as "1" or "0"; the window node, parent and focus
		// flag are written only when pSaveStuff is set.
		String lNodeProperties = tagNames[9];
		Element lTempElement = findElementByPath(lNodeProperties, true);
		if (lTempElement != null) {
			if (pSaveStuff) {
				setElementText(lTempElement,tagNames[6],pWindowNode);
				setElementText(lTempElement,tagNames[5],pWindowParent);
				setElementText(lTempElement,tagNames[4],pWindowParentMustFocus?"1":"0");
			}
			setElementText(lTempElement,tagNames[12],pDragnDropAllowed?"1":"0");
			setElementText(lTempElement,tagNames[10],pDesignTimeSize?"1":"0");
			setElementText(lTempElement,tagNames[11],pSaveStuff?"1":"0");
		}
	}

	@Override
	public WDEntier[] readGeometry() {
		String lNode = tagNames[9];
		// Slots 0-1 come from the position pair, 2-3 from the size pair, 4 from the state, and 5-7
		// from the drag-and-drop, design-size and save flags; a slot stays null when its element
		// is missing.
		WDEntier[] lReturn = new WDEntier[8];
		String lPoint = null;
		Element lTmpElement = findElementByPath(lNode, false);
		if (lTmpElement != null) {
			if ((lPoint = getElementText(lTmpElement, tagNames[6]))!=null) {
				// A pair is used only if it splits into at least two parts, and only the first two
				// are kept.
				String[] lTokens = lPoint.split("");
				if (lTokens.length>=2) {
					lReturn[0] = new WDEntier(lTokens[0]);
					lReturn[1] = new WDEntier(lTokens[1]);
				}
			}
			if ((lPoint = getElementText(lTmpElement, tagNames[5]))!=null) {
				String[] lTokens = lPoint.split("");
				if (lTokens.length>=2) {
					lReturn[2] = new WDEntier(lTokens[0]);
					lReturn[3] = new WDEntier(lTokens[1]);
				}
			}
			if ((lPoint = getElementText(lTmpElement, tagNames[4]))!=null) {
				lReturn[4] = new WDEntier(lPoint);
			}
			if ((lPoint = getElementText(lTmpElement, tagNames[12]))!=null) {
				lReturn[5] = new WDEntier(lPoint);
			}
			if ((lPoint = getElementText(lTmpElement, tagNames[10]))!=null) {
				lReturn[6] = new WDEntier(lPoint);
			}
			if ((lPoint = getElementText(lTmpElement, tagNames[11]))!=null) {
				lReturn[7] = new WDEntier(lPoint);
			}
		}
		return lReturn;
	}

	@Override
	public WDEntier[] readWindowState(Champ pWindow) {
		String lNode = buildNodeName(pWindow);
		// Returns null on a checksum mismatch, but an array of five nulls when the node is
		// missing; slots follow readGeometry's first five.
		WDEntier[] lReturn = new WDEntier[5];
		String lPoint = null;
		Element lTmpElem = findElementByPath(lNode,false);
		String lTempChk;
		if (lTmpElem != null) {
			lTempChk = getElementText(lTmpElem,tagNames[1]);
			if (!pWindow.getChecksum().equals(lTempChk)) {
				lReturn = null;
			} else {
				if ((lPoint = getElementText(lTmpElem, tagNames[6]))!=null) {
					String[] lTokens = lPoint.split("");
					if (lTokens.length>=2) {
						lReturn[0] = new WDEntier(lTokens[0]);
						lReturn[1] = new WDEntier(lTokens[1]);
					}
				}
				if ((lPoint = getElementText(lTmpElem, tagNames[5]))!=null) {
					String[] lTokens = lPoint.split("");
					if (lTokens.length>=2) {
						lReturn[2] = new WDEntier(lTokens[0]);
						lReturn[3] = new WDEntier(lTokens[1]);
					}
				}
				if ((lPoint = getElementText(lTmpElem, tagNames[4]))!=null) {
					lReturn[4] = new WDEntier(lPoint);
				}
			}
		}
		return lReturn;
	}

	@Override
	public WDEntier readSingle(Champ pControl) {
		String lValue;
		String lTempChk;
		WDEntier lReturn = null;
		// Returns the tagNames[7] value only when the stored checksum matches the control's;
		// otherwise, or when the node is missing, null.
		String lNode = buildNodeName(pControl);
		Element lTmpElem = findElementByPath(lNode,false);
		if (lTmpElem != null) {
			lTempChk = getElementText(lTmpElem,tagNames[1]);
			if (!pControl.getChecksum().equals(lTempChk)) {
				lReturn=null;
			} else {
				lValue = getElementText(lTmpElem, tagNames[7]);
				if (lValue != null) {
					lReturn = new WDEntier(lValue);
				}
			}
		}
		return lReturn;
	}

	@Override
	public String getSeparator() {
		return "";
	}

	@Override
	public String buildNodeName(fr.pcsoft.wdjava.ui.ElementUI pComp) {
		StringBuffer lBuffer =new StringBuffer("");
		// A window gives root plus window name, a column gives its parent's node name plus its own
		// (recursively), and a control gives root, window name, node path and name; spaces become
		// underscores, because XML element names cannot contain spaces.
		if (pComp.isFenetre()) {
			lBuffer.append(rootTag);
			lBuffer.append("").append(pComp._getNom());
		} else if (pComp.isColonne()) {
			lBuffer.append(buildNodeName(pComp.getPere()));
			lBuffer.append("").append(pComp._getNom());
		} else if (pComp.isChamp()) {
			lBuffer.append(rootTag);
			lBuffer.append("").append(pComp.getFenetreMere().getNomFenetre());
			lBuffer.append(buildNodePath("", (Champ) pComp, ""));
			lBuffer.append("").append(pComp._getNom());
		}
		String lNodeName = lBuffer.toString().replace(' ', '_');
		pComp.setNomNoeudPersistance(lNodeName,getStorageType());
		return lNodeName;
	}

	@Override
	public boolean removeByName(String pName) {
		boolean lReturn = false;
		String[] lKeys = splitKey(pName);
		// Removes only the element child named by the key's last part, and returns false when the
		// node or that child is absent.
		Element lTmpElement = findElementByPath(lKeys[0],false);
		if (lTmpElement!=null) {
			lReturn = removeChild(lTmpElement, lKeys[1]);
		}
		return lReturn;
	}

	@Override
	public boolean clearAll() {
		boolean lReturn=false;
		// File mode deletes the file but keeps the in-memory document, so a later save writes it
		// again; memory mode empties the WDObjet value.
		if (mode==MODE_FILE) {
			File lFile = FileHelper.getFile(filePath);
			if (lFile.exists()) {
				lReturn=lFile.delete();
			}
		} else {
			if (valueObject!= null) {
				valueObject.setValeur("");
				lReturn = true;
			}
		}
		return lReturn;
	}

	@Override
	public WDEntier[] readControlSizes(fr.pcsoft.wdjava.ui.ElementUI pControl) {
		String lNode = buildNodeName(pControl);
		String lSize = null;
		// Slots 0-4 hold x, y, width, height and state, in the order written by storeControlState
		// with pSaveStuff set.
		WDEntier[] lReturn = new WDEntier[5];
		Element lTmpElem = findElementByPath(lNode,false);
		if (lTmpElem != null) {
			if ((lSize = getElementText(lTmpElem,tagNames[17]))!=null) {
				lReturn[0] = new WDEntier(lSize);
			}
			if ((lSize = getElementText(lTmpElem,tagNames[16]))!=null) {
				lReturn[1] = new WDEntier(lSize);
			}
			if ((lSize = getElementText(lTmpElem,tagNames[14]))!=null) {
				lReturn[2] = new WDEntier(lSize);
			}
			if ((lSize = getElementText(lTmpElem,tagNames[13]))!=null) {
				lReturn[3] = new WDEntier(lSize);
			}
			if ((lSize = getElementText(lTmpElem,tagNames[15]))!=null) {
				lReturn[4] = new WDEntier(lSize);
			}
		}
		return lReturn;
	}

	@Override
	public String[] splitKey(String pKeyName) {
		String lKey = pKeyName==null?"":pKeyName;
		// Removes tagNames[0] regex matches and turns spaces into underscores; for tokens T1..Tn
		// the path is rootTag followed by T1..Tn-1 and the element is Tn, so a single token yields
		// rootTag as the path.
		lKey =lKey.replaceAll(tagNames[0], "").replace(' ', '_');
		StringTokenizer st = new StringTokenizer(lKey, "");
		StringBuffer lBufferKey = new StringBuffer("");
		String lElt = "";
		lBufferKey.append("").append(rootTag);
		while(st.hasMoreElements()) {
			String lTemp = st.nextToken();
			if(st.countTokens()==0) {
				lElt = lTemp;
			} else {
				lBufferKey.append("").append(lTemp);
			}
		}
		return new String[] {lBufferKey.toString(),lElt};
	}

	/**
	 * File mode streams straight to the file, while memory mode writes to a StringWriter and
	 * copies the text into valueObject; any failure is logged, not thrown.
	 */
	@Override
	public void save() {
		Document lDoc = null;
		DOMSource lSource = null;
		StreamResult lResult = null;
		File lFile= null;
		Transformer lTransformer;
		StringWriter lStringWriter;
		try
		{
			if ((lDoc = document)!=null) {
				lSource = new DOMSource(document);
				lFile = FileHelper.getFile(filePath);
				lStringWriter = new StringWriter();
				lResult = mode==MODE_FILE?
						new StreamResult(lFile):
							new StreamResult(lStringWriter);
				lTransformer = TransformerFactory.newInstance().newTransformer();
				try {
					lTransformer.setOutputProperty(tagNames[19], tagNames[18]);
					lTransformer.setOutputProperty(tagNames[20], tagNames[21]);

					lTransformer.transform(lSource, lResult);
					
					if(mode==MODE_MEMORY) {
						valueObject.setValeur(lStringWriter.toString());
					}
				} catch (Exception e) {
					throw e;
				}
				lStringWriter.close();

			}
		} catch(Exception e) {
			DebugLog.logError("",e);
		}

	}

	@Override
	public int getStorageType() {
		// Type 1 is what writeToControl compares against the control's cached storage type.
		return 1;
	}
}
