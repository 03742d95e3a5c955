package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.ValueReceiver;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceStreams;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileHelper;
import fr.pcsoft.wdjava.file.StreamTracker;
import fr.pcsoft.wdjava.file.TrackedInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Classe utilitaire permettant de gérer des flux et/ou des copies de fichiers.
 */
public class FileCopier {

    public static final InputStream openStream( final Object pFileRef, final ValueReceiver<StreamTracker> pMesureProgressionListener )
      throws FileException {
      InputStream is = null;
      String fileName = null;
      try {
         File fichier;
         if( pFileRef instanceof File ) {
            fichier = (File) pFileRef;
            fileName = fichier.getPath();
         }
         else {
            fileName = pFileRef.toString();
            is = ResourceStreams.openResourceStream( fileName );
            if( is == null ) {
               fichier = FileHelper.getFile( fileName );
            }
            else {
               fichier = null;
            }
         }
         if( fichier != null ) {
            if( !fichier.exists() ) {
               throw new FileException( LocalizedMessages.formatMessageWithArg( messageKeys[3],
                                                              fichier.toString() ), LocalizedMessages.getPlainMessage(
                  messageKeys[1] ) );
            }
            long fileSize = fichier.length();
            if( fileSize > Integer.MAX_VALUE ) {
               throw new FileException( messageKeys[2] );
            }
            if( fileSize <= 0 ) {
               // Taille nulle ou inconnue : on garde un tampon d'au moins un octet.
               fileSize = 1;
            }

            is = new BufferedInputStream( new FileInputStream( fichier ), fileSize > 8 * 1024
               ? 8 * 1024
               : (int) fileSize );
         }

         // Si un récepteur est fourni, on enveloppe le flux et on lui transmet le suivi correspondant.
         if( pMesureProgressionListener != null ) {
            is = new TrackedInputStream( is );
            ((TrackedInputStream) is).init();
            pMesureProgressionListener.receive( ((TrackedInputStream) is).getTracker() );
         }
      }
      catch( IOException e ) {
         throw new FileException( LocalizedMessages.formatMessageWithArg( messageKeys[0],
                                                        fileName ), e.getMessage() );

      }

      return is;
   }

   /**
    * Ferme le stream spécifié si il n'est pas <code>null</code>.<br>
    * Si un exception se produit pendant la fermeture, ce n'est pas grave.
    * 
    * @param pStream
    *           le stream à fermer.
    */
   public static final void closeQuietly( final Closeable pStream ) {
      if( pStream != null ) {
         try {
            pStream.close();
         }
         catch( IOException e ) {
            // Pas grave...
            DebugLog.logError( FileCopier.messageKeys[4], e );
         }
      }
   }

   /**
    * Ferme le stream source.<br>
    * Création un fichier destination comportant l'ensemble des données du flux spécifié.
    * <br>
    * 
    * @param pSource
    *           le flux source.
    * @param pDest
    *           le fichier destination.
    * @throws IOException
    *            si un problème se produit pendant l'opération.
    */
   public static final void copyToFile( final InputStream pSource, final File pDest )
      throws IOException {
      BufferedOutputStream writeStream = null;
      try {
         writeStream = new BufferedOutputStream( new FileOutputStream( pDest ) );
         int nbReaded;
         byte data[] = new byte[4092];
         while( ( nbReaded = pSource.read( data ) ) >= 0 ) {
            writeStream.write( data, 0, nbReaded );
         }
         writeStream.flush();
      }
      finally {
         closeQuietly( pSource );
         closeQuietly( writeStream );
      }
   }

   /**
    * Copie un fichier (ou une ressource) dans un autre.
    * 
    * @param pSource
    *           le fichier source.
    * @param pDest
    *           le fichier destination.
    * @param pSkip
    *           nombre d'octets du début de la source à ne pas copier.
    * @param pOverwrite
    *           si <code>false</code>, une destination existante est gardée.
    * @param pMove
    *           si <code>true</code>, la source est supprimée après la copie.
    * @throws FileException
    *            si la source ne peut être lue ou la destination écrite.
    */
   public static final void copy( final String pSource, final String pDest, final int pSkip, final boolean pOverwrite, final boolean pMove )
      throws FileException {
      File dest = FileHelper.getFile( pDest );
      if( !pOverwrite && dest.exists() ) {
         return;
      }
      InputStream is = openStream( pSource, null );
      try {
         is.skip( pSkip );
         copyToFile( is, dest );
      }
      catch( IOException e ) {
         throw new FileException( LocalizedMessages.formatMessageWithArg( messageKeys[0], pDest ), e.getMessage() );
      }
      if( pMove ) {
         FileHelper.getFile( pSource ).delete();
      }
   }

   /**
    * Lit l'ensemble des données d'un flux et le ferme à la fin de l'opération.
    * 
    * @param pSource
    *           le flux à lire.
    * @return un tableau d'octet contenant les données lues.
    * @throws IOException
    *            si un problème se produit pendant la lecture du flux.
    */
   public static final byte[] readFully( final InputStream pSource )
      throws IOException {
      try {
         final ByteArrayOutputStream writeStream = new ByteArrayOutputStream( pSource.available() );
         int nbReaded;
         byte data[] = new byte[4092];
         while( ( nbReaded = pSource.read( data ) ) >= 0 ) {
            writeStream.write( data, 0, nbReaded );
         }
         return writeStream.toByteArray();
      }
      finally {
         closeQuietly( pSource );
      }
   }

   // gestion des messages d'erreurs
   private static final String[] messageKeys = { decode( prepare( "" ) ),
      decode( prepare( "" ) ), decode( prepare( "" ) ), decode( prepare( "" ) ), decode( prepare( "" ) ) };

   private static String decode( final char[] pCrypted ) {
      final int traitsCount = pCrypted.length;
      for( int i = 0; traitsCount > i; i++ ) {
         char c = pCrypted[i];
         switch( i % 5 ) {
            case 0:
               c ^= 0x0a;
               break;
            case 1:
               c ^= 0x6a;
               break;
            case 2:
               c ^= 0x04;
               break;
            case 3:
               c ^= 0x30;
               break;
            default:
               c ^= 0x33;
               break;
         }
         pCrypted[i] = c;
      }
      return new String( pCrypted ).intern();
   }

   private static char[] prepare( final String pString ) {
      final char[] chars = pString.toCharArray();
      if( chars.length == 1 ) {
         chars[0] ^= 0x33;
      }
      return chars;
   }
}
