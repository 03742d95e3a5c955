/*
 * Extends Cursor with what one bound field offers. It covers per-position visibility, stored value
 * and focus, display attributes such as label, prefix, suffix, format and pattern, string-type
 * checks, and binding to a database field.
 */
package fr.pcsoft.wdjava.ui.repeater.data;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Cursor;
import fr.pcsoft.wdjava.database.hf.HFDatabase;

public interface RepeaterFieldSource extends Cursor {
    void setVisibleAt(int position, boolean visible);

    boolean setStoredValue(WDObjet value, boolean keepFormatting);

    int getMaxLength();

    void setFocusIndex(int index);

    /**
     * Each check takes the raw string and answers whether it fits one value kind; implementations
     * decide the rules.
     */
    boolean isDateValue(String rawValue);

    boolean isTimeValue(String rawValue);

    boolean isPhoneValue(String rawValue);

    boolean isNumericValue(String rawValue);

    boolean isAlphaValue(String rawValue);

    String getLabel();

    String getPrefix();

    String getSuffix();

    String getFormat();

    String getPattern();

    int bindDatabaseField(HFDatabase database, String fieldRef,
                          boolean readOnly, int flags);
}
