/*
 * Lists the ways face acquisition can fail, each printing through toString as a text identical to
 * its constant name.
 */
package com.renrolia.mobbscan.api.face;

public enum FaceAcquisitionError {
  PERMISSION_NEEDED("PERMISSION_NEEDED"),
  ANTISPOOFING_ERROR("ANTISPOOFING_ERROR"),
  CAPTURE_ERROR("CAPTURE_ERROR");

  private final String description;

  FaceAcquisitionError(String description) {
    this.description = description;
  }

  @Override
  public String toString() {
    return description;
  }
}
