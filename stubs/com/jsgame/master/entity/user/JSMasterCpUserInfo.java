// Stand-in for the 9377 platform SDK (not served by any registry): the game's user data sent with an order.
package com.jsgame.master.entity.user;

import java.util.HashMap;
import java.util.Map;

public class JSMasterCpUserInfo {
    private final Map<String, String> values;

    private JSMasterCpUserInfo(Map<String, String> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "JSMasterCpUserInfo" + values;
    }

    public static class Builder {
        private final Map<String, String> values = new HashMap<>();

        private Builder put(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder setUserName(String userName) { return put("userName", userName); }
        public Builder setRoleId(String roleId) { return put("roleId", roleId); }
        public Builder setRoleName(String roleName) { return put("roleName", roleName); }
        public Builder setGameLevel(String gameLevel) { return put("gameLevel", gameLevel); }
        public Builder setVipLevel(String vipLevel) { return put("vipLevel", vipLevel); }
        public Builder setZoneId(String zoneId) { return put("zoneId", zoneId); }
        public Builder setZoneName(String zoneName) { return put("zoneName", zoneName); }
        public Builder setBalance(String balance) { return put("balance", balance); }

        public JSMasterCpUserInfo build() {
            return new JSMasterCpUserInfo(new HashMap<>(values));
        }
    }
}
