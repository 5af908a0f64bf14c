/*
 * Describes the cui region of the card: a fixed rectangle, a completeness rule based on the length
 * of the read value, and six binarization settings to run over it.
 */
package com.renrolia.mobbscan.document.per.idcarde.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class PERIDCardECuiSection extends IDDocumentTextSection {

	public String getFieldName() {
		return "cui";
	}

    /**
     * Unlike the address section, this region is written out as literal pixel values (left 5, top
     * 110, 250 by 90) rather than taken from PERIDCardEConstants.
     */
    public int getTop() {
        return 110;
    }

    public int getLeft() {
        return 5;
    }

    public int getWidth() {
        return 250;
    }

    public int getHeight() {
        return 90;
    }
    
    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int currentReintent) {
    	// The null check comes first so that the call to length() is never made on null; the
    	// section counts as complete only when the value has exactly 10 characters, so 9 or 11
    	// characters both fail.
    	if(document.getCui() != null && document.getCui().length() == 10) {
    		return true;
    	}
    	return false;
    }
    
    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
    	// The first two settings use windowed binarization ('s' with window 10 and 'm' with window
    	// 30); the remaining four use 's' with window 0 and k of 0.3, 0.2, 0.4, 0.5.
    	List<PreprocessorParameters> preprocessors = new ArrayList<PreprocessorParameters>();
    	BinarizationPreprocessorParameters prepro1 = new BinarizationPreprocessorParameters();
    	prepro1.method = 's';
    	prepro1.windowsSize = 10;
    	prepro1.k = 0.3;
    	preprocessors.add(prepro1);
    	BinarizationPreprocessorParameters prepro2 = new BinarizationPreprocessorParameters();
    	prepro2.method = 'm';
    	prepro2.windowsSize = 30;
    	prepro2.k = 0.1;
    	preprocessors.add(prepro2);
    	BinarizationPreprocessorParameters prepro3 = new BinarizationPreprocessorParameters();
    	prepro3.method = 's';
    	prepro3.windowsSize = 0;
    	prepro3.k = 0.3;
    	preprocessors.add(prepro3);
    	BinarizationPreprocessorParameters prepro4 = new BinarizationPreprocessorParameters();
    	prepro4.method = 's';
    	prepro4.windowsSize = 0;
    	prepro4.k = 0.2;
    	preprocessors.add(prepro4);
    	BinarizationPreprocessorParameters prepro5 = new BinarizationPreprocessorParameters();
    	prepro5.method = 's';
    	prepro5.windowsSize = 0;
    	prepro5.k = 0.4;
    	preprocessors.add(prepro5);
    	BinarizationPreprocessorParameters prepro6 = new BinarizationPreprocessorParameters();
    	prepro6.method = 's';
    	prepro6.windowsSize = 0;
    	prepro6.k = 0.5;
    	preprocessors.add(prepro6);
		return preprocessors;
    }

}
