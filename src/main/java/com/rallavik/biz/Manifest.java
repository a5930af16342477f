/*
 * Holds one permission name as a compile-time string constant for code that refers to it.
 */
package com.rallavik.biz;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.rallavik.biz.permission.JPUSH_MESSAGE";
  }
}
