/*
 * Empty package-private output type that MRZScanInteractor is parameterised with.
 */
package com.galvador.de.retailer.dev.modules.mrzscan.interactor;

import com.renrolia.mca.interfaces.InteractorOutput;

interface MRZScanInteractorOutput extends InteractorOutput {
}
