package com.pelrirex.ihaicang.ui.loading;

import java.util.HashMap;

/**
 * Maps a state code to its message; a code without one gets the -1 entry, or null if there is none.
 */
public class StateConfig {
    public HashMap<Integer, StateMessage> entries = new HashMap<>();

    public int backgroundRes;

    public StateConfig withEntry(int stateCode, StateMessage msg) {
        // A repeated code replaces the earlier entry.
        entries.put(stateCode, msg);
        return this;
    }

    public StateMessage getEntry(int stateCode) {
        return entries.containsKey(stateCode) ? entries.get(stateCode) : entries.get(-1);
    }
}
