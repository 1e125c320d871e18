// Stand-in for the EMVCo 3-D Secure SDK specification API (com.emvco3ds.sdk.spec), which no public registry serves.
// Only the members the tds SDK and the payment SDK use.
package com.emvco3ds.sdk.spec;

public interface RuntimeErrorEvent {
    String getErrorCode();

    String getErrorMessage();
}
