/*
 * Registers an injector factory for TimerNotificationService in Dagger's class-keyed map, letting
 * a DispatchingAndroidInjector create the nested subcomponent and inject the service.
 */
package com.prilerio.eval.util;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServiceModule_ContributeMyService.TimerNotificationServiceSubcomponent.class)
public abstract class ServiceModule_ContributeMyService {
  private ServiceModule_ContributeMyService() {}

  @Binds
  @IntoMap
  @ClassKey(TimerNotificationService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimerNotificationServiceSubcomponent.Factory builder);

  /**
   * Unlike the fragment subcomponents, this one installs no modules, so it sees only the bindings
   * it inherits from its parent component.
   */
  @Subcomponent
  public interface TimerNotificationServiceSubcomponent extends AndroidInjector<TimerNotificationService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TimerNotificationService> {}
  }
}
