// Stand-in for the SDK's order of a payment.
package com.kwai.common.pay.model;

public class PayModel {

    private String extension;
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String merchantName;
    private String payNotifyUrl;
    private String appID;
    private String coinName;
    private String channel;
    private String userIp;
    private String sign;
    private String orderId;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The order as the billing server would receive it.
     */
    @Override
    public String toString() {
        return String.format("price=%d productId=%s productName=%s productDesc=%s extension=%s roleId=%s "
                        + "roleLevel=%s roleName=%s serverId=%s serverName=%s merchantName=%s payNotifyUrl=%s "
                        + "appID=%s coinName=%s channel=%s userIp=%s sign=%s orderId=%s",
                price, productId, productName, productDesc, extension, roleId, roleLevel, roleName, serverId,
                serverName, merchantName, payNotifyUrl, appID, coinName, channel, userIp, sign, orderId);
    }
}
