package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;

/**
 * Une <code>JJMMAAAA</code> est une date stocké, de manière compacte, sur un
 * <code>long</code>.
 * <p>
 * Bits 0-7 : jour, bits 8-15 : mois, bits 16-31 : année,
 * bits 32-39 : jour de la semaine, bits 40-47 : semaine du mois.
 */
public class PackedDate implements Comparable {
	
//--------------------------------------------------------------------------------
// Les attributs/variables/paramètres
//--------------------------------------------------------------------------------
	
	/**
	 * La date compressée sur un <code>long</code>.
	 */
	private long packedValue = 0;
	
//--------------------------------------------------------------------------------
// Les constructeurs/destructeur
//--------------------------------------------------------------------------------

	/**
	 * Constructeur de l'objet <code>PackedDate</code>.
	 * 
	 * @param day
	 * @param month
	 * @param year
	 */
	private PackedDate(byte day,byte month,short year) {
		
		packedValue = (	
					day |
				( (0xFF & month)  <<8 )|
				( (0xFFFF & year) <<8*2));	
	}
	
	/**
	 * Constructeur de l'objet <code>PackedDate</code>.
	 * 
	 * @param date
	 */
	public PackedDate(WDDate date) {
		this( (byte) date.getJour() , (byte) date.getMois() , (short) date.getAnnee() );
		
		final byte weekOfMonth = (byte) ((int) Math.ceil( ((double)date.getJour()) / 7.0 ));
		
		packedValue |=  (long) (0xFF & weekOfMonth) <<8*5  | (long) (0xFF & date.getJourDansSemaine() ) <<8*4;
	}
	
	/**
	 * Constructeur de l'objet <code>PackedDate</code>.
	 * 
	 * @param calendar
	 */
	public PackedDate(Calendar calendar) {
		/*
		 * 1) Jour du mois Valeur attendue de 1 à 31 <br>
		 * 2) Mois
		 */
		final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		packedValue = (	
				dayOfMonth |
			( (0xFF & DateUtils.increment(calendar.get(Calendar.MONTH)) )  <<8 )|
			( (0xFFFF & calendar.get(Calendar.YEAR)) <<8*2)
			);	
		packedValue |= ( (long) (0xFF & (DateUtils.toWeekdayIndex(calendar.get(Calendar.DAY_OF_WEEK)))) << 4*8 ) | ( (long) (0xFF & (byte)(Math.ceil( (double)dayOfMonth /7.0 )) ) << 5*8 ) ;
	}
	
//--------------------------------------------------------------------------------
// Implémentation des méthodes
//--------------------------------------------------------------------------------

	/**
	 * Retourne le mois de la date.
	 *
	 * @return
	 */
	public final byte getMonth() {
		return (byte) (0xFF & (packedValue>>8));
	}
	
	/**
	 * Indique si cette instance de date est à la même date {@code @obj}.
	 *  
	 * @param obj
	 * @return
	 */
	public boolean isSameDate(PackedDate obj) {
		return obj!=null && getDay()==obj.getDay() && getMonth()==obj.getMonth() && getYear()==obj.getYear();
	}

	/**
	 * Retourne l'année de la date.
	 *
	 * @return
	 */
	public final short getYear() {
		return (short) (0xFFFF & (packedValue >>(8*2)));
	}
	
	/**
	 * Indique si cette instance de date est postérieur à {@code obj}.
	 * 
	 * @param obj
	 * @return
	 */
	public boolean isAfter(PackedDate obj) {
		final short year = getYear();
		final byte month = getMonth();
		return ( year > obj.getYear() || 
				( year==obj.getYear() && (month > obj.getMonth() || 
						(month==obj.getMonth() && getDay()>obj.getDay() ) )));
		
	}

	/**
	 * Retourne le jour de la semaine.
	 *
	 * @return
	 */
	public final byte getWeekDay() {
		return (byte) (0xFF & (packedValue >>(8*4)));
	}

	/**
	 * Compare les deux dates (l'instance courante et celle fournie 
	 * par le paramètre).
	 * 
	 * @param obj
	 * @return
	 * -1 si cette date (<code>this</code>) est < à la date fournie par le paramètre
	 * 0 si cette date (<code>this</code>) est = à la date fournie par le paramètre
	 * +1 si cette date (<code>this</code>) est > à la date fournie par le paramètre
	 */
	public int compareDates(PackedDate obj) {
		int result;
		if( isAfter(obj) ) {
			result = +1;
		}else if( isSameDate(obj) )  {
			result = 0;
		}else {
			result = -1;
		}
		return result;

	}

	/**
	 * @see java.lang.Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(Object o) {
		return compareDates( (PackedDate) o );
	}



	/**
	 * Retourne la semaine du mois.
	 *
	 * @return
	 */
	public final byte getWeekOfMonth() {
		return (byte) (0xFF & (packedValue >>(8*5)));
	}

	/**
	 * Retourne une chaine lexicographique dans le même ordre que la date.
	 * 
	 * @return
	 */
	public String toSortableKey(){
		final StringBuffer buffer = new StringBuffer(8);
		buffer.append(NumberParser.formatZeroPadded(getYear(), 4));
		buffer.append(NumberParser.formatZeroPadded(getMonth(), 2));
		buffer.append(NumberParser.formatZeroPadded(getDay(), 2));
		return buffer.toString();
	}
	
	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj)  {
		return ( obj instanceof PackedDate ) ? isSameDate( (PackedDate) obj ) : super.equals(obj);
	}

	/**
	 * Retourne le jour du mois
	 * @return
	 */
	public final byte getDay() {
		// Jour du mois Valeur attendue de 1 à 31
		return (byte) (0xFF & (packedValue) );
	}
	
	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return (	
				( (0xFFFF & getYear()) <<8*2)|
				( (0xFF & getMonth()) <<8)|
				(0xFF & getDay()) );
	}
	
	/**
	 * @see java.lang.String#toString()
	 */
	@Override
	public String toString() {
		final StringBuilder result = new StringBuilder();
		result.append( getDay() );
		result.append('/');
		result.append( getMonth() );
		result.append('/');
		result.append( getYear() );
		return result.toString();
	}
	
}
