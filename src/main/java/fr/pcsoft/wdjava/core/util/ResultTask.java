package fr.pcsoft.wdjava.core.util;

import java.util.concurrent.Callable;

/**
 * Une classe permettant d'exécuter une opération et d'en récupérer un résultat.
 * 
 * Exemple d'utilisation :
 * 
 * <pre>
 * ResultTask&lt;Integer&gt; rt = new ResultTask&lt;Integer&gt;() {
 *    &#064;Override
 *    public Integer call() {
 *       return 42;
 *    }
 * };
 * rt.run();
 * int r = rt.getResult();
 * </pre>
 * 
 * 
 * La méthode getResult() renvoie le résultat ou lève l'exception survenue pendant l'exécution.
 * 
 * 
 */
public abstract class ResultTask<T> implements Runnable, Callable<T> {
	/**
	 * le résultat.
	 */
	private T result = null;
	/**
	 * Une éventuelle exception survenue pendant l'exécution.
	 */
	private Exception error = null;

	/**
	 * Positionner le résultat.
	 * 
	 * @param result
	 *           résultat.
	 */
	private final void setResult(T result) {
		this.result = result;
	}

	/**
	 * Donner le résultat.
	 * 
	 * @return Résultat.
	 */
	public final T getResult() throws Exception {
		try {
			if (error != null) {
				throw error;
			}
		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			setResult(call());
		} catch (Exception e) {
			error = e;
		}
	}

}
