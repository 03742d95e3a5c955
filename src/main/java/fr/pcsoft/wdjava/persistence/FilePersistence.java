/*
 * Persists field values, window geometry and display flags as entries of one ini file through
 * IniHelper. Section names come from buildNodeName: the window name, the enclosing super-fields
 * and the element name. Each field value is written together with its QUID and checksum.
 * readFromControl, readWindowState and readSingle return null when the saved checksum (and for
 * values, the QUID) no longer matches the element. Line breaks are swapped for tokens from the key
 * table on write and swapped back on read. Key-based access goes through splitKey, which divides a
 * path into section and entry.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ini.IniHelper;
import fr.pcsoft.wdjava.file.FileHelper;
import fr.pcsoft.wdjava.ui.ElementUI;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.TextValueField;

import java.io.File;

/**
 * This backend saves contents into an ini file.
 * When reading the value of a field, this backend checks the quid and checksum
 *  saved with it, otherwise it discards it.
 */
public class FilePersistence extends AbstractPersistence
{
  /**
   * The path of the ini file.
   */
  private String filePath = "";
  
  /**
   * rootNode is the section for the global geometry and flags in storeFlags and readGeometry.
   * defaultNode is the section splitKey uses when a key has no slash.
   */
  static private final String rootNode;
  static private final String defaultNode;
  /**
   * Roles follow from the uses below. 9 is a field value, 7 its QUID and 4 a checksum. 13, 11 and
   * 12 hold position, size and state, and 14 to 16 hold flags. 3, 5, 1, 6 and 2 hold control
   * geometry, and 0 holds a single value. 17 is stripped by splitKey. 18 and 19 are the write-side
   * and 10 and 8 the read-side patterns for newline and carriage return.
   */
  static private final String keys[]=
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
    decode(toChars(""))
  };
  
  /**
   * Same per-position XOR scheme as the parent class, with its own five constants.
   */
  private static String decode(char[] str)
  {
    for (int i=0, len=str.length;i<len;i++)
    {
      char cur=str[i];
      switch(i%5)
      {
        case 0:
          str[i]=(char)(15^cur);
          break;
        case 1:
          str[i]=(char)(87^cur);
          break;
        case 2:
          str[i]=(char)(102^cur);
          break;
        case 3:
          str[i]=(char)(99^cur);
          break;
        default:
          str[i]=(char)(2^cur);
      }
    }
    return new String(str).intern();
  }
  
  /**
   * A one-char input gets an extra XOR with 2 first.
   */
  private static char[] toChars(String raw)
  {
    char[] res=raw.toCharArray();
    if (res.length==1)
    {
      res[0]^=(char)2;
    }
    return res;
  }

  /**
   * Both section names are decoded once when the class loads, before any instance reads or writes.
   */
  static
  {
    rootNode=decode(toChars(""));
    defaultNode=decode(toChars(""));
  }
  
  
  /**
   * The name is normalised by FileHelper once, and every later read and write uses that normalised
   * path. The factory in AbstractPersistence builds this backend for code 2.
   */
  protected FilePersistence(String fileName)
  {
    super();
    filePath=FileHelper.normalizePath(fileName);    
  }

  @Override
  public int getStorageType()
  {
    // This code, not the factory's code 2, is what buildNodeName stores on elements and what
    // writeToControl compares against.
    return 3;
  }
  
  @Override
  public String readFromControl(Champ champ)
  {
    // As a side effect, buildNodeName also records this name on the field.
    String nodeName=buildNodeName(champ);
    // On vérifie que le champ n'a pas été renommé ou déplacé dans la fenêtre mère
    // en comparant les quuid
    String savedQuid=IniHelper.readValue(nodeName, keys[7], "", filePath);
    String savedChecksum=IniHelper.readValue(nodeName, keys[4], "", filePath);
    // A missing QUID entry reads as "", which never equals the decimal form of a long. So a field
    // that was never saved always yields null here.
    if (!savedQuid.equals(String.valueOf(champ.getQUID()))||
        !savedChecksum.equals(champ.getChecksum()))
    {
      // Ne pas prendre en compte les valeurs de ce champ, car dans
      // notre fichier ce champ correspond à un autre champ.
      return null;
    }
    
    // A null default keeps an absent entry apart from a saved empty string.
    String value=IniHelper.readValue(nodeName, keys[9], null, filePath);
    if (value!=null)
    {        
      // replaceAll treats keys[10] and keys[8] as regular expressions, and keys[10] is applied
      // first.
      value=value.replaceAll(keys[10], "\n").replaceAll(keys[8], "\r");
    }
    return value;
  }
  
  @Override
  public String readByName(String key)
  {
    // Unlike readFromControl, no QUID or checksum check is done for name-based reads.
    String[] res=splitKey(key);
    String value=IniHelper.readValue(res[0], res[1], null, filePath);
    if (value!=null)
    {
      value=value.replaceAll(keys[10], "\n").replaceAll(keys[8], "\r");
    }
    return value;
  }

  @Override
  public void writeToControl(Champ champ, String value)
  {
    String nodeName=champ.getNomNoeudPersistance();
    // The recorded name is reused only when it was stored by a backend of this type. Otherwise it
    // is rebuilt, so a field never saves under another backend's node name.
    if (nodeName.equals("")||champ.getTypeSupportPersistance()!=getStorageType())
    {
      // 1- le champ n'a jamais été sauvegardée.
      // 2- les données n'ont pas été lues
      // la valeur est mise dans la node qui ramene au persistant actif.
      nodeName=buildNodeName(champ);
      champ.setNomNoeudPersistance(nodeName, getStorageType());
    }    
    // Line breaks are replaced so the value stays on one ini line. readFromControl restores them.
    value=value.replaceAll("\n", keys[18]).replaceAll("\r", keys[19]);
    
    // All three entries must be written, because readFromControl rejects the value unless the QUID
    // and checksum beside it match.
    IniHelper.writeValue(nodeName, new WDChaine(keys[9]),new WDChaine(value), filePath);
    IniHelper.writeValue(nodeName, new WDChaine(keys[7]),new WDChaine(""+champ.getQUID()), filePath);
    IniHelper.writeValue(nodeName, new WDChaine(keys[4]),new WDChaine(champ.getChecksum()), filePath);
  }
  
  @Override
  public void writeByName(String key, String value)
  {
    // splitKey cuts at the last slash, so the section and entry names match those used by
    // readByName and removeByName.
    String[] res=splitKey(key);
    value=value.replaceAll("\n", keys[18]).replaceAll("\r", keys[19]);

    IniHelper.writeValue(res[0], new WDChaine(res[1]),new WDChaine(value), filePath);
  }
  
  @Override
  public void storeWindowState(String nodeName, String position,
                              String size, String state,
                              String checksum)
  {
    // Position, size, state and checksum go under nodeName. readWindowState reads the same entries
    // back.
    IniHelper.writeValue(nodeName,new WDChaine(keys[13]), new WDChaine(position), filePath);    
    IniHelper.writeValue(nodeName,new WDChaine(keys[13]), new WDChaine(position), filePath);    
    IniHelper.writeValue(nodeName,new WDChaine(keys[11]), new WDChaine(size), filePath);    
    IniHelper.writeValue(nodeName,new WDChaine(keys[12]), new WDChaine(state), filePath);
    IniHelper.writeValue(nodeName,new WDChaine(keys[4]), new WDChaine(checksum), filePath);
  }
  
  @Override
  public void storeControlState(String nodeName, String nomFenetre, String nomElementUI,
                          String l, String h, String x, String y, String uid, boolean isFenetre)
  {
    // For a non-window element, the window name goes under keys[0] and uid under the checksum
    // entry; readSingle reads exactly these. For a window, the name and four dimensions are
    // written, read back by readControlSizes in the order 3, 5, 1, 6, 2.
    if (!isFenetre)
    {
      IniHelper.writeValue(nodeName,new WDChaine(keys[0]), new WDChaine(nomFenetre), filePath);
      IniHelper.writeValue(nodeName,new WDChaine(keys[4]), new WDChaine(uid), filePath);
    }
    else
    {
      IniHelper.writeValue(nodeName,new WDChaine(keys[3]),new WDChaine(nomElementUI), filePath);
      IniHelper.writeValue(nodeName,new WDChaine(keys[5]),new WDChaine(l), filePath);
      IniHelper.writeValue(nodeName,new WDChaine(keys[1]),new WDChaine(h), filePath);
      IniHelper.writeValue(nodeName,new WDChaine(keys[6]),new WDChaine(x), filePath);  
      IniHelper.writeValue(nodeName,new WDChaine(keys[2]),new WDChaine(y), filePath);      
    }
  }
  
  @Override
  public void storeFlags(String nomGroupeActif, String dernierTemplate, boolean isMax,
                        boolean estQueQUID, boolean estQueTemplate, boolean estQueFenetre)
  {
    // Group, template and maximised state are stored only in window mode. The three flags are
    // always written to the root section.
    if (estQueFenetre)
    {
      IniHelper.writeValue(rootNode,new WDChaine(keys[13]), new WDChaine(nomGroupeActif), filePath);
      IniHelper.writeValue(rootNode,new WDChaine(keys[11]), new WDChaine(dernierTemplate), filePath);
      IniHelper.writeValue(rootNode,new WDChaine(keys[12]), new WDChaine(isMax), filePath);            
    }
    IniHelper.writeValue(rootNode,new WDChaine(keys[14]), new WDChaine(estQueQUID), filePath);
    IniHelper.writeValue(rootNode,new WDChaine(keys[15]), new WDChaine(estQueTemplate), filePath);
    IniHelper.writeValue(rootNode,new WDChaine(keys[16]), new WDChaine(estQueFenetre), filePath);            
  }
  
  @Override
  public WDEntier[] readGeometry()
  {
    // Slots 0 and 1 come from the position entry, 2 and 3 from size, 4 from state and 5 to 7 from
    // the three flags. A slot stays null when its entry is missing, or when a position or size
    // gives fewer than two parts.
    WDEntier[] res=new WDEntier[8];
    String propertyValue=IniHelper.readValue(rootNode, keys[13], null, filePath);
    if (propertyValue!=null)
    {
      String[] dims=propertyValue.split("");
      if (dims.length>=2)
      {
        res[0]=new WDEntier(dims[0]);
        res[1]=new WDEntier(dims[1]);
      }
    }
    propertyValue=IniHelper.readValue(rootNode, keys[11], null, filePath);
    if (propertyValue!=null)
    {
      String[] dims=propertyValue.split("");
      if (dims.length>=2)
      {
        res[2]=new WDEntier(dims[0]);
        res[3]=new WDEntier(dims[1]);
      }
    }
    propertyValue=IniHelper.readValue(rootNode, keys[12], null, filePath);
    if (propertyValue!=null)
    {
      res[4]=new WDEntier(propertyValue);
    }
    propertyValue=IniHelper.readValue(rootNode, keys[14], null, filePath);
    if (propertyValue!=null)
    {
      res[5]=new WDEntier(propertyValue);
    }
    propertyValue=IniHelper.readValue(rootNode, keys[15], null, filePath);
    if (propertyValue!=null)
    {
      res[6]=new WDEntier(propertyValue);
    }
    propertyValue=IniHelper.readValue(rootNode, keys[16], null, filePath);
    if (propertyValue!=null)
    {
      res[7]=new WDEntier(propertyValue);
    }
    return res;
  }
  
  @Override
  public WDEntier[] readWindowState(Champ form)
  {
    WDEntier res[]=null;
    String nodeName=buildNodeName(form);
    // The array follows the layout of the first five slots of readGeometry. It is discarded, and
    // null returned, when the stored checksum differs from the form's.
    res=new WDEntier[5];
    // Valider la modification sur le nom de la fenêtre
    String oldChecksum=IniHelper.readValue(nodeName, keys[4],"",filePath);
    if (!oldChecksum.equals(form.getChecksum()))
    {
      return null;
    }
    String propertyValue=IniHelper.readValue(nodeName, keys[13], null, filePath);
    if (propertyValue!=null)
    {
      String[] dims=propertyValue.split("");
      if (dims.length>=2)
      {
        res[0]=new WDEntier(dims[0]);
        res[1]=new WDEntier(dims[1]);
      }
    }
    propertyValue=IniHelper.readValue(nodeName, keys[11], null, filePath);
    if (propertyValue!=null)
    {
      String[] dims=propertyValue.split("");
      if (dims.length>=2)
      {
        res[2]=new WDEntier(dims[0]);
        res[3]=new WDEntier(dims[1]);
      }
    }
    propertyValue=IniHelper.readValue(nodeName, keys[12], null, filePath);
    if (propertyValue!=null)
    {
      res[4]=new WDEntier(propertyValue);
    }
    return res;
  }

  @Override
  public WDEntier readSingle(Champ champ)
  {
    // Returns null both when the checksum no longer matches and when no value entry exists.
    WDEntier res=null;
    String nodeName=buildNodeName(champ);

    // Valider la modification sur le nom de la fenêtre
    String oldChecksum=IniHelper.readValue(nodeName, keys[4],"",filePath);
    if (!oldChecksum.equals(champ.getChecksum()))
    {
      return res;
    }
    String value=IniHelper.readValue(nodeName, keys[0], null, filePath);
    if (value!=null)
    {
      res=new WDEntier(value);
    }
    return res;
  }

  
  @Override
  public String getSeparator()
  {
    return "";
  }

  @Override
  public boolean removeByName(String key)
  {
    String[] res=splitKey(key);
    // The first call passes the joined section/entry path with NULL name and value. Only if that
    // returns false is the entry inside section res[0] written with NULL. The boolean from
    // IniHelper is returned as is.
    boolean hasDefaultValue=IniHelper.writeValue(res[0]+"/"+res[1], WDObjet.NULL, WDObjet.NULL, filePath);
    if (!hasDefaultValue)
    {
      hasDefaultValue=IniHelper.writeValue(res[0], new WDChaine(res[1]), WDObjet.NULL, filePath);
    }
    return hasDefaultValue;
  }

  @Override
  public boolean clearAll()
  {
    // Deletes the whole file, so every section written through this path is lost. Returns false
    // when the file is absent or deletion fails.
    File file=new File(filePath);
    if (file.exists())
    {
      return file.delete();
    }
    return false;
  }

  @Override
  public String buildNodeName(final ElementUI elementUI)
  {
    // A window gives its own name. A column gives its parent's node name followed by its own. A
    // field gives its window name, its super-field path from buildNodePath and then its name. Any
    // other element leaves the buffer empty.
    StringBuffer buffer=new StringBuffer("");
    if (elementUI.isFenetre())
    {
      buffer.append(elementUI._getNom());
    }
    else if (elementUI.isColonne())
    {
      // This recursion also runs buildNodeName on the parent, which records the parent's node name
      // as a side effect.
      buffer.append(buildNodeName(elementUI.getPere()));
      buffer.append("").append(elementUI._getNom());
    }
    else if (elementUI.isChamp())
    {
      buffer.append(elementUI.getFenetreMere().getNomFenetre());
      buffer.append(buildNodePath("", (TextValueField)elementUI, ""));
      buffer.append("").append(elementUI._getNom());
    }
    String nodeName=StringUtils.normalize(buffer.toString());
    // On force ici le stockage du meme nom que celui retourné.
    elementUI.setNomNoeudPersistance(nodeName, getStorageType());
    return nodeName;
  }

  @Override
  public WDEntier[] readControlSizes(ElementUI element)
  {
    String nodeName=buildNodeName(element);
    // Slots 0 to 4 read keys 3, 5, 1, 6 and 2, the entries storeControlState writes in its window
    // branch. A missing entry leaves its slot null.
    WDEntier[] res=new WDEntier[5];

    // On reprend la rubrique. Cette rubrique, si absente, ne génère pas d'erreur.
    String propertyValue= IniHelper.readValue(nodeName, keys[3], null, filePath);
    if (propertyValue!=null)
    {
      res[0]=new WDEntier(propertyValue);
    }
    propertyValue=IniHelper.readValue(nodeName, keys[5], null, filePath);
    if (propertyValue!=null)
    {
      res[1]=new WDEntier(propertyValue);
    }
    propertyValue= IniHelper.readValue(nodeName, keys[1], null, filePath);
    if (propertyValue!=null)
    {
      res[2]=new WDEntier(propertyValue);
    }
    propertyValue= IniHelper.readValue(nodeName, keys[6], null, filePath);
    if (propertyValue!=null)
    {
      res[3]=new WDEntier(propertyValue);
    }
    propertyValue= IniHelper.readValue(nodeName, keys[2], null, filePath);
    if (propertyValue!=null)
    {
      res[4]=new WDEntier(propertyValue);
    }
    return res;
  }

  @Override
  public String[] splitKey(String key)
  {
    // A null key is treated as empty, and keys[17] matches are removed before splitting. Example:
    // "A/B/C" gives section "A/B" and entry "C", while "C" gives defaultNode and "C".
    String[] res=null;
    if (key==null)
    {
      key="";
    }
    key=key.replaceAll(keys[17], "");
    int slashId = key.lastIndexOf("/");
    if ( slashId > -1 )
    {
      // L'ini a une key et une valeur
      String valueKey = key.substring( slashId + 1, key.length() );
      res = new String[] { key.substring(0, slashId), valueKey };
    }
    else
    {
      // L'ini a une key qui ne contient plus de noeud associé
      res = new String[] { defaultNode, key };
    }
    
    return res;
  }

}
