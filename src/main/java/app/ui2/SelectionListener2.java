/*
 * Declares an injection method that takes an AccountAssociationFragment.
 */
package app.ui2;

public interface SelectionListener2 {
    void inject(AccountAssociationFragment fragment);
}
