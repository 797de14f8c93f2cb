/*
 * Records screen entries for a session and saves them through the SessionStore: each finished
 * entry, and the session itself when it ends. Open entries sit in a concurrent map keyed by a
 * caller-supplied screen id. Adding a new screen entry closes the other open ones and bumps a
 * counter that numbers screens within the session. The ended flag links the phases: it starts
 * true, endSession and an expired external activity set it, and the next startScreen swaps it back
 * to false and begins a fresh session.
 */
package com.elrefen.logging.session;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ScreenEntry;
import unnamed.Session;
import unnamed.SessionStore;
import com.elrefen.messenger.util.TimeProvider;

public class TrackedSession extends Session {

  private final SessionStore sessionStore;
  private boolean ended;
  public final ScreenMap screens;
  public TimeProvider timeProvider;
  /**
   * Stamped into each new entry. It is reset to 1 per session and incremented after each new
   * screen entry, so entries are numbered 1, 2, 3 in order.
   */
  public AtomicInteger sessionId;
  /**
   * Either "forward" or "backward". setBackward flips it, and the next new screen entry resets it
   * to "forward", so only the entry created right after carries "backward".
   */
  private String direction;

  public class ScreenMap extends ConcurrentHashMap<String, ScreenEntry> {
    ScreenMap() {
    }

    ScreenEntry getScreen(final String name) {
      return get(name);
    }

    void removeScreen(final String name) {
      remove(name);
    }

    /**
     * Because putIfAbsent is used, a second put under an existing id is dropped and triggers
     * nothing. Entries whose isScreen() is false are stored without closing others, counting or
     * resetting direction.
     */
    public void putScreen(final String name, final ScreenEntry entry) {
      ScreenEntry previousEntry = putIfAbsent(name, entry);
      if (previousEntry == null && entry.isScreen()) {
        closeOpenEntries(entry.getScreenId(), entry.getStartTime());
        sessionId.incrementAndGet();
        direction = "forward";
      }
    }

    /**
     * Only entries still open (end time -1) are stamped, and they get the new entry's start time;
     * entries with the new entry's screen id are skipped.
     */
    private void closeOpenEntries(int screenId, long currentTime) {
      for (ScreenEntry entry : screens.values()) {
        if (entry.getScreenId() != screenId && entry.isScreen()) {
          if (entry.getEndTime() == -1) {
            entry.setEndTime(currentTime);
          }
        }
      }
    }
  }

  public TrackedSession(final SessionStore sessionStore, final TimeProvider timeProvider) {
    super(-1L, 0L);
    ended = false;
    this.sessionStore = sessionStore;
    this.screens = new ScreenMap();
    // Starting in the ended state makes the first startScreen begin a session.
    setEnded(true);
    this.timeProvider = timeProvider;
    sessionId = new AtomicInteger(1);
    direction = "forward";
  }

  public void startScreen(String screen, boolean isLoggable, String screenId) {
    long currentTime = currentTime();

    // This must come first: an expired external activity ends the session here, so getAndSetEnded
    // then returns true and a new session starts before the entry reads sessionStartTime.
    endExpiredExternalActivity();
    if (getAndSetEnded(false)) {
      startSession(currentTime);
    }

    ScreenEntry entry = new ScreenEntry(screen, sessionStartTime, currentTime,
        sessionId.get(), isLoggable, direction);
    screens.putScreen(screenId, entry);
  }

  /**
   * Never starts a session or checks external activities; the entry takes the sessionStartTime of
   * the last started session.
   */
  public void recordScreen(String screen, boolean isLoggable, String screenId) {
    long currentTime = currentTime();

    ScreenEntry entry = new ScreenEntry(screen, sessionStartTime, currentTime, sessionId.get(),
        isLoggable, direction);
    screens.putScreen(screenId, entry);
  }

  protected synchronized void setEnded(final boolean ended) {
    this.ended = ended;
  }

  /**
   * Read and replace happen under one lock, so of two concurrent callers only one can see true.
   */
  public synchronized boolean getAndSetEnded(final boolean ended) {
    boolean older = this.ended;
    this.ended = ended;
    return older;
  }

  protected void stopScreen(String screenId) {
    // Captured before finishing, so the session's end time is when stop was called. The session
    // ends only once no entries of any kind remain.
    long currentTime = currentTime();
    ScreenEntry currentEntry = screens.getScreen(screenId);
    if (currentEntry != null) {
      finishScreen(screenId, currentEntry);
    } else {
      logger.e("ERROR", "session - No current activity");
    }
    if (screens.isEmpty()) {
      endSession(currentTime);
    }
  }

  public void stopExternalActivity(String currentExternalActivityScreenId) {
    ScreenEntry currentEntry = screens.getScreen(currentExternalActivityScreenId);
    if (currentEntry != null) {
      finishScreen(currentExternalActivityScreenId, currentEntry);
    } else {
      logger.e(TrackedSession.class.getSimpleName(), "session - No currentExternalActivity");
    }
  }

  public void finishScreen(String screenId, ScreenEntry currentEntry) {
    saveEntry(currentEntry);
    screens.removeScreen(screenId);
  }

  private void saveEntry(ScreenEntry currentEntry) {
    // An end time already set by closeOpenEntries is kept; only entries still open get the current
    // time.
    if (currentEntry.getEndTime() == -1) {
      currentEntry.setEndTime(currentTime());
    }
    sessionStore.save(currentEntry);
  }

  public void endSession(final long endTime) {
    this.endTime = endTime;
    sessionStore.save(this);
    setEnded(true);
  }

  public void startSession(final long startTime) {
    resetSession();
    this.startTime = startTime;
    endTime = 0L;
    direction = "forward";
  }

  private void resetSession() {
    // This reads the clock again, so sessionStartTime can differ slightly from the startTime
    // passed to startSession.
    sessionStartTime = currentTime();
    screens.clear();
    sessionId.set(1);
    logger.d(TrackedSession.class.getSimpleName(), "session - ID: " + sessionStartTime);
  }

  /**
   * Example: entry started at 10000 and now is 45000, so the limit is 40000; the entry and the
   * session end at 40000 and ended becomes true. If now is 25000, only the entry ends, at 25000.
   * In both cases the entry is removed.
   */
  public void endExpiredExternalActivity() {
    ScreenEntry currentExternalEntry =
        screens.getScreen("external_activity");
    if (currentExternalEntry != null) {
      long currentTime = currentTime();
      // An external activity running longer than 30 seconds ends the session at that limit.
      long finishTime = currentExternalEntry.getStartTime() + 30000L;
      if (currentTime > finishTime) {
        currentExternalEntry.setEndTime(finishTime);
        sessionStore.save(currentExternalEntry);
        endTime = finishTime;
        sessionStore.save(this);
        setEnded(true);
      } else {
        currentExternalEntry.setEndTime(currentTime);
        sessionStore.save(currentExternalEntry);
      }
      screens.removeScreen("external_activity");
    }
  }

  public void setBackward() {
    direction = "backward";
  }

  protected long currentTime() {
    return timeProvider.currentTimeMillis();
  }
}
