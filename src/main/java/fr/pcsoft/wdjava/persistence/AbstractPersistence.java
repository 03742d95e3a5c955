/*
 * Supplies empty default behaviour for the PersistenceBackend hooks and a static factory that
 * picks a concrete backend from an integer type code. create maps codes 1 and 2 to preference and
 * ini-file storage, and 3 and 4 to XmlStorage in file or memory mode. Unknown codes and, for the
 * XML modes, projects not compatible with FROYO are reported through WDErreurManager.
 * buildNodePath gives subclasses a shared way to prefix a field's node with the names of its
 * enclosing super-fields.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.ui.ElementUI;
import fr.pcsoft.wdjava.ui.champs.Champ;
import fr.pcsoft.wdjava.ui.champs.TextValueField;
import fr.pcsoft.wdjava.ui.champs.UiWindow;

public abstract class AbstractPersistence implements PersistenceBackend
{
  protected AbstractPersistence()
  {        
  }

  @Override
  public String getNodeName(ElementUI champ)
  {
    // Par défaut, on ne retourne rien.
    return "";
  }

  @Override
  public void initField(Champ champ, boolean saveNow)
  {
    // Par défaut on ne fait rien.
  }  
  
  /**
   * For codes 1 and 2, attr is turned into a string. For the XML codes it is passed to XmlStorage
   * as is. In the default case instance stays null, so null is returned unless raiseError stops
   * execution.
   */
  public static PersistenceBackend create(int type, Object attr)
  {
    PersistenceBackend instance = null;
    switch(type)
    {
      case 1:
        instance = new SharedPrefsStorage(attr.toString());
        break;
      case 2:
        instance = new FilePersistence(attr.toString());
        break;
      case 3:
        // Both XML modes check the project's compatibility with FROYO before the storage is built.
        // On failure they raise the message from errorKeys[1].
        if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()))
        {
          // FONCTIONNALITE NON UTILISABLE SUR LES VERSIONS < FROYO.
          WDErreurManager.raiseError(new String[] {LocalizedMessages.formatExtendedMessage(errorKeys[1])});
        }
        instance = new XmlStorage(attr, XmlStorage.MODE_FILE);
        break;
      case 4:
        if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()))
        {
          // FONCTIONNALITE NON UTILISABLE SUR LES VERSIONS < FROYO.
          WDErreurManager.raiseError(new String[] {LocalizedMessages.formatExtendedMessage(errorKeys[1])});
        }
        instance = new XmlStorage(attr, XmlStorage.MODE_MEMORY);
        break;
      default:
        WDErreurManager.raiseError(new String[] {LocalizedMessages.formatExtendedMessage(errorKeys[0])});
    }
    return instance;
  }

  /**
   * The method recurses upward through getSuperChamp, putting separator plus the parent's name in
   * front of the path built so far. Example with separator "/": field C inside B inside A gives ""
   * then "/B" then "/A/B". The topmost field's own name and the starting field's name are not
   * included.
   */
  @Override
  public String buildNodePath(String initialNodePath, Champ champ, String separator)
  {
    TextValueField superChamp = champ.getSuperChamp();
    if (superChamp!=null)
    {
      return buildNodePath(separator+superChamp.getNom()+initialNodePath, superChamp, separator);
    }  
    return initialNodePath;
  }

  @Override
  public void release()
  {
  }

  @Override
  public void releaseWindow(UiWindow window)
  {
  }

  @Override
  public void save()
  {
  }

  /**
   * Entry 0 is raised for an unknown backend type and entry 1 for the FROYO check.
   */
  private static final String errorKeys[]=
  {          
    decode(toChars("")),
    decode(toChars(""))
  };
  
  /**
   * Each char is XORed in place with one of five constants chosen by its index modulo 5. The
   * interned result is returned.
   */
  private static String decode(char[] str)
  {
    for (int i=0, len=str.length;i<len;i++)
    {
      char cur=str[i];
      switch(i%5)
      {
        case 0:
          str[i]=(char)(51^cur);
          break;
        case 1:
          str[i]=(char)(116^cur);
          break;
        case 2:
          str[i]=(char)(36^cur);
          break;
        case 3:
          str[i]=(char)(82^cur);
          break;
        default:
          str[i]=(char)(86^cur);
      }
    }
    return new String(str).intern();
  }
  
  /**
   * A single-char input gets an extra XOR with the mask's last constant before decode runs.
   */
  private static char[] toChars(String raw)
  {
    char[] res=raw.toCharArray();
    if (res.length==1)
    {
      res[0]^=(char)86;
    }
    return res;
  }

}
