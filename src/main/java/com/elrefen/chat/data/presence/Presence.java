/*
 * Holds one presence report for a JID: priority, mode (present or away), availability type and a
 * timestamp. The shorter constructors fill defaults through the full one, and the setters let
 * mode, type and timestamp change later.
 */
package com.elrefen.chat.data.presence;

import com.elrefen.xmpp.data.Jid;

public class Presence  {
    public enum Type {UNKNOWN, AVAILABLE}
    public enum Mode {PRESENT, AWAY}

    private Jid jid;
    private int priority;
    private Mode mode;
    private Type type;
    private long timestamp;

    public Presence(Jid jid, int priority, boolean away, boolean available, long timestamp) {
        this.jid = jid;
        this.priority = priority;
        this.mode = away ? Mode.AWAY : Mode.PRESENT;
        this.type = available ? Type.AVAILABLE : Type.UNKNOWN;
        this.timestamp = timestamp;
    }

    public Presence(Jid jid, int priority, boolean away, boolean available) {
        // Uses -1 as the timestamp when none is passed.
        this(jid, priority, away, available, -1);
    }

    public Presence(Jid jid, long timestamp) {
        // Defaults to priority 100, away and not available.
        this(jid, 100, true, false, timestamp);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isAvailable() {
        // Reads the mode, not the type: a presence built with available false and away false still
        // returns true here.
        return mode != Mode.AWAY;
    }

    public Jid getJid() {
        return jid;
    }

    public int getPriority() {
        return priority;
    }

    public Mode getMode() {
        return mode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
