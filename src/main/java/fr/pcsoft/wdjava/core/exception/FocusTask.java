/*
 * Runnable that, when run, gives focus to the stored component; ComponentFocusError posts it to
 * defer focusing.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.UIComponent;

class FocusTask implements Runnable{
      final ComponentFocusError owner;final UIComponent component;

      FocusTask(ComponentFocusError owner,UIComponent component){this.owner=owner;this.component=component;}

      public void run() {
         component.prendreFocus();
      }
   }
