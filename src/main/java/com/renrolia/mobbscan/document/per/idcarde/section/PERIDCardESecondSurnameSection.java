/*
 * Describes the second surname region of the card and decides when its read is complete. On the
 * last retry, if no second surname was read, it falls back to the best OCR candidate and appends
 * it to the surname. Completeness itself depends only on the second surname distance, which the
 * MRZ section's correct sets to 100.
 */
package com.renrolia.mobbscan.document.per.idcarde.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PERIDCardESecondSurnameSection extends IDDocumentTextSection {

    public String getFieldName() {
		return "SecondSurname";
	}
    
	/**
	 * The region is given as literal pixel values: top 180, left 270, 250 wide and 95 high.
	 */
	public int getTop() {
		return 180;
	}

    public int getLeft() {
        return 270;
    }

    public int getWidth() {
        return 250;
    }

    public int getHeight() {
        return 95;
    }
    
    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int currentReintent) {
    	// With five settings the final retry is index 4.
    	int reintents = configurePreprocessor().size();
    	boolean isComplete = true;
    	// The fallback runs only on the final retry and only when the second surname is still
    	// empty, so a value that was read is never overwritten.
    	if(currentReintent == reintents - 1 && StringUtils.isEmpty(document.getSecondSurname())) {
    		Map.Entry<String, Integer> bestOcrValue = document.getDistances().getOcrBestValue1();
        	// A candidate needs a count of at least 2; a value seen only once is ignored.
        	if(bestOcrValue != null && bestOcrValue.getValue() >= 2) {
        		document.setSecondSurname(bestOcrValue.getKey());
        		// Appends the candidate to the current surname with a single space between them.
        		document.setSurname(document.getSurname() + " " + document.getSecondSurname());
        	}
    	}
    	
    	// The fallback above does not change this distance, so any distance of 2 or more still
    	// returns false even after a value was filled in.
    	if(document.getDistances().getSecondSurnameDistance() > 1) {
    		isComplete = false;
    	}
    	return isComplete;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
    	// The first setting is 'm' with window 30 and k 0.1; the other four are 's' with window 0
    	// and k of 0.3, 0.2, 0.4, 0.5.
    	List<PreprocessorParameters> preprocessors = new ArrayList<PreprocessorParameters>();
    	BinarizationPreprocessorParameters prepro1 = new BinarizationPreprocessorParameters();
    	prepro1.method = 'm';
    	prepro1.windowsSize = 30;
    	prepro1.k = 0.1;
    	preprocessors.add(prepro1);
    	BinarizationPreprocessorParameters prepro2 = new BinarizationPreprocessorParameters();
    	prepro2.method = 's';
    	prepro2.windowsSize = 0;
    	prepro2.k = 0.3;
    	preprocessors.add(prepro2);
    	BinarizationPreprocessorParameters prepro3 = new BinarizationPreprocessorParameters();
    	prepro3.method = 's';
    	prepro3.windowsSize = 0;
    	prepro3.k = 0.2;
    	preprocessors.add(prepro3);
    	BinarizationPreprocessorParameters prepro4 = new BinarizationPreprocessorParameters();
    	prepro4.method = 's';
    	prepro4.windowsSize = 0;
    	prepro4.k = 0.4;
    	preprocessors.add(prepro4);
    	BinarizationPreprocessorParameters prepro5 = new BinarizationPreprocessorParameters();
    	prepro5.method = 's';
    	prepro5.windowsSize = 0;
    	prepro5.k = 0.5;
    	preprocessors.add(prepro5);
		return preprocessors;
    }

}
