/*
 * Declares one onOpen callback that receives an OtherInformationFragment instance.
 */
package app.ui2;

public interface ResultListener2 {
    void onOpen(OtherInformationFragment otherInformationFragment);
}
