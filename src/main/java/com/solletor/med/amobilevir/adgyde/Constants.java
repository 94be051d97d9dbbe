/*
 * Declares one string constant, TAG, for classes that implement or reference this interface.
 */
package com.solletor.med.amobilevir.adgyde;

public interface Constants {
    final static String TAG = "Example";
}
