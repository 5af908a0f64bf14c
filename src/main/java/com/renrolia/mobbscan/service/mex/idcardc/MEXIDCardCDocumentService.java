package com.renrolia.mobbscan.service.mex.idcardc;

import com.renrolia.mobbscan.service.mex.idcardgh.MEXIDCardGHDocumentService;

/**
 * Holds the front and back section lists as {@link MEXIDCardGHDocumentService} does; the injector
 * fills them through the getters.
 */
public class MEXIDCardCDocumentService extends MEXIDCardGHDocumentService {
}
