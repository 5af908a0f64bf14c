/*
 * Reads the vehicle brand and model of an SLVDrivingLicense from OCR text lines. getLines discards
 * short lines, and parse picks a strategy by how many lines it receives. Four lines are read as
 * two value/label pairs, two lines as brand then model, and any other count is searched for MARCA
 * and MODELO labels, whose preceding line holds the value. A line that SLVIDCardUtils reports as a
 * label is never stored as a value, and an exception inside parse is logged instead of thrown.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.documents.SLVIDCardUtils;

import java.util.ArrayList;
import java.util.List;

public class SLVDrivingLicenseBrandModelParser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseBrandModelParser.class);

    @Override
    public List<String> getLines(DocumentRawData docRawData) {
        List<String> lines = new ArrayList<>();
        for(String line:getRawLines(docRawData)){
            // Lines of one or two characters are discarded as noise.
            if(!line.isEmpty()&&line.length()>2){
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Parse possible Brand and Model of the document.
     * In some cases the these labels are not here, just the values.
     *
     * @param lines
     * @param mobbScanDocument
     */
    @Override
    public void parse(List<String> lines, IDDocument mobbScanDocument) {
        if (mobbScanDocument instanceof IDDocumentHelper) {
            IDDocumentHelper document = (IDDocumentHelper) mobbScanDocument;
            try {
                if (document.getDocument() instanceof SLVDrivingLicense) {
                    SLVDrivingLicense slvDrivingLicense = (SLVDrivingLicense) document.getDocument();
                    String brand;
                    String model;
                    //if any LABEL was detected (or any similarity was found), sections makes a readable assignment
                    if(lines.size() == 4){
                        if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(0))){
                            brand = lines.get(0);
                            slvDrivingLicense.getVehicle().setBrand(brand);
                        }
                        else{
                            if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(1))){
                                brand = lines.get(1);
                                slvDrivingLicense.getVehicle().setBrand(brand);
                            }
                        }
                        if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(2))){
                            model = lines.get(2);
                            slvDrivingLicense.getVehicle().setModel(model);
                        }
                        else{
                            if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(3))){
                                model = lines.get(3);
                                slvDrivingLicense.getVehicle().setModel(model);
                            }
                        }
                    }
                    //if any LABEL was detected (and there is not any possible similarity), section assigns by order.
                    else if (lines.size() == 2){
                        // Two lines are taken by position, brand then model. A line recognised as
                        // a label leaves its field unchanged instead of moving the other value
                        // into its place.
                        if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(0))){
                            brand = lines.get(0);
                            slvDrivingLicense.getVehicle().setBrand(brand);
                        }
                        if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(1))){
                            model = lines.get(1);
                            slvDrivingLicense.getVehicle().setModel(model);
                        }
                    }
                    //Last section try to find the name of the brand and the model
                    else{
                        // Any other count: each line is compared with MARCA and MODELO, allowing
                        // two edits or plain containment, and the line just above a match is taken
                        // as the value. The indexes of both the value and the label go into
                        // notReadingLine so the leftover pass can ignore them.
                        boolean foundBrand = false;
                        boolean foundModel = false;
                        List<Integer> notReadingLine = new ArrayList<>();
                        for(int i = 0; i<lines.size();i++){
                            String line = lines.get(i);
                            // The null check stops the brand search once a brand is set, even one
                            // set before parse. A MARCA-like line seen after that falls through
                            // the else-if and is tested against MODELO.
                            if(slvDrivingLicense.getVehicle().getBrand() == null && (StringUtils.getLevenshteinDistance(line, "MARCA") <=2 || line.contains("MARCA"))){
                                int position = i-1;
                                // A label on the first line has no line above it and yields
                                // nothing.
                                if(position>=0){
                                    if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(position))){
                                        brand = lines.get(position);
                                        slvDrivingLicense.getVehicle().setBrand(brand);
                                        notReadingLine.add(position);
                                        notReadingLine.add(i);
                                        foundBrand = true;
                                    }
                                }
                            }
                            else if(slvDrivingLicense.getVehicle().getModel() == null && (StringUtils.getLevenshteinDistance(line, "MODELO") <=2 || line.contains("MODELO"))){
                                int position = i-1;
                                if(position>=0){
                                    if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(position))){
                                        model = lines.get(position);
                                        slvDrivingLicense.getVehicle().setModel(model);
                                        notReadingLine.add(position);
                                        notReadingLine.add(i);
                                        foundModel = true;
                                    }
                                }
                            }
                        }
                        // When one or both values were not found by label, the unmarked lines are
                        // collected, and exactly one leftover line fills the missing value.
                        // Example: ["TOYOTA", "MARCA", "COROLLA"] marks indexes 0 and 1 while
                        // finding the brand and leaves ["COROLLA"]. Since the brand was found,
                        // COROLLA becomes the model if it is not a label.
                        if(!(foundBrand&&foundModel)){
                            List<String> extraLines = new ArrayList<>();
                            for (int i = 0; i<lines.size();i++){
                                if(!notReadingLine.contains(i))
                                    extraLines.add(lines.get(i));
                            }
                            // With no brand found, a single leftover becomes the brand even if the
                            // model is also missing. With two or more leftovers nothing is
                            // assigned.
                            if(extraLines.size()==1&&!foundBrand){
                                if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(extraLines.get(0)))
                                    slvDrivingLicense.getVehicle().setBrand(extraLines.get(0));
                            }
                            else if(extraLines.size()==1){
                                if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(extraLines.get(0)))
                                    slvDrivingLicense.getVehicle().setModel(extraLines.get(0));
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                LOG.error("Error parsing SLVDrivingLicenseLeftBottomSection", e);
            }
        }
    }
}
