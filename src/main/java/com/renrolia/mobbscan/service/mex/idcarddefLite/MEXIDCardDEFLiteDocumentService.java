package com.renrolia.mobbscan.service.mex.idcarddefLite;

import com.renrolia.mobbscan.service.mex.idcardgh.MEXIDCardGHDocumentService;

/**
 * Holds the front and back section lists as {@link MEXIDCardGHDocumentService} does; the injector
 * fills them through the getters.
 */
public class MEXIDCardDEFLiteDocumentService extends MEXIDCardGHDocumentService {
}
