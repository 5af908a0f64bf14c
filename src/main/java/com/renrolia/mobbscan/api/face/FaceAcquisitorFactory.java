/*
 * Builds a face acquisitor by loading an implementation class by name at run time and calling its
 * constructor that takes a validation mode, so that class only has to be present when create runs,
 * not when this code is compiled.
 */
package com.renrolia.mobbscan.api.face;

import android.util.Log;

import com.renrolia.mobbscan.api.face.acquisitor.FaceAcquisitor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** Factory which provides a new instance of FaceAcquisitor. */
public abstract class FaceAcquisitorFactory {

  private static final String logTag = FaceAcquisitorFactory.class.getSimpleName();

  /**
   * Create a new face acquisitor with a validation mode.
   *
   * @param faceMode instance mode
   * @return FaceAcquisitor instance
   */
  public static FaceAcquisitor create(MobbScanFaceValidationMode faceMode) {
    FaceAcquisitor instance = null;
    try {
      Class<?> acquisitorClass =
          Class.forName("com.renrolia.mobbscan.mobbidfacevalidator.MobbIDFaceAcquisitor");
      // The loaded class must have a public constructor with exactly one validation-mode
      // parameter, since getConstructor finds public constructors only.
      Constructor constructor = acquisitorClass.getConstructor(MobbScanFaceValidationMode.class);
      instance = (FaceAcquisitor) constructor.newInstance(faceMode);
    } catch (ClassNotFoundException e) {
      Log.e(logTag, e.getMessage(), e);
    } catch (IllegalAccessException e) {
      Log.e(logTag, e.getMessage(), e);
    } catch (InstantiationException e) {
      Log.e(logTag, e.getMessage(), e);
    } catch (NoSuchMethodException e) {
      Log.e(logTag, e.getMessage(), e);
    } catch (InvocationTargetException e) {
      // InvocationTargetException means the constructor itself threw; like the other four
      // reflective failures it is only logged here.
      Log.e(logTag, e.getMessage(), e);
    }
    // Any caught failure leaves instance null, so create never returns null: it either returns the
    // new acquisitor or throws an unchecked RuntimeException.
    if (instance != null) {
      return instance;
    } else {
      throw new RuntimeException("FaceAcquisitor instance error");
    }
  }
}
