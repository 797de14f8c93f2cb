/*
 * Returns the same PublishSubject, given at construction, on every call, without creating or
 * subscribing to anything.
 */
package unnamed;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.Callable;

public final class SubjectCallable implements Callable {
  private final PublishSubject subject;

  public SubjectCallable(PublishSubject subject) {
    this.subject = subject;
  }

  @Override
  public final Object call() {
    return subject;
  }
}
