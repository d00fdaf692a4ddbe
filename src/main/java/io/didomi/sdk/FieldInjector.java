/*
 * Static helpers that each write one service straight into the matching field of an
 * InjectedComponent, so the three fields can be set independently and in any order.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

public final class FieldInjector implements MembersInjector<InjectedComponent> {

  /**
   * Plain assignment replaces any earlier value, and a null argument is stored as is.
   */
  public static void injectPrimaryService(InjectedComponent instance, PrimaryService primaryService) {
    instance.primaryService = primaryService;
  }

  public static void injectSecondaryService(InjectedComponent instance, SecondaryService secondaryService) {
    instance.secondaryService = secondaryService;
  }

  public static void injectSupportService(InjectedComponent instance, SupportService supportService) {
    instance.supportService = supportService;
  }
}
