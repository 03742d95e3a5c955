package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Message;

import fr.pcsoft.wdjava.threading.MainThreadDispatcher;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.exception.CodedException;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.ui.bitmap.TitleManager;

/**
 * Classe permettant d'encapsuler un traitement dont on attend
 * la fin, avec affichage éventuel d'une fenêtre d'attente.
 */
public abstract class BackgroundTask<T> {

	public static final int FLAG_STRICT = 2;
	
	private final boolean createdOnMainThread;
	
	private int messageWhat = -1;
	
	private volatile boolean done = false;
	
	private Exception error = null;
	
	private T result = null;

	private Handler handler = null;

	public BackgroundTask() {
		// Mémorise si la tâche est créée depuis le thread principal
		createdOnMainThread = MainThreadDispatcher.isMainThread();
	}
	
	/**
	 * Traitement à exécuter par la tâche.
	 */
	protected abstract void doWork();

	public static final int FLAG_CHECK_UI = 1;
	
	public final void startAndWait( int flags , String titreFen, int timeOutMillis ) throws Exception{
		boolean displayWindow = false;
		
		try {

			if( !createdOnMainThread ) {
				handler = MessageLoop.getHandler(); 
			}
			if( timeOutMillis<0 ) {
				timeOutMillis = 0;
			}
			
			// On appel synchrone la récupération du prochain id..
			messageWhat = MessageLoop.nextMessageId();
			
			this.doWork();
			
			if( !done ) {
				if( (flags & FLAG_CHECK_UI)==FLAG_CHECK_UI &&
						createdOnMainThread && 
						!WDAppManager.isBackgroundMode() ) {
					displayWindow = true;
					titreFen = titreFen.equals("")?WDProjet.getInstance().getTitreSuivant():titreFen;
					if( titreFen==null ) {
						titreFen = "";
					}
				}
				
				if( displayWindow ) {
					TitleManager.getInstance().showMessage(titreFen,false);
				}
				MessageLoop.waitForMessage( timeOutMillis, messageWhat );
				if( displayWindow ) {
					TitleManager.getInstance().pop();
				}
			}
		}catch (Exception e) {
			setError(e);
		}
				
		if( this.error!=null ) {
			throw this.error;
		}
	
		if( !done ) {
			if( (flags & FLAG_STRICT) == FLAG_STRICT ) {
				throw new CodedException(LocalizedMessages
						.formatExtendedMessage(errorText));
			}
		}
	}

	private static final String errorText = decode(prepare(""));
	
	/**
	 * Positionne l'erreur survenue pendant le traitement
	 * @param e
	 */
	protected void setError(Exception e) {
		this.error = e;
	}
	
	/**
	 * Positionne le résultat
	 * @param result
	 */
	public final void setResult(T result) {
		this.result = result;
	}

	/**
	 * Permet d'interrompre la tâche encapsulée par ce callback.
	 * Soumet un message au handler du thread de réception.
	 */
	public void cancel() {
		if( !isDone() ) {
			this.done = true;
			Message.obtain(handler!=null ? handler : MessageLoop.getHandler() , messageWhat).sendToTarget();
		}
	}

	/**
	 * Permet d'interroger l'observateur.
	 * @return <code>true</code> Si l'observateur a terminé sa tâche sur les données.
	 */
	public boolean isDone() {
		return this.done;
	}

	/**
	 * Retourne le résulat de la tâche
	 * @return
	 */
	public final T getResult() {
		return this.result;
	}

    // Décode une chaîne masquée
    private static String decode(char[] data) {
        int s = data.length;
        char c = 0;
        int i = 0;
        for(i= 0; s > i; i++) {
            c = data[i];
            char encoded = 'o';
            switch (i % 5) {
            case 0:
                encoded = '4';
                break;
            case 1:
                encoded = 'i';
                break;
            case 2:
                encoded = 'a';
                break;
            case 3:
                encoded = '}';
                break;
            default:
                encoded = '3';
            }
            data[i] = (char) (encoded ^ c);
        }
        return new String(data).intern();
    }
    
    private static final char[] prepare(String data) {
        char[] dataChar = data.toCharArray();
        if (dataChar.length == 1) {
            dataChar[0] = (char) (dataChar[0] ^ '3');
        }
        return dataChar;
    }

}
