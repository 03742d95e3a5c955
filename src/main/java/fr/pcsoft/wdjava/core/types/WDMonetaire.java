/*
 * Holds a currency amount as a BigDecimal kept at six decimal places with half-up rounding, and
 * implements the runtime value protocol on it: conversions to boolean, numbers and text, plus the
 * arithmetic and comparison operators. Every constructor and setter rescales its input to 6. Each
 * binary operator first unwraps the operand with getValeur(), then branches on its type tests
 * (chaine, entier, booleen, reel, monetaire). Depending on the branch, it works in BigDecimal,
 * compares doubles through DoubleComparison.almostEqual, or compares text. Arithmetic returns a
 * new instance, while opInc and opDec change this one in place. Unsupported types go to
 * WDErreurManager with messages built from string_table.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.util.DoubleComparison;

import java.math.BigDecimal;

public class WDMonetaire extends WDTypeBase implements WDTypedValue {

   /**
    * The amount itself; its scale is 6 after every constructor and setter, and it is null only
    * after release().
    */
   private BigDecimal montant;

   /**
    * Built once at class load by passing each literal through prepareChars and then decrypt; its
    * indices feed the error messages, the type name and the XML type name below.
    */
   private static final String[] string_table = {
      decrypt( prepareChars( "" ) ), decrypt( prepareChars( "" ) ), decrypt( prepareChars( "" ) ), decrypt( prepareChars( "" ) ), decrypt( prepareChars( "" ) ),
      decrypt( prepareChars( "" ) ), decrypt( prepareChars( "" ) ), decrypt( prepareChars( "" ) ), decrypt( prepareChars( "" ) ), decrypt( prepareChars( "" ) ),
      decrypt( prepareChars( "" ) ), decrypt( prepareChars( "" ) ) };

   public WDMonetaire() {
      // Zero at scale 6, so getString later trims "0.000000" down to "0".
      montant = new BigDecimal( 0 ).setScale( 6, BigDecimal.ROUND_HALF_UP );
   }

   public WDMonetaire( boolean valeur ) {
      montant = ( valeur ? new BigDecimal( 1 ) : new BigDecimal( 0 ) ).setScale( 6, BigDecimal.ROUND_HALF_UP );
   }

   public WDMonetaire( double i_v ) {
      // new BigDecimal(double) takes the exact binary value, so 0.1 first becomes
      // 0.1000000000000000055511… and the rescale rounds it to 0.100000.
      montant = new BigDecimal( i_v ).setScale( 6, BigDecimal.ROUND_HALF_UP );
   }

   public WDMonetaire( long i_v ) {
      montant = new BigDecimal( i_v ).setScale( 6, BigDecimal.ROUND_HALF_UP );
   }

   public WDMonetaire( int i_v ) {
      montant = new BigDecimal( i_v ).setScale( 6, BigDecimal.ROUND_HALF_UP );
   }

   public WDMonetaire( BigDecimal i_v ) {
      montant = i_v.setScale( 6, BigDecimal.ROUND_HALF_UP );
   }

   public WDMonetaire( String i_valeur ) {
      BigDecimal nombre;
      // Any NumberFormatException from either parse, including text that Double.parseDouble
      // accepts but BigDecimal rejects, sends the value to the WDChaine numeric conversion
      // instead. A null argument makes parseDouble throw NullPointerException, which is not caught
      // here.
      try {
         // Si la chaine n'est pas un nombre valide, on passe par la conversion de WDChaine
         Double.parseDouble( i_valeur );
         nombre = new BigDecimal( i_valeur );
      } catch( NumberFormatException err ) {
         nombre = new BigDecimal( new WDChaine( i_valeur ).getValeurNumerique() );
      }
      montant = nombre.setScale( 6, BigDecimal.ROUND_HALF_UP );
   }

   public WDMonetaire( WDObjet i_v ) {
      // Delegates to setValeur(WDObjet), so the amount comes from the other object's
      // getMonetaire() and is rescaled to 6.
      setValeur( i_v );
   }

   @Override
   protected double toDouble( WDObjet n ) {
      return 0.0;
   }

   @Override
   public boolean getBoolean() {
      try {
         // Zero at any scale gives false; any non-zero amount, even 0.000001, gives true.
         return montant.signum() != 0;
      } catch( NumberFormatException e ) {
         throw e;
      }
   }

   @Override
   public String getDate() {
      // Raises an error built from string_table entries; null is returned only if raiseError
      // returns normally.
      WDErreurManager.raiseError( LocalizedMessages.formatSecondaryMessageWith2Args( string_table[1],
         LocalizedMessages.formatTertiaryMessage( string_table[2] ), LocalizedMessages.formatTertiaryMessage( string_table[0] ) ) );
      return null;
   }

   @Override
   public String getDateHeure() {
      WDErreurManager.raiseError( LocalizedMessages.formatSecondaryMessageWith2Args( string_table[1],
         LocalizedMessages.formatTertiaryMessage( string_table[2] ), LocalizedMessages.formatTertiaryMessage( string_table[8] ) ) );
      return null;
   }

   @Override
   public double getDouble() {
      return montant.doubleValue();
   }

   @Override
   public long getDuree() {
      // Drops the fraction toward zero, the same as getLong, so 2.7 gives 2 and -2.7 gives -2.
      return montant.longValue();
   }

   @Override
   public String getHeure() {
      WDErreurManager.raiseError( LocalizedMessages.formatSecondaryMessageWith2Args( string_table[1],
         LocalizedMessages.formatTertiaryMessage( string_table[2] ), LocalizedMessages.formatTertiaryMessage( string_table[4] ) ) );
      return null;
   }

   @Override
   public int getInt() {
      // intValue truncates the fraction and keeps only the low 32 bits when the integer part does
      // not fit in an int.
      return montant.intValue();
   }

   @Override
   public long getLong() {
      return montant.longValue();
   }

   @Override
   public BigDecimal getMonetaire() {
      // BigDecimal is immutable, so handing out the field does not let callers change this amount.
      return montant;
   }

   @Override
   public String getString() {
      // montant.toString() at scale 6 always carries six decimals, e.g. "12.500000".
      String valeur = montant.toString();

      try {
         if( valeur.indexOf( "." ) == -1 ) {
            return valeur;
         }
         // Nettoyage de la chaine par le haut
         while( valeur.endsWith( "0" ) ) {
            valeur = valeur.substring( 0, valeur.length() - 1 );
         }
         if( valeur.endsWith( "." ) ) {
            valeur = valeur.substring( 0, valeur.length() - 1 );
         }
         return valeur;
      } catch( NumberFormatException e ) {
         throw e;
      }
   }

   @Override
   public boolean isDecimal() {
      return true;
   }

   @Override
   public boolean isMonetaire() {
      return true;
   }

   @Override
   public boolean isNull() {
      // Treats an amount equal to zero as the null value, by reusing the equality operator with 0.
      return opEgal( 0 );
   }

   @Override
   public WDTypeBase opDec() {
      // Mutates this instance and returns it. Subtracting a scale-0 one keeps scale 6, because
      // BigDecimal.subtract uses the larger of the two scales.
      montant = montant.subtract( new BigDecimal( "1" ) );
      return this;
   }

   @Override
   public boolean opDiff( WDObjet n ) {
      boolean retour = true;
      WDObjet valeur = n.getValeur();

      try {
         // Against text, the comparison is on the trimmed string form, not on the numeric value,
         // so 12.5 differs from "12.50".
         if( valeur.isChaine() ) {
            if( getString().compareTo( valeur.getString() ) == 0 ) {
               retour = false;
            }
         } else if( ( valeur.isEntier() ) || ( valeur.isBooleen() ) ) {
            // Integer and boolean operands are parsed from their string form; compareTo ignores
            // scale, so 5.000000 matches 5.
            if( montant.compareTo( new BigDecimal( valeur.getString() ) ) == 0 ) {
               retour = false;
            }
         } else if( valeur.isReel() ) {
            // Real operands are compared as doubles with DoubleComparison.almostEqual rather than
            // in BigDecimal.
            if( DoubleComparison.almostEqual( getDouble(), valeur.getDouble() ) ) {
               retour = false;
            }
         } else if( valeur.isMonetaire() ) {
            if( montant.compareTo( valeur.getMonetaire() ) == 0 ) {
               retour = false;
            }
         } else {
            // For an unsupported operand type, the result is forced to false after the error is
            // raised.
            WDErreurManager.raiseError( LocalizedMessages.formatMessageWith3Args( string_table[3], string_table[6],
               LocalizedMessages.formatTertiaryMessage( string_table[2] ), valeur.getNomType() ) );
            retour = false;
         }
      } catch( NumberFormatException e ) {
         throw e;
      }

      return retour;
   }

   @Override
   public WDTypeBase opDiv( WDObjet n ) {
      WDTypeBase retour = null;
      WDObjet valeur = n.getValeur();

      try {
         if( ( valeur.isEntier() ) || ( valeur.isBooleen() ) || ( valeur.isReel() ) ) {
            // Est ce une division par zero ?
            if( valeur.isReel() ? valeur.getDouble() == 0.0 : valeur.getInt() == 0 ) {
               WDErreurManager.raiseError( LocalizedMessages.formatExtendedMessage( string_table[7] ) );
            } else {
               // divide(divisor, ROUND_HALF_UP) keeps this amount's scale of 6, so 10 / 3 gives
               // 3.333333 and 2 / 3 gives 0.666667.
               retour = new WDMonetaire( montant.divide( new BigDecimal( valeur.getValeur().getString() ), BigDecimal.ROUND_HALF_UP ) );
            }
         } else if( valeur.isMonetaire() ) {
            // Est ce une division par zero ?
            if( valeur.getDouble() == 0.0 ) {
               WDErreurManager.raiseError( LocalizedMessages.formatExtendedMessage( string_table[7] ) );
            } else {
               // Same scale-6 half-up division as above, with the other amount used directly as
               // the divisor.
               retour = new WDMonetaire( montant.divide( valeur.getMonetaire(), BigDecimal.ROUND_HALF_UP ) );
            }
         } else {
            WDErreurManager.raiseError( LocalizedMessages.formatMessageWith3Args( string_table[3], "", LocalizedMessages.formatTertiaryMessage( string_table[2] ),
               valeur.getNomType() ) );
         }
      } catch( NumberFormatException e ) {
         throw e;
      }
      return retour;
   }

   @Override
   public boolean opEgal( WDObjet n ) {
      boolean retour = true;
      WDObjet valeur = n.getValeur();
      try {
         if( valeur.isChaine() ) {
            if( getString().compareTo( valeur.getString() ) != 0 ) {
               retour = false;
            }
         } else if( ( valeur.isEntier() ) || ( valeur.isBooleen() ) ) {
            if( montant.compareTo( new BigDecimal( valeur.getString() ) ) != 0 ) {
               retour = false;
            }
         } else if( valeur.isReel() ) {
            // The real branch returns the tolerance result at once instead of going through
            // retour.
            return DoubleComparison.almostEqual( getDouble(), valeur.getDouble() );
         } else if( valeur.isMonetaire() ) {
            if( montant.compareTo( valeur.getMonetaire() ) != 0 ) {
               retour = false;
            }
         } else {
            WDErreurManager.raiseError( LocalizedMessages.formatMessageWith3Args( string_table[3], "",
               LocalizedMessages.formatTertiaryMessage( string_table[2] ), valeur.getNomType() ) );
            retour = false;
         }
      } catch( NumberFormatException e ) {
         throw e;
      }
      return retour;
   }

   @Override
   public WDTypeBase opInc() {
      // Mutates in place like opDec, so every reference to this object sees the new amount.
      montant = montant.add( new BigDecimal( "1" ) );
      return this;
   }

   @Override
   public boolean opInf( WDObjet n ) {
      boolean retour = true;
      WDObjet valeur = n.getValeur();

      try {
         if( valeur.isChaine() ) {
            // Ordering against text is lexicographic on the trimmed form, so the amount 10 sorts
            // before "9".
            if( getString().compareTo( valeur.getString() ) >= 0 ) {
               retour = false;
            }
         } else if( ( valeur.isEntier() ) || ( valeur.isBooleen() ) || ( valeur.isReel() ) ) {
            // Reals join integers and booleans here and are parsed from their string form into
            // BigDecimal, unlike opEgal and opDiff, which compare reals as doubles.
            if( montant.compareTo( new BigDecimal( valeur.getString() ) ) >= 0 ) {
               retour = false;
            }
         } else if( valeur.isMonetaire() ) {
            if( montant.compareTo( valeur.getMonetaire() ) >= 0 ) {
               retour = false;
            }
         } else {
            WDErreurManager.raiseError( LocalizedMessages.formatMessageWith3Args( string_table[3], "",
               LocalizedMessages.formatTertiaryMessage( string_table[2] ), valeur.getNomType() ) );
            retour = false;
         }
      } catch( NumberFormatException e ) {
         throw e;
      }

      return retour;
   }

   @Override
   public boolean opInfEgal( WDObjet n ) {
      boolean retour = true;
      WDObjet valeur = n.getValeur();

      try {
         if( valeur.isChaine() ) {
            if( getString().compareTo( valeur.getString() ) > 0 ) {
               retour = false;
            }
         } else if( ( valeur.isEntier() ) || ( valeur.isBooleen() ) || ( valeur.isReel() ) ) {
            if( montant.compareTo( new BigDecimal( valeur.getString() ) ) > 0 ) {
               retour = false;
            }
         } else if( valeur.isMonetaire() ) {
            if( montant.compareTo( valeur.getMonetaire() ) > 0 ) {
               retour = false;
            }
         } else {
            // The same type-error pattern as the other comparisons; here string_table[5] fills the
            // second message argument.
            WDErreurManager.raiseError( LocalizedMessages.formatMessageWith3Args( string_table[3], string_table[5],
               LocalizedMessages.formatTertiaryMessage( string_table[2] ), valeur.getNomType() ) );
            retour = false;
         }
      } catch( NumberFormatException e ) {
         throw e;
      }

      return retour;
   }

   @Override
   public WDTypeBase opMod( WDObjet n ) {
      WDTypeBase retour = null;
      WDObjet valeur = n.getValeur();

      try {
         if( ( valeur.isEntier() ) || ( valeur.isReel() ) || ( valeur.isMonetaire() ) ) {
            // Est ce un modulo par zero ?
            if( valeur.getDouble() == 0.0 ) {
               WDErreurManager.raiseError( LocalizedMessages.formatExtendedMessage( string_table[7] ) );
            } else {
               // The divisor is read through getMonetaire(), even for integer and real operands.
               // BigDecimal.remainder keeps the sign of this amount, so -7 mod 3 gives -1,
               // rescaled to -1.000000.
               retour = new WDMonetaire( montant.remainder( valeur.getMonetaire() ) );
            }
         } else {
            WDErreurManager.raiseError( LocalizedMessages.formatMessageWith3Args( string_table[3], string_table[11],
               LocalizedMessages.formatTertiaryMessage( string_table[2] ), valeur.getNomType() ) );
         }
      } catch( NumberFormatException e ) {
         throw e;
      }

      return retour;
   }

   @Override
   public WDTypeBase opMoins( WDObjet n ) {
      WDTypeBase retour = null;
      WDObjet valeur = n.getValeur();

      try {
         if( valeur.isEntier() || valeur.isBooleen() || valeur.isReel() ) {
            // The operand's string form is parsed as a BigDecimal and the difference is rescaled
            // to 6 by the constructor.
            retour = new WDMonetaire( montant.subtract( new BigDecimal( valeur.getValeur().getString() ) ) );
         } else if( valeur.isMonetaire() ) {
            retour = new WDMonetaire( montant.subtract( valeur.getMonetaire() ) );
         } else {
            WDErreurManager.raiseError( LocalizedMessages.formatMessageWith3Args( string_table[3], "",
               LocalizedMessages.formatTertiaryMessage( string_table[2] ), valeur.getNomType() ) );
         }
      } catch( NumberFormatException e ) {
         throw e;
      }

      return retour;
   }

   @Override
   public WDTypeBase opMoinsUnaire() {
      // Returns a new instance and leaves this one unchanged.
      return new WDMonetaire( montant.negate() );
   }

   @Override
   public WDTypeBase opMult( WDObjet n ) {
      WDTypeBase retour = null;
      WDObjet valeur = n.getValeur();

      try {
         if( valeur.isEntier() || valeur.isBooleen() || valeur.isReel() ) {
            retour = new WDMonetaire( montant.multiply( new BigDecimal( valeur.getValeur().getString() ) ) );
         } else if( valeur.isMonetaire() ) {
            // Two scale-6 amounts give a scale-12 product that the constructor rounds back. For
            // example, 1.234567 × 0.500000 = 0.6172835 becomes 0.617284.
            retour = new WDMonetaire( montant.multiply( valeur.getMonetaire() ) );
         } else {
            WDErreurManager.raiseError( LocalizedMessages.formatMessageWith3Args( string_table[3], "",
               LocalizedMessages.formatTertiaryMessage( string_table[2] ), valeur.getNomType() ) );
         }
      } catch( NumberFormatException e ) {
         throw e;
      }

      return retour;
   }

   @Override
   public WDTypeBase opPlus( WDObjet n ) {
      WDTypeBase retour = null;
      WDObjet valeur = n.getValeur();

      try {
         // Text, date and time operands produce text: the trimmed amount followed by the operand's
         // string, so 12.5 plus "abc" gives "12.5abc".
         if( valeur.isChaine() || valeur.isDate() || valeur.isHeure() || valeur.isHeure() ) {
            retour = new WDChaine( getString() + valeur.getString() );
         } else if( valeur.isMonetaire() ) {
            retour = new WDMonetaire( montant.add( valeur.getMonetaire() ) );
         } else {
            // Every other operand type, including integers, booleans and reals, is added through
            // its string form parsed as a BigDecimal.
            retour = new WDMonetaire( montant.add( new BigDecimal( valeur.getValeur().getString() ) ) );
         }
      } catch( NumberFormatException e ) {
         throw e;
      }

      return retour;
   }

   @Override
   public boolean opSup( WDObjet n ) {
      boolean retour = true;
      WDObjet valeur = n.getValeur();

      try {
         if( valeur.isChaine() ) {
            if( getString().compareTo( valeur.getString() ) <= 0 ) {
               retour = false;
            }
         } else if( ( valeur.isEntier() ) || ( valeur.isBooleen() ) || ( valeur.isReel() ) ) {
            // Strictly greater than, so equal amounts such as 5.000000 and 5 give false.
            if( montant.compareTo( new BigDecimal( valeur.getString() ) ) <= 0 ) {
               retour = false;
            }
         } else if( valeur.isMonetaire() ) {
            if( montant.compareTo( valeur.getMonetaire() ) <= 0 ) {
               retour = false;
            }
         } else {
            WDErreurManager.raiseError( LocalizedMessages.formatMessageWith3Args( string_table[3], "",
               LocalizedMessages.formatTertiaryMessage( string_table[2] ), valeur.getNomType() ) );
            retour = false;
         }
      } catch( NumberFormatException e ) {
         throw e;
      }

      return retour;
   }

   @Override
   public boolean opSupEgal( WDObjet n ) {
      boolean retour = true;
      WDObjet valeur = n.getValeur();

      try {
         if( valeur.isChaine() ) {
            if( getString().compareTo( valeur.getString() ) < 0 ) {
               retour = false;
            }
         } else if( ( valeur.isEntier() ) || ( valeur.isBooleen() ) || ( valeur.isReel() ) ) {
            // Greater than or equal: the result stays true unless this amount is strictly smaller.
            if( montant.compareTo( new BigDecimal( valeur.getString() ) ) < 0 ) {
               retour = false;
            }
         } else if( valeur.isMonetaire() ) {
            if( montant.compareTo( valeur.getMonetaire() ) < 0 ) {
               retour = false;
            }
         } else {
            WDErreurManager.raiseError( LocalizedMessages.formatMessageWith3Args( string_table[3], string_table[10],
               LocalizedMessages.formatTertiaryMessage( string_table[2] ), valeur.getNomType() ) );
            retour = false;
         }
      } catch( NumberFormatException e ) {
         throw e;
      }

      return retour;
   }

   @Override
   public void razVariable() {
      // Restores the same zero the no-argument constructor creates.
      montant = new BigDecimal( 0 ).setScale( 6, BigDecimal.ROUND_HALF_UP );
   }

   @Override
   public void release() {
      // After this, any method that reads montant throws NullPointerException until razVariable or
      // a setter assigns it again.
      montant = null;
   }

   @Override
   public void setValeur( String valeur ) {
      // The text is parsed by NumberParser rather than by the constructor's double-check and
      // WDChaine fallback.
      montant = NumberParser.toBigDecimal( valeur ).setScale( 6, BigDecimal.ROUND_HALF_UP );
   }

   @Override
   public void setValeur( WDObjet i_valeur ) {
      // Copies the other object's amount and normalises it to scale 6.
      montant = i_valeur.getMonetaire().setScale( 6, BigDecimal.ROUND_HALF_UP );
   }

   @Override
   public int getTypeVar() {
      // A fixed type code that callers read to identify this value type.
      return 10;
   }

   @Override
   public String getTypeXMLPourSerialisation() {
      // The XML type name comes straight from the table, while getNomType passes its entry through
      // formatTertiaryMessage.
      return string_table[9];
   }

   @Override
   public String getNomType() {
      return LocalizedMessages.formatTertiaryMessage( string_table[2] );
   }

   @Override
   public Object getJSONValue() {
      // The BigDecimal itself is the JSON value, with its scale of 6.
      return montant;
   }

   private static String decrypt( char[] chars ) {
      int length = chars.length;
      // XORs each character in place with a key chosen by its position modulo 5, cycling 107, 66,
      // 120, 28, 94; for example, index 7 uses the key for 7 % 5 = 2, which is 120.
      for( int i = 0; length > i; i++ ) {
         int xorKey = 0;
         switch( i % 5 ) {
            case 0:
               xorKey = 107;
               break;
            case 1:
               xorKey = 66;
               break;
            case 2:
               xorKey = 120;
               break;
            case 3:
               xorKey = 28;
               break;
            default:
               xorKey = 94;
               break;
         }
         chars[i] = (char)( chars[i] ^ xorKey );
      }
      // Interning makes each table entry the canonical String instance for its content.
      return new String( chars ).intern();
   }

   private static char[] prepareChars( String str ) {
      char[] chars = str.toCharArray();
      // Only one-character input is XORed with 94 first, so its single character ends up XORed
      // with both 94 and decrypt's index-0 key of 107.
      if( chars.length == 1 ) {
         chars[0] ^= 94;
      }
      return chars;
   }
}
