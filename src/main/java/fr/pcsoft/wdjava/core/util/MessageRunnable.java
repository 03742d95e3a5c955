/*
 * Sends a fixed message id to an Android Handler each time it runs, so the send can be scheduled
 * as a Runnable.
 */
package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Message;

final class MessageRunnable implements Runnable {
   final Handler handler;
   final int     messageId;

   MessageRunnable(final Handler pHandler, final int pMessageId) {
      handler = pHandler;
      messageId = pMessageId;
   }

   @Override
   public void run() {
      Message.obtain(handler, messageId).sendToTarget();
   }
}
