// Stand-in for the SDK's result of a finished payment.
package com.kwai.common.pay.model;

public class PayResultModel {

    private final String productID;
    private final String productName;
    private final String extension;

    public PayResultModel(String productID, String productName, String extension) {
        this.productID = productID;
        this.productName = productName;
        this.extension = extension;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getExtension() {
        return extension;
    }
}
