// Stand-in for the 9377 platform SDK (not served by any registry): an order as the game fills it in.
package com.jsgame.master.entity.pay;

import com.jsgame.master.entity.user.JSMasterCpUserInfo;

import java.util.HashMap;
import java.util.Map;

public class JSMasterCpPayInfo {
    private final Map<String, Object> values = new HashMap<>();

    public void setCpUserInfo(JSMasterCpUserInfo cpUserInfo) { values.put("cpUserInfo", cpUserInfo); }
    public void setDeveloperUrl(String developerUrl) { values.put("developerUrl", developerUrl); }
    public void setAmount(String amount) { values.put("amount", amount); }
    public void setRatio(int ratio) { values.put("ratio", ratio); }
    public void setProductId(String productId) { values.put("productId", productId); }
    public void setProductName(String productName) { values.put("productName", productName); }
    public void setProductNameNoCount(String name) { values.put("productNameNoCount", name); }
    public void setCount(int count) { values.put("count", count); }
    public void setAppName(String appName) { values.put("appName", appName); }
    public void setZoneId(String zoneId) { values.put("zoneId", zoneId); }
    public void setZoneName(String zoneName) { values.put("zoneName", zoneName); }
    public void setTerminalId(String terminalId) { values.put("terminalId", terminalId); }
    public void setExtraData(String extraData) { values.put("extraData", extraData); }
    public void setOrderId(String orderId) { values.put("orderId", orderId); }

    public String getOrderId() { return (String) values.get("orderId"); }
    public String getPrice() { return (String) values.get("amount"); }
    public String getProductObjectName() { return (String) values.get("productNameNoCount"); }

    public Map<String, Object> toMap() {
        return new HashMap<>(values);
    }
}
