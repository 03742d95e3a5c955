package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Pile de <code>long</code>.
 */
public class LongStack implements Cloneable {

   /**
    * Clé de déchiffrement des chaînes.
    */
   private static final int[] xor = new int[] {
      0x50,
      0x6A,
      0x0F,
      0x29,
      0x62,
   };

   /**
    * Log.
    */
   private static final String TAG = decrypt(toKeyChars(""));

   /**
    * Données.
    */
   long data[];

   /**
    * Indice d'entrée.
    */
   int head = 0;

   /**
    * Indice de sortie.
    */
   int tail = -1;

   /**
    * Constructeur.
    * 
    * @param initialSize
    *           Taille initiale de la pile.
    */
   public LongStack(int initialSize) {
      data = new long[Math.max(4, initialSize)];
   }

   /**
    * Agrandir le tableau (taille 0 : une fois et demie le nombre d'éléments) et ramener les éléments au début.
    */
   private final void ensureCapacity(int size) {
      if (size == 0) {
         size = size();
         size += size / 2;
      }
      if (size > data.length) {
         long newData[] = new long[size];
         System.arraycopy(data, head, newData, 0, size());
         data = newData;
      } else
         System.arraycopy(data, head, data, 0, size());

      tail -= head;
      head = 0;
   }

   private static String decrypt(char[] data) { 
      for (int i = 0, n = data.length;n > i;i++) {
         data[i] ^= xor[i % xor.length];
         
      }
      return (new String(data)).intern();
   }

   private static char[] toKeyChars(String key) { 
      char[] res = key.toCharArray();
      if (res.length == 1) { 
         int i  = 0;
         res[i] ^= 0x62;
      }
      return res;
   }

   /**
    * Lire le premier élément de la pile sans le retirer de la pile.
    * 
    * @return Le premier élément de la pile.
    */
   public long peekFirst() {
      int deb = head;
      long value;
      try {
         if (deb <= tail)
            value = data[deb];
         else
            throw new ArrayIndexOutOfBoundsException();
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;

      }
      return value;
   }

   /**
    * Ajouter en fin de pile.
    * 
    * @param val
    *           élément à ajouter.
    */
   public void addLast(long val) {
      try {
         if (tail == data.length - 1)
            ensureCapacity(0);
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      data[++tail] = val;
   }

   /**
    * Stocker la valeur passé en paramètre à l'indice index.
    * 
    * @param value
    *           Valeur à stocker.
    * @param index
    *           Index où seront stocké la valeur.
    */
   public final void setAt(long value, int index) {
      if (index < 0)
         try {
            throw new ArrayIndexOutOfBoundsException();
         } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
         }

      try {
         if (head + index >= data.length) {
            ensureCapacity(Math.max(index + 1, data.length + (data.length / 2)));
            data[index] = value;
            tail = index;
            return;
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      int indice = head + index;
      try {
         data[indice] = value;
         if (indice > tail) {
            tail = indice;
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }
   }

   /**
    * Récupérer le dernier élément de la pile et l'enlever de la pile.
    * 
    * @return L'élément retiré.
    */
   public long removeLast() {
      int deb = head, fin = tail;
      long v;
      try {
         if (deb < fin) {
            v = data[tail];
            data[tail--] = 0;
         } else if (deb == fin) {
            v = data[tail];
            head = 0;
            tail = -1;
         } else
            throw new ArrayIndexOutOfBoundsException();
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      return v;
   }

   /**
    * Lire l'indice demandé dans la pile.
    * 
    * @param index
    *           Indice à lire dans la pile.
    * @return Valeur du tableau.
    */
   public long getAt(int index) {
      try {
         if (index < 0 || index >= size())
            throw new ArrayIndexOutOfBoundsException();
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      return data[head + index];
   }

   /**
    * Donne la taille de la pile.
    * 
    * @return Taille de la pile.
    */
   public int size() {
      return tail - head + 1;
   }

   /**
    * Réalise une copie de la pile.
    * 
    * @return une copie de la pile.
    */
   public LongStack copy() {
      LongStack stack = null;
      try {
         stack = (LongStack) clone();
         stack.data = data.clone();
      } catch (CloneNotSupportedException e) {
         DebugLog.logError(TAG, e);
         stack = this;
      }
      return stack;
   }

   /**
    * Récupérer le premier élément de la pile et l'enlever de la pile.
    * 
    * @return L'élément retiré.
    */
   public long removeFirst() {
      int deb = head, fin = tail;
      long v;
      try {
         if (deb < fin) {
            v = data[head];
            data[head++] = 0;
         } else if (deb == fin) {
            v = data[head];
            head = 0;
            tail = -1;
         } else
            throw new ArrayIndexOutOfBoundsException();
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      return v;
   }

   /**
    * Retourner la pile sous la forme d'un tableau de <code>long</code>.
    * 
    * @return Pile sous forme de tableau de <code>long</code>.
    */
   public final long[] toArray() {
      long res[] = new long[size()];
      System.arraycopy(data, head, res, 0, res.length);
      return res;
   }

   /**
    * Lire le dernier élément de la pile sans le retirer de la pile.
    * 
    * @return Le dernier élément de la pile.
    */
   public long peekLast() {
      int deb = head;
      long value;
      try {
         if (deb <= tail)
            value = data[tail];
         else
            throw new ArrayIndexOutOfBoundsException();
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;

      }
      return value;
   }

   /**
    * Retourner la valeur la plus faible du tableau.
    * 
    * @return Valeur la plus faible.
    */
   public final long min() {
      long res;
      try {
         int size = size();
         if (size == 0)
            res = 0;
         else {
            res = Long.MAX_VALUE;
            for (int i = head; i <= tail; i++) {
               if (data[i] < res)
                  res = data[i];
            }
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }
      return res;
   }
   
   /**
    * Retourner la valeur la plus forte du tableau.
    * 
    * @return Valeur la plus forte.
    */
   public final long max() {
      long res;
      try {
         int size = size();
         if (size == 0)
            res = 0;
         else {
            res = Long.MIN_VALUE;
            for (int i = head; i <= tail; i++) {
               if (data[i] > res)
                  res = data[i];
            }
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }
      return res;
   }

}
