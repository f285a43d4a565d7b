/*
 * Injection contract that AppContext.onCreate reaches by casting its generated component.
 */
package app.di;

import jp.alvono.recmusic.ReleaseApplication;

public interface ApplicationInjector {
  void injectApplication(ReleaseApplication application);
}
