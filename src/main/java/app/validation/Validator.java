/*
 * Checks a float value and looks up a validation item by key.
 */
package app.validation;

public interface Validator {
   boolean isValid(float value);

   ValidationItem lookup(String key);
}
