package com.renrolia.mobbscan.service.mex.idcardde;

import com.renrolia.mobbscan.service.mex.idcardf.MEXIDCardFDocumentService;

/**
 * Section lists of the D and E cards. The F card's injector builds one of these too, with the F
 * card's back sections, for the F slot of IDCardService.
 */
public class MEXIDCardDEDocumentService extends MEXIDCardFDocumentService {
}
