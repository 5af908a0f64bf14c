/*
 * Package-private marker for what the camera interactor reports; it adds no methods.
 */
package com.galvador.de.retailer.dev.modules.camera.interactor;

import com.renrolia.mca.interfaces.InteractorOutput;

interface CameraInteractorOutput extends InteractorOutput {
}
