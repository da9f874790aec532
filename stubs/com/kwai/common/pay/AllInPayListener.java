// Stand-in for the SDK's listener of a payment.
package com.kwai.common.pay;

import com.kwai.common.pay.model.PayResultModel;

public interface AllInPayListener {

    void onError(int code, String msg);

    void finish(PayResultModel model);
}
