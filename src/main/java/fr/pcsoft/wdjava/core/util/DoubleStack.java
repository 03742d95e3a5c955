/*
 * Growable array of doubles used as a double-ended queue. The live values sit in data[head..tail],
 * so size is tail − head + 1 and an empty stack has tail = head − 1. Values are added only at the
 * back, by addLast or setAt, and removed from either end; removing the last value resets head to 0
 * and tail to -1. growBuffer compacts the values to the start of the array and enlarges it when
 * needed, and copy gives an instance with its own array.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class DoubleStack implements Cloneable {
   private static final String debugTag = decodeChars(toPaddedChars(""));
   /**
    * Backing array, never shorter than 4. Slots outside head..tail are not part of the stack.
    */
   double[] data;
   /**
    * Index of the first value. removeFirst advances it, leaving unused slots at the front until
    * growBuffer compacts them.
    */
   int head;
   /**
    * Index of the last value; -1, with head 0, when the stack is empty.
    */
   int tail;

   public DoubleStack(int capacity) {
      this.head = 0;
      this.tail = -1;
      this.data = new double[Math.max(4, capacity)];
   }

   // Moves the elements to the start of the buffer, reallocating it when newCapacity is larger
   // than the current one (0 means one and a half times the current size).
   private final void growBuffer(int newCapacity) {
      // A full array of 4 with head 0 gives 4 + 2 = 6 and a reallocation. With length 8, head 4
      // and tail 7 it gives 6, so the values are only shifted to slots 0–3 and tail becomes 3.
      if(newCapacity == 0) {
         int count = this.size();
         newCapacity = count + count / 2;
      }

      if(newCapacity > this.data.length) {
         double[] newData = new double[newCapacity];
         System.arraycopy(this.data, this.head, newData, 0, this.size());
         this.data = newData;
      } else {
         // System.arraycopy copies correctly even when source and target overlap within the same
         // array.
         System.arraycopy(this.data, this.head, this.data, 0, this.size());
      }

      // Done after the copy so that tail keeps the same distance from the new head of 0.
      this.tail -= this.head;
      this.head = 0;
   }

   private static String decodeChars(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte key;
         switch(index % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 63;
            break;
         case 2:
            key = 123;
            break;
         case 3:
            key = 89;
            break;
         default:
            key = 16;
         }

         chars[index] = (char)(key ^ current);
      }

      return (new String(chars)).intern();
   }

   private static char[] toPaddedChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length == 1) {
         chars[0] ^= 16;
      }

      return chars;
   }

   public final double getMin() {
      int count;
      try {
         count = this.size();
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      double min;
      if(count == 0) {
         min = 0.0D;
      } else {
         // Starts at the largest finite double so that any value lowers it. NaN values never
         // compare lower and are skipped, and an empty stack gives 0.0.
         min = Double.MAX_VALUE;

         for(int index = this.head; index <= this.tail; ++index) {
            double value = this.data[index];
            if(value < min) {
               min = value;
            }
         }
      }

      return min;
   }

   public void addLast(double value) {
      try {
         // Grows only when the last slot is used, even if free slots exist at the front;
         // growBuffer then compacts or reallocates.
         if(this.tail == this.data.length - 1) {
            this.growBuffer(0);
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      this.data[++this.tail] = value;
   }

   public final void setAt(double value, int index) {
      stored: {
         // index is logical, counted from head, and a negative index throws.
         if(index < 0) {
            try {
               throw new ArrayIndexOutOfBoundsException();
            } catch (ArrayIndexOutOfBoundsException e) {
               throw e;
            }
         } else {
            try {
               // Beyond the array: growBuffer reallocates to at least index + 1 and resets head to
               // 0, so index is then the physical slot. For example, with size 2 and length 4,
               // setAt(v, 6) gives length 7 and tail 6, and get(2) to get(5) read 0.0 from the new
               // array.
               if(this.head + index >= this.data.length) {
                  this.growBuffer(Math.max(index + 1, this.data.length + this.data.length / 2));
                  this.data[index] = value;
                  this.tail = index;
                  break stored;
               }
            } catch (ArrayIndexOutOfBoundsException e) {
               throw e;
            }

            index += this.head;

            try {
               this.data[index] = value;
               // tail only moves forward, so writing inside the stack leaves the size unchanged.
               if(index > this.tail) {
                  this.tail = index;
               }
            } catch (ArrayIndexOutOfBoundsException e) {
               throw e;
            }
         }
      }

   }

   public double peekLast() {
      try {
         if(this.head <= this.tail) {
            return this.data[this.tail];
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      throw new ArrayIndexOutOfBoundsException();
   }

   public double get(int index) {
      try {
         // The logical index is checked against size before head is added.
         if(index < 0 || index >= this.size()) {
            throw new ArrayIndexOutOfBoundsException();
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      return this.data[this.head + index];
   }

   public DoubleStack copy() {
      DoubleStack copy;
      try {
         copy = (DoubleStack)this.clone();
         // clone copies the fields only, so the array is cloned as well to keep the two stacks
         // from sharing storage.
         copy.data = this.data.clone();
      } catch (CloneNotSupportedException e) {
         DebugLog.logError(debugTag, e);
         // If cloning fails, the same instance is returned, so changes to the result affect the
         // original.
         copy = this;
      }

      return copy;
   }

   public double removeFirst() {
      try {
         // At least two values: the slot is cleared and head advances.
         if(this.head < this.tail) {
            double value = this.data[this.head];
            this.data[this.head++] = 0.0D;
            return value;
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      // tail below head means the stack is empty, which throws.
      if(this.head != this.tail) {
         throw new ArrayIndexOutOfBoundsException();
      } else {
         // last element: the stack is reset
         double value = this.data[this.head];
         this.head = 0;
         this.tail = -1;
         return value;
      }
   }

   public final double[] toArray() {
      double[] values = new double[this.size()];
      // The values in order from head to tail, in a new array.
      System.arraycopy(this.data, this.head, values, 0, values.length);
      return values;
   }

   public double removeLast() {
      try {
         // Same structure as removeFirst, working from the tail end.
         if(this.head < this.tail) {
            double value = this.data[this.tail];
            this.data[this.tail--] = 0.0D;
            return value;
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      if(this.head != this.tail) {
         throw new ArrayIndexOutOfBoundsException();
      } else {
         // last element: the stack is reset
         double value = this.data[this.tail];
         this.head = 0;
         this.tail = -1;
         return value;
      }
   }

   public int size() {
      // With tail = head − 1 for an empty stack, this yields 0.
      return this.tail - this.head + 1;
   }

   public double peekFirst() {
      try {
         if(this.head <= this.tail) {
            return this.data[this.head];
         }
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      throw new ArrayIndexOutOfBoundsException();
   }

   public final double getMax() {
      int count;
      try {
         count = this.size();
      } catch (ArrayIndexOutOfBoundsException e) {
         throw e;
      }

      double max;
      if(count == 0) {
         max = 0.0D;
      } else {
         // -Double.MAX_VALUE is the most negative finite double; Double.MIN_VALUE would be the
         // smallest positive one. An empty stack gives 0.0.
         max = -Double.MAX_VALUE;

         for(int index = this.head; index <= this.tail; ++index) {
            double value = this.data[index];
            if(value > max) {
               max = value;
            }
         }
      }

      return max;
   }
}
