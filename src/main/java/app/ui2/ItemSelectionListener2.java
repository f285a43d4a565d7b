/*
 * Declares one callback, onItemSelected, which receives an AgreementPrivacyPolicyFragment.
 */
package app.ui2;

public interface ItemSelectionListener2 {
    void onItemSelected(AgreementPrivacyPolicyFragment fragment);
}
