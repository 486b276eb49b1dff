/* Stand-in for the Meiqia customer-service SDK (chat service, not rebuilt). */
package com.meiqia.core.callback;

public interface OnInitCallBackOn {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
