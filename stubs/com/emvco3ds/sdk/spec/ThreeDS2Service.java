// Stand-in for the EMVCo 3-D Secure SDK specification API (com.emvco3ds.sdk.spec), which no public registry serves.
// Only the members the tds SDK and the payment SDK use.
package com.emvco3ds.sdk.spec;

import android.content.Context;
import java.util.List;

public interface ThreeDS2Service {
    void initialize(Context applicationContext, ConfigParameters configParameters, String locale, UiCustomization uiCustomization)
            throws InvalidInputException, SDKAlreadyInitializedException, SDKRuntimeException;

    Transaction createTransaction(String directoryServerID, String messageVersion)
            throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException;

    void cleanup(Context applicationContext) throws SDKNotInitializedException;

    String getSDKVersion() throws SDKNotInitializedException, SDKRuntimeException;

    List<Warning> getWarnings() throws SDKNotInitializedException;
}
