/*
 * Forwards FileLog lines to DeviceInfo at debug level; the other hooks do nothing, and isBusy
 * always returns false.
 */
package fr.pcsoft.wdjava.log;

import android.util.Log;

import fr.pcsoft.wdjava.core.util.DeviceInfo;

public class LogBridge
{
  static void log(String pChaine)
  {
	  DeviceInfo.logMessage(pChaine, Log.DEBUG);
  }

  static void reset() {
  }

  static void flush() {

  }

  static boolean isBusy(){
    return false;
  }

}
