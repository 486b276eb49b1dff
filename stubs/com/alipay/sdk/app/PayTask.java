/* Stand-in for the Alipay SDK (payment service, not rebuilt): it never pays. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Always answers as if the user cancelled (resultStatus "6001"); nothing is charged. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "stand-in: no payment service");
        return result;
    }
}
