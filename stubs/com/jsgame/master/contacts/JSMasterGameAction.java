// Stand-in for the 9377 platform SDK (not served by any registry): the game actions reported to it.
package com.jsgame.master.contacts;

public enum JSMasterGameAction {
    SELECT_SERVER, CREATE_ROLE, LOGIN, ENTER_GAME, ENTER_SERVER, LEVEL_UP, ROLE_LOGOUT, HOTFIX_BEGIN, HOTFIX_END
}
