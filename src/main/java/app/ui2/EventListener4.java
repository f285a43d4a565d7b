/*
 * Callback interface that hands an OtherMenuFragment to its implementer.
 */
package app.ui2;

public interface EventListener4 {
   void onEvent(OtherMenuFragment fragment);
}
