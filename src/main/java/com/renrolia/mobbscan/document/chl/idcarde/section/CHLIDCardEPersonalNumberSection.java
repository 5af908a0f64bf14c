/*
 * Cuts a fixed personal-number strip out of the detected card image, supplies ten binarization
 * settings for reading it, and reports whether parsing produced a valid personal number.
 * cropSection hands the strip to the raw data as its section image. parse passes the raw data to
 * the configured parser's getLines. correct feeds those lines to the same parser's parse and then
 * checks the personal-number validation on the document. The parser is reached only through
 * getParser(), so what the lines contain depends on that object.
 */
package com.renrolia.mobbscan.document.chl.idcarde.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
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

public class CHLIDCardEPersonalNumberSection extends IDDocumentSection {
  /**
   * Shared by all instances; used only to report exceptions thrown while parsing in correct.
   */
  static final Logger logger = LoggerFactory.getLogger(CHLIDCardEPersonalNumberSection.class);

  @Override
  protected List<PreprocessorParameters> configurePreprocessor(){
    // Ten parameter sets in a fixed order: five with method 's', then five with 'w'. Within each
    // group k rises by 0.1 from 0.1 to 0.5, and windowsSize is 0 in all of them.
    List<PreprocessorParameters> params = new ArrayList<PreprocessorParameters>();
    BinarizationPreprocessorParameters binSauvola1 = new BinarizationPreprocessorParameters();
    binSauvola1.method = 's';
    binSauvola1.windowsSize = 0;
    binSauvola1.k= 0.1;
    params.add(binSauvola1);
    BinarizationPreprocessorParameters binSauvola2 = new BinarizationPreprocessorParameters();
    binSauvola2.method = 's';
    binSauvola2.windowsSize = 0;
    binSauvola2.k= 0.2;
    params.add(binSauvola2);
    BinarizationPreprocessorParameters binSauvola3 = new BinarizationPreprocessorParameters();
    binSauvola3.method = 's';
    binSauvola3.windowsSize = 0;
    binSauvola3.k= 0.3;
    params.add(binSauvola3);   
    BinarizationPreprocessorParameters binSauvola4 = new BinarizationPreprocessorParameters();
    binSauvola4.method = 's';
    binSauvola4.windowsSize = 0;
    binSauvola4.k= 0.4;
    params.add(binSauvola4);   
    BinarizationPreprocessorParameters binSauvola5 = new BinarizationPreprocessorParameters();
    binSauvola5.method = 's';
    binSauvola5.windowsSize = 0;
    binSauvola5.k= 0.5;
    params.add(binSauvola5);   
    
    BinarizationPreprocessorParameters binWolf1 = new BinarizationPreprocessorParameters();
    binWolf1.method = 'w';
    binWolf1.windowsSize = 0;
    binWolf1.k= 0.1;
    params.add(binWolf1);
    BinarizationPreprocessorParameters binWolf2 = new BinarizationPreprocessorParameters();
    binWolf2.method = 'w';
    binWolf2.windowsSize = 0;
    binWolf2.k= 0.2;
    params.add(binWolf2);
    BinarizationPreprocessorParameters binWolf3 = new BinarizationPreprocessorParameters();
    binWolf3.method = 'w';
    binWolf3.windowsSize = 0;
    binWolf3.k= 0.3;
    params.add(binWolf3);   
    BinarizationPreprocessorParameters binWolf4 = new BinarizationPreprocessorParameters();
    binWolf4.method = 'w';
    binWolf4.windowsSize = 0;
    binWolf4.k= 0.4;
    params.add(binWolf4);   
    BinarizationPreprocessorParameters binWolf5 = new BinarizationPreprocessorParameters();
    binWolf5.method = 'w';
    binWolf5.windowsSize = 0;
    binWolf5.k= 0.5;
    params.add(binWolf5);   
    
    return params;
  }

  @Override
  protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
    IDDocumentRawData idDocumentRawData = (IDDocumentRawData)documentRawData;
    MobbScanImage image = idDocumentRawData.getDetectedDocumentImage();
    
    // Fixed region given in absolute pixels; nothing here scales it to the size of the detected
    // image.
    Rect rPersonalNumber = new Rect(10, 540, 320, 75);

    MobbScanImage personalNumberImage = mobbScanImageBuilder.createMobbScanImage("PersonalNumber");
    openCVUtils.getCrop().cropImage(image, personalNumberImage, rPersonalNumber);
    // Hands the crop to the raw data as its section image.
    idDocumentRawData.setSectionImage(personalNumberImage);
  }


  @Override
  public List<String> parse(DocumentRawData documentRawData) {
    return getParser().getLines(documentRawData);
  }

  @Override
  public boolean correct(IDDocument idDocument, List<String> lines, int iteration) {
    // Stays false for null or empty lines, for any exception from the parser, and whenever the
    // personal-number validation is not VALID; iteration is not read.
    boolean recognized = false;
    if (lines != null && lines.size() > 0) {
      try
      {
        getParser().parse(lines, idDocument);
        
        if(idDocument.getValidationPersonalNumber()==MobbScanValidationState.VALID){
          recognized = true;
        }
      } catch (Exception ex) {
        // Catching here turns a parser failure into a false result instead of letting the
        // exception leave correct.
        logger.error("Error parsing PersonalNumber section of CHLIDCardE document", ex);
      }
    }

    return recognized;
  }
}
