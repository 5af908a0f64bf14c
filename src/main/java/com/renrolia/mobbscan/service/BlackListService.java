/*
 * Checks an ID document against a list of specimen documents loaded through the injected DAO,
 * which must be set before use. It returns NOT_CHECKED when the document has neither a full name
 * nor any number, VALID when nothing matches, and NOT_VALID on an exact number match or a
 * near-identical name.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.dao.BlackListDAO;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.pojos.BlackList;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.Iterator;
import java.util.List;

public class BlackListService {

	private BlackListDAO blackListDAO;

	public BlackListDAO getBlackListDAO() {
		return blackListDAO;
	}

	public void setBlackListDAO(BlackListDAO blackListDAO) {
		this.blackListDAO = blackListDAO;
	}

	public MobbScanValidationState getValidationNotSpecimenFromDocument(IDDocument idDoc) {
		MobbScanValidationState result;
		result = MobbScanValidationState.NOT_CHECKED;
		// && binds tighter than ||, so the check runs when both name and surname are non-empty, or
		// when either number is non-null.
		if (!StringUtils.isEmpty(idDoc.getName()) && !StringUtils.isEmpty(idDoc.getSurname())
				|| idDoc.getDocumentNumber() != null || idDoc.getPersonalNumber() != null) {
			result = MobbScanValidationState.VALID;
			String name = null;
			if (idDoc.getName() != null && idDoc.getSurname() != null
					&& idDoc.getName().length() > 0 && idDoc.getSurname().length() > 0) {
				name = idDoc.getName() + idDoc.getSurname();
				name = name.replace(" ", "");
			}

			List<BlackList> blackList = this.blackListDAO.getAllSpecimens();
			for (Iterator<BlackList> it = blackList.iterator(); it.hasNext();) {
				BlackList current = it.next();
				// An exact match of an entry's number against either document number returns at
				// once, skipping the remaining entries.
				if (current.getNumber().equals(idDoc.getPersonalNumber())
						|| current.getNumber().equals(idDoc.getDocumentNumber())) {
					return MobbScanValidationState.NOT_VALID;
				} else if (name != null) {
					String currentNameSurname = current.getName() + current.getSurname();
					currentNameSurname = currentNameSurname.replace(" ", "");
					// Names are compared with spaces removed. A distance of at most 2 counts as a
					// match, e.g. "ANAGARCIA" against "ANNAGARCIA" is distance 1.
					if (StringUtils.getLevenshteinDistance(name, currentNameSurname) <= 2) {
						result = MobbScanValidationState.NOT_VALID;
						break;
					}
				}
			}
		}
		return result;
	}

}
