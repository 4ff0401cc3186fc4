package com.welrozo.android;

import com.welrozo.android.di.DaggerAppComponent;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * The app's Application. Its injector is the whole Dagger graph (AppComponent), so the online-test
 * activities, fragments and TimerNotificationService get their members when they start.
 */
public class RubixTotalApplication extends DaggerApplication {

  @Override
  protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
    // DaggerApplication calls this once and injects the Application itself; the component is built
    // with this instance bound.
    return DaggerAppComponent.builder().application(this).build();
  }
}
