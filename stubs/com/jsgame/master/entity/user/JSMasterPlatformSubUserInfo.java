// Stand-in for the 9377 platform SDK (not served by any registry): the role data that the game reports.
package com.jsgame.master.entity.user;

import java.util.HashMap;
import java.util.Map;

public class JSMasterPlatformSubUserInfo {
    private final Map<String, Object> values;

    private JSMasterPlatformSubUserInfo(Map<String, Object> values) {
        this.values = values;
    }

    public int getPower() { return (Integer) values.getOrDefault("power", 0); }
    public long getRoleCTime() { return (Long) values.getOrDefault("roleCTime", 0L); }
    public String getRoleId() { return (String) values.get("roleId"); }
    public String getRoleName() { return (String) values.get("roleName"); }
    public String getGameLevel() { return (String) values.get("gameLevel"); }
    public String getVipLevel() { return (String) values.get("vipLevel"); }
    public String getZoneId() { return (String) values.get("zoneId"); }
    public String getZoneName() { return (String) values.get("zoneName"); }
    public String getBalance() { return (String) values.get("balance"); }

    @Override
    public String toString() {
        return "JSMasterPlatformSubUserInfo" + values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setPower(int power) { return put("power", power); }
        public Builder setProfessionId(int professionId) { return put("professionId", professionId); }
        public Builder setProfession(String profession) { return put("profession", profession); }
        public Builder setGuildId(int guildId) { return put("guildId", guildId); }
        public Builder setGuildName(String guildName) { return put("guildName", guildName); }
        public Builder setGuildTitleId(int guildTitleId) { return put("guildTitleId", guildTitleId); }
        public Builder setGuildTitleName(String guildTitleName) { return put("guildTitleName", guildTitleName); }
        public Builder setGender(String gender) { return put("gender", gender); }
        public Builder setUserName(String userName) { return put("userName", userName); }
        public Builder setRoleId(String roleId) { return put("roleId", roleId); }
        public Builder setRoleName(String roleName) { return put("roleName", roleName); }
        public Builder setGameLevel(String gameLevel) { return put("gameLevel", gameLevel); }
        public Builder setVipLevel(String vipLevel) { return put("vipLevel", vipLevel); }
        public Builder setZoneId(String zoneId) { return put("zoneId", zoneId); }
        public Builder setZoneName(String zoneName) { return put("zoneName", zoneName); }
        public Builder setBalance(String balance) { return put("balance", balance); }
        public Builder setRoleCTime(long roleCTime) { return put("roleCTime", roleCTime); }
        public Builder setFirstRechargeAmount(String amount) { return put("firstRechargeAmount", amount); }
        public Builder setTotalRechargeAmount(String amount) { return put("totalRechargeAmount", amount); }
        public Builder setCpSign(String cpSign) { return put("cpSign", cpSign); }
        public Builder setCpTimestamp(Long cpTimestamp) { return put("cpTimestamp", cpTimestamp); }

        public JSMasterPlatformSubUserInfo build() {
            return new JSMasterPlatformSubUserInfo(new HashMap<>(values));
        }
    }
}
