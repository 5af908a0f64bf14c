/*
 * Pulls card numbers out of the URL held in the first QR code string. Everything up to the last
 * ".mx" plus one separator character is skipped. The remaining text is cut at fixed offsets into
 * section, personal number, issue number and document number. Each part is stored only when
 * StringUtils.isNumeric accepts it, so a non-numeric part leaves that field unchanged.
 */
package com.renrolia.mobbscan.document.mex.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.parser.QRCodeParser;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.List;

/**
 * MEX ID Card QRCode Parser
 */
public class MEXIDCardQRCodeParser extends QRCodeParser {

    private static final int URL_SECTION_INDEX_END = 4;
    private static final int URL_SECTION_INDEX_START = 0;
    private static final int URL_PERSONAL_NUM_INDEX_END = 13;
    private static final int URL_PERSONAL_NUM_INDEX_START = 4;
    private static final int URL_ISSUE_NUM_INDEX_END = 15;
    private static final int URL_ISSUE_NUM_INDEX_START = 13;
    private static final int URL_DOCUMENT_NUM_INDEX_START = 15;
    private static final int URL_DOCUMENT_NUM_INDEX_END = 24;
    private static final String HOST = ".mx";

    @Override
    public void parse(List<String> list, IDDocument document) {
        if (!list.isEmpty()) {
            IDDocumentHelper documentHelper = (IDDocumentHelper) document;
            MEXIDCard idCard = (MEXIDCard) documentHelper.getDocument();
            String qrCodeString = list.get(0);
            // Without ".mx", lastIndexOf gives -1 and the tail starts at index 3 of the whole
            // string.
            int hostPosition = qrCodeString.lastIndexOf(HOST);
            String qrCodeStringWithoutServer = qrCodeString.substring(hostPosition + HOST.length() + 1);
            // A tail shorter than 24 characters makes one of these substring calls throw, which is
            // not caught here. For example, tail "123456789012345678901234" gives section "1234",
            // personal number "567890123", issue number "45" and document number "678901234".
            String aux = qrCodeStringWithoutServer.substring(URL_SECTION_INDEX_START, URL_SECTION_INDEX_END);
            if (StringUtils.isNumeric(aux))
                idCard.setSection(aux);
            aux = qrCodeStringWithoutServer.substring(URL_ISSUE_NUM_INDEX_START, URL_ISSUE_NUM_INDEX_END);
            if (StringUtils.isNumeric(aux))
                idCard.setIssueNumber(aux);
            aux = qrCodeStringWithoutServer.substring(URL_PERSONAL_NUM_INDEX_START, URL_PERSONAL_NUM_INDEX_END);
            if (StringUtils.isNumeric(aux))
                documentHelper.setPersonalNumber(aux);
            aux = qrCodeStringWithoutServer.substring(URL_DOCUMENT_NUM_INDEX_START, URL_DOCUMENT_NUM_INDEX_END);
            if (StringUtils.isNumeric(aux))
                documentHelper.setDocumentNumber(aux);
        }
    }
}
