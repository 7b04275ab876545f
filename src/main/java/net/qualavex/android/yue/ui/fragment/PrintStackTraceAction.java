/*
 * A stateless RxJava Action1, shared as a single instance, that prints the stack trace of each
 * Throwable it receives.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
  /**
   * This instance is created when the class loads, and getInstance always returns this same
   * object.
   */
  private static final PrintStackTraceAction instance = new PrintStackTraceAction();

  private PrintStackTraceAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object value) {
    ((Throwable) value).printStackTrace();
  }
}
