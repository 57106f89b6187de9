/*
 * Supplies ContactWithAppMapper instances. create() hands back one shared factory from
 * InstanceHolder, which the JVM initialises on first use, while each get() builds a new mapper
 * that needs no dependencies.
 */
package com.miterex.app.tribeplanner.data.feature.groups.mapper;

import dagger.internal.Factory;

public final class ContactWithAppMapper_Factory implements Factory<ContactWithAppMapper> {
  @Override
  public ContactWithAppMapper get() {
    return newInstance();
  }

  public static ContactWithAppMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactWithAppMapper newInstance() {
    return new ContactWithAppMapper();
  }

  private static final class InstanceHolder {
    private static final ContactWithAppMapper_Factory INSTANCE = new ContactWithAppMapper_Factory();
  }
}
