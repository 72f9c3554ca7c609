package com.belritia.messenger18;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name, prefixed with the application package.
     */
    public static final String C2D_MESSAGE="com.belritia.messenger18.permission.C2D_MESSAGE";
  }
}
