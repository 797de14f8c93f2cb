/*
 * Turns activity, fragment and external-app lifecycle calls into screen entries on one
 * TrackedSession. The constructor builds that session over a SessionStore wrapping the injected
 * storage. Each screen is keyed by the identity hash of its object, so a stop call must receive
 * the same instance as the matching track call. Names come from a URL attribute mapped through the
 * UrlMapper when one was put, otherwise from the class's ScreenName or UntrackedScreen annotation.
 * registerUrls feeds that same mapper.
 */
package com.elrefen.logging.session;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.elrefen.commons.log.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import unnamed.BuildVersion;
import unnamed.LoggerFactory;
import unnamed.ScreenName;
import unnamed.SessionConfig;
import unnamed.SessionStorage;
import unnamed.SessionStore;
import com.elrefen.messenger.util.TimeProvider;
import unnamed.TrackedSessionFactory;
import unnamed.UntrackedScreen;
import unnamed.UrlConfig;
import unnamed.UrlMapper;

/**
 * Encapsulation of the session store to be dried to the
 * current context of execution.
 */
@Singleton
public class ElrefenSessionTracker {

  private final TrackedSession session;
  private final UrlMapper urlMapper;
  private final Logger logger;
  /**
   * Only the "URL" key is read. A URL put before an activity start names that activity, and also
   * any fragments tracked before it, because the map is cleared only right after an activity
   * starts.
   */
  private Map<String, String> attributes;

  @Inject
  public ElrefenSessionTracker(final Context context, final TimeProvider timeProvider,
                              final UrlMapper urlMapper, final BuildVersion buildVersion,
                              final SessionStorage sessionStorage) {
    session = TrackedSessionFactory.create(
        new SessionStore(sessionStorage,createConfig()), context, timeProvider, buildVersion);
    this.urlMapper = urlMapper;
    logger = LoggerFactory.getLogger();
    this.attributes = new HashMap<String, String>();
  }

  /**
   * Activities go through startScreen, which also opens a new session if the previous one has
   * ended; fragments go through recordScreen, which never starts one.
   */
  public void trackActivity(final Activity context) {
    Class<? extends Activity> screenClass = context.getClass();

    session.startScreen(
        getScreenName(screenClass),
        isTrackedClass(screenClass),
        getObjectId(context));

    // Clearing after the start keeps one activity's URL attribute from naming the next activity.
    clearAttributes();
  }

  public void trackFragment(final Fragment context) {
    Class<? extends Fragment> screenClass = context.getClass();
    
    session.recordScreen(
        getScreenName(screenClass),
        isTrackedClass(screenClass),
        getObjectId(context));
  }

  /**
   * Every external activity shares the fixed id "external_activity". startScreen first closes and
   * removes any entry still open under that id, so a new one replaces it. The name is the
   * lower-cased constant, e.g. "camera", and it is always loggable.
   */
  public void trackExternalActivity(final ExternalActivity externalActivity) {
    session.startScreen(externalActivity.toString().toLowerCase(),
        true, "external_activity");
  }

  public void stopActivity(final Activity context) {
    session.stopScreen(getObjectId(context));
  }

  public void stopExternalActivityTracking(final ExternalActivity externalActivity) {
    session.stopExternalActivity("external_activity");
  }

  public void stopFragment(final Fragment context) {
    session.stopScreen(getObjectId(context));
  }

  public void setBackNavigation() {
    session.setBackward();
  }

  public void putAttribute(String key, String value) {
    attributes.put(key, value);
  }

  private void clearAttributes() {
    attributes.clear();
  }

  /**
   * Inverts the map so each URL points to its key: "home" with url "/h" registers "/h" -> "home".
   * If two keys share a URL, the one iterated last wins.
   */
  public void registerUrls(Map<String, UrlConfig.Entry> hostUrlMap) {
    Map<String, String> urlNames = new HashMap<String, String>();

    for (Map.Entry<String, UrlConfig.Entry> entry : hostUrlMap.entrySet()) {
      urlNames.put(entry.getValue().getUrl(), entry.getKey());
    }
    urlMapper.register(urlNames);
  }

  private SessionConfig createConfig() {
    return new SessionConfig(true, true);
  }

  /**
   * Precedence: mapped URL attribute, then the ScreenName value, then the UntrackedScreen value,
   * then "unknown".
   */
  private String getScreenName(Class<?> screenClass) {
    String screenName = getUrlAttribute(attributes);
    return screenName == null ? getAnnotatedScreenName(screenClass) : screenName;
  }

  private String getAnnotatedScreenName(Class<?> screenClass) {
    ScreenName screenName = screenClass.getAnnotation(ScreenName.class);
    if (screenName != null) {
      return screenName.value();
    } else {
      UntrackedScreen untrackedScreen = screenClass.getAnnotation(UntrackedScreen.class);
      if (untrackedScreen != null) {
       return untrackedScreen.value();
      }
    }
    return "unknown";
  }

  /**
   * True for ScreenName classes and, after a warning, for classes with neither annotation; false
   * only for UntrackedScreen classes.
   */
  private boolean isTrackedClass(Class<?> screenClass) {
    return screenClass.getAnnotation(ScreenName.class) != null || warnClassNotTracked(screenClass);
  }

  private boolean warnClassNotTracked(Class<?> screenClass) {
    if (screenClass.getAnnotation(UntrackedScreen.class) != null) {
      return false;
    } else {
      logger.w(ElrefenSessionTracker.class.getSimpleName(),
          "Non annotated class detected. It will be tracked as 'unknown' screen: " + screenClass.getName());
      return true;
    }
  }

  /**
   * Null when no "URL" attribute is set, which makes getScreenName fall back to the annotations.
   */
  private String getUrlAttribute(Map<String, String> attributes) {
    return attributes != null ?  mapUrl(attributes.get("URL")) : null;
  }

  /**
   * Uses the identity hash, not equals/hashCode, written as a decimal string.
   */
  private String getObjectId(Object activity) {
    return Integer.toString(System.identityHashCode(activity));
  }

  private String mapUrl(String url) {
    return url != null ? urlMapper.map(url) : null;
  }

  public enum ExternalActivity {
    CAMERA,
    GALLERY
  }
}
