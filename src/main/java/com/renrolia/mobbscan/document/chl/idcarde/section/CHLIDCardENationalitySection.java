/*
 * Handles the card's nationality field. It crops a 250x65 box at (310,250) from the detected
 * document image and supplies four binarization settings. It returns the parser's lines, and it
 * accepts a try only when parsing leaves a nationality distance of exactly 0.
 */
package com.renrolia.mobbscan.document.chl.idcarde.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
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

public class CHLIDCardENationalitySection extends IDDocumentSection {
  static final Logger logger = LoggerFactory.getLogger(CHLIDCardENationalitySection.class);

  /**
   * All four settings use method 's' and windowsSize 0, with k 0.1, 0.2, 0.3 and 0.4 in list
   * order. The names params5 and params3 do not match that order.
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
    BinarizationPreprocessorParameters params5 = new BinarizationPreprocessorParameters();
    params5.method = 's';
    params5.windowsSize = 0;
    params5.k = 0.3;
    preprocessorParams.add(params5);
    BinarizationPreprocessorParameters params3 = new BinarizationPreprocessorParameters();
    params3.method = 's';
    params3.windowsSize = 0;
    params3.k = 0.4;
    preprocessorParams.add(params3);

    return preprocessorParams;

  }

  @Override
  protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
    IDDocumentRawData iDDocumentRawData = (IDDocumentRawData) documentRawData;
    MobbScanImage documentImage = iDDocumentRawData.getDetectedDocumentImage();

    // The box spans x 310 to 560 and y 250 to 315. The gender box starts at x 560 on the same row,
    // and the name box above ends at y 250.
    Rect rect = new Rect(310, 250, 250, 65);
    MobbScanImage sectionImage = mobbScanImageBuilder.createMobbScanImage("Nationality");
    openCVUtils.getCrop().cropImage(documentImage, sectionImage, rect);
    iDDocumentRawData.setSectionImage(sectionImage);
  }

  @Override
  public List<String> parse(final DocumentRawData data) {
    return getParser().getLines(data);
  }

  /**
   * Returns true only on an exact nationality match. Null or empty lines, a thrown exception
   * (which is logged) or any non-zero distance all give false.
   */
  @Override
  public boolean correct(IDDocument iDDocument, List<String> lines, int iterationNumber) {
    boolean dropBackLine = false;
    if(null != lines && lines.size() > 0) {
      try {
        super.getParser().parse(lines, iDDocument);
        IDDocumentHelper document = (IDDocumentHelper)iDDocument;
        if(document.getDistances().getNationalityDistance() == 0) {
          dropBackLine = true;
        }
      } catch (Exception e) {
        logger.error("Error parsing Nationality section of CHLIDCardE document",e);
      }
    }
    return dropBackLine;
  }

}
