/*
 * A Validator whose item list starts empty and is not filled in the code shown, so isValid returns
 * true and lookup returns null.
 */
package app.validation;

import android.text.TextUtils;

import java.util.ArrayList;

public class DefaultValidator implements Validator {
   private int minCount = 2;
   private final ArrayList items = new ArrayList();

   @Override
   public boolean isValid(float value) {
      // The list is never filled here, so reaching an element is unexpected.
      if (this.items.size() - 1 >= 0) {
         androidx.activity.result.c_2.a(this.items.get(0));
         throw null;
      }

      return true;
   }

   @Override
   public ValidationItem lookup(String message) {
      // An empty message or an empty item list returns null straight away.
      if (!TextUtils.isEmpty(message) && !this.items.isEmpty() && this.items.size() - 1 >= 0) {
         androidx.activity.result.c_2.a(this.items.get(0));
         throw null;
      }

      return null;
   }
}
