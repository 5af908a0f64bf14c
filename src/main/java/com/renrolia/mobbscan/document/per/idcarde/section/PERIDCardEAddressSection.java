/*
 * Defines the address region of the card and how its text is read. The four getters and
 * cropSection use the same fixed rectangle from PERIDCardEConstants. cropSection cuts that
 * rectangle out of the detected document image and stores the result as the section image on the
 * raw data. isSectionComplete accepts the read when three address distances on the document's
 * helper add up to less than 3. configurePreprocessor supplies the list of binarization settings.
 */
package com.renrolia.mobbscan.document.per.idcarde.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.per.idcarde.PERIDCardEConstants;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class PERIDCardEAddressSection extends IDDocumentTextSection {

	public String getFieldName() {
		return "Address";
	}

    public int getTop() {
        return PERIDCardEConstants.ADDRESS_TOP;
    }
    public int getLeft() {
        return PERIDCardEConstants.ADDRESS_LEFT;
    }
    public int getWidth() {
        return PERIDCardEConstants.ADDRESS_WIDTH;
    }
    
    public int getHeight() {
        return PERIDCardEConstants.ADDRESS_HEIGHT;
    }
    
    /**
     * Reads the detected image from the raw data, so rawData must be an IDDocumentRawData or the
     * casts throw ClassCastException; the new section image replaces the one set on the raw data.
     */
    protected void cropSection(DocumentRawData rawData, MobbScanImageBuilder mobbScanImageBuilder) {
		MobbScanImage detectedDocumentImage = ((IDDocumentRawData) rawData).getDetectedDocumentImage();
		// The image name is written here as a literal rather than taken from getFieldName, so a
		// rename has to change both.
		MobbScanImage sectionImage = mobbScanImageBuilder.createMobbScanImage("Address");
		// Rect takes left, top, width, height in that order, which is not the order the getters
		// above are declared in.
		Rect rectCrop = new Rect(PERIDCardEConstants.ADDRESS_LEFT, PERIDCardEConstants.ADDRESS_TOP,
				PERIDCardEConstants.ADDRESS_WIDTH, PERIDCardEConstants.ADDRESS_HEIGHT);
		openCVUtils.getCrop().cropImage(detectedDocumentImage, sectionImage, rectCrop);
		((IDDocumentRawData) rawData).setSectionImage(sectionImage);
	}
    
    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int currentReintent) {
    	// Sums the first, second and third level address distances and accepts only a total of 0
    	// to 2; for example 1+1+0 = 2 passes, while 1+1+1 = 3 or 0+0+3 = 3 fails.
    	if((document.getDistances().getAdFirstLevelDistance() + document.getDistances().getAdSecondLevelDistance() + document.getDistances().getAdThirdLevelDistance()) < 3) {
    		return true;
    	}
    	return false;
    }
    
    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
    	// Five settings, all method 's' with window size 0, differing only in k, which runs 0.3,
    	// 0.4, 0.2, 0.1, 0.5 in list order.
    	List<PreprocessorParameters> preprocessors = new ArrayList<PreprocessorParameters>();
    	BinarizationPreprocessorParameters prepro1 = new BinarizationPreprocessorParameters();
    	prepro1.method = 's';
    	prepro1.windowsSize = 0;
    	prepro1.k = 0.3;
    	preprocessors.add(prepro1);
    	BinarizationPreprocessorParameters prepro2 = new BinarizationPreprocessorParameters();
    	prepro2.method = 's';
    	prepro2.windowsSize = 0;
    	prepro2.k = 0.4;
    	preprocessors.add(prepro2);
    	BinarizationPreprocessorParameters prepro3 = new BinarizationPreprocessorParameters();
    	prepro3.method = 's';
    	prepro3.windowsSize = 0;
    	prepro3.k = 0.2;
    	preprocessors.add(prepro3);
    	BinarizationPreprocessorParameters prepro4 = new BinarizationPreprocessorParameters();
    	prepro4.method = 's';
    	prepro4.windowsSize = 0;
    	prepro4.k = 0.1;
    	preprocessors.add(prepro4);
    	BinarizationPreprocessorParameters prepro5 = new BinarizationPreprocessorParameters();
    	prepro5.method = 's';
    	prepro5.windowsSize = 0;
    	prepro5.k = 0.5;
    	preprocessors.add(prepro5);
		return preprocessors;
    }

}
