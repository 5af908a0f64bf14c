/*
 * Holds the NIT-card result as its own SLVIDCardNIT and fills it from a scanned document, from one
 * side or the other, or from JSON. The constructor copies the fields a given side carries, after
 * unwrapping an IDDocumentHelper if needed. The fillDocumentWith*Side methods merge later scans
 * without overwriting data already captured. appendSpecificFields2JsonDocument and
 * fillWithJSONObject write and read the same three keys: nit, dateOfIssuing and validationNIT.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.idcardnit.SLVIDCardNIT;
import org.json.simple.JSONObject;

public class ResultSLVIDCardNIT extends ResultIDCard {

	/**
	 * Created in every constructor, so getDocument never returns null; all filling writes into
	 * this object rather than into the scanned input.
	 */
	private SLVIDCardNIT document;
	
	public ResultSLVIDCardNIT(){
		super();
		this.document = new SLVIDCardNIT();
	}
	
	/**
	 * A front scan supplies name, surname, NIT, its validation state and issue date; a back scan
	 * supplies only the issue date. A null input, a side other than FRONT or BACK, or a document
	 * that is not an SLVIDCardNIT (directly or wrapped) leaves the fresh empty document.
	 */
	public ResultSLVIDCardNIT(IDDocument idCardNIT, MobbScanDocumentSide mobbScanSide) {
		super();
		this.document = new SLVIDCardNIT();
		
		SLVIDCardNIT idCardNITCast = null;
		if(idCardNIT != null) {
			if(idCardNIT instanceof SLVIDCardNIT) {
				idCardNITCast = (SLVIDCardNIT) idCardNIT;
			}else if(idCardNIT instanceof IDDocumentHelper) {
				if(((IDDocumentHelper)idCardNIT).getDocument() instanceof SLVIDCardNIT) {
					idCardNITCast = (SLVIDCardNIT) ((IDDocumentHelper)idCardNIT).getDocument();
				}
			}
			
			if(mobbScanSide == MobbScanDocumentSide.FRONT) {
				if(idCardNITCast != null) {
					this.getDocument().setName(idCardNITCast.getName());
					this.getDocument().setSurname(idCardNITCast.getSurname());
					this.getDocument().setNIT(idCardNITCast.getNIT());
					this.getDocument().setValidationNIT(idCardNITCast.getValidationNIT());
					this.getDocument().setDateOfIssuing(idCardNITCast.getDateOfIssuing());
				}
			}else if(mobbScanSide == MobbScanDocumentSide.BACK) {
				if(idCardNITCast != null) {
					this.getDocument().setDateOfIssuing(idCardNITCast.getDateOfIssuing());
				}
			}
		}
	}
	
	@Override
	public SLVIDCardNIT getDocument() {
		return this.document;
	}

	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonObject) {
		jsonObject.put("nit", this.getDocument().getNIT());
		jsonObject.put("dateOfIssuing", this.getDocument().getDateOfIssuing());
		if(this.getDocument().getValidationNIT() == null){
			this.getDocument().setValidationNIT(MobbScanValidationState.NOT_CHECKED);
		}
		jsonObject.put("validationNIT", this.getDocument().getValidationNIT().toString());
	}

	@Override
	public void fillWithJSONObject(JSONObject jsonParams, IDDocument document) {
		// The specific keys are read from the object returned by the common back-field fill, not
		// from jsonParams directly. Absent keys leave fields unchanged, and documents that are not
		// SLVIDCardNIT are skipped entirely.
		JSONObject jsonMRZParams = fillCommonBackFieldsWithJSONObject(document, jsonParams);
		if(jsonMRZParams.containsKey("nit")) {
			if(document instanceof SLVIDCardNIT) {
				((SLVIDCardNIT)document).setNIT((String) jsonMRZParams.get("nit"));
			}
		}
		
		if(jsonMRZParams.containsKey("validationNIT")) {
			if(document instanceof SLVIDCardNIT) {
				((SLVIDCardNIT)document).setValidationNIT(MobbScanValidationState.getMobbScanValidationState((String) jsonMRZParams.get("validationNIT")));
			}
		}

		if(jsonMRZParams.containsKey("dateOfIssuing")) {
			if(document instanceof SLVIDCardNIT) {
				((SLVIDCardNIT)document). setDateOfIssuing((String) jsonMRZParams.get("dateOfIssuing"));
			}
		}
	}
	
	@Override
	public void fillDocumentWithFrontSide(IDDocument document) {
		// The parent merge runs first; the NIT-specific fields are handled below.
		super.fillDocumentWithFrontSide(document);

		SLVIDCardNIT idCardNITCast = null;

		if(document instanceof SLVIDCardNIT) {
			idCardNITCast = (SLVIDCardNIT) document;
		}else if(document instanceof IDDocumentHelper) {
			idCardNITCast = (SLVIDCardNIT)((IDDocumentHelper) document).getDocument();

			idCardNITCast.setName(document.getName());
			idCardNITCast.setSurname(document.getSurname());
			idCardNITCast.setNIT(((SLVIDCardNIT)((IDDocumentHelper) document).getDocument()).getNIT());
			idCardNITCast.setValidationNIT(((SLVIDCardNIT)((IDDocumentHelper) document).getDocument()).getValidationNIT());
			idCardNITCast.setDateOfIssuing(((SLVIDCardNIT)((IDDocumentHelper) document).getDocument()).getDateOfIssuing());

		}

		// Each field is copied only when ours is empty and the source's is not, so the first scan
		// that supplied a value wins.
		if(idCardNITCast != null) {
			if(this.isEmpty(this.getDocument().getName())) {
				if(!this.isEmpty(idCardNITCast.getName())) {
					this.getDocument().setName(idCardNITCast.getName());
				}
			}
			if(this.isEmpty(this.getDocument().getSurname())) {
				if(!this.isEmpty(idCardNITCast.getSurname())) {
					this.getDocument().setSurname(idCardNITCast.getSurname());
				}
			}
			if(this.isEmpty(this.getDocument().getNIT())) {
				if(!this.isEmpty(idCardNITCast.getNIT())) {
					this.getDocument().setNIT(idCardNITCast.getNIT());
					// The validation state travels with the NIT it describes. If our NIT is empty
					// and the source has a NIT with a validation state, both are copied. If we
					// already hold a NIT, the source's state is ignored even if it differs.
					this.getDocument().setValidationNIT(idCardNITCast.getValidationNIT());
				}
			}
			if(this.isEmpty(this.getDocument().getDateOfIssuing())) {
				if(!this.isEmpty(idCardNITCast.getDateOfIssuing())) {
					this.getDocument().setDateOfIssuing(idCardNITCast.getDateOfIssuing());
				}
			}
		}
	}
	
	@Override
	public void fillDocumentWithBackSide(IDDocument document) {
		super.fillDocumentWithBackSide(document);

		SLVIDCardNIT idCardNITCast = null;

		if(document instanceof SLVIDCardNIT) {
			idCardNITCast = (SLVIDCardNIT) document;
		}else if(document instanceof IDDocumentHelper) {
			idCardNITCast = (SLVIDCardNIT)((IDDocumentHelper) document).getDocument();

			idCardNITCast.setDateOfIssuing(((SLVIDCardNIT)((IDDocumentHelper) document).getDocument()).getDateOfIssuing());
		}

		// The back side contributes only the issue date, under the same fill-if-empty rule as the
		// front merge.
		if(idCardNITCast != null) {
			if(this.isEmpty(this.getDocument().getDateOfIssuing())) {
				if(!this.isEmpty(idCardNITCast.getDateOfIssuing())) {
					this.getDocument().setDateOfIssuing(idCardNITCast.getDateOfIssuing());
				}
			}
		}
	}
}
