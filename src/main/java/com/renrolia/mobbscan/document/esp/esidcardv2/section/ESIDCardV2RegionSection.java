/*
 * Crops a fixed band of the detected ID card image and corrects the OCR text read from it into a
 * region or a country. The document's parser fills the card first. A Levenshtein lookup then
 * replaces the raw region text when it is close enough to a known name. The section also supplies
 * five binarization settings for the preprocessor. The crop rectangle comes from the four geometry
 * getters at the end of the class.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinRegionCountry;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ESIDCardV2RegionSection extends IDDocumentTextSection {

    /**
     * Holds the last lookup result. It is replaced on each correction that has a non-zero
     * threshold, so it starts as an empty instance rather than null.
     */
    private LevenshteinRegionCountry lResultRegionCountry = new LevenshteinRegionCountry();


    public ESIDCardV2RegionSection() {
        super();
    }

    public ESIDCardV2RegionSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        // Line splitting and cleanup are left to the configured parser; this section adds no
        // filtering of its own.
        return getParser().getLines(documentRawData);
    }

    @Override
    public boolean correct(IDDocument idDocument, List<String> stringList, int i) {

        // The elapsed time is recorded even when the list is empty. In that case nothing is
        // corrected and the method returns false.
        long startTimeExecution = System.currentTimeMillis();
        boolean isPartialSolved = false;
        if(!stringList.isEmpty()){
            ESIDCardsParser esidCardsParser = (ESIDCardsParser)this.getParser();
            // The cast expects the section's parser to be an ESIDCardsParser. The document must be
            // an ESIDCard2 for the cast below, and parse must run first so that the distance
            // fields hold this read.
            esidCardsParser.parse(stringList, idDocument);
            ESIDCard2 esidCard = (ESIDCard2) idDocument;
            int distanceThreshold = esidCard.getDistances().getRegionDistance();
            // A threshold of 0 turns the lookup off entirely. Only the stored raw region is
            // cleared after it.
            if(distanceThreshold != 0) {
            	lResultRegionCountry = esidCardsParser.getIdCardsCorrections().regionOrcountryByDistance(esidCard.getDistances().getRegion());
            	// When the lookup reports a distance of exactly 100, it is retried on the same
            	// text with all spaces removed.
            	if(lResultRegionCountry.getDistance() == 100){
                    lResultRegionCountry = esidCardsParser.getIdCardsCorrections()
                    		.regionOrcountryByDistance(esidCard.getDistances().getRegion().replace(" ", ""));
                }
        		// A threshold of 100 is replaced by 40 percent of the matched country's length,
        		// rounded down. A 7-letter result gives floor(2.8) = 2.
        		if(distanceThreshold == 100){
        			distanceThreshold = (int)Math.floor(0.4d*lResultRegionCountry.getCountry().getResult().length());
            	}
                // The test is strict. With a threshold of 2, only distances 0 and 1 replace the
                // region.
                if(lResultRegionCountry.getDistance() < distanceThreshold){
                    int minDistance = lResultRegionCountry.getDistance();
                    esidCard.setRegion(lResultRegionCountry.getResult());
                    esidCard.getDistances().setRegionDistance(minDistance);
                    esidCard.getDistances().setRegion(lResultRegionCountry.getResult());
                    esidCard.setCountry(lResultRegionCountry.isCountry());
                    // Only a near-exact match, at distance 0 or 1, counts as partly solved. Larger
                    // accepted distances still overwrite the region but return false.
                    if(minDistance <= 1){
                        isPartialSolved = true;
                    }
                }

            }
            // The raw region text is dropped after every non-empty pass, whether or not it was
            // corrected.
            esidCard.getDistances().setRegion(null);
        }
        long finishTimeExecution = System.currentTimeMillis();
        // A fresh random UUID is used as the key, so each call adds its own timing entry.
        Timer.getInstance().addTimeCorrectionRegion(
				UUID.randomUUID().toString(),
				finishTimeExecution - startTimeExecution);

        return isPartialSolved;
    }

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        // Returns five binarization settings in a fixed order, all with windowsSize 0. The first
        // uses method 'w' with k 0.5. The rest leave method at its default and use k 0.4, 0.2, 0.3
        // and 0.1.
        List<PreprocessorParameters> parameters = new ArrayList<>();

        BinarizationPreprocessorParameters wellner = new BinarizationPreprocessorParameters();
        wellner.method = 'w';
        wellner.windowsSize = 0;
        wellner.k = 0.5;
        parameters.add(wellner);

        BinarizationPreprocessorParameters sauvola = new BinarizationPreprocessorParameters();
        sauvola.windowsSize = 0;
        sauvola.k = 0.4;
        parameters.add(sauvola);

        BinarizationPreprocessorParameters sauvola2 = new BinarizationPreprocessorParameters();
        sauvola2.windowsSize = 0;
        sauvola2.k = 0.2;
        parameters.add(sauvola2);

        BinarizationPreprocessorParameters sauvola3 = new BinarizationPreprocessorParameters();
        sauvola3.windowsSize = 0;
        sauvola3.k = 0.3;
        parameters.add(sauvola3);

        BinarizationPreprocessorParameters sauvola4 = new BinarizationPreprocessorParameters();
        sauvola4.windowsSize = 0;
        sauvola4.k = 0.1;
        parameters.add(sauvola4);

        return parameters;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        // Cuts the rectangle from the detected document image and stores the crop as the section
        // image, named "Region", for the OCR step.
        IDDocumentRawData idDocumentRawData = (IDDocumentRawData)documentRawData;
        MobbScanImage idDocument = idDocumentRawData.getDetectedDocumentImage();
        MobbScanImage mobbScanImage = mobbScanImageBuilder.createMobbScanImage("Region");
        Rect rect = new Rect((double)this.getLeft(), (double)this.getTop(), (double)this.getWidth(), (double)this.getHeight());
        openCVUtils.getCrop().cropImage(idDocument, mobbScanImage, rect);
        idDocumentRawData.setSectionImage(mobbScanImage);
    }

    @Override
    public String getFieldName() {
        return "Region";
    }

    @Override
    public int getHeight() {
        // The crop spans x 5 to 505 and y 300 to 400 of the detected document image.
        return 100;
    }

    @Override
    public int getLeft() {
        return 5;
    }

    @Override
    public int getTop() {
        return 300;
    }

    @Override
    public int getWidth() {
        return 500;
    }

}
