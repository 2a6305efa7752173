// Stand-in for the CSTracking analytics SDK (not served by any registry): each call logs its name and
// arguments under the tag CSTracking, with no network.
package com.cs.tracking;

import android.util.Log;

import java.util.Arrays;

public class CSTracking {
    private static void log(String name, Object... args) {
        Log.i("CSTracking", name + Arrays.toString(args));
    }

    public static void logIn() { log("logIn"); }
    public static void time_spent(int seconds) { log("time_spent", seconds); }
    public static void createGameRole(String roleId, int roleSum) { log("createGameRole", roleId, roleSum); }
    public static void updateLevel(int level, int levelValue, int itemType, String roleId) { log("updateLevel", level, levelValue, itemType, roleId); }
    public static void completeTutorial(boolean success) { log("completeTutorial", success); }
    public static void completeSection(String type, int stage, int value, String name, int stageAgain, int mainlines) { log("completeSection", type, stage, value, name, stageAgain, mainlines); }
    public static void quest(String type, int value, String id, String name) { log("quest", type, value, id, name); }
    public static void gainToken(int amount, int type, String name) { log("gainToken", amount, type, name); }
    public static void consumeToken(int amount, int type, String name) { log("consumeToken", amount, type, name); }
    public static void gainResource(String name, int value, int num, String type, int source) { log("gainResource", name, value, num, type, source); }
    public static void consumeResource(String name, int value, int num, String type, int source) { log("consumeResource", name, value, num, type, source); }
    public static void openShop(String shopId) { log("openShop", shopId); }
    public static void compete(String type, String isSuccess, int score) { log("compete", type, isSuccess, score); }
    public static void achieveSuccess(String type, int sum, String id) { log("achieveSuccess", type, sum, id); }
    public static void addFriend(String friendId, int friendSum) { log("addFriend", friendId, friendSum); }
    public static void createUnion(String unionId) { log("createUnion", unionId); }
    public static void joinUnion(String unionId) { log("joinUnion", unionId); }
    public static void drawLottery(int times, int sum) { log("drawLottery", times, sum); }
    public static void occupyTerritory(String groundId) { log("occupyTerritory", groundId); }
}
