/*
 * Marker for the camera interactor's input side; declares nothing beyond InteractorInput.
 */
package com.galvador.de.retailer.dev.modules.camera.interactor;

import com.renrolia.mca.interfaces.InteractorInput;

public interface CameraInteractorInput extends InteractorInput {
}
