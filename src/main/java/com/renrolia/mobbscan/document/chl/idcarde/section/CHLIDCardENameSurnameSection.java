/*
 * Handles the card's name block. It crops a 500x170 box at (310,80) from the detected document
 * image and supplies seven binarization settings. It returns the parser's lines, and it accepts a
 * try only when parsing leaves the name, first surname and second surname distances each at most
 * 1.
 */
package com.renrolia.mobbscan.document.chl.idcarde.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class CHLIDCardENameSurnameSection extends IDDocumentSection {

  static final Logger logger = LoggerFactory.getLogger(CHLIDCardENameSurnameSection.class);

  /**
   * These are the same seven settings as the MRZ section: method 's' with k 0.1 to 0.3, then
   * method 'w' with k 0.1, 0.2, 0.3 and 0.5. windowsSize is always 0.
   */
  @Override
  protected List<PreprocessorParameters> configurePreprocessor() {

    List<PreprocessorParameters> preprocessorParams = new ArrayList<>();

    BinarizationPreprocessorParameters params1 = new BinarizationPreprocessorParameters();
    params1.method = 's';
    params1.windowsSize = 0;
    params1.k = 0.1;
    preprocessorParams.add(params1);
    BinarizationPreprocessorParameters params2 = new BinarizationPreprocessorParameters();
    params2.method = 's';
    params2.windowsSize = 0;
    params2.k = 0.2;
    preprocessorParams.add(params2);
    BinarizationPreprocessorParameters params3 = new BinarizationPreprocessorParameters();
    params3.method = 's';
    params3.windowsSize = 0;
    params3.k = 0.3;
    preprocessorParams.add(params3);

    BinarizationPreprocessorParameters params5 = new BinarizationPreprocessorParameters();
    params5.method = 'w';
    params5.windowsSize = 0;
    params5.k = 0.1;
    preprocessorParams.add(params5);
    BinarizationPreprocessorParameters params6 = new BinarizationPreprocessorParameters();
    params6.method = 'w';
    params6.windowsSize = 0;
    params6.k = 0.2;
    preprocessorParams.add(params6);
    BinarizationPreprocessorParameters params7 = new BinarizationPreprocessorParameters();
    params7.method = 'w';
    params7.windowsSize = 0;
    params7.k = 0.3;
    preprocessorParams.add(params7);
    BinarizationPreprocessorParameters params8 = new BinarizationPreprocessorParameters();
    params8.method = 'w';
    params8.windowsSize = 0;
    params8.k = 0.5;
    preprocessorParams.add(params8);

    return preprocessorParams;
  }

  /**
   * The box spans x 310 to 810 and y 80 to 250. The nationality box starts at the same x and at y
   * 250, directly below it.
   */
  @Override
  protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
    IDDocumentRawData iDDocumentRawData = (IDDocumentRawData) documentRawData;
    MobbScanImage documentImage = iDDocumentRawData.getDetectedDocumentImage();
    Rect rect = new Rect(310, 80, 500, 170);
    MobbScanImage sectionImage = mobbScanImageBuilder.createMobbScanImage("NameSurname");
    openCVUtils.getCrop().cropImage(documentImage, sectionImage, rect);
    iDDocumentRawData.setSectionImage(sectionImage);
  }

  @Override
  public List<String> parse(final DocumentRawData data) {
    return getParser().getLines(data);
  }

  /**
   * Unlike the MRZ section, which checks a single surname distance, this checks the first and
   * second surnames separately. A distance of 2 in any of the three makes the try fail.
   */
  @Override
  public boolean correct(IDDocument iDDocument, List<String> lines, int iterationNumber) {
    boolean isValid = false;
    // Null or empty lines skip parsing and return false. An exception from parsing or the cast is
    // logged and also yields false.
    if(null != lines && lines.size() > 0) {
      try {
        super.getParser().parse(lines, iDDocument);
        IDDocumentHelper document = (IDDocumentHelper)iDDocument;
        IDDocumentHelperDistances distances = document.getDistances();
        isValid = distances.getNameDistance() <= 1 && distances.getFirstSurnameDistance() <= 1
                && distances.getSecondSurnameDistance() <= 1;
      } catch (Exception e) {
          logger.error("Error parsing NameSurname section of CHLIDCardE document",e);
      }
    }
    return isValid;
  }

}
