// Stand-in for the quick channel SDK (not served by any registry): the actions that it answers.
package com.lib.csmaster.sdk;

public enum ActionCode {
    INIT, LOGIN, SWITCH, PURCHASE, EXIT
}
