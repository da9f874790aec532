// Stand-in for the SDK's payment monitor: reports a payment.
package com.kwai.opensdk.kwaigame.client;

import com.kwai.common.internal.report.model.Report;
import com.kwai.common.pay.model.PayModel;

import java.util.HashMap;
import java.util.Map;

public class AllinActiveMonitorClient {

    public static void onPaySuccess(PayModel model) {
        Map<String, Object> params = new HashMap<>();
        params.put("price", model.getPrice());
        params.put("productId", model.getProductId());
        params.put("orderId", model.getOrderId());
        params.put("roleId", model.getRoleId());
        params.put("serverId", model.getServerId());
        Report.report("pay_success", params);
    }
}
