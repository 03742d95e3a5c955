/*
 * Sends log lines to the Android debug log through LogBridge, to a file, or to both, depending on
 * flags set by open. open reads a bit mask, chooses the outputs, resolves or creates the target
 * file and opens it for appending. write then routes each line to the enabled outputs, and close
 * releases the file and restores buffer-only output. All state is static, and the public methods
 * synchronize on the class.
 */
package fr.pcsoft.wdjava.log;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.file.FileHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileLog
{
  private static final String[] RC = {
		  decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
  };
    
  /**
   * Open file positioned at its end; null when no file is open.
   */
  private static RandomAccessFile logFile			= null;
  /**
   * When true, write sends lines to LogBridge; close resets it to true.
   */
  private static boolean          bUtilisationBufferSeul= true;
  /**
   * When true, write appends lines to logFile.
   */
  private static boolean          bJournalCourant       = false;
  /**
   * Set from bit 2 of the open mode; while true, write discards every line.
   */
  private static boolean          bSilencieux           = false;
  
  static
  {
	  // Registers the listener once at class load so that closing the project closes the log.
	  WDProjet.getInstance().ajouterEcouteurProjet(new LogProjectListener());
  }
  
  /**
   * Returns null for a directory, or for a missing file whose parent directory does not exist.
   * With the erase flag, an existing file is truncated by opening a FileWriter without append and
   * writing nothing.
   */
  static private File resolveFile(String _sNomFichier, boolean _bEffacerContenuSiExiste)
  {
  	File fichierLog = null;
    File f = FileHelper.getFile(_sNomFichier);
    if( f.exists() == false )
    {
      File fp = f.getParentFile();
      if( fp.exists() )
      {
        try
        {
          f.createNewFile();
          fichierLog = f;
        }
        catch( IOException _e )
        {
          fichierLog = null;
        }  
      }
    }
    else
    {
        if( f.isFile() )
        {
          fichierLog = f;
          if( _bEffacerContenuSiExiste )
          {
            BufferedWriter bw = null;
            try
            {
              bw = new BufferedWriter( new FileWriter( f ));
              bw.write("");
            }
            catch( IOException _e1 ){}
            finally
            {
              if( bw != null )
              {
                try{ bw.close(); }catch( IOException _e ){}
              }
            }
          }
        }
    }
    return fichierLog;
  }
  
  static public synchronized void close()
  {
    // The flags are reset before logFile is checked, so they return to buffer-only output even
    // when no file was open.
    LogBridge.reset();
    bJournalCourant = false;
    bUtilisationBufferSeul = true;
    if( logFile == null )
    {
      return;
    }
    try
    {
      logFile.close();
    }
    catch( IOException e )
    {
    }
    logFile = null;
  }
  
  static public synchronized void open(int mode, String nomFichier)
  {
	  // Read before the busy check, so silencing takes effect even when open does nothing else.
	  bSilencieux = (mode & 2) == 2;
    if( !LogBridge.isBusy())
    {
      if( logFile != null )
      {
        try
        {
          logFile.close();
        }
        catch( IOException _e )
        {
        }
        logFile = null;
      }
      // For example, mode 12 enables both outputs, mode 4 file only, and mode 8 LogBridge only;
      // when neither bit is set, the previous flag values are kept.
      if( (mode & 8) == 8 || (mode & 4096) == 4096 )
      {
        bUtilisationBufferSeul = true;
        bJournalCourant = (mode & 4) == 4;
        LogBridge.flush();
      }
      else if( (mode & 4) == 4 )
      {
        bJournalCourant = true;
        bUtilisationBufferSeul = false;
      }

      boolean bEcraserContenuFichier = (mode & 16) == 16 ? true : false;

      // With bit 16 but no file output, the file is still resolved and truncated, although write
      // will not append to it.
      if( bJournalCourant == false && !bEcraserContenuFichier )
      {
        return;
      }
      if( nomFichier == null || nomFichier.equals("") )
      {
        String nomProjet = WDProjet.getInstance().getNom();
        // A missing name falls back to a file in the default directory whose name wraps the
        // project name between two constant parts.
        nomFichier = FileHelper.appendSeparator(FileHelper.getDefaultDirectory()) + RC[1] + nomProjet + RC[3];
      }   
      
      File f = resolveFile(nomFichier, bEcraserContenuFichier);
      if( f != null )
      {
        try
        {
          logFile = new RandomAccessFile(f, RC[2]);
          // Seeking to the current length makes later writes append rather than overwrite from the
          // start.
          logFile.seek(logFile.length());
        }
        catch( Exception e )
        {
          // If the file cannot be opened, or resolveFile returns null, output falls back to
          // LogBridge only.
          bUtilisationBufferSeul = true;
          bJournalCourant = false;
        }
      }
      else
      {
        bUtilisationBufferSeul = true;
        bJournalCourant = false;
      }
    }
  }
  
  /**
   * @param pChaine
   */
  static public synchronized void write(String pChaine)
  {
    if( !bSilencieux )
    {
      // Only these two exception kinds are caught here; the file path ignores its own IOException
      // in writeLine.
      try
      {
        if( bUtilisationBufferSeul )
        {
          LogBridge.log(pChaine);
        }
        if( bJournalCourant )
        {
          writeLine(pChaine);
        }
      }
      catch (ArrayIndexOutOfBoundsException _e) {}
      catch(NullPointerException _e){}
    }
  }
  
  /**
   * @param _s
   */
  static private void writeLine(String _s)
  {
    if( logFile != null )
    {
      try
      {
        // Each line ends with a system property named by RC[0], is encoded as UTF-8, and write
        // errors are ignored.
        logFile.write( (_s + System.getProperty(RC[0])).getBytes("UTF-8") );
      }
      catch( IOException e )
      {
      }
    }
  }  


  // Déchiffre une chaîne constante
  private static String decode(char[] chars)
  {
    int i=0;
    for (int length = chars.length; length>i;i++) {
      // Same scheme as FileCodec.decode, with a different set of five XOR values.
      chars[i] = (char) (chars[i] ^ (char) (i%5==0?0x77:i%5==1?0x46:i%5==2?0x27:i%5==3?0x5A:0x37));
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String value) {
    char[] chars=value.toCharArray();
    if (chars.length==1) {
      chars[0]= (char) (chars[0]^0x37);
    }
    return chars;
  }

}
