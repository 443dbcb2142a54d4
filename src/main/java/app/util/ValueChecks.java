/*
 * Small static helpers that compare ints or longs, test two objects for equality with nulls
 * allowed, and reject null or non-positive arguments with an exception that names the argument.
 */
package app.util;

import app.functions.Callback;

public abstract class ValueChecks {
   static final Callback fallback = new NullCallback();

   /**
    * Returns -1, 0 or 1. For example, compareInts(3, 7) is -1.
    */
   public static int compareInts(int a, int b) {
      if (a < b) {
         return -1;
      } else {
         return a > b ? 1 : 0;
      }
   }

   public static int compareLongs(long a, long b) {
      if (a < b) {
         return -1;
      } else {
         return a > b ? 1 : 0;
      }
   }

   /**
    * Two identical references, including two nulls, give true. A null first argument with a
    * non-null second gives false. Otherwise the result comes from a.equals(b).
    */
   public static boolean equalObjects(Object a, Object b) {
      boolean result = true;
      if (a != b) {
         if (a != null) {
            result = a.equals(b);
         } else {
            result = false;
         }
      }

      return result;
   }

   /**
    * Returns the value so the check can be chained, and uses element as the exception message.
    */
   public static Object requireNonNull(Object value, String element) {
      if (value != null) {
         return value;
      } else {
         throw new NullPointerException(element);
      }
   }

   /**
    * Zero is rejected too. For example, requirePositive(0, "count") throws with the message "count
    * > 0 required but it was 0".
    */
   public static int requirePositive(int value, String param) {
      if (value > 0) {
         return value;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(param);
         builder.append(" > 0 required but it was ");
         builder.append(value);
         throw new IllegalArgumentException(builder.toString());
      }
   }

   static final class NullCallback implements Callback {
   }
}
